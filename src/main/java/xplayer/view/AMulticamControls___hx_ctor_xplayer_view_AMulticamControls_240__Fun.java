/*
 * Default one-argument camera selection callback, reused across AMulticamControls instances
 * through the static __hx_current. It accepts the index either as a float or as a boxed value and
 * always returns null.
 */
package xplayer.view;

import haxe.lang.Function;

/**
 * Default camera selection handler: takes the camera index and does nothing.
 */
public class AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_240__Fun extends Function
{
	public static AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_240__Fun __hx_current;

	public AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_240__Fun()
	{
		super(1, 0);
	}

	@Override
	public Object __hx_invoke1_o(double floatArg, Object dynamicArg)
	{
		if (dynamicArg == haxe.lang.Runtime.undefined) {
			int camIndex = (int) floatArg;
		} else {
			haxe.lang.Runtime.toInt(dynamicArg);
		}
		return null;
	}
}
