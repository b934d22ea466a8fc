/*
 * A no-argument callback that flips fullscreen based on the state's current flag, so each call
 * toggles: off turns on, and on turns off.
 */
package xplayer;

import haxe.lang.Function;

/**
 * controls.onFullscreen: toggles fullscreen.
 */
public class Controller_initialize_397__Fun extends Function {
	public Controller_initialize_397__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke0_o() {
		Controller c = this.controller.__get(0);
		c.setFullscreen(!c.state.fullscreen);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
