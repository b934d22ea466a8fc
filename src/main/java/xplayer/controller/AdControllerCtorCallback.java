/*
 * One-argument error handler: it converts the error, boxed or taken from the float slot, to a
 * string, and returns null with no other effect.
 */
package xplayer.controller;

public class AdControllerCtorCallback extends haxe.lang.Function
{
	public AdControllerCtorCallback()
	{
		super(1, 0);
	}
	
	
	@Override public   java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynArg)
	{
		// the error is only turned into a string and otherwise ignored
		if ((dynArg == haxe.lang.Runtime.undefined))
		{
			java.lang.Object error = ((java.lang.Object) (java.lang.Double.valueOf(floatArg)) );
			haxe.lang.Runtime.toString(error);
		}
		else
		{
			haxe.lang.Runtime.toString(dynArg);
		}
		
		return null;
	}
	
	
	/**
	 * Static field typed to this class; the handler keeps no per-instance state, so one instance
	 * can serve every call.
	 */
	public static  xplayer.controller.AdControllerCtorCallback __hx_current;
	
}
