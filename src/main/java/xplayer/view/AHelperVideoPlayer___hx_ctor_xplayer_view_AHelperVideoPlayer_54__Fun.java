/*
 * A function object with no arguments whose invocation changes no state and always gives back null
 * to its caller.
 */
package xplayer.view;

@SuppressWarnings(value={"rawtypes"})
public class AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_54__Fun extends haxe.lang.Function
{
	public AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_54__Fun()
	{
		// Passes 0 and 0 to the haxe.lang.Function base constructor.
		super(0, 0);
	}
	
	public java.lang.Object __hx_invoke0_o()
	{
		
		
		
		
		
		
		return null;
	}
	
	
	public static xplayer.view.AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_54__Fun __hx_current;
	
}
