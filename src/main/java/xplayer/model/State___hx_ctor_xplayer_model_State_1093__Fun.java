/*
 * One-argument callback that converts its argument to an int, through the double slot or through
 * toInt, then discards it and returns null.
 */
package xplayer.model;

import haxe.lang.Function;

public class State___hx_ctor_xplayer_model_State_1093__Fun extends Function {
	public  State___hx_ctor_xplayer_model_State_1093__Fun() {
		super(1, 0);
	}
	
	
	/**
	 * Static slot typed as this class; nothing in this class assigns it.
	 */
	public static State___hx_ctor_xplayer_model_State_1093__Fun __hx_current;
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		int state = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((int) (__fn_float1) ) : haxe.lang.Runtime.toInt(__fn_dyn1));
		return null;
	}
	
	
}
