/*
 * Zero-argument callback that returns null, so pressing play on an emptied preview touches neither
 * the timeline nor its handlers.
 */
package xplayer.view;

import haxe.lang.Function;

/**
 * Play button callback of a cleared preview, which shows no event. It does nothing.
 */
public class ATimeline_clearMatchEventPreview_369__Fun extends Function
{
	public static ATimeline_clearMatchEventPreview_369__Fun __hx_current;

	public ATimeline_clearMatchEventPreview_369__Fun()
	{
		super(0, 0);
	}

	@Override
	public Object __hx_invoke0_o()
	{
		return null;
	}
}
