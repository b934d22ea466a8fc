/*
 * Reply handler for the server-time request: it turns the reply into a string and passes it, with
 * the first callback in the shared array, to ServerTimeService.success.
 */
package xplayer.service;

public class ServerTimeService_getServerTimeDelta_39__Fun extends haxe.lang.Function
{
	public    ServerTimeService_getServerTimeDelta_39__Fun(haxe.root.Array<haxe.lang.Function> cb1)
	{
		super(1, 0);
		this.cb1 = cb1;
	}
	
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		xplayer.service.ServerTimeService.success(haxe.lang.Runtime.toString(( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (((java.lang.Object) (__fn_float1) )) : (__fn_dyn1) )), this.cb1.__get(0));
		return null;
	}
	
	
	public    haxe.root.Array<haxe.lang.Function> cb1;
	
}
