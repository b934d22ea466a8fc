/*
 * One-argument callback that casts its argument to Content, taking the double slot when the object
 * slot is the undefined marker. It ignores the value and returns null.
 */
package xplayer.model;

import haxe.lang.Function;

public class State___hx_ctor_xplayer_model_State_1123__Fun extends Function {
	public  State___hx_ctor_xplayer_model_State_1123__Fun() {
		super(1, 0);
	}
	
	
	/**
	 * Static slot typed as this class; nothing in this class assigns it.
	 */
	public static State___hx_ctor_xplayer_model_State_1123__Fun __hx_current;
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		Content state = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((Content) (java.lang.Object) (__fn_float1) ) : ((Content) (__fn_dyn1) ));
		return null;
	}
	
	
}
