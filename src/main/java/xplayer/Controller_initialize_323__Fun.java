/*
 * A one-argument callback that decodes the focus flag, leaves it unused, and calls updatePlayer
 * with no arguments. State.set_focus stores the new value before invoking its callback, so the
 * state already holds it when updatePlayer runs.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * state.onFocus: the player view is refreshed.
 */
public class Controller_initialize_323__Fun extends Function {
	public Controller_initialize_323__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		// A boolean arrives either in floatArg, with dynArg set to Runtime.undefined, or boxed in
		// dynArg.
		boolean focus = (dynArg == Runtime.undefined) ? Runtime.toBool(floatArg) : Runtime.toBool(dynArg);
		Controller c = this.controller.__get(0);
		c.updatePlayer();
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
