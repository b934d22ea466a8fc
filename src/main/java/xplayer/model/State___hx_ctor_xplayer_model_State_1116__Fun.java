/*
 * One-argument callback that casts its argument to Quality, from whichever slot carries it, and
 * returns null without using the value.
 */
package xplayer.model;

import haxe.lang.Function;

public class State___hx_ctor_xplayer_model_State_1116__Fun extends Function {
	public  State___hx_ctor_xplayer_model_State_1116__Fun() {
		super(1, 0);
	}
	
	
	/**
	 * Static slot typed as this class; this class does not assign it.
	 */
	public static State___hx_ctor_xplayer_model_State_1116__Fun __hx_current;
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		Quality state = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((Quality) (java.lang.Object) (__fn_float1) ) : ((Quality) (__fn_dyn1) ));
		return null;
	}
	
	
}
