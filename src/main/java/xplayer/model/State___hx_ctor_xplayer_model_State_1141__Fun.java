/*
 * Listener that takes one argument, turns it into a boolean and returns null, changing no state.
 */
package xplayer.model;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class State___hx_ctor_xplayer_model_State_1141__Fun extends Function
{
	public State___hx_ctor_xplayer_model_State_1141__Fun()
	{
		super(1, 0);
	}


	@Override public Object __hx_invoke1_o(double __fn_float1, Object dynargs)
	{

		{
			// The value is read from the double slot when the object slot is undefined, and from
			// the object slot otherwise.
			boolean adIn = ((dynargs == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toBool(__fn_float1) : haxe.lang.Runtime.toBool(dynargs));
		}

		return null;
	}


	public static State___hx_ctor_xplayer_model_State_1141__Fun __hx_current;
}
