/*
 * A one-argument callback that hands the clicked URL to the controller's onLink, tagged with the
 * fixed source "linearAd" and a null third argument. The URL arrives boxed in dynArg, or as a
 * number converted by Runtime.toString.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * adController.onLink: a click on a linear ad goes to the host as a "linearAd" link.
 */
public class Controller_initialize_583__Fun extends Function {
	public Controller_initialize_583__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke1_o(double floatArg, Object dynArg) {
		String url = (dynArg == Runtime.undefined) ? Runtime.toString(floatArg) : Runtime.toString(dynArg);
		Controller c = this.controller.__get(0);
		c.onLink(url, "linearAd", null);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
