/*
 * Listener that takes one argument, turns it into a string and returns null, changing no state.
 */
package xplayer.model;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class State___hx_ctor_xplayer_model_State_1134__Fun extends Function
{
	public State___hx_ctor_xplayer_model_State_1134__Fun()
	{
		super(1, 0);
	}


	@Override public Object __hx_invoke1_o(double __fn_float1, Object dynargs)
	{

		{
			// A numeric argument arrives in the double slot with the object slot undefined, so it
			// is boxed first and then given its string form.
			java.lang.String playerId = ((dynargs == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(java.lang.Double.valueOf(__fn_float1)) : haxe.lang.Runtime.toString(dynargs));
		}

		return null;
	}


	public static State___hx_ctor_xplayer_model_State_1134__Fun __hx_current;
}
