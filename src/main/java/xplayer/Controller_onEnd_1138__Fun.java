/*
 * A no-argument callback that advances the state's sequence when it fires. After a media,
 * requestNextContent turns the PartialMedia content into the postroll AdFetch.
 */
package xplayer;

import haxe.lang.Function;

/**
 * Deferred end of a media: the sequence moves on, to the postroll or the end.
 */
public class Controller_onEnd_1138__Fun extends Function {
	public Controller_onEnd_1138__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke0_o() {
		Controller c = this.controller.__get(0);
		c.state.requestNextContent();
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
