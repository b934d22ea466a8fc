/*
 * One-argument callback for idle changes. It asks apiFunctions whether action 2 may run, and only
 * if so refreshes the overlays, the player and the actions and then reports action 2 as performed.
 */
package xplayer;

import haxe.lang.Function;

public class IdleHandler extends Function {
	
	public IdleHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		boolean idle = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? haxe.lang.Runtime.toBool(state) : haxe.lang.Runtime.toBool(unused) );
		// Both calls receive !idle, so an idle value of true is sent as false.
		if (this.controller.__get(0).apiFunctions.shouldPerformAction(2, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{!idle}))) {
			this.controller.__get(0).updateOverlays();
			this.controller.__get(0).updatePlayer();
			this.controller.__get(0).updateActions();
			this.controller.__get(0).apiFunctions.onActionPerformed(2, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{!idle}));
		}
		
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
