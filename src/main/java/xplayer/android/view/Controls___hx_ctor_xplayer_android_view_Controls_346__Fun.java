/*
 * One-argument callback taking an integer: the numeric argument when the dynamic one is undefined,
 * otherwise Runtime.toInt of the dynamic value. It returns null, and one instance is kept in
 * __hx_current.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class Controls___hx_ctor_xplayer_android_view_Controls_346__Fun extends Function
{
	public Controls___hx_ctor_xplayer_android_view_Controls_346__Fun() { super(1, 0); }

	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
	{
		if (__fn_dyn1 == Runtime.undefined) {
            int i = (int) __fn_float1;
        } else {
            __fn_float1 = ((double) (Runtime.toInt(__fn_dyn1)));
        }
		return null;
	}

    public static Controls___hx_ctor_xplayer_android_view_Controls_346__Fun __hx_current;
}
