/*
 * Handles the fragment's tutorial callback for the MulticamControlsAndroid in element 0 of owner,
 * reading a boolean from either argument slot. When it is true the tutorial is closed through
 * showTutorial(false). Otherwise the tutorial flags are cleared, the tutorial view is hidden and
 * the camera list opens without animation.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class MulticamControlsAndroid_set_fragment_64__Fun extends Function
{
	public Array<MulticamControlsAndroid> owner;
	
	public MulticamControlsAndroid_set_fragment_64__Fun(Array<MulticamControlsAndroid> owner)
	{
		super(1, 0);
		this.owner = owner;
	}

	@Override
	public Object __hx_invoke1_o(double floatArg, Object dynArg)
	{
		boolean finished = dynArg==Runtime.undefined ? Runtime.toBool(floatArg) : Runtime.toBool(dynArg);
		MulticamControlsAndroid multicamControls = owner.__get(0);
		multicamControls.isTutorialPending = false;
		if(finished)
		{
			multicamControls.showTutorial(false);
		}
		else
		{
			multicamControls.isMulticamTutorialDisplayed = false;
			multicamControls.isTutorialPending = false;
			multicamControls.showTutorialInternal(false);	
			// Opens the list only if it is not already open and a fragment is attached.
			multicamControls.showCameraList(true, false);
		}
		
		return null;
	}

}
