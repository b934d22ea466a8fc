/*
 * Timer callback built by createTimer; each run calls requestUrl on the captured service, which
 * stops the timer before sending the next request.
 */
package xplayer.service;

public class MatchService_createTimer_54__Fun extends haxe.lang.Function
{
	public MatchService_createTimer_54__Fun(haxe.root.Array<xplayer.service.MatchService> services)
	{
		super(0, 0);
		this.services = services;
	}
	
	
	public haxe.root.Array<xplayer.service.MatchService> services;
	
	@Override public java.lang.Object __hx_invoke0_o()
	{
		this.services.__get(0).requestUrl();
		return null;
	}
	
	
}
