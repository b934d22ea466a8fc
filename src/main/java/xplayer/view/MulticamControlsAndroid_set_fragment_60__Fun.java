/*
 * Relays a camera pick from the fragment to the onCamSelection callback of the
 * MulticamControlsAndroid in element 0 of owner, converting the argument to an int index.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class MulticamControlsAndroid_set_fragment_60__Fun extends Function
{
	public Array<MulticamControlsAndroid> owner;
	
	public MulticamControlsAndroid_set_fragment_60__Fun(Array<MulticamControlsAndroid> owner)
	{
		super(1, 0);
		this.owner = owner;
	}

	@Override
	public Object __hx_invoke1_o(double floatArg, Object dynArg)
	{
		MulticamControlsAndroid multicamControls = owner.__get(0);
		// The number arrives either in floatArg, with dynArg undefined, or boxed in dynArg; the
		// floatArg path truncates, so 2.7 gives index 2.
		multicamControls.onCamSelection.__hx_invoke1_o(dynArg==Runtime.undefined ? (int)floatArg : (int)(Runtime.toInt(dynArg)) , Runtime.undefined);
		
		return null;
	}

}
