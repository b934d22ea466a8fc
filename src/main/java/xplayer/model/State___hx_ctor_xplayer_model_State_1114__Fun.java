/*
 * One-argument callback that casts its argument to Media, taking the double slot when the object
 * slot holds the undefined marker. It leaves the value unused and returns null.
 */
package xplayer.model;

import haxe.lang.Function;

public class State___hx_ctor_xplayer_model_State_1114__Fun extends Function {
	public  State___hx_ctor_xplayer_model_State_1114__Fun() {
		super(1, 0);
	}
	
	
	/**
	 * Static slot of this class's type; not set in this class.
	 */
	public static State___hx_ctor_xplayer_model_State_1114__Fun __hx_current;
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		Media state = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((Media) (java.lang.Object) (__fn_float1) ) : ((Media) (__fn_dyn1) ));
		return null;
	}
	
	
}
