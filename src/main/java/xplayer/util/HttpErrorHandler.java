/*
 * Default error handler shared by all Http objects through current: it converts its argument to a
 * string and discards it.
 */
package xplayer.util;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class HttpErrorHandler extends Function {
	public HttpErrorHandler() {
		super(1, 0);
	}
	
	
	public static HttpErrorHandler current;
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		String data = ( (dynArg == Runtime.undefined) ? ( Runtime.toString(floatArg)) : (Runtime.toString(dynArg)) );
		return null;
	}
	
	
}
