/*
 * Single-argument Haxe Function that ignores its argument and calls onClick on the
 * MulticamControlsAndroid held in element 0 of the shared owner array.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.root.Array;

public class MulticamControlsAndroid___hx_ctor_xplayer_view_MulticamControlsAndroid_46__Fun extends Function
{
	/**
	 * Read again on every invocation, so the target is whatever element 0 holds at click time.
	 */
	public Array<MulticamControlsAndroid> owner;
	
	public MulticamControlsAndroid___hx_ctor_xplayer_view_MulticamControlsAndroid_46__Fun(Array<MulticamControlsAndroid> owner)
	{
		super(1, 0);
		this.owner = owner;
	}

	@Override
	public Object __hx_invoke1_o(double floatArg, Object dynArg)
	{
		MulticamControlsAndroid multicamControls = owner.__get(0);
		multicamControls.onClick();
		
		return null;
	}

}
