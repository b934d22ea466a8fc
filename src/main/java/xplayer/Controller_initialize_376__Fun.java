/*
 * A one-argument callback for the multicam flag. The helper player is told first and the
 * controller then rebuilds its overlays, so updateOverlays runs after the helper has changed.
 * State.set_multicam stores the flag before this callback runs.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * state.onMulticamChanged: the helper and the multicam overlay follow.
 */
public class Controller_initialize_376__Fun extends Function {
	public Controller_initialize_376__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		boolean multicam = (dynArg == Runtime.undefined) ? Runtime.toBool(floatArg) : Runtime.toBool(dynArg);
		Controller c = this.controller.__get(0);
		c.helperVideoPlayer.setMulticam(multicam);
		c.updateOverlays();
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
