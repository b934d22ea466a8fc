/*
 * Error callback for the geo lookup: it stores placeholder location values, treats the user as
 * geolocked with the error text as the reason, and ends the task.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.TaskStack;

public class MediaService_doFetchMediaFromId_569__Fun extends Function {
	public MediaService_doFetchMediaFromId_569__Fun(Array<TaskStack> finalStack, Array<MediaService> service, Array<Function> geolocked) {
		super(1, 0);
		this.finalStack = finalStack;
		this.service = service;
		this.geolocked = geolocked;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		String error = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		this.service.__get(0).config.ip = "0.0.0.0";
		// Now that the country is non-null, a later 544 task for media whose geolock is false
		// takes the direct-delivery branch without a new lookup.
		this.service.__get(0).config.country = "NO_COUNTRY";
		this.geolocked.__get(0).__hx_invoke1_o(((double) (0) ), ((java.lang.Object) (error) ));
		this.finalStack.__get(0).endTask();
		return null;
	}
	
	
	public Array<TaskStack> finalStack;
	
	public Array<MediaService> service;
	
	public Array<Function> geolocked;
	
}
