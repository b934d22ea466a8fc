/*
 * Three-argument callback for the preroll break, given a linear ad type, a list of VAST ads and a
 * list of ads to acquit. It takes each value from its boxed slot, or from the float slot when the
 * box is undefined. It passes them with the captured media to the controller's onRawLinearAds and
 * a null last flag. It does not start video playback itself. The controller and media are read
 * from element 0 of one-element arrays at call time, so the creator can swap them later.
 */
package xplayer.controller;

public class AdControllerPrerollAdsCallback extends haxe.lang.Function
{
	public AdControllerPrerollAdsCallback(haxe.root.Array<xplayer.controller.AdController> controllerRef, haxe.root.Array<xplayer.model.Media> media)
	{
		super(3, 0);
		this.controllerRef = controllerRef;
		this.media = media;
	}
	
	
	@Override public   java.lang.Object __hx_invoke3_o(double typeFloat, java.lang.Object typeDyn, double ads1, java.lang.Object ads11, double adsToAcquit1, java.lang.Object adsToAcquit11)
	{
		// each argument comes either boxed or, when undefined, in its float slot
		haxe.root.Array<java.lang.Object> adsToAcquit = null;
		if ((adsToAcquit11 == haxe.lang.Runtime.undefined))
		{
			adsToAcquit = ((haxe.root.Array<java.lang.Object>) (((haxe.root.Array) (((java.lang.Object) (java.lang.Double.valueOf(adsToAcquit1)) )) )) );
		}
		else
		{
			adsToAcquit = ((haxe.root.Array<java.lang.Object>) (adsToAcquit11) );
		}
		
		haxe.root.Array<xplayer.parser.vast.model.Ad> ads1z = null;
		if ((ads11 == haxe.lang.Runtime.undefined))
		{
			ads1z = ((haxe.root.Array<xplayer.parser.vast.model.Ad>) (((haxe.root.Array) (((java.lang.Object) (java.lang.Double.valueOf(ads1)) )) )) );
		}
		else
		{
			ads1z = ((haxe.root.Array<xplayer.parser.vast.model.Ad>) (ads11) );
		}
		
		xplayer.model.LinearAdType linearAdType1 = null;
		if ((typeDyn == haxe.lang.Runtime.undefined))
		{
			linearAdType1 = ((xplayer.model.LinearAdType) (((java.lang.Object) (java.lang.Double.valueOf(typeFloat)) )) );
		}
		else
		{
			linearAdType1 = ((xplayer.model.LinearAdType) (typeDyn) );
		}
		
		// Same argument order as the other break callbacks; only the midroll one passes true as
		// the flag.
		this.controllerRef.__get(0).onRawLinearAds(this.media.__get(0), linearAdType1, ads1z, adsToAcquit, ((java.lang.Object) (((java.lang.Object) (null) )) ));
		return null;
	}
	
	
	public  haxe.root.Array<xplayer.controller.AdController> controllerRef;
	
	public  haxe.root.Array<xplayer.model.Media> media;
	
}
