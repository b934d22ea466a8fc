/*
 * A one-argument callback that passes the chosen camera's index to switchToMulticam, with null as
 * the second argument. An index sent as a number arrives in floatArg and is truncated by the cast,
 * so 2.0 gives camera 2.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * multicamControls.onCamSelection.
 */
public class Controller_initialize_539__Fun extends Function {
	public Controller_initialize_539__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		int camIndex = (dynArg == Runtime.undefined) ? (int) floatArg : Runtime.toInt(dynArg);
		Controller c = this.controller.__get(0);
		c.switchToMulticam(camIndex, null);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
