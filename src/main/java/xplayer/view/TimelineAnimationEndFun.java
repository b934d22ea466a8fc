/*
 * Zero-argument callback that enables the owner's match-event and separator layers only while the
 * owner is available, not pressed down, and in Match timeline mode; otherwise it disables both.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.root.Array;

public class TimelineAnimationEndFun extends Function {
	public TimelineAnimationEndFun( Array<TimelineLogicalViewGroupAndroid> owner) {
    super(0,  0);
    this.owner = owner;
	}
  
	public  Array<TimelineLogicalViewGroupAndroid> owner;
	
	@Override public Object __hx_invoke0_o(  ) {
		// Both layers receive the same computed flag, so they are always shown or hidden together.
		owner.__get(0).matchEvents.set_available(( (owner.__get(0).available && ! (owner.__get(0).isDown) ) && owner.__get(0).timelineMode == TimelineMode.Match ));
		owner.__get(0).separators.set_available(( (owner.__get(0).available && ! (owner.__get(0).isDown) ) && owner.__get(0).timelineMode == TimelineMode.Match ));
		return null;
	}
	
}
