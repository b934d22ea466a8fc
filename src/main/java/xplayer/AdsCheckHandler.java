/*
 * Zero-argument callback that decides whether ads are fetched for the media just loaded. Any one
 * of autoplay, a near-live event or the captured switching flag moves the content to AdFetch.
 * Otherwise the player state becomes Ready, unless MediaService.USE_V5 is on, in which case
 * nothing changes.
 */
package xplayer;

import haxe.lang.Function;

public class AdsCheckHandler extends Function {
	
	public AdsCheckHandler(haxe.root.Array<xplayer.Controller> controller, haxe.root.Array<java.lang.Object> wasSwitching) {
		super(0, 0);
		this.controller = controller;
		this.wasSwitching = wasSwitching;
	}
	
	@Override
	public java.lang.Object __hx_invoke0_o() {
		boolean fetchAds = false;
		boolean autoplay = haxe.lang.Runtime.toBool(this.controller.__get(0).config.get_autoplay());
		fetchAds = (( autoplay ) || (( this.controller.__get(0).state.get_nearLiveEvent() ) || ( haxe.lang.Runtime.toBool(this.wasSwitching.__get(0)) )));
		if (fetchAds) {
			this.controller.__get(0).state.set_content(xplayer.model.Content.AdFetch);
		}
		else {
			if (!xplayer.service.MediaService.USE_V5) {
				this.controller.__get(0).state.set_playerState(xplayer.model.PlayerState.Ready);
			}
			
		}
		
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
	public haxe.root.Array<java.lang.Object> wasSwitching;
	
}
