/*
 * A one-argument callback that hands an error message to the controller's onErrorInternal. The
 * message comes boxed in dynArg, or is built by Runtime.toString from floatArg when dynArg is
 * Runtime.undefined.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * media.onMediaFileError: the player shows the error.
 */
public class Controller_onMediaSuccess_1228__Fun extends Function {
	public Controller_onMediaSuccess_1228__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		String message = (dynArg == Runtime.undefined) ? Runtime.toString(floatArg) : Runtime.toString(dynArg);
		Controller c = this.controller.__get(0);
		c.onErrorInternal(message);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
