package xplayer.model;

import haxe.lang.Function;

public class State___hx_ctor_xplayer_model_State_1126__Fun extends Function {
	public  State___hx_ctor_xplayer_model_State_1126__Fun() {
		super(1, 0);
	}
	
	
	/**
	 * Static slot of this class's own type, not set within this class.
	 */
	public static State___hx_ctor_xplayer_model_State_1126__Fun __hx_current;
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		double state = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? (__fn_float1) : haxe.lang.Runtime.toDouble(__fn_dyn1));
		return null;
	}
	
	
}
