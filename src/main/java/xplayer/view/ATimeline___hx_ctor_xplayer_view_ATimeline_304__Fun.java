/*
 * Zero-argument callback the timeline holds for a cancelled touch. It calls
 * onTouchPositionCancelled on every ITimelineListener in the timeline's listeners array, in array
 * order, and passes no position.
 */
package xplayer.view;

import _Array.ArrayIterator;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Forwards a cancelled touch to every listener of the timeline.
 */
public class ATimeline___hx_ctor_xplayer_view_ATimeline_304__Fun extends Function
{
	public ATimeline timeline;

	public ATimeline___hx_ctor_xplayer_view_ATimeline_304__Fun(ATimeline timeline)
	{
		super(0, 0);
		this.timeline = timeline;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		// A new iterator runs over the live listeners array on each call, so listeners added since
		// construction are reached.
		ArrayIterator iterator = new ArrayIterator<>(timeline.listeners);
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField((Object) iterator, "hasNext", (Array) null))) {
			((ITimelineListener) haxe.lang.Runtime.callField((Object) iterator, "next", (Array) null)).onTouchPositionCancelled();
		}
		return null;
	}
}
