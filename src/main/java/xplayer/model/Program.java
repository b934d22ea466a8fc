/*
 * Holds one program entry read from a JSON node: its id, name, picture URLs, feature flags such as
 * startOver and instantReplayAvailable, and counts such as liveStreams. The constructor sets
 * defaults, copies "_id" into id, and then calls Json2Primitive.nodeToObject with the same node
 * and this object. The name-based getters and setters let the Haxe runtime reach each field by its
 * string name. Values are converted to the field's type as they are stored.
 */
package xplayer.model;

import haxe.lang.HxObject;
import haxe.root.Array;

public class Program extends HxObject {
	public Program(haxe.lang.EmptyObject empty) {
	}
	
	public Program(java.lang.Object json) {
		xplayer.model.Program.__hx_ctor_xplayer_model_Program(this,json);
	}
	
	
	/**
	 * Defaults come first, so a missing node leaves predictable values: liveStreams 1,
	 * msoServiceId 0, every boolean false and every string null. With null json, nothing else
	 * runs.
	 */
	public static  void __hx_ctor_xplayer_model_Program(xplayer.model.Program __temp_me5,java.lang.Object json) {
		__temp_me5.onAirPictureUrl = null;
		__temp_me5.liveStreams = 1;
		__temp_me5.liveMulticam = ( false );
		__temp_me5.isOnAir = ( false );
		__temp_me5.activeOperation = null;
		__temp_me5.instantReplayAvailable = ( false );
		__temp_me5.msoServiceId = 0;
		__temp_me5.programTag = null;
		__temp_me5.startOver = ( false );
		__temp_me5.secondStreamEnabled = ( false );
		__temp_me5.primaryHashtag = null;
		__temp_me5.hasTweetTimeline = ( false );
		__temp_me5.pictureUrl = null;
		__temp_me5.name = null;
		__temp_me5.id = null;
		if (( json != null )) {
			// id comes from the "_id" key, not from a key named id, and is converted to a string.
			__temp_me5.id = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(json, "_id", true));
			// Runs after id is set and passes this object as the target along with the node; the
			// third argument is null.
			xplayer.parser.json.Json2Primitive.nodeToObject(json, ((haxe.lang.HxObject) (__temp_me5) ), null);
		}
		
	}
	
	
	/**
	 * The EmptyObject constructor skips the defaults above, so fields keep Java's zero values; for
	 * example, liveStreams is 0 rather than 1.
	 */
	public static java.lang.Object __hx_createEmpty() {
		return new xplayer.model.Program(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * The first element of arr becomes the json argument.
	 */
	public static java.lang.Object __hx_create(Array arr) {
		return new xplayer.model.Program(((java.lang.Object) (arr.__get(0)) ));
	}
	
	
	/**
	 * Taken from the node's "_id" key; null when built from null json.
	 */
	public java.lang.String id;
	
	public java.lang.String name;
	
	public java.lang.String pictureUrl;
	
	public boolean hasTweetTimeline;
	
	public java.lang.String primaryHashtag;
	
	public boolean secondStreamEnabled;
	
	public boolean startOver;
	
	public java.lang.String programTag;
	
	public int msoServiceId;
	
	public boolean instantReplayAvailable;
	
	public java.lang.String activeOperation;
	
	public boolean isOnAir;
	
	public boolean liveMulticam;
	
	/**
	 * Set to 1 by the json constructor before the node is applied.
	 */
	public int liveStreams;
	
	public java.lang.String onAirPictureUrl;
	
	/**
	 * Only the two int fields take this double path. The value is cast to int, truncating toward
	 * zero, so 2.7 stores 2 while 2.7 is returned. Any other name goes to the parent.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		{
			switch (field) {
				case "liveStreams":
				{
					this.liveStreams = ((int) (value) );
					return value;
				}
				
				
				case "msoServiceId":
				{
					this.msoServiceId = ((int) (value) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField_f(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Each case converts the incoming value with the helper for the field's type: toString, toBool
	 * or toInt. It returns the value as given, not the converted one. Unknown names go to the
	 * parent with the same arguments.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			switch (field) {
				case "activeOperation":
				{
					this.activeOperation = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "hasTweetTimeline":
				{
					this.hasTweetTimeline = ((boolean) (haxe.lang.Runtime.toBool(value)) );
					return value;
				}
				
				
				case "id":
				{
					this.id = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "instantReplayAvailable":
				{
					this.instantReplayAvailable = ((boolean) (haxe.lang.Runtime.toBool(value)) );
					return value;
				}
				
				
				case "isOnAir":
				{
					this.isOnAir = ((boolean) (haxe.lang.Runtime.toBool(value)) );
					return value;
				}
				
				
				case "liveMulticam":
				{
					this.liveMulticam = ((boolean) (haxe.lang.Runtime.toBool(value)) );
					return value;
				}
				
				
				case "liveStreams":
				{
					this.liveStreams = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				
				
				case "msoServiceId":
				{
					this.msoServiceId = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				
				
				case "name":
				{
					this.name = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "onAirPictureUrl":
				{
					this.onAirPictureUrl = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "pictureUrl":
				{
					this.pictureUrl = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "primaryHashtag":
				{
					this.primaryHashtag = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "programTag":
				{
					this.programTag = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "secondStreamEnabled":
				{
					this.secondStreamEnabled = ((boolean) (haxe.lang.Runtime.toBool(value)) );
					return value;
				}
				
				
				case "startOver":
				{
					this.startOver = ((boolean) (haxe.lang.Runtime.toBool(value)) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Boolean and int fields come back boxed. Unknown names go to the parent, which receives the
	 * throwErrors, isCheck and handleProperties flags unchanged.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			switch (field) {
				case "activeOperation":
				{
					return this.activeOperation;
				}
				
				
				case "hasTweetTimeline":
				{
					return ((boolean) (this.hasTweetTimeline) );
				}
				
				
				case "id":
				{
					return this.id;
				}
				
				
				case "instantReplayAvailable":
				{
					return ((boolean) (this.instantReplayAvailable) );
				}
				
				
				case "isOnAir":
				{
					return ((boolean) (this.isOnAir) );
				}
				
				
				case "liveMulticam":
				{
					return ((boolean) (this.liveMulticam) );
				}
				
				
				case "liveStreams":
				{
					return ((int) (this.liveStreams) );
				}
				
				
				case "msoServiceId":
				{
					return ((int) (this.msoServiceId) );
				}
				
				
				case "name":
				{
					return this.name;
				}
				
				
				case "onAirPictureUrl":
				{
					return this.onAirPictureUrl;
				}
				
				
				case "pictureUrl":
				{
					return this.pictureUrl;
				}
				
				
				case "primaryHashtag":
				{
					return this.primaryHashtag;
				}
				
				
				case "programTag":
				{
					return this.programTag;
				}
				
				
				case "secondStreamEnabled":
				{
					return ((boolean) (this.secondStreamEnabled) );
				}
				
				
				case "startOver":
				{
					return ((boolean) (this.startOver) );
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Only liveStreams and msoServiceId can be read as doubles here; every other name is passed to
	 * the parent.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		{
			String __temp_hash69 = field;
			switch (__temp_hash69) {
				case "liveStreams":
				{
					return ((double) (this.liveStreams) );
				}
				
				
				case "msoServiceId":
				{
					return ((double) (this.msoServiceId) );
				}
				
				
				default:
				{
					return super.__hx_getField_f(field, throwErrors, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Pushes all fifteen of this class's field names, then lets the parent append its own.
	 */
	@Override public  void __hx_getFields(Array<String> baseArr) {
		baseArr.push("onAirPictureUrl");
		baseArr.push("liveStreams");
		baseArr.push("liveMulticam");
		baseArr.push("isOnAir");
		baseArr.push("activeOperation");
		baseArr.push("instantReplayAvailable");
		baseArr.push("msoServiceId");
		baseArr.push("programTag");
		baseArr.push("startOver");
		baseArr.push("secondStreamEnabled");
		baseArr.push("primaryHashtag");
		baseArr.push("hasTweetTimeline");
		baseArr.push("pictureUrl");
		baseArr.push("name");
		baseArr.push("id");
		super.__hx_getFields(baseArr);
	}
	
	
}
