/*
 * One-argument callback for the playback position. It moves the controls' position and, while
 * state.instantReplay is set, also moves the instant-replay selection, then reports the position
 * through apiFunctions.onTimeChanged. The value comes from the object slot unless that slot is
 * Runtime.undefined.
 */
package xplayer;

import haxe.lang.Function;

public class TimeHandler extends Function {
	
	public TimeHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		double position = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? state : haxe.lang.Runtime.toDouble(unused) );
		((xplayer.view.IControls) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "controls", true)) )) ).setPosition(position);
		if (this.controller.__get(0).state.instantReplay) {
			((xplayer.view.IInstantReplay) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "instantReplay", true)) )) ).setPositionInSelection(position);
		}
		
		this.controller.__get(0).apiFunctions.onTimeChanged(position);
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
