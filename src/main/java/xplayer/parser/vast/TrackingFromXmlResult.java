/*
 * Two-case result value: Tracking, index 0, carries one Tracking model as its only parameter, and
 * NoSkip, index 1, has no parameters and is one shared static instance.
 */
package xplayer.parser.vast;

// Generated from haxe source file
public class TrackingFromXmlResult extends haxe.lang.Enum
{
	/**
	 * Case names in index order, matching the indexes passed to the constructor below.
	 */
	static public   haxe.root.Array<java.lang.String> constructs = new haxe.root.Array<java.lang.String>(new java.lang.String[]{"Tracking", "NoSkip"});
	
	
	public TrackingFromXmlResult(int index, haxe.root.Array<java.lang.Object> params)
	{
		super(index, params);
	}
	
	
	static public  TrackingFromXmlResult Tracking(xplayer.parser.vast.model.Tracking _tracking)
	{
		return new TrackingFromXmlResult(0, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{_tracking}));
	}
	
	
	static public  TrackingFromXmlResult NoSkip = new TrackingFromXmlResult(1, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
	
}
