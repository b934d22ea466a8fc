/*
 * Error handler for Timeslot.fromUrl: it reads the error as a string and reports the failure by
 * calling the shared callback with null.
 */
package xplayer.model;

import haxe.lang.Function;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Timeslot_fromUrl_102__Fun extends Function
{
	public Timeslot_fromUrl_102__Fun(haxe.root.Array<haxe.lang.Function> callbacks)
	{
		super(1, 0);
		this.callbacks = callbacks;
	}


	@Override public Object __hx_invoke1_o(double __fn_float1, Object dynargs)
	{

		{
			// The callback gets null whatever the error says, the same result as a body that
			// cannot be parsed.
			java.lang.String err = ((dynargs == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(java.lang.Double.valueOf(__fn_float1)) : haxe.lang.Runtime.toString(dynargs));
			(( haxe.lang.Function ) (this.callbacks.__get(0)) ).__hx_invoke1_o(0.0, null);
		}

		return null;
	}


	public haxe.root.Array<haxe.lang.Function> callbacks;

}
