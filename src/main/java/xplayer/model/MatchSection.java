/*
 * Marks a point in a match: a date parsed from text and a MatchStatus phase chosen by exact
 * constant name, such as "SecondHalf". The time value is never stored; get_time reads it from the
 * date on each access, and from subtracts another section's time to give the gap between two
 * sections. The __hx_ methods route "time", "from" and "get_time" to these methods when accessed
 * by name.
 */
package xplayer.model;

import haxe.root.Array;
import haxe.root.Date;

public class MatchSection extends haxe.lang.HxObject
{
	public MatchSection( haxe.lang.EmptyObject empty )
	{
	}
	
	
	public MatchSection( String _date, String _type )
	{
		xplayer.model.MatchSection.construct(this, _date, _type);
	}
	
	
	public static void construct( MatchSection instance, String _date, String _type )
	{
		instance.date = xplayer.util.DateTools.getDate(_date);
		instance.type = haxe.root.Type.createEnum(xplayer.model.MatchStatus.class, _type, null);
	}
	
	
	public Date date;
	
	public MatchStatus type;
	
	/**
	 * Lets the runtime read "time" as a raw double; like every other path it calls get_time, so
	 * date must be non-null.
	 */
	@Override public double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "time":
				{
					return this.get_time();
				}
				
				
			}
			
			
			if (executeDefault)
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	@Override public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "date":
				{
					this.date = ((Date) (value) );
					return value;
				}
				
				
				case "type":
				{
					this.type = ((MatchStatus) (value) );
					return value;
				}
				
				
			}
			
			
			if (executeDefault)
			{
				value = super.__hx_setField(field, value, handleProperties);
				return value;
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Returns date and type as stored, computes time on each call, and hands back closures bound
	 * to this for "from" and "get_time".
	 */
	@Override public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "date":
				{
					return this.date;
				}
				
				
				case "from":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("from"));
				}
				
				
				case "time":
				{
					return this.get_time();
				}
				
				
				case "type":
				{
					return this.type;
				}
				
				
				case "get_time":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_time"));
				}
				
				
			}
			
			
			if (executeDefault)
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * For "from", argument 0 is cast to MatchSection, so an argument of any other type fails the
	 * cast.
	 */
	@Override public Object __hx_invokeField( String field, Array dynargs )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "from":
				{
					return this.from(((xplayer.model.MatchSection) (dynargs.__get(0)) ));
				}
				
				
				case "get_time":
				{
					return this.get_time();
				}
				
				
			}
			
			
			if (executeDefault)
			{
				return super.__hx_invokeField(field, dynargs);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Lists time among the fields although it is computed, so reflective readers see it next to
	 * type and date.
	 */
	@Override public void __hx_getFields( Array<String> baseArr )
	{
		{
			baseArr.push("time");
			baseArr.push("type");
			baseArr.push("date");
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
	public double get_time( )
	{
		{
			return this.date.date.getTime();
		}
		
	}
	
	
	/**
	 * Subtracts other's time from this one, so a later section gives a positive result: times
	 * 5400000 and 2700000 give 2700000. Neither section may have a null date.
	 */
	public double from( xplayer.model.MatchSection other )
	{
		{
			return this.get_time() - other.get_time();
		}
		
	}
	
	
	public static Object __hx_createEmpty( )
	{
		{
			return new MatchSection(haxe.lang.EmptyObject.EMPTY);
		}
		
	}
	
	
	public static Object __hx_create( Array arr )
	{
		{
			return new MatchSection(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)));
		}
		
	}
	
	
}
