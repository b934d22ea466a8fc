/*
 * Listener that takes two arguments, the old mode first and the new mode second, casts both to
 * OnAirMode and returns null, changing no state.
 */
package xplayer.model;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class State___hx_ctor_xplayer_model_State_1140__Fun extends Function
{
	public State___hx_ctor_xplayer_model_State_1140__Fun()
	{
		super(2, 0);
	}


	@Override public Object __hx_invoke2_o(double __fn_float1, Object dynargs, double mode1, Object mode2)
	{

		{
			// Each argument has its own pair of slots, so the new mode comes from the second pair
			// and the old mode from the first; each uses its object slot unless that slot is
			// undefined.
			xplayer.model.OnAirMode newMode = ((mode2 == haxe.lang.Runtime.undefined) ? ((xplayer.model.OnAirMode) (java.lang.Object) java.lang.Double.valueOf(mode1)) : ((xplayer.model.OnAirMode) (mode2)));
			xplayer.model.OnAirMode oldMode = ((dynargs == haxe.lang.Runtime.undefined) ? ((xplayer.model.OnAirMode) (java.lang.Object) java.lang.Double.valueOf(__fn_float1)) : ((xplayer.model.OnAirMode) (dynargs)));
		}

		return null;
	}


	public static State___hx_ctor_xplayer_model_State_1140__Fun __hx_current;
}
