/*
 * A one-argument callback that converts a fraction into a position before seeking: 0.25 of a
 * duration of 600 seeks to 150. The second argument of seek is passed as null.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * controls.onSeek: seeks to the position chosen on the timeline, which gives it as a fraction of
 * the duration.
 */
public class Controller_initialize_400__Fun extends Function {
	public Controller_initialize_400__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		// A number arrives in floatArg when dynArg is Runtime.undefined, otherwise boxed in
		// dynArg.
		double position = (dynArg == Runtime.undefined) ? floatArg : Runtime.toDouble(dynArg);
		Controller c = this.controller.__get(0);
		c.seek(position * c.state.duration, null);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
