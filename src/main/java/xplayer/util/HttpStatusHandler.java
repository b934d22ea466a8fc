/*
 * Default status handler shared through current: it reads the status as an int, from the float
 * slot when the dynamic one is undefined, and discards it.
 */
package xplayer.util;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class HttpStatusHandler extends Function {
	public HttpStatusHandler() {
		super(1, 0);
	}
	
	
	public static HttpStatusHandler current;
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		int s = ( (dynArg == Runtime.undefined) ? (((int) (floatArg) )) : (Runtime.toInt(dynArg)) );
		return null;
	}
	
	
}
