/*
 * Listener that takes one argument, returns null and changes no state; an argument that arrives as
 * a number, with the object slot undefined, is boxed as a Double.
 */
package xplayer.model;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class State___hx_ctor_xplayer_model_State_1128__Fun extends Function
{
	public State___hx_ctor_xplayer_model_State_1128__Fun()
	{
		super(1, 0);
	}


	@Override public Object __hx_invoke1_o(double __fn_float1, Object dynargs)
	{

		{
			// Default no-op listener: the argument is only unboxed
			if (dynargs == haxe.lang.Runtime.undefined)
			{
				java.lang.Double stopStartTime = java.lang.Double.valueOf(__fn_float1);
			}
		}

		return null;
	}


	public static State___hx_ctor_xplayer_model_State_1128__Fun __hx_current;
}
