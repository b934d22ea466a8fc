/*
 * One-argument callback that takes the event index and discards it, so calling onEventClicked
 * before a real handler is set returns null with no effect.
 */
package xplayer.view;

import haxe.lang.Function;

/**
 * Default onEventClicked, until the controls set their own. It does nothing.
 */
public class ATimeline___hx_ctor_xplayer_view_ATimeline_61__Fun extends Function
{
	public static ATimeline___hx_ctor_xplayer_view_ATimeline_61__Fun __hx_current;

	public ATimeline___hx_ctor_xplayer_view_ATimeline_61__Fun()
	{
		super(1, 0);
	}

	@Override
	public Object __hx_invoke1_o(double floatArg, Object dynamicArg)
	{
		return null;
	}
}
