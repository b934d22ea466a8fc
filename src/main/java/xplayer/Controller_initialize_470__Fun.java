/*
 * Returns null with no side effects. Since it has no fields, one instance can be kept in the
 * static __hx_current field and reused.
 */
package xplayer;

import haxe.lang.Function;

/**
 * helperVideoPlayer.onResize: one instance shared by every controller; nothing depends on the size.
 */
public class Controller_initialize_470__Fun extends Function {
	public Controller_initialize_470__Fun() {
		super(0, 0);
	}
	
	
	public static Controller_initialize_470__Fun __hx_current;
	
	@Override public Object __hx_invoke0_o() {
		return null;
	}
	
	
}
