/*
 * Click listener that ignores its event argument and calls fullScreenButtonHasBeenClicked on the
 * Controls held at index 0 of _g.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class Controls___hx_ctor_xplayer_android_view_Controls_93__Fun extends Function
{
	public Controls___hx_ctor_xplayer_android_view_Controls_93__Fun(final Array<Controls> self) 
    { 
        super(1, 0);
        this._g = self; 
    }

	@Override public Object __hx_invoke1_o(double __fn_float1, Object e)
	{
		if (e == Runtime.undefined) {
            Double.valueOf(__fn_float1);
        }
        
        this._g.__get(0).fullScreenButtonHasBeenClicked();
        
		return null;
	}

    public Array<Controls> _g;
}
