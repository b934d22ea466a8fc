/*
 * One-argument callback that casts a supplied dynamic argument to Quality, then returns null
 * without acting on it. One instance is kept in __hx_current for reuse.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;

import xplayer.model.Quality;

public class Controls___hx_ctor_xplayer_android_view_Controls_340__Fun extends Function
{
	public Controls___hx_ctor_xplayer_android_view_Controls_340__Fun() { super(1, 0); }

	@Override public Object __hx_invoke1_o(double __fn_float1, Object e)
	{
		if (e == Runtime.undefined) {
            Quality quality = (Quality) (Object) Double.valueOf(__fn_float1);
        } else {
            e = (Quality) e;
        }
		return null;
	}

    public static Controls___hx_ctor_xplayer_android_view_Controls_340__Fun __hx_current;
}
