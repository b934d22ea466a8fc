/*
 * Function object of one numeric or dynamic argument; it keeps no result and always returns null.
 */
package xplayer.model;

public class MediaNumberFunction extends haxe.lang.Function
{
	public MediaNumberFunction()
	{
		super(1, 0);
		
	}
	
	public static MediaNumberFunction current;
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynamicArg)
	{
		{
			if (dynamicArg == haxe.lang.Runtime.undefined)
			{
				Double.valueOf(floatArg);
			}
			
			
			return null;
		}
		
	}
	
	
}
