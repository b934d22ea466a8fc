/*
 * Each captured value, including the controller, sits in a one-element array and is read at call
 * time. The timecodes are written onto the media. The connect and on-air programs services start
 * for the "L_TF1" reference or a near-live event. The media then goes to onMediaSuccess, and after
 * that either the ad check runs at once or ad URLs are requested, with AdsCheckHandler and
 * NoAdsHandler as the two outcomes.
 */
package xplayer;

import haxe.lang.Function;

/**
 * Callback run once the media of a reference is loaded: applies the timecodes,
 * starts the live services when needed, then requests the ads.
 */
public class MediaRefLoadedHandler extends Function {
	
	public MediaRefLoadedHandler(haxe.root.Array<xplayer.Controller> controller, haxe.root.Array<java.lang.Object> endTimecode, haxe.root.Array<java.lang.Object> startTimecode, haxe.root.Array<java.lang.String> ref) {
		super(1, 0);
		this.controller = controller;
		this.endTimecode = endTimecode;
		this.startTimecode = startTimecode;
		this.ref = ref;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object media1) {
		xplayer.model.Media media = ((xplayer.model.Media) (media1 == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? java.lang.Double.valueOf(floatArg) : ((java.lang.Object) (media1) )) );
		media.startTimecode = haxe.lang.Runtime.toInt(this.startTimecode.__get(0));
		media.endTimecode = haxe.lang.Runtime.toInt(this.endTimecode.__get(0));
		if (haxe.lang.Runtime.valEq(this.ref.__get(0), "L_TF1") || this.controller.__get(0).state.get_nearLiveEvent()) {
			this.controller.__get(0).connectService.start(((int) (haxe.lang.Runtime.toInt(this.startTimecode.__get(0))) ));
			this.controller.__get(0).onAirProgramsService.start();
		}
		
		// The switching flag is copied before onMediaSuccess runs, so AdsCheckHandler later sees
		// the value it had at this point, whatever that call does to it.
		haxe.root.Array<java.lang.Object> wasSwitching = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{this.controller.__get(0).state.multicamEventSwitching});
		this.controller.__get(0).onMediaSuccess(media);
		
		haxe.root.Array<haxe.lang.Function> onEverythingOk = new haxe.root.Array<haxe.lang.Function>(new haxe.lang.Function[]{new xplayer.AdsCheckHandler(this.controller, wasSwitching)});
		haxe.lang.Function onNoAdsFounds = new xplayer.NoAdsHandler(onEverythingOk, this.controller);
		// With USE_V5 the Loading state and the ad request are skipped and the check runs at once;
		// otherwise NoAdsHandler runs the same check after restoring lastPlayerState.
		if (xplayer.service.MediaService.USE_V5) {
			onEverythingOk.__get(0).__hx_invoke0_o();
		}
		else {
			this.controller.__get(0).state.set_playerState(xplayer.model.PlayerState.Loading);
			this.controller.__get(0).adController.requestMediaAdsUrls(onEverythingOk.__get(0), onNoAdsFounds);
		}
		
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
	public haxe.root.Array<java.lang.Object> endTimecode;
	
	public haxe.root.Array<java.lang.Object> startTimecode;
	
	public haxe.root.Array<java.lang.String> ref;
	
}
