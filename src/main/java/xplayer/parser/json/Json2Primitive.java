/*
 * Reads values out of dynamically typed objects by dotted path, converts them to strings, floats,
 * ints or booleans, and copies matching fields between objects. checkPath splits the path on dots
 * and hands the segments to doCheckPath, which walks one segment per recursion level. node2String
 * builds on checkPath, and node2Float, node2Int and node2Bool each parse the string that
 * node2String returns. A null root, a missing segment or a null field yields null, or false for
 * node2Bool.
 */
package xplayer.parser.json;

import haxe.root.Std;

// Generated from haxe source file
public class Json2Primitive extends haxe.lang.HxObject
{
	public    Json2Primitive(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    Json2Primitive()
	{
		xplayer.parser.json.Json2Primitive.__hx_ctor_xplayer_parser_json_Json2Primitive(this);
	}
	
	
	public static   void __hx_ctor_xplayer_parser_json_Json2Primitive(xplayer.parser.json.Json2Primitive __hx_this)
	{
	}
	
	
	/**
	 * Example: path "a.b" becomes ["a","b"]; with a node holding a.b = 5 the result is 5, and with
	 * a node whose a has no b the result is null.
	 */
	public static   java.lang.Object checkPath(java.lang.Object _node, java.lang.String path, java.lang.Object _nullable)
	{
		boolean nullable = haxe.lang.Runtime.toBool(( (( _nullable == null )) ? (( haxe.lang.Runtime.toBool(false) )) : (( haxe.lang.Runtime.toBool(_nullable) )) ));
		if (( _node == null )) 
		{
			return null;
		}
		haxe.root.Array<java.lang.String> pathes = haxe.lang.StringExt.split(path, ".");
		return xplayer.parser.json.Json2Primitive.doCheckPath(_node, pathes, nullable);
	}
	
	
	/**
	 * Consumes pathes with shift, so the array passed in is shortened as the walk goes deeper and
	 * must not be reused after the call.
	 */
	public static   java.lang.Object doCheckPath(java.lang.Object node, haxe.root.Array<java.lang.String> pathes, java.lang.Object _nullable)
	{
		java.lang.Object r = null;
		boolean nullable = haxe.lang.Runtime.toBool(( (( _nullable == null )) ? (( haxe.lang.Runtime.toBool(false) )) : (( haxe.lang.Runtime.toBool(_nullable) )) ));
		if (( node != null )) 
		{
			java.lang.String p = pathes.shift();
			// A field that exists but holds null stops the walk the same way as an absent one,
			// leaving r null.
			if (( haxe.root.Reflect.hasField(node, p) && ( haxe.root.Reflect.field(node, p) != null ) )) 
			{
				// Recurses while segments remain; the last segment returns the raw field value
				// with no conversion.
				r = (( pathes.length > 0 ) ? (xplayer.parser.json.Json2Primitive.doCheckPath(haxe.root.Reflect.field(node, p), pathes, nullable)) : (haxe.root.Reflect.field(node, p)) );
			}
			
		}
		
		return r;
	}
	
	
	public static   java.lang.String node2String(java.lang.Object _node, java.lang.String path, java.lang.Object _nullable)
	{
		java.lang.String r = null;
		boolean nullable = haxe.lang.Runtime.toBool(( (( _nullable == null )) ? (( haxe.lang.Runtime.toBool(false) )) : (( haxe.lang.Runtime.toBool(_nullable) )) ));
		if (( _node == null )) 
		{
			return null;
		}
		
		java.lang.Object n = xplayer.parser.json.Json2Primitive.checkPath(_node, path, nullable);
		if (( n != null )) 
		{
			// Std.string turns whatever value sits at the path, numbers or nested objects
			// included, into text.
			r = Std.string(n);
		}
		
		return r;
	}
	
	
	public static   java.lang.Object node2Float(java.lang.Object _node, java.lang.String path, java.lang.Object _nullable)
	{
		boolean nullable = haxe.lang.Runtime.toBool(( (( _nullable == null )) ? (( haxe.lang.Runtime.toBool(false) )) : (( haxe.lang.Runtime.toBool(_nullable) )) ));
		java.lang.String text = xplayer.parser.json.Json2Primitive.node2String(_node, path, nullable);
		// The number is parsed from the text form, so a numeric field and a numeric string give
		// the same result, while a missing value stays null.
		return (( (( text == null )) ? (( null )) : (( Std.parseFloat(text) )) ));
	}
	
	
	public static   java.lang.Object node2Int(java.lang.Object _node, java.lang.String path, java.lang.Object _nullable)
	{
		boolean nullable = haxe.lang.Runtime.toBool(( (( _nullable == null )) ? (( haxe.lang.Runtime.toBool(false) )) : (( haxe.lang.Runtime.toBool(_nullable) )) ));
		java.lang.String text = xplayer.parser.json.Json2Primitive.node2String(_node, path, nullable);
		// Same route as node2Float, with Std.parseInt applied to the text.
		return (( (( text == null )) ? (( null )) : (( Std.parseInt(text) )) ));
	}
	
	
	public static   boolean node2Bool(java.lang.Object _node, java.lang.String path, java.lang.Object _nullable)
	{
		boolean r = false;
		java.lang.String text = xplayer.parser.json.Json2Primitive.node2String(_node, path, (( (( _nullable == null )) ? (( haxe.lang.Runtime.toBool(false) )) : (( haxe.lang.Runtime.toBool(_nullable) )) )));
		if (( text != null )) 
		{
			// Only the exact texts "true" and "1" count as true; "TRUE", "yes", "1.0" or a missing
			// value give false.
			r = (( ( haxe.lang.Runtime.valEq(text, "true") || haxe.lang.Runtime.valEq(text, "1") ) ) ? (true) : (false) );
		}
		
		return r;
	}
	
	
	/**
	 * Copies each source field whose name is also among dest's fields and not in excludeFields;
	 * fields found only in the source are not added. Example: source {a:1,b:2,c:3}, dest {a:0,c:0}
	 * and exclude [c] copy only a.
	 */
	public static   void nodeToObject(java.lang.Object source, java.lang.Object dest, haxe.root.Array<java.lang.String> excludeFields)
	{
		if (( ( source == null ) || ( dest == null ) )) 
		{
			return;
		}
		
		haxe.root.Array<java.lang.String> sourceFields = haxe.root.Reflect.fields(source);
		if (( excludeFields != null )) 
		{
			int i = 0;
			int count = excludeFields.length;
			while (( i < count )) 
			{
				int ef = i++;
				// Each call removes one occurrence of the name, and a name absent from the source
				// is simply not found.
				sourceFields.remove(excludeFields.__get(ef));
			}
			
		}
		
		// Destination names are read once before copying, so the membership test uses dest's
		// fields as they were on entry.
		haxe.root.Array<java.lang.String> destFields = haxe.root.Reflect.fields(dest);
		{
			int fieldIndex = 0;
			while (( fieldIndex < sourceFields.length )) 
			{
				java.lang.String field = sourceFields.__get(fieldIndex);
				++fieldIndex;
				// Only copy fields the destination already declares
				if (haxe.root.Lambda.has(destFields, field)) 
				{
					haxe.root.Reflect.setProperty(dest, field, haxe.root.Reflect.field(source, field));
				}
				
			}
			
		}
		
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new xplayer.parser.json.Json2Primitive(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.parser.json.Json2Primitive();
	}
	
	
}
