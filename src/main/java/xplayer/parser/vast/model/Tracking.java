/*
 * Pairs a tracking event with the URI to report it to, and lets the Haxe runtime read and write
 * both fields by name.
 */
package xplayer.parser.vast.model;

import haxe.lang.HxObject;

public class Tracking extends HxObject
{
	public Tracking(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Tracking(Event event, java.lang.String uri)
	{
		xplayer.parser.vast.model.Tracking.__hx_ctor_xplayer_parser_vast_model_Tracking(this, event, uri);
	}
	
	
	/**
	 * Stores both values as given; a null event or uri is kept as null.
	 */
	public static void __hx_ctor_xplayer_parser_vast_model_Tracking(xplayer.parser.vast.model.Tracking __hx_this, Event event, java.lang.String uri)
	{
		__hx_this.event = event;
		__hx_this.uri = uri;
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public static java.lang.Object __hx_createEmpty()
	{
		return new xplayer.parser.vast.model.Tracking(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// Slot 0 is cast to Event and slot 1 is converted with Runtime.toString, matching the
		// constructor's order.
		return new xplayer.parser.vast.model.Tracking(((Event) (arr.__get(0)) ), haxe.lang.Runtime.toString(arr.__get(1)));
	}
	
	
	public java.lang.String uri;
	
	public Event event;
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		// Only uri and event are handled here. This class does not override the double-typed
		// accessors, so numeric access by name goes straight to HxObject.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "uri":
			{
				if (field.equals("uri"))
				{
					__temp_executeDef1 = false;
					this.uri = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "event":
			{
				if (field.equals("event"))
				{
					__temp_executeDef1 = false;
					// A non-null value that is not an Event makes this cast throw
					// ClassCastException.
					this.event = ((Event) (value) );
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef1)
			return super.__hx_setField(field, value, handleProperties);
		else 
			return value;
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "uri":
			{
				if (field.equals("uri"))
				{
					__temp_executeDef1 = false;
					return this.uri;
				}
				
				break;
			}
			
			
			case "event":
			{
				if (field.equals("event"))
				{
					__temp_executeDef1 = false;
					return this.event;
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef1)
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		else 
			throw null;
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Lists uri and event ahead of the names the base class adds.
		baseArr.push("uri");
		baseArr.push("event");
		super.__hx_getFields(baseArr);
	}
	
	
}
