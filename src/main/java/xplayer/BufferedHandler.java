/*
 * One-argument callback that passes the buffered amount to the controls view. The value in the
 * object slot is used, unless that slot holds Runtime.undefined, in which case the value is taken
 * from the double parameter.
 */
package xplayer;

import haxe.lang.Function;

public class BufferedHandler extends Function {
	
	public BufferedHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		double buffered = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? state : haxe.lang.Runtime.toDouble(unused) );
		((xplayer.view.IControls) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "controls", true)) )) ).setBuffered(buffered);
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
