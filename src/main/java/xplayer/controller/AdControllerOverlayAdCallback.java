/*
 * One-argument callback that receives a VAST ad for an overlay. It stores the ad, even a null one,
 * in the media's ad data as "nonLinearAd". When the ad has at least one non-linear entry, it also
 * publishes an overlay object on the controller's state. That object has two fields: "ad" holds
 * the first non-linear entry, and "vpaidStr" holds the single text content of the ad's first
 * extension, or null when there are no extensions.
 */
package xplayer.controller;

public class AdControllerOverlayAdCallback extends haxe.lang.Function
{
	public AdControllerOverlayAdCallback(haxe.root.Array<xplayer.model.Media> media, haxe.root.Array<xplayer.controller.AdController> controllerRef)
	{
		super(1, 0);
		this.media = media;
		this.controllerRef = controllerRef;
	}
	
	
	@Override public   java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynArg)
	{
		xplayer.parser.vast.model.Ad ad = null;
		if ((dynArg == haxe.lang.Runtime.undefined))
		{
			ad = ((xplayer.parser.vast.model.Ad) (((java.lang.Object) (java.lang.Double.valueOf(floatArg)) )) );
		}
		else
		{
			ad = ((xplayer.parser.vast.model.Ad) (dynArg) );
		}
		
		// Stored before the checks, so a null or empty ad still replaces any earlier value.
		haxe.lang.Runtime.setField(this.media.__get(0).adData, "nonLinearAd", ad);
		// Example: an ad whose nonLinearAds has length 2 passes and element 0 is used; a null ad
		// or an empty list leaves the overlay state untouched.
		if (( (( (( ad == null )) ? (false) : (((ad.nonLinearAds != null))) )) && ( ((( ad.nonLinearAds.length > 0 ) ) ? (true) : (false)) ) ))
		{
			xplayer.parser.vast.model.NonLinear nonLinearAd = ((xplayer.parser.vast.model.NonLinear) (ad.nonLinearAds.__get(0)) );
			java.lang.String vpaidStr = null;
			// The length test appears twice, so the condition reduces to extensions being non-null
			// and non-empty.
			if (( (( (( ad.extensions == null )) ? (false) : (((ad.extensions.length > 0))) )) && ( ((( ad.extensions.length > 0 ) ) ? (true) : (false)) ) ))
			{
				vpaidStr = xplayer.util.XmlTools.getSingleTextContent(ad.extensions.__get(0), ((java.lang.Object) (true) ));
			}
			
			// Field names and values are paired by position: "ad" with nonLinearAd, "vpaidStr"
			// with vpaidStr.
			haxe.lang.DynamicObject overlay = new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"ad", "vpaidStr"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{nonLinearAd, vpaidStr}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
			this.controllerRef.__get(0).state.set_overlay(overlay);
		}
		
		return null;
	}
	
	
	public  haxe.root.Array<xplayer.model.Media> media;
	
	public  haxe.root.Array<xplayer.controller.AdController> controllerRef;
	
}
