/*
 * Callback with no arguments that only returns null. One shared instance lives in the static
 * __hx_current.
 */
package xplayer.android.view;

import haxe.lang.Function;

public class Controls___hx_ctor_xplayer_android_view_Controls_338__Fun extends Function
{
	public Controls___hx_ctor_xplayer_android_view_Controls_338__Fun() { super(0, 0); }

	@Override public Object __hx_invoke0_o()
	{
		return null;
	}

    public static Controls___hx_ctor_xplayer_android_view_Controls_338__Fun __hx_current;
}
