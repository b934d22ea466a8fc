/*
 * One-argument callback that converts its dynamic argument, or the numeric one when the dynamic is
 * undefined, with Runtime.toBool. It then returns null, and its shared instance is held in
 * __hx_current.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class Controls___hx_ctor_xplayer_android_view_Controls_341__Fun extends Function
{
	public Controls___hx_ctor_xplayer_android_view_Controls_341__Fun() { super(1, 0); }

	@Override public Object __hx_invoke1_o(double __fn_float1, Object enabled)
	{
		if (enabled == Runtime.undefined) {
            Runtime.toBool(__fn_float1);
        } else {
            enabled = (Runtime.toBool(enabled));
        }
		return null;
	}

    public static Controls___hx_ctor_xplayer_android_view_Controls_341__Fun __hx_current;
}
