/*
 * One-argument callback that shows a new volume on the controls and reports it through
 * onVolumeChanged, but only while state.muted is false. While muted, both steps are skipped, so
 * this handler leaves the controls' volume as it was.
 */
package xplayer;

import haxe.lang.Function;

public class VolumeHandler extends Function {
	
	public VolumeHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		double volume = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? state : haxe.lang.Runtime.toDouble(unused) );
		if (!this.controller.__get(0).state.muted) {
			((xplayer.view.IControls) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "controls", true)) )) ).setVolume(volume);
			this.controller.__get(0).apiFunctions.onVolumeChanged(volume);
		}
		
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
