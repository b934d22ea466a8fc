/*
 * Enum-style status holding a constructor index and a parameter list. None (0) and Live (1) are
 * shared instances built once in the static block, while Alternate and ActionReplay create a new
 * instance carrying their argument on every call.
 */
package xplayer.model;

import haxe.root.Array;

public class MulticamEventStatus extends haxe.lang.Enum
{
	public MulticamEventStatus(int index, Array<Object> params )
	{
		super(index, params);
		
	}
	
	
	public static Array<String> constructs;
	
	public static MulticamEventStatus None;
	
	public static MulticamEventStatus Live;
	
	public static xplayer.model.MulticamEventStatus Alternate( int cam )
	{
		return new xplayer.model.MulticamEventStatus(2, new Array<Object>(new Object[]{cam}));
	}
	
	
	public static xplayer.model.MulticamEventStatus ActionReplay( String title )
	{
		return new xplayer.model.MulticamEventStatus(3, new Array<Object>(new Object[]{title}));
	}
	
	
	static
	{
		// Name i in constructs matches the instance built with index i.
		MulticamEventStatus.constructs = new Array<String>(new String[]{"None", "Live", "Alternate", "ActionReplay"});
		MulticamEventStatus.None = new xplayer.model.MulticamEventStatus(0, new Array<Object>(new Object[] { }));
		MulticamEventStatus.Live = new xplayer.model.MulticamEventStatus(1, new Array<Object>(new Object[] { }));
	}
	
	
}
