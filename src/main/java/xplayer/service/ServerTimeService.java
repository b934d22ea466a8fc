/*
 * Asks a server-time endpoint over HTTP for its clock and passes a callback how many seconds the
 * server is ahead of the local clock. getServerTimeDelta builds the request and attaches two
 * handler objects that share the caller's callback. A reply is parsed by success, while an error
 * reports zero. The class holds no instance state.
 */
package xplayer.service;

public class ServerTimeService extends haxe.lang.HxObject
{
	public    ServerTimeService(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    ServerTimeService()
	{
		xplayer.service.ServerTimeService.__hx_ctor_xplayer_service_ServerTimeService(this);
	}
	
	
	public static  void __hx_ctor_xplayer_service_ServerTimeService(xplayer.service.ServerTimeService instance)
	{
	}
	
	
	public static  void success(java.lang.String d, haxe.lang.Function cb)
	{
		// The response starts with the server timestamp (in seconds) followed by '|'
		double time = haxe.root.Std.parseFloat(haxe.lang.StringExt.substring(d, 0, haxe.lang.StringExt.indexOf(d, "|", null)));
		haxe.root.Date date = haxe.root.Date.now();
		// Local time is in seconds with a fraction. Example: a server value of 1000.5 and a local
		// value of 990.0 give a delta of 10.5, and a negative delta means the server is behind.
		double now = ((double) (date.date.getTime() / 1000.0) );
		double delta = ((double) (time - now) );
		cb.__hx_invoke1_o(( (double) (delta) ), haxe.lang.Runtime.undefined);
	}
	
	
	public static  void getServerTimeDelta(haxe.lang.Function cb)
	{
		// The one-element array lets both handlers reach the same callback.
		haxe.root.Array<haxe.lang.Function> callbacks = new haxe.root.Array<haxe.lang.Function>(new haxe.lang.Function[]{cb});
		// The random number below 999999 varies the query on each call, so repeated requests
		// usually have different URLs.
		java.lang.Object url = ( xplayer.service.ServerTimeService.SERVER_TIME_ENDPOINT + haxe.root.Std.string(haxe.root.Std.random(999999)) );
		xplayer.util.Http http = new xplayer.util.Http(haxe.lang.Runtime.toString(url));
		http.onData = new xplayer.service.ServerTimeService_getServerTimeDelta_39__Fun(callbacks);
		http.onError = new xplayer.service.ServerTimeService_getServerTimeDelta_43__Fun(callbacks);
		http.request(false);
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new xplayer.service.ServerTimeService(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.service.ServerTimeService();
	}
	
	
	public static    java.lang.String SERVER_TIME_ENDPOINT = "http://www.server-time.example/servertime?";
	
}
