/*
 * A no-argument callback for skipping an ad. It sets the ad controller's isSkipping flag, reports
 * the current ad as skipped when there is one, and then asks the state for the next content. That
 * moves on to the following ad or ends the break.
 */
package xplayer;

import haxe.lang.Function;
import haxe.lang.Runtime;
import xplayer.parser.vast.model.Ad;

/**
 * helperVideoPlayer.onSkip: the linear ad playing is skipped. isSkipping keeps its duration out of the ad break's position.
 */
public class Controller_initialize_492__Fun extends Function {
	public Controller_initialize_492__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke0_o() {
		Controller c = this.controller.__get(0);
		Object currentAd = c.state.get_currentLinearAd();
		// This is set before requestNextContent, so it is already true while the next content
		// starts.
		c.adController.isSkipping = true;
		if (currentAd != null) c.adController.setAdSkipped((Ad) Runtime.getField(currentAd, "ad", true));
		c.state.requestNextContent();
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
