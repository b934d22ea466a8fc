/*
 * One-argument callback that receives fetched ad URLs for a media item, stores them in that
 * media's ad data under "adUrls", and then calls the stored onDone function. Its controller, media
 * and onDone values each sit in element 0 of a one-element array shared with the code that builds
 * the callback, and are read when the callback runs.
 */
package xplayer.controller;

public class AdControllerAdsUrlsDoneCallback extends haxe.lang.Function
{
	public AdControllerAdsUrlsDoneCallback(haxe.root.Array<haxe.lang.Function> onDone, haxe.root.Array<xplayer.controller.AdController> controllerRef, haxe.root.Array<xplayer.model.Media> media)
	{
		super(1, 0);
		this.onDone = onDone;
		this.controllerRef = controllerRef;
		this.media = media;
	}
	
	
	@Override public   java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynArg)
	{
		// When the runtime marks the boxed argument undefined, the value arrives in the float slot
		// and is boxed from there.
		java.lang.Object urls = null;
		if ((dynArg == haxe.lang.Runtime.undefined))
		{
			urls = ((java.lang.Object) (floatArg) );
		}
		else
		{
			urls = ((java.lang.Object) (dynArg) );
		}
		
		// the urls are only kept while the media is still the current one
		if ((this.controllerRef.__get(0).state.media == this.media.__get(0)))
		{
			haxe.lang.Runtime.setField(this.media.__get(0).adData, "adUrls", urls);
			// onDone runs only after adUrls is stored, so it can read them.
			this.onDone.__get(0).__hx_invoke0_o();
		}
		
		return null;
	}
	
	
	public  haxe.root.Array<haxe.lang.Function> onDone;
	
	public  haxe.root.Array<xplayer.controller.AdController> controllerRef;
	
	public  haxe.root.Array<xplayer.model.Media> media;
	
}
