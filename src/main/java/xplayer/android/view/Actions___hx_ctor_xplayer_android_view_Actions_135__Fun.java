/*
 * No-op callback that returns null. Its shared instance in __hx_current becomes the initial
 * onReplay of every Actions.
 */
package xplayer.android.view;

import haxe.lang.Function;

public class Actions___hx_ctor_xplayer_android_view_Actions_135__Fun extends Function
{
	public Actions___hx_ctor_xplayer_android_view_Actions_135__Fun() { super(0, 0); }

	@Override public Object __hx_invoke0_o()
	{
		return null;
	}

    public static Actions___hx_ctor_xplayer_android_view_Actions_135__Fun __hx_current;
}
