/*
 * One-argument callback for when a touch on the timeline is released: it hides the timeline text,
 * clears the seek flag and passes the release position to the owner's listeners.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.root.Array;

public class TimelinePositionUpFun extends Function {
	public TimelinePositionUpFun( Array<TimelineLogicalViewGroupAndroid> owner) {
    super(1,  0);
    this.owner = owner;
	}
  
	public  Array<TimelineLogicalViewGroupAndroid> owner;
	@Override public Object __hx_invoke1_o(  double position,  Object dposition) {
		// If the optional second argument is omitted, the first is used instead, so dposition wins
		// whenever it is supplied.
		if (dposition == haxe.lang.Runtime.undefined) { dposition = position; }
		
		double position1 = haxe.lang.Runtime.toDouble(dposition);
		owner.__get(0).timelineTextLogical.setVisibleAnimated(false, null);
		owner.__get(0).inSeek = false;
		owner.__get(0).onTouchPositionUpEvent.__hx_invoke1_o(position1, haxe.lang.Runtime.undefined);
		return null;
	}
	
}
