/*
 * HTTP error handler for getGeoData. It retries until the shared try count runs out, then calls
 * the caller's error callback with a fixed connection message.
 */
package xplayer.service;

import haxe.root.Array;

public class GeoService_getGeoData_52__Fun extends haxe.lang.Function
{
	public GeoService_getGeoData_52__Fun(haxe.root.Array<haxe.lang.Function> cbRef, Array<Object> triesLeftRef, haxe.root.Array<haxe.lang.Function> errCbRef)
	{
		super(1, 0);
		this.cbRef = cbRef;
		this.triesLeftRef = triesLeftRef;
		this.errCbRef = errCbRef;
	}
	
	
	public haxe.root.Array<haxe.lang.Function> cbRef;
	
	public Array<Object> triesLeftRef;
	
	public haxe.root.Array<haxe.lang.Function> errCbRef;
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// retry while tries are left, otherwise report the connection error
		this.triesLeftRef.__set(0, Integer.valueOf(haxe.lang.Runtime.toInt(this.triesLeftRef.__get(0)) - 1));
		// With the default 3 tries, the first two failures retry with 2 and then 1 left, and the
		// third failure reaches 0 and reports. A retry passes a null url, so it goes to
		// GEO_ENDPOINT.
		if (( haxe.lang.Runtime.compare(this.triesLeftRef.__get(0), 0) > 0 ))
		{
			xplayer.service.GeoService.getGeoData(this.cbRef.__get(0), this.errCbRef.__get(0), null, this.triesLeftRef.__get(0));
		}
		else
		{
			this.errCbRef.__get(0).__hx_invoke1_o(0, "L\'application nécessite d\'être connecté à Internet en 3G ou Wifi.");
		}
		
		return null;
	}
	
	
}
