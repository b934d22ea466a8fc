/*
 * Builds a list of on-air programs and a refresh interval from a parsed JSON tree, and fetches
 * that tree over HTTP. current picks the production or preprod URL and passes it to fromUrl, which
 * issues the request. The success handler parses the body and runs the constructor. Both the
 * success and error handlers pass their outcome, an instance or null, to the caller's one-argument
 * callback. The remaining overrides let the Haxe runtime read and write programs and refreshAfter
 * by name.
 */
package xplayer.model;

import haxe.lang.HxObject;
import haxe.root.Array;

public class OnAirPrograms extends HxObject {
	public OnAirPrograms(haxe.lang.EmptyObject empty) {
	}
	
	public OnAirPrograms(java.lang.Object json) {
		xplayer.model.OnAirPrograms.__hx_ctor_xplayer_model_OnAirPrograms(this,json);
	}
	
	
	/**
	 * Shared constructor body. With null json, refreshAfter stays 0 and programs stays null.
	 * Otherwise refreshAfter falls back to 30 when the path is absent, and programs is a new array
	 * that stays empty when there is no "programs" node. Example: a tree with no refresh node and
	 * a three-element programs array gives refreshAfter 30 and three Program objects in source
	 * order.
	 */
	public static  void __hx_ctor_xplayer_model_OnAirPrograms(xplayer.model.OnAirPrograms __temp_me4,java.lang.Object json) {
		__temp_me4.refreshAfter = 0;
		if (( json != null )) {
			java.lang.Object ra = xplayer.parser.json.Json2Primitive.node2Int(json, xplayer.model.OnAirPrograms.RESOURCE_REFRESH_AFTER, null);
			if (( ra == null )) {
				__temp_me4.refreshAfter = 30;
			}
			else {
				__temp_me4.refreshAfter = ((int) (haxe.lang.Runtime.toInt(ra)) );
			}
			__temp_me4.programs = new Array<xplayer.model.Program>();
			Array<java.lang.Object> programsJson = ((Array<java.lang.Object>) xplayer.parser.json.Json2Primitive.checkPath(json, "programs", true) );
			if (( programsJson != null )) {
				{
					int _g = 0;
					while (( _g < programsJson.length )) {
						java.lang.Object programJson = programsJson.__get(_g);
						++_g;
						__temp_me4.programs.push(new xplayer.model.Program(programJson));
					}
				}
				
			}
			
		}
		
	}
	
	
	public static void fromUrl(java.lang.String url, final haxe.lang.Function callback) {
		// The callback is boxed in a one-element array so the two handler objects share the same
		// reference.
		final Array<haxe.lang.Function> callback1 = new Array<haxe.lang.Function>(new haxe.lang.Function[]{callback});
		// A null url answers at once, on the calling thread, with a null result, and no request is
		// made.
		if (( url == null )) {
			callback1.__get(0).__hx_invoke1_o(0.0, null);
		}
		else {
			xplayer.util.Http __temp_http57 = new xplayer.util.Http(haxe.lang.Runtime.toString(url));
			__temp_http57.onData = new xplayer.model.OnAirPrograms_fromUrl_175__Fun(callback1);
			__temp_http57.onError = new xplayer.model.OnAirPrograms_fromUrl_189__Fun(callback1);
			// Both handlers are attached before the request is issued.
			__temp_http57.request(false);
		}
		
	}
	
	
	/**
	 * A null usePreprod counts as false. So current(cb, null) queries CURRENT_SLOT_URL, while
	 * current(cb, true) queries CURRENT_SLOT_PREPROD_URL.
	 */
	public static void current(final haxe.lang.Function callback, java.lang.Object usePreprod) {
		boolean usePreprodFlag;
		if (( usePreprod == null )) {
			usePreprodFlag = false;
		}
		else {
			usePreprodFlag = haxe.lang.Runtime.toBool(usePreprod);
		}
		xplayer.model.OnAirPrograms.fromUrl(( usePreprodFlag ? (xplayer.model.OnAirPrograms.CURRENT_SLOT_PREPROD_URL) : (xplayer.model.OnAirPrograms.CURRENT_SLOT_URL) ), callback);
	}
	
	
	/**
	 * Creates an instance without running the constructor body, so programs is null and
	 * refreshAfter is 0.
	 */
	public static java.lang.Object __hx_createEmpty() {
		return new xplayer.model.OnAirPrograms(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * The first element of arr becomes the json argument.
	 */
	public static java.lang.Object __hx_create(Array arr) {
		return new xplayer.model.OnAirPrograms(((java.lang.Object) (arr.__get(0)) ));
	}
	
	
	public Array<xplayer.model.Program> programs;
	
	/**
	 * Seconds-like interval whose unit is not fixed here; it is 0 when built from null json and 30
	 * when the JSON lacks the refresh node.
	 */
	public int refreshAfter;
	
	/**
	 * The double is cast to int, truncating toward zero, so 45.9 stores 45 while 45.9 is returned.
	 * The hash test only narrows the match; equals decides it.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		{
			int __temp_hash58 = field.hashCode();
			if (( __temp_hash58 == -74312767 )) {
				if (field.equals("refreshAfter")) {
					this.refreshAfter = ((int) (value) );
					return value;
				}
				else {
					return super.__hx_setField_f(field, value, handleProperties);
				}
				
			}
			else {
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * programs is cast without conversion, while refreshAfter goes through toInt. Other names fall
	 * through to the parent.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			switch (field) {
				case "programs":
				{
					this.programs = ((Array<xplayer.model.Program>) (value) );
					return value;
				}
				
				
				case "refreshAfter":
				{
					this.refreshAfter = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			switch (field) {
				case "programs":
				{
					return this.programs;
				}
				
				
				case "refreshAfter":
				{
					return this.refreshAfter;
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		{
			int __temp_hash60 = field.hashCode();
			if (( __temp_hash60 == -74312767 )) {
				if (field.equals("refreshAfter")) {
					return ((double) (this.refreshAfter) );
				}
				else {
					return super.__hx_getField_f(field, throwErrors, handleProperties);
				}
				
			}
			else {
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * This class's own names are pushed before the parent's.
	 */
	@Override public  void __hx_getFields(Array<String> baseArr) {
		baseArr.push("programs");
		baseArr.push("refreshAfter");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Dotted path given to node2Int to reach the refresh value nested under the self link.
	 */
	public static java.lang.String RESOURCE_REFRESH_AFTER = "_links.self.refreshAfter";
	
	public static java.lang.String BASE_URL = "http://web.connect.api.example/2.0/programs";
	
	public static java.lang.String BASE_PREPROD_URL = "http://web.connect.preapi.example/2.0/programs";
	
	/**
	 * Both slot URLs append the onAir query to their base strings, which are declared above them
	 * so they are already set during static initialisation.
	 */
	public static java.lang.String CURRENT_SLOT_URL = xplayer.model.OnAirPrograms.BASE_URL + "?onAir";
	
	public static java.lang.String CURRENT_SLOT_PREPROD_URL = xplayer.model.OnAirPrograms.BASE_PREPROD_URL + "?onAir";
	
}
