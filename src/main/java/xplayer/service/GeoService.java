/*
 * Looks up the client's IP address and country from a geo-restriction XML service, retrying failed
 * requests. getGeoData sends one HTTP request carrying a random number in the query. On data,
 * success cuts the two values out of the response and passes both strings to the caller's
 * callback. On error, a handler decrements the remaining tries and either calls getGeoData again
 * or reports to the error callback.
 */
package xplayer.service;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

public class GeoService extends HxObject
{
	public GeoService(EmptyObject empty)
	{
	}
	public GeoService()
	{
		__hx_ctor_xplayer_service_GeoService(this);
	}
	
	public static void __hx_ctor_xplayer_service_GeoService(xplayer.service.GeoService instance)
	{
	}
	
	
	public static String GEO_ENDPOINT = "http://geo.example/restrictions.xml?";
	
	// reads the client IP and country out of the restrictions XML
	public static void success(String d, haxe.lang.Function cb)
	{
		// The start of the text after the tag is the tag position plus the tag's 10-character
		// length; if the tag is absent, indexOf gives -1 and the start becomes 9.
		int t = haxe.lang.StringExt.indexOf(d, "<clientIP>", null) + 10;
		String ip = haxe.lang.StringExt.substring(d, t, haxe.lang.StringExt.indexOf(d, "</clientIP>", null));
		// The country tag is sliced the same way; its opening tag is 6 characters long.
		t = haxe.lang.StringExt.indexOf(d, "<pays>", null) + 6;
		String country = haxe.lang.StringExt.substring(d, t, haxe.lang.StringExt.indexOf(d, "</pays>", null));
		// The callback receives the IP first and the country second.
		cb.__hx_invoke2_o(0, ip, 0, country);
	}
	
	
	/**
	 * Requests geo data from url, or from GEO_ENDPOINT when url is null; triesLeft counts the
	 * requests still allowed, including this one.
	 */
	public static void getGeoData(haxe.lang.Function cb, haxe.lang.Function errCb, String url, java.lang.Object triesLeft)
	{
		java.lang.Object triesLeftValue;
		if (( triesLeft == null ))
		{
			// A null count defaults to 3, which allows up to three requests in total before errCb
			// is called.
			triesLeftValue = 3;
		}
		else
		{
			triesLeftValue = triesLeft;
		}
		
		// These one-element arrays hold the values the two handlers capture.
		Array<Object> triesLeftRef = new Array<Object>(new Object[]{triesLeftValue});
		haxe.root.Array<haxe.lang.Function> errCbRef = new haxe.root.Array<haxe.lang.Function>(new haxe.lang.Function[]{errCb});
		haxe.root.Array<haxe.lang.Function> cbRef = new haxe.root.Array<haxe.lang.Function>(new haxe.lang.Function[]{cb});
		// Std.random(999999) gives a value from 0 to 998998 inclusive upper bound 999998; it is
		// appended to GEO_ENDPOINT, or it replaces every "[RAND]" in a custom url.
		String random = Std.string(Std.random(999999));
		String s = ( ( ( url == null ) ) ? (( GeoService.GEO_ENDPOINT + ( "" + random ))) : (haxe.root.StringTools.replace(url, "[RAND]", random).toString()) );
		xplayer.util.Http http = new xplayer.util.Http(haxe.lang.Runtime.toString(s));
		http.onData = ((haxe.lang.Function) (new xplayer.service.GeoService_getGeoData_47__Fun(cbRef)) );
		http.onError = ((haxe.lang.Function) (new xplayer.service.GeoService_getGeoData_52__Fun(cbRef, triesLeftRef, errCbRef)) );
		http.request(false);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new xplayer.service.GeoService(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.service.GeoService();
	}
	
	
}
