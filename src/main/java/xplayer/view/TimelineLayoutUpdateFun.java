/*
 * Zero-argument callback that refreshes the owner after a layout change: first the slider, then
 * the next-ad position, then the helper's layout handling.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.root.Array;

public class TimelineLayoutUpdateFun extends Function {
	public TimelineLayoutUpdateFun( Array<TimelineLogicalViewGroupAndroid> owner) {
    super(0,  0);
    this.owner = owner;
	}
  
	public  Array<TimelineLogicalViewGroupAndroid> owner;
	
	@Override public Object __hx_invoke0_o(  ) {
		owner.__get(0).updateSlider();
		owner.__get(0).updateNextAdPosition();
		owner.__get(0).helper.onNewLayout();
		return null;
	}
	
}
