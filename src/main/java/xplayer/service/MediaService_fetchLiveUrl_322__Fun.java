/*
 * Callback that receives a path, requests it over HTTP, and passes the response to the 324
 * callback built around the caller's onData. Transport errors go straight to the caller's onError.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.util.Http;

public class MediaService_fetchLiveUrl_322__Fun extends Function {
	public MediaService_fetchLiveUrl_322__Fun(Array<Function> onData, Array<Function> onError) {
		super(1, 0);
		this.onData = onData;
		this.onError = onError;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		String path = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		Function onMediaPath = new MediaService_fetchLiveUrl_324__Fun(this.onData);
		Http mediaPathHttp = new Http(((java.lang.String) (haxe.lang.Runtime.toString(path)) ));
		mediaPathHttp.onData = ((haxe.lang.Function) (onMediaPath) );
		// The caller's onError is attached as is, so it gets whatever argument Http passes on
		// failure.
		mediaPathHttp.onError = ((haxe.lang.Function) (this.onError.__get(0)) );
		mediaPathHttp.request(((boolean) (false) ));
		return null;
	}
	
	
	public Array<Function> onData;
	
	public Array<Function> onError;
	
}
