/*
 * One-argument callback that turns its value into a String with Runtime.toString, sets that as
 * helperVideoPlayer's theme and then refreshes the player so the new theme is applied.
 */
package xplayer;

import haxe.lang.Function;

public class ThemeHandler extends Function {
	
	public ThemeHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		java.lang.String theme = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? haxe.lang.Runtime.toString(java.lang.Double.valueOf(state)) : haxe.lang.Runtime.toString(unused) );
		this.controller.__get(0).helperVideoPlayer.setTheme(theme);
		this.controller.__get(0).updatePlayer();
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
