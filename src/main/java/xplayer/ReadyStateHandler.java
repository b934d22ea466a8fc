/*
 * One-argument callback that notifies apiFunctions of a ready-state change. It converts its value
 * to an int but does not pass it on, because onReadyStateChange takes no argument.
 */
package xplayer;

import haxe.lang.Function;

public class ReadyStateHandler extends Function {
	
	public ReadyStateHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		int readyState = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? ((int) (state) ) : ((int) (haxe.lang.Runtime.toInt(unused)) ) );
		this.controller.__get(0).apiFunctions.onReadyStateChange();
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
