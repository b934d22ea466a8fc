/*
 * Error handler for the recommendations request: it reads the error text but does not use it, and
 * only counts the leg as finished, so a failed recommendations call does not stop the stack from
 * ending.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

public class MediaService_doFetchMediaFromId_408__Fun extends Function {
	public MediaService_doFetchMediaFromId_408__Fun(Array<Function> endTask) {
		super(1, 0);
		this.endTask = endTask;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		String data = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		this.endTask.__get(0).__hx_invoke0_o();
		return null;
	}
	
	
	public Array<Function> endTask;
	
}
