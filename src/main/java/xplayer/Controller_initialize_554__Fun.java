/*
 * Returns null and changes nothing. Since it has no captured fields, a single instance can be kept
 * in the static __hx_current field and reused.
 */
package xplayer;

import haxe.lang.Function;

/**
 * multicamControls.onMulticamShown: one instance shared by every controller; opening the camera list needs nothing more.
 */
public class Controller_initialize_554__Fun extends Function {
	public Controller_initialize_554__Fun() {
		super(0, 0);
	}
	
	
	public static Controller_initialize_554__Fun __hx_current;
	
	@Override public Object __hx_invoke0_o() {
		return null;
	}
	
	
}
