/*
 * Error handler for fromUrl. It converts its argument to a string, then reports failure by calling
 * the shared callback with null; the message itself is not passed on.
 */
package xplayer.model;

import haxe.lang.Function;
import haxe.root.Array;

public class OnAirPrograms_fromUrl_189__Fun extends Function {
	public  OnAirPrograms_fromUrl_189__Fun(Array<Function> callback1) {
		super(1, 0);
		this.callback1 = callback1;
	}
	
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		java.lang.String msg = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(__fn_dyn1));
		this.callback1.__get(0).__hx_invoke1_o(0.0, null);
		return null;
	}
	
	
	
	public Array<Function> callback1;
	
}
