/*
 * An adapter whose callbacks are public fields assigned by the caller. request copies them into
 * the HaxeRequest setters just before sending, so fields changed after a request take effect only
 * on the next one. The Dynamic post flag is converted with Runtime.toBool.
 */
package xplayer.android.platform;

import haxe.lang.Function;
import haxe.lang.Runtime;

import tv.wat.playersdk.haxe.HaxeRequest;

/**
 * The Android HTTP client of xplayer.util.Http: a HaxeRequest whose callbacks are set as fields.
 * The results come back on the main thread.
 */
public class Http extends HaxeRequest {
	public Http(String url) {
		super(url);
	}
	
	
	public Function onData;
	
	public Function onError;
	
	public Function onStatus;
	
	public String get_url() {
		return this.getURL();
	}
	
	
	public void request(Object post) {
		this.setOnData(this.onData);
		this.setOnError(this.onError);
		this.setOnStatus(this.onStatus);
		this.request(Runtime.toBool(post));
	}
	
	
}
