/*
 * Holds small, medium and large image URLs read by name from a loosely typed object. construct
 * converts each of the fields smallURL, mediumURL and largeURL to text; MatchEvent uses this for
 * the event image and every stream image. The __hx_ methods expose the three fields to the runtime
 * by name.
 */
package xplayer.model;

import haxe.root.Array;

public class MatchImage extends haxe.lang.HxObject
{
	public MatchImage( haxe.lang.EmptyObject empty )
	{
	}
	
	
	/**
	 * image may be any object carrying the three URL fields; they are copied as text once here, so
	 * later changes to image are not seen.
	 */
	public MatchImage( Object image )
	{
		xplayer.model.MatchImage.construct(this, image);
	}
	
	
	public static void construct( MatchImage instance, Object image )
	{
		instance.smallURL = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(image, "smallURL", true));
		instance.mediumURL = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(image, "mediumURL", true));
		instance.largeURL = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(image, "largeURL", true));
	}
	
	
	public String mediumURL;
	
	public String largeURL;
	
	public String smallURL;
	
	/**
	 * Sets one of the three URL fields from a value converted to text; other names go to the
	 * superclass.
	 */
	@Override public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "mediumURL":
				{
					this.mediumURL = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "largeURL":
				{
					this.largeURL = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "smallURL":
				{
					this.smallURL = haxe.lang.Runtime.toString(value);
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
	
	
	@Override public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "mediumURL":
				{
					return this.mediumURL;
				}
				
				
				case "largeURL":
				{
					return this.largeURL;
				}
				
				
				case "smallURL":
				{
					return this.smallURL;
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
	 * Lists the three URL fields before the superclass appends its own names.
	 */
	@Override public void __hx_getFields( Array<String> baseArr )
	{
		{
			baseArr.push("largeURL");
			baseArr.push("mediumURL");
			baseArr.push("smallURL");
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
	public static Object __hx_createEmpty( )
	{
		{
			return new MatchImage(haxe.lang.EmptyObject.EMPTY);
		}
		
	}
	
	
	/**
	 * arr holds a single element, the raw image object handed to the constructor.
	 */
	public static Object __hx_create( Array arr )
	{
		{
			return new MatchImage(arr.__get(0));
		}
		
	}
	
	
}
