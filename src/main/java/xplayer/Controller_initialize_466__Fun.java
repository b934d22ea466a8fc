/*
 * A no-argument callback that sets the controller's fullscreen to false. Because it sets a value
 * instead of toggling, repeated calls leave fullscreen off.
 */
package xplayer;

import haxe.lang.Function;

/**
 * helperVideoPlayer.onExitedFullscreen.
 */
public class Controller_initialize_466__Fun extends Function {
	public Controller_initialize_466__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke0_o() {
		Controller c = this.controller.__get(0);
		c.setFullscreen(false);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
