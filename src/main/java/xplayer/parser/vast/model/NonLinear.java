/*
 * Holds the data of one non-linear ad creative: its size, id and API framework, optional expanded
 * size and scaling flags, a minimum suggested duration, static, iframe and HTML resources, a
 * click-through and ad parameters. It applies no defaults and no rewriting: the static constructor
 * helper copies each argument straight into its field. __hx_create builds the object from an
 * argument array, and __hx_createEmpty leaves it blank. The __hx_ accessors let the Haxe runtime
 * read and write each field by name, sending unknown names to HxObject.
 */
package xplayer.parser.vast.model;

import haxe.lang.HxObject;

public class NonLinear extends HxObject
{
	/**
	 * Skips the helper, so width and height stay 0 and every other field stays null until
	 * assigned.
	 */
	public NonLinear(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Delegates to the static helper so that this constructor and __hx_create share one routine.
	 */
	public NonLinear(int width, int height, java.lang.String id, java.lang.String apiFramework, java.lang.Object expandedHeight, java.lang.Object expandedWidth, java.lang.Object maintainAspectRatio, java.lang.String minSuggestedDuration, java.lang.Object scalable, java.lang.String staticResource, java.lang.String iFrameResource, java.lang.String htmlResource, java.lang.String nonLinearClickThrough, java.lang.String adParameters)
	{
		xplayer.parser.vast.model.NonLinear.__hx_ctor_xplayer_parser_vast_model_NonLinear(this, width, height, id, apiFramework, expandedHeight, expandedWidth, maintainAspectRatio, minSuggestedDuration, scalable, staticResource, iFrameResource, htmlResource, nonLinearClickThrough, adParameters);
	}
	
	
	/**
	 * Assigns all fourteen fields with no validation, keeping null strings and null Objects as
	 * null. No field depends on another, so the order of these assignments does not matter.
	 */
	public static void __hx_ctor_xplayer_parser_vast_model_NonLinear(xplayer.parser.vast.model.NonLinear __hx_this, int width, int height, java.lang.String id, java.lang.String apiFramework, java.lang.Object expandedHeight, java.lang.Object expandedWidth, java.lang.Object maintainAspectRatio, java.lang.String minSuggestedDuration, java.lang.Object scalable, java.lang.String staticResource, java.lang.String iFrameResource, java.lang.String htmlResource, java.lang.String nonLinearClickThrough, java.lang.String adParameters)
	{
		__hx_this.width = width;
		__hx_this.height = height;
		__hx_this.id = id;
		__hx_this.apiFramework = apiFramework;
		__hx_this.expandedHeight = expandedHeight;
		__hx_this.expandedWidth = expandedWidth;
		__hx_this.maintainAspectRatio = maintainAspectRatio;
		__hx_this.minSuggestedDuration = minSuggestedDuration;
		__hx_this.scalable = scalable;
		__hx_this.staticResource = staticResource;
		__hx_this.iFrameResource = iFrameResource;
		__hx_this.htmlResource = htmlResource;
		__hx_this.nonLinearClickThrough = nonLinearClickThrough;
		__hx_this.adParameters = adParameters;
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public static java.lang.Object __hx_createEmpty()
	{
		return new xplayer.parser.vast.model.NonLinear(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// Slots 0 and 1 become ints through Runtime.toInt. Slots 4, 5, 6 and 8 stay raw Objects
		// for expandedHeight, expandedWidth, maintainAspectRatio and scalable. The remaining slots
		// become Strings, so the array's slot order must match the constructor's parameter order.
		return new xplayer.parser.vast.model.NonLinear(haxe.lang.Runtime.toInt(arr.__get(0)), haxe.lang.Runtime.toInt(arr.__get(1)), haxe.lang.Runtime.toString(arr.__get(2)), haxe.lang.Runtime.toString(arr.__get(3)), arr.__get(4), arr.__get(5), arr.__get(6), haxe.lang.Runtime.toString(arr.__get(7)), arr.__get(8), haxe.lang.Runtime.toString(arr.__get(9)), haxe.lang.Runtime.toString(arr.__get(10)), haxe.lang.Runtime.toString(arr.__get(11)), haxe.lang.Runtime.toString(arr.__get(12)), haxe.lang.Runtime.toString(arr.__get(13)));
	}
	
	
	public int width;
	
	public int height;
	
	public java.lang.String id;
	
	public java.lang.String apiFramework;
	
	public java.lang.Object expandedHeight;
	
	public java.lang.Object expandedWidth;
	
	public java.lang.Object maintainAspectRatio;
	
	/**
	 * Kept as the text given; nothing in this class parses it into a number.
	 */
	public java.lang.String minSuggestedDuration;
	
	public java.lang.Object scalable;
	
	/**
	 * The three resource fields are independent, and nothing here requires any of them to be set
	 * or limits how many are set.
	 */
	public java.lang.String staticResource;
	
	public java.lang.String iFrameResource;
	
	public java.lang.String htmlResource;
	
	public java.lang.String nonLinearClickThrough;
	
	public java.lang.String adParameters;
	
	@Override
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		// Double write path. width and height are truncated to int, so 300.9 becomes 300. The four
		// Object fields store the double boxed as a Double.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "height":
			{
				if (field.equals("height"))
				{
					__temp_executeDef1 = false;
					this.height = ((int) (value) );
				}
				
				break;
			}
			
			
			case "expandedHeight":
			{
				if (field.equals("expandedHeight"))
				{
					__temp_executeDef1 = false;
					// Writing here replaces the earlier value, so a later __hx_getField returns a
					// Double even if the constructor was given a value of another type.
					this.expandedHeight = value;
				}
				
				break;
			}
			
			
			case "scalable":
			{
				if (field.equals("scalable"))
				{
					__temp_executeDef1 = false;
					this.scalable = value;
				}
				
				break;
			}
			
			
			case "width":
			{
				if (field.equals("width"))
				{
					__temp_executeDef1 = false;
					this.width = ((int) (value) );
				}
				
				break;
			}
			
			
			case "maintainAspectRatio":
			{
				if (field.equals("maintainAspectRatio"))
				{
					__temp_executeDef1 = false;
					this.maintainAspectRatio = value;
				}
				
				break;
			}
			
			
			case "expandedWidth":
			{
				if (field.equals("expandedWidth"))
				{
					__temp_executeDef1 = false;
					this.expandedWidth = value;
				}
				
				break;
			}
			
			
		}
		
		// A matched name returns the value written, and any other name is passed to HxObject.
		if (__temp_executeDef1)
			return super.__hx_setField_f(field, value, handleProperties);
		else 
			return value;
	}
	
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		// Object write path. String fields go through Runtime.toString, width and height through
		// Runtime.toInt, and the four Object fields keep the value exactly as given.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "minSuggestedDuration":
			{
				if (field.equals("minSuggestedDuration"))
				{
					__temp_executeDef1 = false;
					this.minSuggestedDuration = haxe.lang.Runtime.toString(value);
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
			
			
			case "nonLinearClickThrough":
			{
				if (field.equals("nonLinearClickThrough"))
				{
					__temp_executeDef1 = false;
					this.nonLinearClickThrough = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "height":
			{
				if (field.equals("height"))
				{
					__temp_executeDef1 = false;
					this.height = haxe.lang.Runtime.toInt(value);
				}
				
				break;
			}
			
			
			case "expandedHeight":
			{
				if (field.equals("expandedHeight"))
				{
					__temp_executeDef1 = false;
					this.expandedHeight = value;
				}
				
				break;
			}
			
			
			case "scalable":
			{
				if (field.equals("scalable"))
				{
					__temp_executeDef1 = false;
					// No conversion is applied, so scalable holds whatever the caller passed,
					// including null.
					this.scalable = value;
				}
				
				break;
			}
			
			
			case "apiFramework":
			{
				if (field.equals("apiFramework"))
				{
					__temp_executeDef1 = false;
					this.apiFramework = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "id":
			{
				if (field.equals("id"))
				{
					__temp_executeDef1 = false;
					this.id = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "width":
			{
				if (field.equals("width"))
				{
					__temp_executeDef1 = false;
					this.width = haxe.lang.Runtime.toInt(value);
				}
				
				break;
			}
			
			
			case "htmlResource":
			{
				if (field.equals("htmlResource"))
				{
					__temp_executeDef1 = false;
					this.htmlResource = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "maintainAspectRatio":
			{
				if (field.equals("maintainAspectRatio"))
				{
					__temp_executeDef1 = false;
					// Like scalable and the expanded sizes, stored unconverted.
					this.maintainAspectRatio = value;
				}
				
				break;
			}
			
			
			case "iFrameResource":
			{
				if (field.equals("iFrameResource"))
				{
					__temp_executeDef1 = false;
					this.iFrameResource = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "expandedWidth":
			{
				if (field.equals("expandedWidth"))
				{
					__temp_executeDef1 = false;
					this.expandedWidth = value;
				}
				
				break;
			}
			
			
			case "staticResource":
			{
				if (field.equals("staticResource"))
				{
					__temp_executeDef1 = false;
					this.staticResource = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
		}
		
		// Names not handled above, including misspelled ones, are passed to HxObject with
		// handleProperties unchanged.
		if (__temp_executeDef1)
			return super.__hx_setField(field, value, handleProperties);
		else 
			return value;
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Read path. Every field is returned as stored, with width and height boxed as Integer;
		// this class has no computed fields.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "minSuggestedDuration":
			{
				if (field.equals("minSuggestedDuration"))
				{
					__temp_executeDef1 = false;
					return this.minSuggestedDuration;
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
			
			
			case "nonLinearClickThrough":
			{
				if (field.equals("nonLinearClickThrough"))
				{
					__temp_executeDef1 = false;
					return this.nonLinearClickThrough;
				}
				
				break;
			}
			
			
			case "height":
			{
				if (field.equals("height"))
				{
					__temp_executeDef1 = false;
					return this.height;
				}
				
				break;
			}
			
			
			case "expandedHeight":
			{
				if (field.equals("expandedHeight"))
				{
					__temp_executeDef1 = false;
					return this.expandedHeight;
				}
				
				break;
			}
			
			
			case "scalable":
			{
				if (field.equals("scalable"))
				{
					__temp_executeDef1 = false;
					return this.scalable;
				}
				
				break;
			}
			
			
			case "apiFramework":
			{
				if (field.equals("apiFramework"))
				{
					__temp_executeDef1 = false;
					return this.apiFramework;
				}
				
				break;
			}
			
			
			case "id":
			{
				if (field.equals("id"))
				{
					__temp_executeDef1 = false;
					return this.id;
				}
				
				break;
			}
			
			
			case "width":
			{
				if (field.equals("width"))
				{
					__temp_executeDef1 = false;
					return this.width;
				}
				
				break;
			}
			
			
			case "htmlResource":
			{
				if (field.equals("htmlResource"))
				{
					__temp_executeDef1 = false;
					return this.htmlResource;
				}
				
				break;
			}
			
			
			case "maintainAspectRatio":
			{
				if (field.equals("maintainAspectRatio"))
				{
					__temp_executeDef1 = false;
					return this.maintainAspectRatio;
				}
				
				break;
			}
			
			
			case "iFrameResource":
			{
				if (field.equals("iFrameResource"))
				{
					__temp_executeDef1 = false;
					return this.iFrameResource;
				}
				
				break;
			}
			
			
			case "expandedWidth":
			{
				if (field.equals("expandedWidth"))
				{
					__temp_executeDef1 = false;
					return this.expandedWidth;
				}
				
				break;
			}
			
			
			case "staticResource":
			{
				if (field.equals("staticResource"))
				{
					__temp_executeDef1 = false;
					return this.staticResource;
				}
				
				break;
			}
			
			
		}
		
		// Unknown names are passed to HxObject with throwErrors and isCheck unchanged.
		if (__temp_executeDef1)
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		else 
			throw null;
	}
	
	
	@Override
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "height":
			{
				if (field.equals("height"))
				{
					__temp_executeDef1 = false;
					return ((double) (this.height) );
				}
				
				break;
			}
			
			
			case "expandedHeight":
			{
				if (field.equals("expandedHeight"))
				{
					__temp_executeDef1 = false;
					return haxe.lang.Runtime.toDouble(this.expandedHeight);
				}
				
				break;
			}
			
			
			case "scalable":
			{
				if (field.equals("scalable"))
				{
					__temp_executeDef1 = false;
					return haxe.lang.Runtime.toDouble(this.scalable);
				}
				
				break;
			}
			
			
			case "width":
			{
				if (field.equals("width"))
				{
					__temp_executeDef1 = false;
					return ((double) (this.width) );
				}
				
				break;
			}
			
			
			case "maintainAspectRatio":
			{
				if (field.equals("maintainAspectRatio"))
				{
					__temp_executeDef1 = false;
					return haxe.lang.Runtime.toDouble(this.maintainAspectRatio);
				}
				
				break;
			}
			
			
			case "expandedWidth":
			{
				if (field.equals("expandedWidth"))
				{
					__temp_executeDef1 = false;
					return haxe.lang.Runtime.toDouble(this.expandedWidth);
				}
				
				break;
			}
			
			
		}
		
		// Names other than those six, including the string fields, are passed to HxObject.
		if (__temp_executeDef1)
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		else 
			throw null;
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Appends all fourteen field names, in reverse of their declaration order, before the base
		// class adds its own.
		baseArr.push("adParameters");
		baseArr.push("nonLinearClickThrough");
		baseArr.push("htmlResource");
		baseArr.push("iFrameResource");
		baseArr.push("staticResource");
		baseArr.push("scalable");
		baseArr.push("minSuggestedDuration");
		baseArr.push("maintainAspectRatio");
		baseArr.push("expandedWidth");
		baseArr.push("expandedHeight");
		baseArr.push("apiFramework");
		baseArr.push("id");
		baseArr.push("height");
		baseArr.push("width");
		super.__hx_getFields(baseArr);
	}
	
	
}
