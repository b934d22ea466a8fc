/*
 * Error handler for wrapper follow-up requests: it turns the message into text and lowers the
 * parser's parseCnt by one, calling neither callback.
 */
package xplayer.parser.vast;

// Generated from haxe source file
public class VastParser_loadVastFeed_82__Fun extends haxe.lang.Function
{
	public    VastParser_loadVastFeed_82__Fun(haxe.root.Array<xplayer.parser.vast.VastParser> parserHolder)
	{
		super(1, 0);
		this.parserHolder = parserHolder;
	}
	
	
	@Override public   java.lang.Object __hx_invoke1_o(double __fn_float1,
			java.lang.Object __fn_dyn1)
	{
		java.lang.String errorMsg = ( ( ( __fn_dyn1 == haxe.lang.Runtime.undefined ) ) ? (( haxe.lang.Runtime.toString(__fn_float1) )) : (( haxe.lang.Runtime.toString(__fn_dyn1) )) );
		this.parserHolder.__get(0).parseCnt--;
		return null;
	}
	
	
	public   haxe.root.Array<xplayer.parser.vast.VastParser> parserHolder;
	
}
