/*
 * Passes platform response data, as a string, to whatever onData the Http in holder slot 0 has
 * when the callback fires.
 */
package xplayer.util;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class HttpDataForwarder extends Function {
	public HttpDataForwarder(Array<Http> holder) {
		super(1, 0);
		this.holder = holder;
	}
	
	
	public Array<Http> holder;
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		String data = ( (dynArg == Runtime.undefined) ? ( Runtime.toString(floatArg)) : (Runtime.toString(dynArg)) );
		((Function) (this.holder.__get(0).onData) ).__hx_invoke1_o(0.0, data);
		return null;
	}
	
	
}
