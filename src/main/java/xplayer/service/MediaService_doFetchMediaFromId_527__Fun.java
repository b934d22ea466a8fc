/*
 * Task that fetches the server time delta at most while none is stored. It ends the stack itself
 * when no lookup is needed, or leaves that to the 531 callback.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.TaskStack;

public class MediaService_doFetchMediaFromId_527__Fun extends Function {
	public MediaService_doFetchMediaFromId_527__Fun(Array<MediaService> service, Array<Object> onDataCalled) {
		super(1, 0);
		this.service = service;
		this.onDataCalled = onDataCalled;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		TaskStack stack = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ?( (xplayer.model.TaskStack) ((java.lang.Object) (__fn_float1) )) : ((xplayer.model.TaskStack) (__fn_dyn1) ));
		Array<TaskStack> finalStack = new Array<TaskStack>(new TaskStack[]{stack});
		// The lookup is skipped when a delta is already stored in config, or when onData has
		// already been called, for example with an error.
		if ((this.service.__get(0).config.serverTimeDelta == null) && (! haxe.lang.Runtime.toBool(this.onDataCalled.__get(0)))) {
			 ServerTimeService.getServerTimeDelta(new MediaService_doFetchMediaFromId_531__Fun(finalStack, this.service));
		}
		 else finalStack.__get(0).endTask();
		return null;
	}
	
	
	public Array<MediaService> service;
	
	public Array<Object> onDataCalled;
	
}
