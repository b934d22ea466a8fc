/*
 * Function object of one argument that converts it to text, numeric or dynamic alike, then returns
 * null rather than the text.
 */
package xplayer.model;

public class MediaToStringFunction extends haxe.lang.Function
{
	public MediaToStringFunction()
	{
		super(1, 0);
		
	}
	
	public static MediaToStringFunction current;
	
	@Override public Object __hx_invoke1_o(double floatArg, Object dynamicArg)
	{
		{
			if (dynamicArg == haxe.lang.Runtime.undefined)
			{
				haxe.lang.Runtime.toString(Double.valueOf(floatArg));
			}
			else
			{
				haxe.lang.Runtime.toString(dynamicArg);
			}
			
			
			return null;
		}
		
	}
	
	
}
