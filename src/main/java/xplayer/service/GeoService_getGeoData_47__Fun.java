/*
 * HTTP data handler for getGeoData: it turns the response into a string and passes it, with the
 * caller's callback, to GeoService.success.
 */
package xplayer.service;

public class GeoService_getGeoData_47__Fun extends haxe.lang.Function
{
	public GeoService_getGeoData_47__Fun(haxe.root.Array<haxe.lang.Function> cbRef)
	{
		super(1, 0);
		this.cbRef = cbRef;
	}
	
	
	public haxe.root.Array<haxe.lang.Function> cbRef;
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// When no object argument was given, the numeric argument is converted to a string
		// instead.
		xplayer.service.GeoService.success(( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)) ), cbRef.__get(0));
		return null;
	}
	
	
}
