/*
 * Click handler made for each event picto. It keeps the timeline and the event index in one-slot
 * arrays, so each picto's handler reads the index it was made with.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Click on an event's picto: shows the event in the preview, then passes its index to
 * onEventPictoClicked.
 */
public class ATimeline_createEventViews_411__Fun extends Function
{
	public Array<ATimeline> self;
	public Array<Object> index;

	public ATimeline_createEventViews_411__Fun(Array<ATimeline> self, Array<Object> index)
	{
		super(1, 0);
		this.self = self;
		this.index = index;
	}

	@Override
	public Object __hx_invoke1_o(double floatArg, Object view)
	{
		// The preview is updated before the callback, so a handler that reads the preview sees
		// this event. The clicked view argument is ignored.
		self.__get(0).updateMatchEventPreviewWithEvent(haxe.lang.Runtime.toInt(index.__get(0)));
		self.__get(0).onEventPictoClicked.__hx_invoke1_o(0.0, index.__get(0));
		return null;
	}
}
