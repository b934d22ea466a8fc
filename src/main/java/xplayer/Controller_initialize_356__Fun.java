/*
 * A one-argument callback that decodes the start-over flag, leaves it unused, and only calls
 * updatePlayer. State.set_startOverEnabled stores the value before invoking this callback, so the
 * field already holds it when updatePlayer runs.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * state.onStartOverEnabled: the player view is refreshed, which decides on the start-over control.
 */
public class Controller_initialize_356__Fun extends Function {
	public Controller_initialize_356__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		boolean enabled = (dynArg == Runtime.undefined) ? Runtime.toBool(floatArg) : Runtime.toBool(dynArg);
		Controller c = this.controller.__get(0);
		c.updatePlayer();
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
