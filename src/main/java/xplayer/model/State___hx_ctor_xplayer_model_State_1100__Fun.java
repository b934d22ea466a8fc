/*
 * Zero-argument callback that does nothing and returns null.
 */
package xplayer.model;

import haxe.lang.Function;

public class State___hx_ctor_xplayer_model_State_1100__Fun extends Function {
	public  State___hx_ctor_xplayer_model_State_1100__Fun() {
		super(0, 0);
	}
	
	
	/**
	 * Static slot of this class's own type, not set within this class.
	 */
	public static State___hx_ctor_xplayer_model_State_1100__Fun __hx_current;
	
	@Override public  java.lang.Object __hx_invoke0_o() {
		return null;
	}
	
	
}
