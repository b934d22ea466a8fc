/*
 * Final task, which delivers the media, with a geolocation check. It calls onData at once when the
 * media is not geolocked and a country is known, or when onData was already called. Otherwise it
 * asks GeoService for location data, and its success callback 555 and error callback 569 share one
 * geolocked handler; each of them ends the stack.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.Media;
import xplayer.model.TaskStack;

public class MediaService_doFetchMediaFromId_544__Fun extends Function {
	public MediaService_doFetchMediaFromId_544__Fun(Array<Media> m, Array<MediaService> service, Array<Function> onData, Array<Object> onDataCalled) {
		super(1, 0);
		this.m = m;
		this.service = service;
		this.onData = onData;
		this.onDataCalled = onDataCalled;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		TaskStack stack = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ?( (xplayer.model.TaskStack) ((java.lang.Object) (__fn_float1) )) : ((xplayer.model.TaskStack) (__fn_dyn1) ));
		Array<TaskStack> finalStack = new Array<TaskStack>(new TaskStack[]{stack});
		// Examples: geolock false and country "FR" takes this branch; geolock true, or a null
		// country, goes to the lookup; onDataCalled true also takes this branch, so no lookup
		// runs.
		if (((! this.m.__get(0).geolock) && (this.service.__get(0).config.country != null)) || haxe.lang.Runtime.toBool(this.onDataCalled.__get(0))) {
			this.onData.__get(0).__hx_invoke1_o(((double) (0) ), ((java.lang.Object) (this.m.__get(0)) ));
			this.onDataCalled.__set(0, true);
			finalStack.__get(0).endTask();
		}
		 else {
			String geoLockURL = ((String) (this.m.__get(0).geoLockURL) );
			// The handler is wrapped so the success and error callbacks both call the same
			// instance.
			Array<Function> geolocked = new Array<Function>(new Function[]{new MediaService_doFetchMediaFromId_547__Fun(this.m, this.onData, this.onDataCalled)});
			 GeoService.getGeoData(new MediaService_doFetchMediaFromId_555__Fun(finalStack, this.m, this.service, this.onData, geolocked, this.onDataCalled), new MediaService_doFetchMediaFromId_569__Fun(finalStack, this.service, geolocked), ((java.lang.String) (geoLockURL) ), ((java.lang.String) (null) ));
		}
		return null;
	}
	
	
	public Array<Media> m;
	
	public Array<MediaService> service;
	
	public Array<Function> onData;
	
	public Array<Object> onDataCalled;
	
}
