/*
 * Error callback for tracker requests: it turns its one argument into a string and returns null,
 * and TrackingService lazily keeps one shared instance in current.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class SendTrackerErrorHandler extends Function {
	public SendTrackerErrorHandler() {
		super(1, 0);
	}
	
	
	public static SendTrackerErrorHandler current;
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		String data = ( (dynArg == Runtime.undefined) ? ( Runtime.toString(floatArg)) : (Runtime.toString(dynArg)) );
		return null;
	}
	
	
}
