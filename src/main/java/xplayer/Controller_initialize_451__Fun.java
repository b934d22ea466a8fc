/*
 * A one-argument callback that decodes the clicked event's index but does not use it. It refreshes
 * the player view and then the action view, in that order. An index arrives as floatArg, truncated
 * by the int cast, or boxed in dynArg.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * timeline.onEventPictoClicked: the event preview now shows, so the controls may no longer go idle.
 */
public class Controller_initialize_451__Fun extends Function {
	public Controller_initialize_451__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		int index = (dynArg == Runtime.undefined) ? (int) floatArg : Runtime.toInt(dynArg);
		Controller c = this.controller.__get(0);
		c.updatePlayer();
		c.updateActions();
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
