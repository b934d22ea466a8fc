/*
 * HTTP error handler for requestUrl that reschedules polling by passing a delay to
 * handleRefreshDelay.
 */
package xplayer.service;

public class MatchService_requestUrl_114__Fun extends haxe.lang.Function
{
	public MatchService_requestUrl_114__Fun(haxe.root.Array<xplayer.service.MatchService> services)
	{
		super(1, 0);
		this.services = services;
	}
	
	
	public haxe.root.Array<xplayer.service.MatchService> services;
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// With refreshTime 0 this passes DEFAULT_TIMER (30), which creates a timer of 30 *
		// timeValue; otherwise it passes the current refreshTime unchanged.
		this.services.__get(0).handleRefreshDelay(( ( (( this.services.__get(0).refreshTime == 0 )) ? (xplayer.service.MatchService.DEFAULT_TIMER) : (this.services.__get(0).refreshTime) ) ));
		return null;
	}
	
	
}
