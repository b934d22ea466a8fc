/*
 * Holds the data of one linear ad creative: its duration, tracking events, ad parameters,
 * click-through and click-tracking URLs, custom clicks, media files and two flags. The positional
 * constructor hands off to the static __hx_ctor_ helper, which fills in flag defaults. __hx_create
 * builds the same object from an argument array, and __hx_createEmpty leaves every field at its
 * Java default. The __hx_ methods give the Haxe runtime name-based read and write access to each
 * field and pass unknown names to HxObject.
 */
package xplayer.parser.vast.model;

import haxe.lang.HxObject;

public class Linear extends HxObject
{
	/**
	 * Skips the helper entirely, so duration stays 0, every reference stays null and both flags
	 * stay false. Unlike the helper's default, skippable is therefore false on this path until
	 * someone assigns it.
	 */
	public Linear(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Delegates to the static helper so that this constructor and __hx_create share one
	 * construction routine.
	 */
	public Linear(int duration, haxe.root.Array<Tracking> trackingEvents, java.lang.String adParameters, java.lang.String clickThrough, haxe.root.Array<java.lang.String> clickTrackings, haxe.root.Array<java.lang.String> customClicks, haxe.root.Array<MediaFile> mediaFiles, java.lang.Object skippable, java.lang.Object noMedia)
	{
		xplayer.parser.vast.model.Linear.__hx_ctor_xplayer_parser_vast_model_Linear(this, duration, trackingEvents, adParameters, clickThrough, clickTrackings, customClicks, mediaFiles, skippable, noMedia);
	}
	
	
	/**
	 * The flags arrive as Object so that a null can mean the value was not given, which lets the
	 * helper choose a default before narrowing them to boolean.
	 */
	public static void __hx_ctor_xplayer_parser_vast_model_Linear(xplayer.parser.vast.model.Linear __hx_this, int duration, haxe.root.Array<Tracking> trackingEvents, java.lang.String adParameters, java.lang.String clickThrough, haxe.root.Array<java.lang.String> clickTrackings, haxe.root.Array<java.lang.String> customClicks, haxe.root.Array<MediaFile> mediaFiles, java.lang.Object skippable, java.lang.Object noMedia)
	{
		// A null noMedia becomes false and a null skippable becomes true before Runtime.toBool
		// narrows both. For example, passing null, null yields skippable true and noMedia false.
		if (noMedia == null)
			noMedia = false;
		
		if (skippable == null)
			skippable = true;
		
		// Strings and arrays are stored as the references received, with no null checks, so any
		// other holder of the same array sees later changes to it.
		__hx_this.duration = duration;
		__hx_this.trackingEvents = trackingEvents;
		__hx_this.adParameters = adParameters;
		__hx_this.clickThrough = clickThrough;
		__hx_this.clickTrackings = clickTrackings;
		__hx_this.customClicks = customClicks;
		__hx_this.mediaFiles = mediaFiles;
		__hx_this.skippable = haxe.lang.Runtime.toBool(skippable);
		__hx_this.noMedia = haxe.lang.Runtime.toBool(noMedia);
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public static java.lang.Object __hx_createEmpty()
	{
		return new xplayer.parser.vast.model.Linear(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// Maps array slots 0 to 8 onto the constructor in its parameter order. Slots 7 and 8 are
		// passed as raw Objects, so a null there still receives the flag defaults.
		return new xplayer.parser.vast.model.Linear(haxe.lang.Runtime.toInt(arr.__get(0)), ((haxe.root.Array<Tracking>) (arr.__get(1)) ), haxe.lang.Runtime.toString(arr.__get(2)), haxe.lang.Runtime.toString(arr.__get(3)), ((haxe.root.Array<java.lang.String>) (arr.__get(4)) ), ((haxe.root.Array<java.lang.String>) (arr.__get(5)) ), ((haxe.root.Array<MediaFile>) (arr.__get(6)) ), arr.__get(7), arr.__get(8));
	}
	
	
	public int duration;
	
	public haxe.root.Array<Tracking> trackingEvents;
	
	public java.lang.String adParameters;
	
	public java.lang.String clickThrough;
	
	public haxe.root.Array<java.lang.String> clickTrackings;
	
	public haxe.root.Array<java.lang.String> customClicks;
	
	/**
	 * True when the constructor received null here, but false on the EmptyObject path.
	 */
	public boolean skippable;
	
	public boolean noMedia;
	
	public haxe.root.Array<MediaFile> mediaFiles;
	
	@Override
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		// Double-typed write path that handles only duration. The hash case only narrows the
		// search and the equals check decides. The value is cast to int, so 12.9 is stored as 12.
		boolean __temp_executeDef1 = true;
		switch (field.hashCode())
		{
			case -1992012396:
			{
				if (field.equals("duration"))
				{
					__temp_executeDef1 = false;
					this.duration = ((int) (value) );
				}
				
				break;
			}
			
			
		}
		
		// A matched name returns the value that was written, and any other name is passed to
		// HxObject.
		if (__temp_executeDef1)
			return super.__hx_setField_f(field, value, handleProperties);
		else 
			return value;
	}
	
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		// Object-typed write path. String fields go through Runtime.toString, duration through
		// Runtime.toInt and the flags through Runtime.toBool. Array fields are cast to
		// haxe.root.Array, and that cast does not check the element type.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "mediaFiles":
			{
				if (field.equals("mediaFiles"))
				{
					__temp_executeDef1 = false;
					this.mediaFiles = ((haxe.root.Array<MediaFile>) (value) );
				}
				
				break;
			}
			
			
			case "adParameters":
			{
				if (field.equals("adParameters"))
				{
					__temp_executeDef1 = false;
					this.adParameters = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "clickTrackings":
			{
				if (field.equals("clickTrackings"))
				{
					__temp_executeDef1 = false;
					this.clickTrackings = ((haxe.root.Array<java.lang.String>) (value) );
				}
				
				break;
			}
			
			
			case "duration":
			{
				if (field.equals("duration"))
				{
					__temp_executeDef1 = false;
					this.duration = haxe.lang.Runtime.toInt(value);
				}
				
				break;
			}
			
			
			case "trackingEvents":
			{
				if (field.equals("trackingEvents"))
				{
					__temp_executeDef1 = false;
					this.trackingEvents = ((haxe.root.Array<Tracking>) (value) );
				}
				
				break;
			}
			
			
			case "clickThrough":
			{
				if (field.equals("clickThrough"))
				{
					__temp_executeDef1 = false;
					this.clickThrough = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "customClicks":
			{
				if (field.equals("customClicks"))
				{
					__temp_executeDef1 = false;
					this.customClicks = ((haxe.root.Array<java.lang.String>) (value) );
				}
				
				break;
			}
			
			
			case "noMedia":
			{
				if (field.equals("noMedia"))
				{
					__temp_executeDef1 = false;
					this.noMedia = haxe.lang.Runtime.toBool(value);
				}
				
				break;
			}
			
			
			case "skippable":
			{
				if (field.equals("skippable"))
				{
					__temp_executeDef1 = false;
					this.skippable = haxe.lang.Runtime.toBool(value);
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
		// Read path by name. duration, noMedia and skippable come back boxed as Integer or Boolean
		// through Java autoboxing, and arrays and strings are returned as the stored references.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "mediaFiles":
			{
				if (field.equals("mediaFiles"))
				{
					__temp_executeDef1 = false;
					return this.mediaFiles;
				}
				
				break;
			}
			
			
			case "adParameters":
			{
				if (field.equals("adParameters"))
				{
					__temp_executeDef1 = false;
					return this.adParameters;
				}
				
				break;
			}
			
			
			case "clickTrackings":
			{
				if (field.equals("clickTrackings"))
				{
					__temp_executeDef1 = false;
					return this.clickTrackings;
				}
				
				break;
			}
			
			
			case "duration":
			{
				if (field.equals("duration"))
				{
					__temp_executeDef1 = false;
					return this.duration;
				}
				
				break;
			}
			
			
			case "trackingEvents":
			{
				if (field.equals("trackingEvents"))
				{
					__temp_executeDef1 = false;
					return this.trackingEvents;
				}
				
				break;
			}
			
			
			case "clickThrough":
			{
				if (field.equals("clickThrough"))
				{
					__temp_executeDef1 = false;
					return this.clickThrough;
				}
				
				break;
			}
			
			
			case "customClicks":
			{
				if (field.equals("customClicks"))
				{
					__temp_executeDef1 = false;
					return this.customClicks;
				}
				
				break;
			}
			
			
			case "noMedia":
			{
				if (field.equals("noMedia"))
				{
					__temp_executeDef1 = false;
					return this.noMedia;
				}
				
				break;
			}
			
			
			case "skippable":
			{
				if (field.equals("skippable"))
				{
					__temp_executeDef1 = false;
					return this.skippable;
				}
				
				break;
			}
			
			
		}
		
		// Unknown names are passed to HxObject together with throwErrors and isCheck, unchanged.
		if (__temp_executeDef1)
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		else 
			throw null;
	}
	
	
	@Override
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		// Double read path for duration only. The int widens exactly, so 30 becomes 30.0.
		boolean __temp_executeDef1 = true;
		switch (field.hashCode())
		{
			case -1992012396:
			{
				if (field.equals("duration"))
				{
					__temp_executeDef1 = false;
					return ((double) (this.duration) );
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef1)
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		else 
			throw null;
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Appends this class's nine field names before calling the base, so these names precede
		// any the base class adds.
		baseArr.push("mediaFiles");
		baseArr.push("customClicks");
		baseArr.push("clickTrackings");
		baseArr.push("clickThrough");
		baseArr.push("noMedia");
		baseArr.push("skippable");
		baseArr.push("adParameters");
		baseArr.push("trackingEvents");
		baseArr.push("duration");
		super.__hx_getFields(baseArr);
	}
	
	
}
