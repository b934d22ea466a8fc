/*
 * One-argument callback that shows the mute state on the controls view. The flag is taken from the
 * object slot, or, when that slot is Runtime.undefined, from the double parameter, boxed and then
 * converted with Runtime.toBool.
 */
package xplayer;

import haxe.lang.Function;

public class MuteHandler extends Function {
	
	public MuteHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		boolean muted = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? haxe.lang.Runtime.toBool(java.lang.Double.valueOf(state)) : haxe.lang.Runtime.toBool(unused) );
		((xplayer.view.IControls) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "controls", true)) )) ).setMute(muted);
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
