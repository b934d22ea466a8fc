/*
 * One-argument callback that reduces its argument to a boolean through toBool, ignores the result
 * and returns null.
 */
package xplayer.model;

import haxe.lang.Function;

public class State___hx_ctor_xplayer_model_State_1110__Fun extends Function {
	public  State___hx_ctor_xplayer_model_State_1110__Fun() {
		super(1, 0);
	}
	
	
	/**
	 * Static slot of this class's own type, left unassigned here.
	 */
	public static State___hx_ctor_xplayer_model_State_1110__Fun __hx_current;
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		boolean state = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toBool(__fn_float1) : haxe.lang.Runtime.toBool(__fn_dyn1));
		return null;
	}
	
	
}
