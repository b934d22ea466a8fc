/*
 * A function object taking a number and a dynamic value, folding them into one boolean, then
 * returning null.
 */
package xplayer.view;

@SuppressWarnings(value={"rawtypes"})
public class AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_53__Fun extends haxe.lang.Function
{
	public AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_53__Fun()
	{
		super(1, 0);
	}
	
	public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// When the dynamic argument equals Runtime.undefined, the float argument is converted
		// instead; otherwise the dynamic argument wins and the float is ignored.
		boolean isWaiting = ( (( __fn_dyn1 == haxe.lang.Runtime.undefined )) ? ((haxe.lang.Runtime.toBool(__fn_float1))) : (haxe.lang.Runtime.toBool(__fn_dyn1)) );
		
		
		
		
		
		
		return null;
	}
	
	
	public static xplayer.view.AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_53__Fun __hx_current;
	
}
