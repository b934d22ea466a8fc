/*
 * One-argument callback the timeline holds for layout changes. It turns the width into a double
 * and calls onNewLayout on every ITimelineListener in the timeline's listeners array, in array
 * order.
 */
package xplayer.view;

import _Array.ArrayIterator;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Forwards a new layout width to every listener of the timeline.
 */
public class ATimeline___hx_ctor_xplayer_view_ATimeline_324__Fun extends Function
{
	public ATimeline timeline;

	public ATimeline___hx_ctor_xplayer_view_ATimeline_324__Fun(ATimeline timeline)
	{
		super(1, 0);
		this.timeline = timeline;
	}

	@Override
	public Object __hx_invoke1_o(double floatArg, Object dynamicArg)
	{
		// Callers pass the width either in floatArg with undefined boxed, or as the boxed value,
		// and both forms are accepted.
		double value = (dynamicArg == haxe.lang.Runtime.undefined) ? floatArg : haxe.lang.Runtime.toDouble(dynamicArg);
		// A new iterator runs over the live listeners array on each call, and hasNext and next are
		// called dynamically.
		ArrayIterator iterator = new ArrayIterator<>(timeline.listeners);
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField((Object) iterator, "hasNext", (Array) null))) {
			((ITimelineListener) haxe.lang.Runtime.callField((Object) iterator, "next", (Array) null)).onNewLayout(value);
		}
		return null;
	}
}
