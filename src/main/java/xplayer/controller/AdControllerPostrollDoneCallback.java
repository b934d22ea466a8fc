/*
 * One-argument callback that converts its error value to a string and discards it. It then calls
 * the parent's onLinearAds with only the next-ads time for the captured media and null for the
 * other three arguments. Unlike the midroll variant, it does not change the content state.
 */
package xplayer.controller;

public class AdControllerPostrollDoneCallback extends haxe.lang.Function
{
	public AdControllerPostrollDoneCallback(haxe.root.Array<xplayer.controller.AdController> controllerRef, haxe.root.Array<xplayer.model.Media> media)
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
		
		this.controllerRef.__get(0).parent.onLinearAds(null, null, this.controllerRef.__get(0).getTimeNextAds(this.media.__get(0)), null);
		return null;
	}
	
	
	public  haxe.root.Array<xplayer.controller.AdController> controllerRef;
	
	public  haxe.root.Array<xplayer.model.Media> media;
	
}
