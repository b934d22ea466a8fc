/*
 * One-argument callback run with an error value for the midroll request. It converts the error to
 * a string and drops it. It then tells the parent there are no linear ads, giving only the time of
 * the next ads for the captured media, and sets the state's content to PartialMedia.
 */
package xplayer.controller;

public class AdControllerMidrollDoneCallback extends haxe.lang.Function
{
	public AdControllerMidrollDoneCallback(haxe.root.Array<xplayer.controller.AdController> controllerRef, haxe.root.Array<xplayer.model.Media> media)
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
		
		// Only the third argument, the next-ads time, is given; the other three are null.
		this.controllerRef.__get(0).parent.onLinearAds(null, null, this.controllerRef.__get(0).getTimeNextAds(this.media.__get(0)), null);
		// Content is set only after the parent has been notified.
		this.controllerRef.__get(0).parent.state.set_content(xplayer.model.Content.PartialMedia);
		return null;
	}
	
	
	public  haxe.root.Array<xplayer.controller.AdController> controllerRef;
	
	public  haxe.root.Array<xplayer.model.Media> media;
	
}
