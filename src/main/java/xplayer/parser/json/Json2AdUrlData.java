/*
 * Turns an ad-configuration JSON string into a dynamic record of ad URL lists and statistics
 * strings, all read from under the "urlspub" node. strToAdUrlData parses the text once and uses
 * nodeToUrlArray for the four URL lists, so those fields are never null, while the string fields
 * stay null when absent. The class holds no state and all work happens in its static methods.
 */
package xplayer.parser.json;

import haxe.lang.HxObject;

public class Json2AdUrlData extends HxObject
{
	public    Json2AdUrlData(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    Json2AdUrlData()
	{
		xplayer.parser.json.Json2AdUrlData.__hx_ctor_xplayer_parser_json_Json2AdUrlData(this);
	}
	
	
	/**
	 * The static constructor body and both constructors are empty because the class has no fields
	 * to set up.
	 */
	public static   void __hx_ctor_xplayer_parser_json_Json2AdUrlData(xplayer.parser.json.Json2AdUrlData __hx_this)
	{
	}
	
	
	/**
	 * Parses an ad-URL JSON string into a record with four URL lists and nine statistics strings,
	 * each looked up by a dotted path under "urlspub".
	 */
	public static   java.lang.Object strToAdUrlData(java.lang.String dataStr)
	{
		// Every pair of adjacent double quotes is replaced with null before parsing, so an empty
		// value such as {"oasTag":""} is read as {"oasTag":null} and that field ends up null.
		java.lang.String json = haxe.root.StringTools.replace(dataStr, "\"\"", "null");
		java.lang.Object dataObj = new haxe.format.JsonParser(haxe.lang.Runtime.toString(json)).parseRec();
		haxe.root.Array<java.lang.String> midrollPreroll = xplayer.parser.json.Json2AdUrlData.nodeToUrlArray(dataObj, "urlspub.preroll");
		haxe.root.Array<java.lang.String> midrollMidroll = xplayer.parser.json.Json2AdUrlData.nodeToUrlArray(dataObj, "urlspub.midroll");
		haxe.root.Array<java.lang.String> midrollPostroll = xplayer.parser.json.Json2AdUrlData.nodeToUrlArray(dataObj, "urlspub.postroll");
		haxe.root.Array<java.lang.String> midrollOverlay = xplayer.parser.json.Json2AdUrlData.nodeToUrlArray(dataObj, "urlspub.overlay");
		java.lang.String estatS1 = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.estatS1", null);
		java.lang.String estatS2 = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.estatS2", null);
		java.lang.String estatS3 = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.estatS3", null);
		java.lang.String estatS4 = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.estatS4", null);
		java.lang.String estatS5 = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.estatS5", null);
		java.lang.String estatDomain = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.estatDomain", null);
		java.lang.String estatTitle = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.estatTitle", null);
		java.lang.String estatGenre = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.estatGenre", null);
		java.lang.String oasTag = xplayer.parser.json.Json2Primitive.node2String(dataObj, "urlspub.oasTag", null);
		// Field names are listed alphabetically and each value sits at the same index as its name,
		// so midrollMidroll lands under "midrollUrl" and midrollPreroll under "prerollUrl"; a new
		// field must go into both arrays at its sorted position.
		return new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"estatDomain", "estatGenre", "estatS1", "estatS2", "estatS3", "estatS4", "estatS5", "estatTitle", "midrollUrl", "oasTag", "overlayUrl", "postrollUrl", "prerollUrl"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{estatDomain, estatGenre, estatS1, estatS2, estatS3, estatS4, estatS5, estatTitle, midrollMidroll, oasTag, midrollOverlay, midrollPostroll, midrollPreroll}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
	}
	
	
	/**
	 * Returns the array found at path, or a new empty array when nothing is there, so callers can
	 * iterate the result without a null check.
	 */
	public static   haxe.root.Array<java.lang.String> nodeToUrlArray(java.lang.Object node, java.lang.String path)
	{
		haxe.root.Array<java.lang.String> array = (haxe.root.Array<java.lang.String>) (haxe.root.Array) xplayer.parser.json.Json2Primitive.checkPath(node, path, true);
		return array == null ? new haxe.root.Array<java.lang.String>() : array;
	}
	
	
	/**
	 * Builds an instance through the EmptyObject constructor, which runs no setup, while
	 * __hx_create goes through the normal constructor; with no fields, both give the same empty
	 * object.
	 */
	public static   java.lang.Object __hx_createEmpty()
	{
		return new xplayer.parser.json.Json2AdUrlData(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.parser.json.Json2AdUrlData();
	}
	
	
}
