/*
 * Function object taking no arguments that does nothing and always returns null.
 */
package xplayer.model;

public class MediaEmptyFunction extends haxe.lang.Function
{
	public MediaEmptyFunction()
	{
		super(0, 0);
		
	}
	
	public static xplayer.model.MediaEmptyFunction current;
	
	@Override public Object __hx_invoke0_o()
	{
		{
			return null;
		}
		
	}
	
	
}
