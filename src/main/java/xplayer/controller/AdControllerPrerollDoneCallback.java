/*
 * One-argument callback that converts its error value to a string and drops it. It then calls the
 * parent's onLinearAds with null ads, the next-ads time for the captured media, and true as the
 * fourth argument, where the postroll and midroll variants pass null.
 */
package xplayer.controller;

public class AdControllerPrerollDoneCallback extends haxe.lang.Function
{
	public AdControllerPrerollDoneCallback(haxe.root.Array<xplayer.controller.AdController> controllerRef, haxe.root.Array<xplayer.model.Media> media)
	{
		super(1, 0);
		this.controllerRef = controllerRef;
		this.media = media;
	}
	
	
	@Override public   java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynArg)
	{
		if ((dynArg == haxe.lang.Runtime.undefined))
		{
			java.lang.Object error = ((java.lang.Object) (java.lang.Double.valueOf(floatArg)) );
			haxe.lang.Runtime.toString(error);
		}
		else
		{
			haxe.lang.Runtime.toString(dynArg);
		}
		
		// Of the three break variants, only this one passes true as the last argument.
		this.controllerRef.__get(0).parent.onLinearAds(null, null, this.controllerRef.__get(0).getTimeNextAds(this.media.__get(0)), ((java.lang.Object) (true) ));
		return null;
	}
	
	
	public  haxe.root.Array<xplayer.controller.AdController> controllerRef;
	
	public  haxe.root.Array<xplayer.model.Media> media;
	
}
