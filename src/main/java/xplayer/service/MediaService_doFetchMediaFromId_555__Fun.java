/*
 * Success callback for the geo lookup; it gets the IP as its first argument and the ISO country
 * code as its second. It records the IP, fills in the country only if none is set, then checks the
 * code against the media's allowed list. If there is no list, every country is allowed.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Lambda;

import xplayer.model.Media;
import xplayer.model.TaskStack;

public class MediaService_doFetchMediaFromId_555__Fun extends Function {
	public MediaService_doFetchMediaFromId_555__Fun(Array<TaskStack> finalStack, Array<Media> m, Array<MediaService> service, Array<Function> onData, Array<Function> geolocked, Array<Object> onDataCalled) {
		super(2, 0);
		this.finalStack = finalStack;
		this.m = m;
		this.service = service;
		this.onData = onData;
		this.geolocked = geolocked;
		this.onDataCalled = onDataCalled;
	}
	
	@Override public Object __hx_invoke2_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2) {
		String isoCode = (( __fn_dyn2 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float2)) : (haxe.lang.Runtime.toString(__fn_dyn2)));
		String ip = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		// The IP is overwritten each time, while the country below is only filled in when it is
		// missing.
		this.service.__get(0).config.ip = ((java.lang.String) (ip) );
		if (this.service.__get(0).config.country == null) this.service.__get(0).config.country = ((java.lang.String) (isoCode) );
		// The check uses the looked-up code, not config.country. With geoList ["FR","BE"], "DE"
		// gives the geolocked handler "User geolocked for found country DE", and "FR" goes to
		// onData.
		if ((this.m.__get(0).geoList != null) && (! Lambda.has(this.m.__get(0).geoList, isoCode))) this.geolocked.__get(0).__hx_invoke1_o(((double) (0) ), new StringBuilder().append(((java.lang.Object) ("User geolocked for found country ") )).append(((java.lang.String) (isoCode) )).toString());
		 else {
			this.onData.__get(0).__hx_invoke1_o(((double) (0) ), ((java.lang.Object) (this.m.__get(0)) ));
			this.onDataCalled.__set(0, true);
		}
		// The stack is ended after either branch.
		this.finalStack.__get(0).endTask();
		return null;
	}
	
	
	public Array<TaskStack> finalStack;
	
	public Array<Media> m;
	
	public Array<MediaService> service;
	
	public Array<Function> onData;
	
	public Array<Function> geolocked;
	
	public Array<Object> onDataCalled;
	
}
