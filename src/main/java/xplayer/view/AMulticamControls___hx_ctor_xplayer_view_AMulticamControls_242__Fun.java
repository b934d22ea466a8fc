package xplayer.view;

import haxe.lang.Function;

/**
 * Default handler called when the multicam controls are shown; does nothing.
 */
public class AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_242__Fun extends Function
{
	public static AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_242__Fun __hx_current;

	public AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_242__Fun()
	{
		super(0, 0);
	}

	@Override
	public Object __hx_invoke0_o()
	{
		return null;
	}
}
