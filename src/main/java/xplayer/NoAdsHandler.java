/*
 * Zero-argument callback for the no-ads outcome. It sets playerState back to state.lastPlayerState
 * and then runs the function held at index 0 of onEverythingOk, so both ad outcomes end in the
 * same check.
 */
package xplayer;

import haxe.lang.Function;

public class NoAdsHandler extends Function {
	
	public NoAdsHandler(haxe.root.Array<haxe.lang.Function> onEverythingOk, haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.onEverythingOk = onEverythingOk;
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke0_o() {
		this.controller.__get(0).state.set_playerState(this.controller.__get(0).state.lastPlayerState);
		this.onEverythingOk.__get(0).__hx_invoke0_o();
		return null;
	}
	
	
	public haxe.root.Array<haxe.lang.Function> onEverythingOk;
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
