package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * Converts a supplied argument to double and discards it. An undefined argument skips the
 * conversion. Always returns null.
 */
public class Controls___hx_ctor_xplayer_android_view_Controls_342__Fun extends Function
{
	public Controls___hx_ctor_xplayer_android_view_Controls_342__Fun() { super(1, 0); }

	@Override public Object __hx_invoke1_o(double __fn_float1, Object value)
	{
		if (value != Runtime.undefined) {
            value = (Runtime.toDouble(value));
        }
		return null;
	}

    public static Controls___hx_ctor_xplayer_android_view_Controls_342__Fun __hx_current;
}
