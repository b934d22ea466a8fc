/*
 * Callback for the server-time lookup: it stores the delta in the shared config, then ends the
 * waiting task.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.TaskStack;

public class MediaService_doFetchMediaFromId_531__Fun extends Function {
	public MediaService_doFetchMediaFromId_531__Fun(Array<TaskStack> finalStack, Array<MediaService> service) {
		super(1, 0);
		this.finalStack = finalStack;
		this.service = service;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		// A plain number may come in the float slot, and that slot is used when the dynamic one is
		// undefined.
		double delta = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (__fn_float1) : (haxe.lang.Runtime.toDouble(__fn_dyn1)));
		// Once stored, the delta is non-null, so the 527 task skips the lookup for any later fetch
		// that shares this config.
		this.service.__get(0).config.serverTimeDelta = delta;
		this.finalStack.__get(0).endTask();
		return null;
	}
	
	
	public Array<TaskStack> finalStack;
	
	public Array<MediaService> service;
	
}
