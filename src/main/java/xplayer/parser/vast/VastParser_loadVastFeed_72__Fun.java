/*
 * Response handler for one feed request: it turns the callback argument into a string and forwards
 * it, with the stored wrapper ad, to the parser's onVastData.
 */
package xplayer.parser.vast;

// Generated from haxe source file
public class VastParser_loadVastFeed_72__Fun extends haxe.lang.Function
{
	public    VastParser_loadVastFeed_72__Fun(haxe.root.Array<xplayer.parser.vast.VastParser> parserHolder, haxe.root.Array<xplayer.parser.vast.model.Ad> wrapperHolder)
	{
		super(1, 0);
		this.parserHolder = parserHolder;
		this.wrapperHolder = wrapperHolder;
	}
	
	
	@Override public   java.lang.Object __hx_invoke1_o(double __fn_float1,
			java.lang.Object __fn_dyn1)
	{
		// When the argument is the undefined marker, the numeric slot holds the value instead.
		java.lang.String content = ( ( ( __fn_dyn1 == haxe.lang.Runtime.undefined ) ) ? (( haxe.lang.Runtime.toString(__fn_float1) )) : (( haxe.lang.Runtime.toString(__fn_dyn1) )) );
		this.parserHolder.__get(0).onVastData(content, this.wrapperHolder.__get(0));
		return null;
	}
	
	
	public   haxe.root.Array<xplayer.parser.vast.VastParser> parserHolder;
	
	public   haxe.root.Array<xplayer.parser.vast.model.Ad> wrapperHolder;
	
}
