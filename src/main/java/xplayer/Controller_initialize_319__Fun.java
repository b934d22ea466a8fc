/*
 * A one-argument callback that forwards the new Quality to the controls held by the controller's
 * viewManager. The controller is read from element 0 of a shared one-element Array on each call,
 * and the controls field is looked up by name through Runtime.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;
import xplayer.model.Quality;
import xplayer.view.IControls;

/**
 * state.onQuality: the controls show the new quality.
 */
public class Controller_initialize_319__Fun extends Function {
	public Controller_initialize_319__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		// State.set_quality passes the quality boxed in dynArg, so floatArg is not used here.
		Quality quality = (Quality) dynArg;
		Controller c = this.controller.__get(0);
		((IControls) Runtime.getField(c.viewManager, "controls", true)).setQuality(quality);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
