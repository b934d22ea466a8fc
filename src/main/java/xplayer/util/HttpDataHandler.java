/*
 * Default data handler shared by all Http objects through current: it converts its argument to a
 * string and discards it.
 */
package xplayer.util;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class HttpDataHandler extends Function {
	public HttpDataHandler() {
		super(1, 0);
	}
	
	
	public static HttpDataHandler current;
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		String data = ( (dynArg == Runtime.undefined) ? ( Runtime.toString(floatArg)) : (Runtime.toString(dynArg)) );
		return null;
	}
	
	
}
