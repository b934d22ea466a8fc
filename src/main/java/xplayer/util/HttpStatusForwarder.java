/*
 * Wraps a one-argument Haxe function that relays an HTTP status to the onStatus callback of the
 * Http currently held in a shared one-slot array.
 */
package xplayer.util;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Passes the HTTP status on to the onStatus of the Http held in holder slot 0.
 */
public class HttpStatusForwarder extends Function {
	public HttpStatusForwarder(Array<Http> holder) {
		super(1, 0);
		this.holder = holder;
	}
	
	
	/**
	 * Slot 0 is read on every call rather than copied at construction, so a Http placed there
	 * later still receives the status.
	 */
	public Array<Http> holder;
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		// When dynArg is undefined, the status came in the numeric argument.
		int status = ( (dynArg == Runtime.undefined) ? ((int) (floatArg)) : (Runtime.toInt(dynArg)) );
		((Function) (this.holder.__get(0).onStatus) ).__hx_invoke1_o(((double) (status) ), Runtime.undefined);
		return null;
	}
	
	
}
