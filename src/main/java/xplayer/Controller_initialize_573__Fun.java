/*
 * A one-argument callback that resumes playback and then seeks to the given position, with null as
 * seek's second argument. play is issued before seek. The position arrives in floatArg when dynArg
 * is Runtime.undefined, otherwise boxed in dynArg.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * instantReplay.onSelectionUp: plays again (onSelectionDown paused) from the start of the selection.
 */
public class Controller_initialize_573__Fun extends Function {
	public Controller_initialize_573__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		double position = (dynArg == Runtime.undefined) ? floatArg : Runtime.toDouble(dynArg);
		Controller c = this.controller.__get(0);
		c.play();
		c.seek(position, null);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
