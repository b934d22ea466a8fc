/*
 * Stores one match stream's id, recorder text, image and availability date exactly as given, with
 * no parsing or checks. MatchEvent creates these from raw stream data, and MatchEvent.streamWatId
 * reads availability and watId to decide whether to return the id. The __hx_ methods give the
 * runtime name-based access to the four fields.
 */
package xplayer.model;

import haxe.root.Array;
import haxe.root.Date;

public class MatchStream extends haxe.lang.HxObject
{
	public MatchStream( haxe.lang.EmptyObject empty )
	{
	}
	
	
	/**
	 * The last parameter is stored as availability; a null there means streamWatId never holds the
	 * stream back for timing.
	 */
	public MatchStream( String _watId, String _recorder, MatchImage _image, Date date )
	{
		xplayer.model.MatchStream.construct(this, _watId, _recorder, _image, date);
	}
	
	
	public static void construct( MatchStream instance, String _watId, String _recorder, MatchImage _image, Date date )
	{
		instance.watId = _watId;
		instance.recorder = _recorder;
		instance.image = _image;
		instance.availability = date;
	}
	
	
	public Date availability;
	
	public MatchImage image;
	
	public String recorder;
	
	/**
	 * An empty watId makes streamWatId return null for this stream even when it is available.
	 */
	public String watId;
	
	@Override public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "recorder":
				{
					this.recorder = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "image":
				{
					this.image = ((MatchImage) (value) );
					return value;
				}
				
				
				case "watId":
				{
					this.watId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "availability":
				{
					this.availability = ((Date) (value) );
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
				case "recorder":
				{
					return this.recorder;
				}
				
				
				case "image":
				{
					return this.image;
				}
				
				
				case "watId":
				{
					return this.watId;
				}
				
				
				case "availability":
				{
					return this.availability;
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
	 * Lists the four stored fields before the superclass adds its own.
	 */
	@Override public void __hx_getFields( Array<String> baseArr )
	{
		{
			baseArr.push("availability");
			baseArr.push("image");
			baseArr.push("recorder");
			baseArr.push("watId");
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
	public static Object __hx_createEmpty( )
	{
		{
			return new MatchStream(haxe.lang.EmptyObject.EMPTY);
		}
		
	}
	
	
	/**
	 * arr order is watId, recorder, image, date; slots 2 and 3 are cast to MatchImage and Date.
	 */
	public static Object __hx_create( Array arr )
	{
		{
			return new MatchStream(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((MatchImage) (arr.__get(2)) ), ((Date) (arr.__get(3)) ));
		}
		
	}
	
	
}
