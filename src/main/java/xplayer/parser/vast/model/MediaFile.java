/*
 * Describes one media file of a linear ad: its URI, delivery, size, MIME type, API framework and
 * optional attributes held as Object. Construction runs through __hx_ctor_, which assigns the
 * fields and then passes the URI through set_uri. set_uri turns a URI without a protocol into an
 * MP4 address on the media endpoint and forces the type to video/mp4. get_isLinearVPAID derives
 * whether the file is VPAID content from apiFramework or the URI extension. The __hx_ methods
 * expose the fields, the computed isLinearVPAID and both methods to the Haxe runtime by name.
 */
package xplayer.parser.vast.model;

import haxe.lang.HxObject;

import xplayer.util.URLParser;

public class MediaFile extends HxObject
{
	/**
	 * Leaves every field at its Java default and never calls set_uri, so uri stays null and is not
	 * rewritten until it is set.
	 */
	public MediaFile(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Delegates to the static helper, which owns the field order that set_uri depends on.
	 */
	public MediaFile(java.lang.String uri, Delivery delivery, int width, int height, java.lang.String type, java.lang.String apiFramework, java.lang.Object bitrate, java.lang.String id, java.lang.Object maintainAspectRatio, java.lang.Object scalable)
	{
		xplayer.parser.vast.model.MediaFile.__hx_ctor_xplayer_parser_vast_model_MediaFile(this, uri, delivery, width, height, type, apiFramework, bitrate, id, maintainAspectRatio, scalable);
	}
	
	
	/**
	 * set_uri runs after type has been assigned because it may overwrite type. If type were
	 * assigned afterwards, a rewritten bare id would keep the caller's type instead of video/mp4.
	 */
	public static void __hx_ctor_xplayer_parser_vast_model_MediaFile(xplayer.parser.vast.model.MediaFile __hx_this, java.lang.String uri, Delivery delivery, int width, int height, java.lang.String type, java.lang.String apiFramework, java.lang.Object bitrate, java.lang.String id, java.lang.Object maintainAspectRatio, java.lang.Object scalable)
	{
		__hx_this.delivery = delivery;
		__hx_this.width = width;
		__hx_this.height = height;
		__hx_this.type = type;
		__hx_this.apiFramework = apiFramework;
		__hx_this.bitrate = bitrate;
		__hx_this.id = id;
		__hx_this.maintainAspectRatio = maintainAspectRatio;
		__hx_this.scalable = scalable;
		__hx_this.set_uri(uri);
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public static java.lang.Object __hx_createEmpty()
	{
		return new xplayer.parser.vast.model.MediaFile(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// Array slots 0 to 9 follow the constructor's parameter order. Slots 6, 8 and 9 stay raw
		// Objects to match bitrate, maintainAspectRatio and scalable, and the remaining slots are
		// converted to int or String.
		return new xplayer.parser.vast.model.MediaFile(haxe.lang.Runtime.toString(arr.__get(0)), ((Delivery) (arr.__get(1)) ), haxe.lang.Runtime.toInt(arr.__get(2)), haxe.lang.Runtime.toInt(arr.__get(3)), haxe.lang.Runtime.toString(arr.__get(4)), haxe.lang.Runtime.toString(arr.__get(5)), arr.__get(6), haxe.lang.Runtime.toString(arr.__get(7)), arr.__get(8), arr.__get(9));
	}
	
	
	public java.lang.String uri;
	
	public Delivery delivery;
	
	public int width;
	
	public int height;
	
	public java.lang.String type;
	
	public java.lang.Object bitrate;
	
	public java.lang.String id;
	
	public java.lang.String apiFramework;
	
	public java.lang.Object maintainAspectRatio;
	
	public java.lang.Object scalable;
	
	/**
	 * Base address that set_uri prepends to a bare media id. It is a public static that is not
	 * final, so any code can reassign it, and later rewrites use the new value.
	 */
	public static java.lang.String ANDROID5_MEDIA_SRV_ENDPOINT = "http://www.media-host.example/get/android5/";
	/**
	 * Stores the URI, then asks URLParser for its protocol. When no protocol is found, the stored
	 * value becomes this endpoint plus the uri plus .mp4, and type becomes video/mp4. For example,
	 * if abc123 parses without a protocol it ends up as the endpoint followed by abc123.mp4. The
	 * method returns the final stored value.
	 */
	public java.lang.String set_uri(java.lang.String uri)
	{
		this.uri = uri;
		URLParser uriParser = new URLParser(haxe.lang.Runtime.toString(uri));
		// A bare media id without protocol is resolved against the media endpoint
		if (uriParser.protocol == null)
		{
			this.uri = ( ( xplayer.parser.vast.model.MediaFile.ANDROID5_MEDIA_SRV_ENDPOINT + ( ( this.uri + ".mp4" ) ) ) );
			this.type = "video/mp4";
		}
		
		return this.uri;
	}
	
	
	/**
	 * True when apiFramework equals VPAID by Runtime.valEq, or when uri is non-null and
	 * URLTools.getExtension returns swf. The null check means getExtension is never called without
	 * a URI. The uri tested is the stored one, after any set_uri rewrite.
	 */
	public boolean get_isLinearVPAID()
	{
		return (haxe.lang.Runtime.valEq(this.apiFramework, "VPAID") || ( ( ( this.uri != null ) && haxe.lang.Runtime.valEq(xplayer.util.URLTools.getExtension(this.uri), "swf") ) ) );
	}
	
	
	@Override
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		// Double write path. width and height are truncated to int, so 1280.7 becomes 1280.
		// scalable, bitrate and maintainAspectRatio store the double boxed as a Double, replacing
		// whatever type they held before.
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
			
			
			case "scalable":
			{
				if (field.equals("scalable"))
				{
					__temp_executeDef1 = false;
					this.scalable = value;
				}
				
				break;
			}
			
			
			case "bitrate":
			{
				if (field.equals("bitrate"))
				{
					__temp_executeDef1 = false;
					this.bitrate = value;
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
			
			
		}
		
		if (__temp_executeDef1)
			return super.__hx_setField_f(field, value, handleProperties);
		else 
			return value;
	}
	
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		// Object write path. Strings go through Runtime.toString and width and height through
		// Runtime.toInt. scalable, bitrate and maintainAspectRatio are stored unconverted.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "height":
			{
				if (field.equals("height"))
				{
					__temp_executeDef1 = false;
					this.height = haxe.lang.Runtime.toInt(value);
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
			
			
			case "apiFramework":
			{
				if (field.equals("apiFramework"))
				{
					__temp_executeDef1 = false;
					this.apiFramework = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "bitrate":
			{
				if (field.equals("bitrate"))
				{
					__temp_executeDef1 = false;
					this.bitrate = value;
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
			
			
			// With handleProperties true, the value goes through set_uri and may be rewritten,
			// which can also change type. With false, it is stored verbatim and type is left
			// alone.
			case "uri":
			{
				if (field.equals("uri"))
				{
					__temp_executeDef1 = false;
					if (handleProperties)
						this.set_uri(haxe.lang.Runtime.toString(value));
					else 
						this.uri = haxe.lang.Runtime.toString(value);
				}
				
				break;
			}
			
			
			case "type":
			{
				if (field.equals("type"))
				{
					__temp_executeDef1 = false;
					this.type = haxe.lang.Runtime.toString(value);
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
			
			
			case "maintainAspectRatio":
			{
				if (field.equals("maintainAspectRatio"))
				{
					__temp_executeDef1 = false;
					this.maintainAspectRatio = value;
				}
				
				break;
			}
			
			
			case "delivery":
			{
				if (field.equals("delivery"))
				{
					__temp_executeDef1 = false;
					// A non-null value that is not a Delivery makes this cast throw
					// ClassCastException.
					this.delivery = ((Delivery) (value) );
				}
				
				break;
			}
			
			
		}
		
		// On a match this returns the value passed in, not the possibly rewritten uri that set_uri
		// stored.
		if (__temp_executeDef1)
			return super.__hx_setField(field, value, handleProperties);
		else 
			return value;
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Read path: stored fields are returned as they are, with width and height boxed as
		// Integer.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "height":
			{
				if (field.equals("height"))
				{
					__temp_executeDef1 = false;
					return this.height;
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
			
			
			case "bitrate":
			{
				if (field.equals("bitrate"))
				{
					__temp_executeDef1 = false;
					return this.bitrate;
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
			
			
			case "uri":
			{
				if (field.equals("uri"))
				{
					__temp_executeDef1 = false;
					return this.uri;
				}
				
				break;
			}
			
			
			case "type":
			{
				if (field.equals("type"))
				{
					__temp_executeDef1 = false;
					return this.type;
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
			
			
			case "maintainAspectRatio":
			{
				if (field.equals("maintainAspectRatio"))
				{
					__temp_executeDef1 = false;
					return this.maintainAspectRatio;
				}
				
				break;
			}
			
			
			// A method name returns a Closure bound to this object, so the runtime can call the
			// method later by name.
			case "get_isLinearVPAID":
			{
				if (field.equals("get_isLinearVPAID"))
				{
					__temp_executeDef1 = false;
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_isLinearVPAID"));
				}
				
				break;
			}
			
			
			case "delivery":
			{
				if (field.equals("delivery"))
				{
					__temp_executeDef1 = false;
					return this.delivery;
				}
				
				break;
			}
			
			
			// The property name runs get_isLinearVPAID on each read, so the answer follows the
			// current apiFramework and uri.
			case "isLinearVPAID":
			{
				if (field.equals("isLinearVPAID"))
				{
					__temp_executeDef1 = false;
					return this.get_isLinearVPAID();
				}
				
				break;
			}
			
			
			case "set_uri":
			{
				if (field.equals("set_uri"))
				{
					__temp_executeDef1 = false;
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_uri"));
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
			
			
			case "scalable":
			{
				if (field.equals("scalable"))
				{
					__temp_executeDef1 = false;
					return haxe.lang.Runtime.toDouble(this.scalable);
				}
				
				break;
			}
			
			
			case "bitrate":
			{
				if (field.equals("bitrate"))
				{
					__temp_executeDef1 = false;
					return haxe.lang.Runtime.toDouble(this.bitrate);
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
			
			
		}
		
		if (__temp_executeDef1)
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		else 
			throw null;
	}
	
	
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		// Dynamic call entry. get_isLinearVPAID ignores dynargs. set_uri reads only dynargs slot
		// 0, converts it to String and returns the stored, possibly rewritten, URI.
		boolean __temp_executeDef1 = true;
		switch (field)
		{
			case "get_isLinearVPAID":
			{
				if (field.equals("get_isLinearVPAID"))
				{
					__temp_executeDef1 = false;
					return this.get_isLinearVPAID();
				}
				
				break;
			}
			
			
			case "set_uri":
			{
				if (field.equals("set_uri"))
				{
					__temp_executeDef1 = false;
					return this.set_uri(haxe.lang.Runtime.toString(dynargs.__get(0)));
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef1)
			return super.__hx_invokeField(field, dynargs);
		else 
			throw null;
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Lists eleven names, including the computed isLinearVPAID but neither method name, ahead
		// of the names the base class adds.
		baseArr.push("isLinearVPAID");
		baseArr.push("scalable");
		baseArr.push("maintainAspectRatio");
		baseArr.push("id");
		baseArr.push("bitrate");
		baseArr.push("apiFramework");
		baseArr.push("type");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("delivery");
		baseArr.push("uri");
		super.__hx_getFields(baseArr);
	}
	
	
}
