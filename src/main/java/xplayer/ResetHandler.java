/*
 * Zero-argument callback that, when invoked, calls resetAll on the controller held at index 0.
 */
package xplayer;

import haxe.lang.Function;

public class ResetHandler extends Function {
	
	public ResetHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke0_o() {
		this.controller.__get(0).resetAll();
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
