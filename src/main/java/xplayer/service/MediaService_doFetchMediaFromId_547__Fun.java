/*
 * Handler for a geolocked result: it marks the media with code "500", a French message saying the
 * content is not available in the user's geographic area, and the given reason, then delivers it
 * through onData and sets onDataCalled. It does not end the stack; its callers do.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.Media;

public class MediaService_doFetchMediaFromId_547__Fun extends Function {
	public MediaService_doFetchMediaFromId_547__Fun(Array<Media> m, Array<Function> onData, Array<Object> onDataCalled) {
		super(1, 0);
		this.m = m;
		this.onData = onData;
		this.onDataCalled = onDataCalled;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		// A null argument gives a null reason, so internalErrorDescription may be null.
		String reason = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float1)) : (__fn_dyn1 == null) ? null : (haxe.lang.Runtime.toString(__fn_dyn1)));
		this.m.__get(0).errorCode = "500";
		this.m.__get(0).errorDescription = "Ce contenu n'est pas disponible dans votre zone géographique";
		this.m.__get(0).internalErrorDescription = reason;
		this.onData.__get(0).__hx_invoke1_o(((double) (0) ), ((java.lang.Object) (this.m.__get(0)) ));
		this.onDataCalled.__set(0, true);
		return null;
	}
	
	
	public Array<Media> m;
	
	public Array<Function> onData;
	
	public Array<Object> onDataCalled;
	
}
