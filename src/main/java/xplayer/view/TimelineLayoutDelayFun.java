/*
 * Zero-argument callback that handles a new layout: it schedules a delayed TimelineLayoutUpdateFun
 * refresh, then fires the owner's layout event with the seek zone's current width.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.root.Array;

import tv.wat.playersdk.haxe.TimelineView;

import xplayer.util.Timer;

public class TimelineLayoutDelayFun extends Function {
	public TimelineLayoutDelayFun( Array<TimelineLogicalViewGroupAndroid> owner,  Array<TimelineView> timelineSeekZone) {
    super(0,  0);
    this.owner = owner;
    this.timelineSeekZone = timelineSeekZone;
	}
  
	public  Array<TimelineLogicalViewGroupAndroid> owner;
	public  Array<TimelineView> timelineSeekZone;
	
	@Override public Object __hx_invoke0_o(  ) {
		Timer.delay(new TimelineLayoutUpdateFun(owner), 100);
		// Runtime.undefined as the second argument marks the optional parameter as omitted.
		owner.__get(0).onNewLayoutEvent.__hx_invoke1_o(timelineSeekZone.__get(0).getWidth(), haxe.lang.Runtime.undefined);
		return null;
	}
	
}
