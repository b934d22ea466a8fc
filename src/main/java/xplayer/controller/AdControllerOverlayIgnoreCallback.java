/*
 * One-argument handler that turns its error argument, boxed or from the float slot, into a string,
 * discards it and returns null, so calling it changes no state.
 */
package xplayer.controller;

public class AdControllerOverlayIgnoreCallback extends haxe.lang.Function
{
	public AdControllerOverlayIgnoreCallback()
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
	 * Static field typed to this class; the handler holds no state, so a single instance can be
	 * reused.
	 */
	public static  xplayer.controller.AdControllerOverlayIgnoreCallback __hx_current;
	
}
