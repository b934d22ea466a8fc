/*
 * A one-argument callback that passes the alternate-stream flag to the helper player, forced to
 * false whenever the on-air mode is anything other than NotOnAir. For example, true while
 * OnAirLive gives false, and true while NotOnAir gives true.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;
import xplayer.model.OnAirMode;

/**
 * state.onAlternateStream: the alternate-stream control, offered only when not on air.
 */
public class Controller_initialize_352__Fun extends Function {
	public Controller_initialize_352__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		// A boolean arrives in floatArg when dynArg is Runtime.undefined, otherwise boxed in
		// dynArg.
		boolean alternateStream = (dynArg == Runtime.undefined) ? Runtime.toBool(floatArg) : Runtime.toBool(dynArg);
		Controller c = this.controller.__get(0);
		c.helperVideoPlayer.setAlternateStream(alternateStream && c.state.get_onAirMode() == OnAirMode.NotOnAir);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
