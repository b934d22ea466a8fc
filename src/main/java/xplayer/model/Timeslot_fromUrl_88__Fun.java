/*
 * Data handler for Timeslot.fromUrl. It parses the response body as JSON and builds a Timeslot
 * from the result. It then passes that Timeslot, or null when any step fails, to the callback held
 * in the shared one-element array, which it calls whatever the outcome.
 */
package xplayer.model;

import haxe.lang.Function;
import haxe.lang.HaxeException;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Timeslot_fromUrl_88__Fun extends Function
{
	public Timeslot_fromUrl_88__Fun(haxe.root.Array<haxe.lang.Function> callbacks)
	{
		super(1, 0);
		this.callbacks = callbacks;
	}


	@Override public Object __hx_invoke1_o(double __fn_float1, Object dynargs)
	{

		{
			// A body that arrives as a number is read from the double slot and turned into its
			// string form.
			java.lang.String data = ((dynargs == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(java.lang.Double.valueOf(__fn_float1)) : haxe.lang.Runtime.toString(dynargs));
			// The result starts as null, so a null body, a parse failure or a constructor failure
			// all reach the callback as null.
			xplayer.model.Timeslot timeslot = null;

			if (data != null)
			{

				// Data that cannot be read leaves the result null
				try
				{
					// Any Throwable is caught, including one thrown inside the Timeslot
					// constructor; the assignment then never completes and timeslot stays null.
					java.lang.Object json = new haxe.format.JsonParser(haxe.lang.Runtime.toString(data)).parseRec();
					timeslot = new xplayer.model.Timeslot(json);
				}
				catch (java.lang.Throwable exception)
				{
					if (exception instanceof HaxeException)
					{
						java.lang.Object error = ((HaxeException) exception).obj;
					}

				}

			}

			(( haxe.lang.Function ) (this.callbacks.__get(0)) ).__hx_invoke1_o(0.0, timeslot);
		}

		return null;
	}


	public haxe.root.Array<haxe.lang.Function> callbacks;

}
