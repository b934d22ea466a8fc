/*
 * Forwards an event index to the onEventClicked callback of the Controls held at index 0 of _g.
 * The index comes from the numeric argument when the dynamic one is undefined, and otherwise from
 * Runtime.toInt of the dynamic one.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class Controls___hx_ctor_xplayer_android_view_Controls_89__Fun extends Function
{
	public Controls___hx_ctor_xplayer_android_view_Controls_89__Fun(final Array<Controls> self) 
    { 
        super(1, 0);
        this._g = self; 
    }

	@Override public Object __hx_invoke1_o(final double __fn_float1, Object __fn_dyn1)
	{
		int eventIndex;
		if (__fn_dyn1 == Runtime.undefined) {
            eventIndex = (int) (__fn_float1);
        } else {
            eventIndex = (Runtime.toInt(__fn_dyn1));
        }
		// Passes the index in the same numeric-plus-undefined form this method reads, so an index
		// of 3 arrives as (3.0, undefined).
		this._g.__get(0).onEventClicked.__hx_invoke1_o(eventIndex, Runtime.undefined);
		return null;
	}

    public Array<Controls> _g;
}
