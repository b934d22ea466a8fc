/*
 * A one-argument callback that turns the ad break's position into the time left and passes it to
 * the controls. The remaining time is the break's duration field minus the position: a break with
 * duration 30 at position 12 shows 18.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;
import xplayer.view.IControls;

/**
 * state.onLinearAdsPosition: the controls count down the time left in the ad break.
 */
public class Controller_initialize_336__Fun extends Function {
	public Controller_initialize_336__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		// State.set_linearAdsPosition passes the number in floatArg with dynArg set to undefined,
		// and this branch reads it directly.
		double position = (dynArg == Runtime.undefined) ? floatArg : Runtime.toDouble(dynArg);
		Controller c = this.controller.__get(0);
		((IControls) Runtime.getField(c.viewManager, "controls", true)).setLinearAdsRemaining(Runtime.getField_f(c.state.linearAds, "duration", true) - position);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
