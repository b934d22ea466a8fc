package xplayer.view;

import haxe.lang.Function;

/**
 * Default handler called when the multicam tutorial is shown; does nothing.
 */
public class AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_241__Fun extends Function
{
	public static AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_241__Fun __hx_current;

	public AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_241__Fun()
	{
		super(0, 0);
	}

	@Override
	public Object __hx_invoke0_o()
	{
		return null;
	}
}
