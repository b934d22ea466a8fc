/*
 * One-argument callback that passes the live flag to helperVideoPlayer and disables the actions
 * view while live, enabling it otherwise. The flag comes from the object slot, or from the double
 * parameter when that slot is Runtime.undefined.
 */
package xplayer;

import haxe.lang.Function;

public class LiveHandler extends Function {
	
	public LiveHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		boolean live = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? haxe.lang.Runtime.toBool(state) : haxe.lang.Runtime.toBool(unused) );
		this.controller.__get(0).helperVideoPlayer.setLive(live);
		((xplayer.view.IActions) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "actions", true)) )) ).setEnabled(!live);
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
