/*
 * One-argument callback that shows a new duration on the controls view and then reports it through
 * apiFunctions.onDurationChanged. The value comes from the object slot, or from the double
 * parameter when that slot is Runtime.undefined.
 */
package xplayer;

import haxe.lang.Function;

public class DurationHandler extends Function {
	
	public DurationHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		double duration = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? state : haxe.lang.Runtime.toDouble(unused) );
		((xplayer.view.IControls) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "controls", true)) )) ).setDuration(duration);
		this.controller.__get(0).apiFunctions.onDurationChanged(duration);
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
