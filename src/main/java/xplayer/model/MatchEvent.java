/*
 * Builds a match event from raw text and loosely typed input: the date string goes through
 * DateTools.getDate, the type string selects a MatchEventType constant by name, the image object
 * is wrapped in a MatchImage, and each raw stream becomes a MatchStream. streamWatId later picks a
 * stream by position and returns its id only when that stream is available and has an id. The
 * __hx_ methods give the Haxe runtime name-based read, write, listing and invocation, and
 * __hx_create rebuilds an instance from an argument array in constructor order.
 */
package xplayer.model;

import haxe.root.Array;
import haxe.root.Date;

public class MatchEvent extends haxe.lang.HxObject
{
	public Date date;
	public MatchImage image;
	public String playerName;
	public Array<MatchStream> streams;
	public String timeString;
	public String title;
	public MatchEventType type;
	
	/**
	 * Leaves every field null, streams included; instances from __hx_createEmpty need their fields
	 * set before streamWatId, which reads streams.length.
	 */
	public MatchEvent( haxe.lang.EmptyObject empty )
	{
	}
	
	public MatchEvent( String _date, String _title, String _type, Object _image, Array _streams, String _timeString, String _playerName )
	{
		xplayer.model.MatchEvent.construct(this, _date, _title, _type, _image, _streams, _timeString, _playerName);
	}
	
	/**
	 * _type must equal a MatchEventType constant name exactly, e.g. "YellowCard". After this runs
	 * streams is never null: a null _streams gives an empty array, and entries keep their input
	 * order, so index 0 in streamWatId is the first raw stream.
	 */
	public static void construct( MatchEvent instance, String _date, String _title, String _type, Object _image, Array _streams, String _timeString, String _playerName )
	{
		instance.date = xplayer.util.DateTools.getDate(_date);
		instance.title = _title;
		instance.type = haxe.root.Type.createEnum(xplayer.model.MatchEventType.class, _type, null);
		instance.image = new xplayer.model.MatchImage(_image);
		instance.timeString = _timeString;
		instance.playerName = _playerName;
		instance.streams = new Array<MatchStream>();
		if (_streams != null)
		{
			int index = 0;
			int count = _streams.length;
			while (index < count)
			{
				// Each raw stream is read by the names watID, image and availability; recorder is
				// always the empty string here.
				int i = index++;
				// an unset availability arrives as the zero date and is treated as "no date"
				instance.streams.push(new xplayer.model.MatchStream(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(_streams.__get(i), "watID", true)), haxe.lang.Runtime.toString(""), new xplayer.model.MatchImage(haxe.lang.Runtime.getField(_streams.__get(i), "image", true)), xplayer.util.DateTools.getDate(( (( !haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(_streams.__get(i), "availability", true), "0001-01-01T00:00:00Z") )) ? (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(_streams.__get(i), "availability", true))) : ("")))));
			}
			
		}
		
	}
	
	
	/**
	 * Casts the value to the named field's type, or converts it to text for string fields; other
	 * names go to the superclass.
	 */
	@Override public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "streams":
				{
					this.streams = ((Array) (value) );
					return value;
				}
				
				
				case "date":
				{
					this.date = ((Date) (value) );
					return value;
				}
				
				
				case "type":
				{
					this.type = ((MatchEventType) (value) );
					return value;
				}
				
				
				case "image":
				{
					this.image = ((MatchImage) (value) );
					return value;
				}
				
				
				case "title":
				{
					this.title = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "timeString":
				{
					this.timeString = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "playerName":
				{
					this.playerName = haxe.lang.Runtime.toString(value);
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
	 * "streamWatId" yields a closure bound to this instance so dynamic code can call the method
	 * later.
	 */
	@Override public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		{
			boolean executeDefault = true;
			switch (field)
			{
				case "streams":
				{
					return this.streams;
				}
				
				
				case "date":
				{
					return this.date;
				}
				
				
				case "type":
				{
					return this.type;
				}
				
				
				case "image":
				{
					return this.image;
				}
				
				
				case "title":
				{
					return this.title;
				}
				
				
				case "timeString":
				{
					return this.timeString;
				}
				
				
				case "streamWatId":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("streamWatId"));
				}
				
				
				case "playerName":
				{
					return this.playerName;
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
	
	
	@Override public Object __hx_invokeField( String field, Array dynargs )
	{
		{
			boolean executeDefault = true;
			// The hash narrows the name and equals then confirms it, so a colliding string falls
			// through to the superclass; the single argument is converted to int.
			switch (field.hashCode())
			{
				case 1619538437:
				{
					if (field.equals("streamWatId"))
					{
						return this.streamWatId(haxe.lang.Runtime.toInt(dynargs.__get(0)));
					}
					
					break;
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
	 * Lists the seven data fields, not the streamWatId method, before the superclass adds its own.
	 */
	@Override public void __hx_getFields( Array<String> baseArr )
	{
		{
			baseArr.push("streams");
			baseArr.push("type");
			baseArr.push("image");
			baseArr.push("playerName");
			baseArr.push("timeString");
			baseArr.push("title");
			baseArr.push("date");
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
	/**
	 * Returns null when streamIndex is at or past the end (two streams, index 2), when
	 * availability lies ahead of now, or when watId is empty. The strict greater-than means a
	 * stream becoming available exactly now counts as available, and a null availability never
	 * holds it back.
	 */
	public String streamWatId( int streamIndex )
	{
		{
			if (streamIndex < this.streams.length)
			{
				xplayer.model.MatchStream stream = this.streams.__get(streamIndex);
				Date availability = stream.availability;
				// a stream whose availability lies in the future is not offered yet
				boolean notYetAvailable = availability != null && availability.date.getTime() / 1000.0 > Date.now().date.getTime() / 1000.0;
				if (notYetAvailable)
				{
					return null;
				}
				
				if (stream != null && stream.watId.length() != 0)
				{
					return stream.watId;
				}
				
			}
			
		}
		
		return null;
	}
	
	
	public static Object __hx_createEmpty( )
	{
		{
			return new MatchEvent(haxe.lang.EmptyObject.EMPTY);
		}
		
	}
	
	
	/**
	 * arr holds the constructor arguments in order: date, title, type, image, streams, timeString,
	 * playerName; slot 4 must be an Array.
	 */
	public static Object __hx_create( Array arr )
	{
		{
			return new MatchEvent(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), haxe.lang.Runtime.toString(arr.__get(2)), arr.__get(3), ((Array) (arr.__get(4)) ), haxe.lang.Runtime.toString(arr.__get(5)), haxe.lang.Runtime.toString(arr.__get(6)));
		}
		
	}
	
	
}
