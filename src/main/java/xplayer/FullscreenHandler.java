/*
 * One-argument callback that applies a fullscreen flag. It updates the controls' fullscreen state
 * and tells helperVideoPlayer, then refreshes the overlays and the player. The flag is read from
 * the object slot, or from the double parameter when that slot is Runtime.undefined.
 */
package xplayer;

import haxe.lang.Function;

public class FullscreenHandler extends Function {
	
	public FullscreenHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		boolean fullscreen = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? haxe.lang.Runtime.toBool(state) : haxe.lang.Runtime.toBool(unused) );
		((xplayer.view.IControls) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "controls", true)) )) ).setFullscreenON(fullscreen);
		this.controller.__get(0).helperVideoPlayer.setFullscreen(fullscreen);
		this.controller.__get(0).updateOverlays();
		this.controller.__get(0).updatePlayer();
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
