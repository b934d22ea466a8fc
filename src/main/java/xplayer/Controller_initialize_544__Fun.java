/*
 * A no-argument callback that asks the controller, read from the shared one-element box at call
 * time, to refresh its player view whenever the multicam tutorial appears.
 */
package xplayer;

import haxe.lang.Function;

/**
 * multicamControls.onMulticamTutorialShown: the tutorial decides whether the controls may go idle.
 */
public class Controller_initialize_544__Fun extends Function {
	public Controller_initialize_544__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke0_o() {
		Controller c = this.controller.__get(0);
		c.updatePlayer();
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
