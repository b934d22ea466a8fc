/*
 * Listener that takes one argument, casts it to MulticamEventStatus and returns null, changing no
 * state.
 */
package xplayer.model;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class State___hx_ctor_xplayer_model_State_1143__Fun extends Function
{
	public State___hx_ctor_xplayer_model_State_1143__Fun()
	{
		super(1, 0);
	}


	@Override public Object __hx_invoke1_o(double __fn_float1, Object dynargs)
	{

		{
			// The object slot is cast directly; the boxed double is used only when that slot holds
			// the undefined marker.
			xplayer.model.MulticamEventStatus multicamEventStatus = ((dynargs == haxe.lang.Runtime.undefined) ? ((xplayer.model.MulticamEventStatus) (java.lang.Object) java.lang.Double.valueOf(__fn_float1)) : ((xplayer.model.MulticamEventStatus) (dynargs)));
		}

		return null;
	}


	public static State___hx_ctor_xplayer_model_State_1143__Fun __hx_current;
}
