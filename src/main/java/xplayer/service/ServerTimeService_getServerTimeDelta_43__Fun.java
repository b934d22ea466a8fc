/*
 * Error handler for the server-time request: it ignores the error value and calls the shared
 * callback with 0.0, so the caller still receives a delta.
 */
package xplayer.service;

public class ServerTimeService_getServerTimeDelta_43__Fun extends haxe.lang.Function
{
	public    ServerTimeService_getServerTimeDelta_43__Fun(haxe.root.Array<haxe.lang.Function> cb1)
	{
		super(1, 0);
		this.cb1 = cb1;
	}
	
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		if (( __fn_dyn1 == haxe.lang.Runtime.undefined )) __fn_dyn1 = __fn_float1;
		// On error the delta falls back to zero
		this.cb1.__get(0).__hx_invoke1_o(0.0, haxe.lang.Runtime.undefined);
		return null;
	}
	
	
	public    haxe.root.Array<haxe.lang.Function> cb1;
	
}
