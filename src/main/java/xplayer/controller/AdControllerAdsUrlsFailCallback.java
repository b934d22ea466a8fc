/*
 * One-argument failure callback for the ad URL request. It converts the error to a string and
 * discards it, clears "adUrls" on the media's ad data, then calls the stored onUndone function.
 * Unlike the success callback, it does not check that the media is still the current one.
 */
package xplayer.controller;

public class AdControllerAdsUrlsFailCallback extends haxe.lang.Function
{
	public AdControllerAdsUrlsFailCallback(haxe.root.Array<haxe.lang.Function> onUndone, haxe.root.Array<xplayer.model.Media> media)
	{
		super(1, 0);
		this.onUndone = onUndone;
		this.media = media;
	}
	
	
	@Override public   java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynArg)
	{
		if ((dynArg == haxe.lang.Runtime.undefined))
		{
			java.lang.Object e = ((java.lang.Object) (java.lang.Double.valueOf(floatArg)) );
			haxe.lang.Runtime.toString(e);
		}
		else
		{
			haxe.lang.Runtime.toString(dynArg);
		}
		
		// Clearing comes before onUndone, so that function sees no URLs.
		haxe.lang.Runtime.setField(this.media.__get(0).adData, "adUrls", null);
		this.onUndone.__get(0).__hx_invoke0_o();
		return null;
	}
	
	
	public  haxe.root.Array<haxe.lang.Function> onUndone;
	
	public  haxe.root.Array<xplayer.model.Media> media;
	
}
