/*
 * A one-argument callback that decodes the helper player's activity flag and hands it to the
 * controller's onUserActive. The flag arrives in floatArg when dynArg is Runtime.undefined,
 * otherwise boxed in dynArg.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * helperVideoPlayer.onUserActive.
 */
public class Controller_initialize_459__Fun extends Function {
	public Controller_initialize_459__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		boolean active = (dynArg == Runtime.undefined) ? Runtime.toBool(floatArg) : Runtime.toBool(dynArg);
		Controller c = this.controller.__get(0);
		c.onUserActive(active);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
