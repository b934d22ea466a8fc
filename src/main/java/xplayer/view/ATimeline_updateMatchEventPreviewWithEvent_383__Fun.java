/*
 * Zero-argument closure made for each previewed event. When play is pressed it reads the timeline
 * and index from one-slot arrays and reports the index to onEventClicked.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Play button of the event preview: passes the event's index to onEventClicked.
 */
public class ATimeline_updateMatchEventPreviewWithEvent_383__Fun extends Function
{
	public Array<Object> index;
	public Array<ATimeline> self;

	public ATimeline_updateMatchEventPreviewWithEvent_383__Fun(Array<Object> index, Array<ATimeline> self)
	{
		super(0, 0);
		this.index = index;
		this.self = self;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		// The index goes in the boxed argument with 0.0 in floatArg. Since it is not undefined,
		// receivers read the boxed value.
		self.__get(0).onEventClicked.__hx_invoke1_o(0.0, index.__get(0));
		return null;
	}
}
