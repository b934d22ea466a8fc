/*
 * A no-argument callback that calls the controller's switchtTo4G with a null argument. The
 * controller is read from element 0 of the shared Array when the callback fires.
 */
package xplayer;

import haxe.lang.Function;

/**
 * helperVideoPlayer.onStartOver4G.
 */
public class Controller_initialize_477__Fun extends Function {
	public Controller_initialize_477__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke0_o() {
		Controller c = this.controller.__get(0);
		c.switchtTo4G(null);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
