/*
 * A no-argument callback that forwards the click to the controller's onClickInternal with true.
 * The controller is read from the shared one-element box at call time.
 */
package xplayer;

import haxe.lang.Function;

/**
 * actions.onPlay: a click on the action view.
 */
public class Controller_initialize_473__Fun extends Function {
	public Controller_initialize_473__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke0_o() {
		Controller c = this.controller.__get(0);
		c.onClickInternal(true);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
