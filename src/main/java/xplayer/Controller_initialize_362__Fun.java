/*
 * A one-argument callback that passes the new second-stream image URL to the helper player.
 * State.set_secondStreamImageUrl sends the string boxed in dynArg; Runtime.toString covers the
 * other branch, when a value comes only as floatArg.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * state.onSecondStreamImageUrl: the second-stream picture.
 */
public class Controller_initialize_362__Fun extends Function {
	public Controller_initialize_362__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		String url = (dynArg == Runtime.undefined) ? Runtime.toString(floatArg) : Runtime.toString(dynArg);
		Controller c = this.controller.__get(0);
		c.helperVideoPlayer.setSecondStreamUrl(url);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
