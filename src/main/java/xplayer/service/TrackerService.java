/*
 * Sends tracking events for the current media as JSON POST bodies. Assigning media through
 * set_media starts a new session id and at once reports ContentError or Init. sendTracker reads
 * that media's trackers settings and the config to pick endpoint, context and event name, then
 * merges config extras and caller parameters into the payload with a player_sdk_ prefix. config
 * must be set before any media is assigned, because the session, client and location values all
 * read it. The __hx_ methods route reflective reads, writes and calls to these members.
 */
package xplayer.service;

public class TrackerService extends haxe.lang.HxObject
{
	/**
	 * Leaves config, media and sessionId null; __hx_createEmpty uses it.
	 */
	public    TrackerService(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    TrackerService(xplayer.model.Config config)
	{
		xplayer.service.TrackerService.__hx_ctor_xplayer_service_TrackerService(this, config);
	}
	
	
	/**
	 * Only stores the config, so no session id exists until a media is set.
	 */
	public static  void __hx_ctor_xplayer_service_TrackerService(xplayer.service.TrackerService instance, xplayer.model.Config config)
	{
		instance.config = config;
	}
	
	
	/**
	 * Joins key=value pairs with '&' for every field of dynamicObject except excludeFields,
	 * putting prefix before each key; values go through Std.string and are not URL-encoded.
	 * Example: {a:1, b:"x"} with prefix "p_" gives "p_a=1&p_b=x", in the order Reflect.fields
	 * returns. With add true it gives "&p_a=1&p_b=x". A null object gives "".
	 */
	public static  java.lang.String dynamic2QueryString(java.lang.Object dynamicObject, java.lang.Object add, java.lang.String prefix, haxe.root.Array<java.lang.String> excludeFields)
	{
		// When set, a leading '&' is added even before the first pair
		boolean addSeparator = ( (add == null) ? (( (boolean) (false) )) : (haxe.lang.Runtime.toBool(add)) );
		java.lang.String result = "";
		if (( dynamicObject != null ))
		{
			haxe.root.Array<java.lang.String> fields = haxe.root.Reflect.fields(dynamicObject);
			if (( excludeFields != null ))
			{
				{
					int excludeIndex = 0;
					haxe.root.Array<java.lang.String> excluded = excludeFields;
					while (( excludeIndex < excluded.length ))
					{
						excludeIndex++;
						int index = excludeIndex - 1;
						// Array.remove drops only the first match, and names that are not fields
						// are ignored.
						fields.remove(excluded.__get(index));
					}
					
				}
				
			}
			if (prefix == null)
			{
				prefix = "";
			}
			{
				int fieldIndex = 0;
				haxe.root.Array<java.lang.String> remaining = fields;
				while (( fieldIndex < remaining.length ))
				{
					fieldIndex++;
					int index = fieldIndex - 1;
					java.lang.String key = remaining.__get(index);
					if (( ( result.length() > 0 ) || ( addSeparator ) ))
					{
						result = ( ((java.lang.Object) (result) ) + "&" );
					}
					result = ( ((java.lang.Object) (((java.lang.Object) (result) )) ) + haxe.lang.Runtime.concat(haxe.lang.Runtime.concat(prefix, key), (( "=" + haxe.root.Std.string(haxe.root.Reflect.field(dynamicObject, key)) ))) );
				}
				
			}
			
		}
		return haxe.lang.Runtime.toString(result);
	}
	
	
	/**
	 * Copies each field of from, except those in exclude, onto to under prefix plus name,
	 * overwriting an existing value of that name; a null from does nothing. Example:
	 * {version:"1.0"} with prefix "player_sdk_" sets to.player_sdk_version to "1.0".
	 */
	public static  void mergeParameters(java.lang.Object from, java.lang.Object to, java.lang.String prefix, haxe.root.Array<java.lang.String> exclude)
	{
		if (( from != null ))
		{
			haxe.root.Array<java.lang.String> fields = haxe.root.Reflect.fields(from);
			if (( exclude != null ))
			{
				{
					int excludeIndex = 0;
					haxe.root.Array<java.lang.String> excluded = exclude;
					while (( excludeIndex < excluded.length ))
					{
						excludeIndex++;
						int index = excludeIndex - 1;
						fields.remove(excluded.__get(index));
					}
					
				}
				
			}
			if (prefix == null)
			{
				prefix = "";
			}
			{
				int fieldIndex = 0;
				haxe.root.Array<java.lang.String> remaining = fields;
				while (( fieldIndex < remaining.length ))
				{
					fieldIndex++;
					int index = fieldIndex - 1;
					java.lang.Object key = remaining.__get(index);
					haxe.root.Reflect.setProperty(to, haxe.lang.Runtime.toString(haxe.lang.Runtime.concat(prefix, key)), haxe.root.Reflect.field(from, haxe.lang.Runtime.toString(key)));
				}
				
			}
			
		}
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new xplayer.service.TrackerService(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// arr[0] must be the Config, and any other entries are ignored.
		return new xplayer.service.TrackerService(((xplayer.model.Config) (( (xplayer.model.Config) (arr.__get(0)) )) ));
	}
	
	
	/**
	 * False when media, media.trackers or trackers.url is missing; sendTracker then uses the
	 * default endpoint.
	 */
	public    boolean get_hasTracker()
	{
		return ( ( this.media != null ) && ( this.media.trackers != null ) && ( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.media.trackers, "url", true)) != null ) );
	}
	
	
	/**
	 * The session id is config.did, or a random integer below 100000000 when did is null, followed
	 * by "-" and the current epoch time in whole seconds. Example: did "abc" at 1234.9 s gives
	 * "abc-1234".
	 */
	public    void createSessionId()
	{
		this.sessionId = this.config.did;
		if (this.sessionId == null)
		{
			this.sessionId = haxe.root.Std.string(haxe.root.Std.random(100000000));
		}
		haxe.root.Date date = haxe.root.Date.now();
		double timecode = ((double) (date.date.getTime() / 1000.0) );
		this.sessionId = ( ((java.lang.Object) (((java.lang.Object) (this.sessionId) )) ) + haxe.lang.Runtime.concat("-", haxe.root.Std.string(((int) (timecode) ))) );
	}
	
	
	/**
	 * Acts only when the reference changes, so setting the same media again sends nothing. A
	 * non-null media gets a fresh session id before its first event, because sendTracker sends
	 * sessionId as "id". A null media only clears the field and keeps the old session id.
	 */
	public    xplayer.model.Media set_media(xplayer.model.Media value)
	{
		if (value != this.media)
		{
			this.media = value;
			if (( this.media != null ))
			{
				this.createSessionId();
				if (( this.media.errorCode != null ))
				{
					// These go through mergeParameters and arrive as player_sdk_code,
					// player_sdk_description and player_sdk_internalDescription.
					this.sendTracker(xplayer.service.TrackerEvent.ContentError, new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"code", "description", "internalDescription"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{this.media.errorCode, this.media.errorDescription, this.media.internalErrorDescription}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{})));
				}
				else
				{
					this.sendTracker(xplayer.service.TrackerEvent.Init, null);
				}
				
			}
			
		}
		return value;
	}
	
	
	public    void clear()
	{
		// Going through set_media keeps the same-value check, so clearing an already empty service
		// does nothing.
		this.set_media(null);
	}
	
	
	/**
	 * Produces "MediaPlayerSDK/<target>/<version>". A null config.version is written back into
	 * config as "1.0", so this getter changes the config.
	 */
	public    java.lang.String get_client()
	{
		if (this.config.version == null)
		{
			this.config.version = "1.0";
		}
		return haxe.lang.Runtime.toString(haxe.lang.Runtime.concat("MediaPlayerSDK/", haxe.lang.Runtime.concat(haxe.lang.Runtime.concat(this.config.get(xplayer.model.Config.TARGET), "/"), this.config.version)));
	}
	
	
	/**
	 * Produces "<host>/<appname>", putting placeholders in place of any null value.
	 */
	public    java.lang.String get_location()
	{
		java.lang.String host = this.config.get(xplayer.model.Config.HOST);
		java.lang.String appname = this.config.appname;
		if (host == null)
		{
			host = "UnknownHost";
		}
		if (appname == null)
		{
			appname = "UnknownAppname";
		}
		return haxe.lang.Runtime.concat(haxe.lang.Runtime.concat(host, "/"), appname);
	}
	
	
	/**
	 * Adds platform, os_version and bearer only when they are present. version is always set and
	 * defaults to "1.0" without changing config, unlike get_client.
	 */
	public    java.lang.Object get_additionalElements()
	{
		haxe.lang.DynamicObject result = new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
		if (this.config.platform != null)
		{
			haxe.lang.Runtime.setField(result, "platform", ((java.lang.Object) (this.config.platform) ));
		}
		if (this.config.osVersion != null)
		{
			haxe.lang.Runtime.setField(result, "os_version", ((java.lang.Object) (this.config.osVersion) ));
		}
		java.lang.String bearer = this.config.get(xplayer.model.Config.BEARER);
		if (bearer != null)
		{
			haxe.lang.Runtime.setField(result, "bearer", ((java.lang.Object) (bearer) ));
		}
		if (this.config.version == null)
		{
			haxe.lang.Runtime.setField(result, "version", "1.0");
		}
		else
		{
			haxe.lang.Runtime.setField(result, "version", ((java.lang.Object) (this.config.version) ));
		}
		return result;
	}
	
	
	/**
	 * Builds and posts one event. With a tracker, the event is sent only if trackers.events has
	 * the field "on" plus the type name, whose value becomes evtype, while context and url come
	 * from trackers. The payload holds client, context, evtype, id (the session id), location,
	 * title and vidId, followed by the extras and params.
	 */
	public    void sendTracker(xplayer.service.TrackerEvent type, java.lang.Object params)
	{
		java.lang.Object evtype = "sdk_content_error";
		java.lang.Object context = "QOS_sdk";
		java.lang.Object url = "http://tracker-logs.example/logs";
		// Without a configured tracker only content errors are reported, to the default endpoint
		if (! (this.get_hasTracker()))
		{
			if (( type == xplayer.service.TrackerEvent.ContentError ))
			{
				;
			}
			else
			{
				return;
			}
			
		}
		else
		{
			java.lang.Object trackers = this.media.trackers;
			// Std.string of the enum value gives its name, so Init looks up "onInit".
			java.lang.Object eventName = haxe.lang.Runtime.concat("on", haxe.root.Std.string(type));
			if (! (haxe.root.Reflect.hasField(haxe.lang.Runtime.getField(trackers, "events", true), haxe.lang.Runtime.toString(eventName))))
			{
				return;
			}
			evtype = haxe.root.Std.string(haxe.root.Reflect.field(haxe.lang.Runtime.getField(trackers, "events", true), haxe.lang.Runtime.toString(eventName)));
			context = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(trackers, "context", true));
			url = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(trackers, "url", true));
		}
		// id and title fall back to "unknown", which also covers a ContentError sent with no
		// media.
		java.lang.Object vidId = "unknown";
		if (( ( ( this.media != null ) ) && ( this.media.id != null ) ))
		{
			vidId = this.media.id;
		}
		java.lang.Object title = "unknown";
		if (( ( ( this.media != null ) ) && ( this.media.title != null ) ))
		{
			title = this.media.title;
		}
		java.lang.Object location = ((java.lang.Object) (this.get_location()) );
		java.lang.Object client = ((java.lang.Object) (this.get_client()) );
		haxe.lang.DynamicObject content = new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"client", "context", "evtype", "id", "location", "title", "vidId"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{client, context, evtype, this.sessionId, location, title, vidId}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
		// params is merged after the extras, so a caller key of the same name replaces an extra.
		// Both use the player_sdk_ prefix, so the base keys, which lack it, are never overwritten.
		xplayer.service.TrackerService.mergeParameters(this.get_additionalElements(), content, "player_sdk_", null);
		xplayer.service.TrackerService.mergeParameters(params, content, "player_sdk_", null);
		// The body is the JSON text of content, matching the content-type header set below.
		java.lang.Object queryString = ((java.lang.Object) (haxe.format.JsonPrinter.print(content, null, null)) );
		xplayer.util.Http http = new xplayer.util.Http(haxe.lang.Runtime.toString(url));
		http.setHeader("Content-Type", "application/json; charset=utf-8");
		http.setPostData(haxe.lang.Runtime.toString(queryString));
		http.request(true);
	}
	
	
	/**
	 * The same values sendTracker starts from when no tracker is configured.
	 */
	public static    java.lang.String DEFAULT_TRACKER_URL = "http://tracker-logs.example/logs";
	
	public static    java.lang.String DEFAULT_TRACKER_CONTEXT = "QOS_sdk";
	
	public static    java.lang.String DEFAULT_TRACKER_EVENT = "sdk_content_error";
	
	/**
	 * createSessionId sets this whenever a new media is assigned; it is null until then.
	 */
	public    java.lang.String sessionId;
	
	public    xplayer.model.Config config;
	
	/**
	 * Assigning through set_media brings the session and event side effects, while writing the
	 * field directly skips them.
	 */
	public    xplayer.model.Media media;
	
	/**
	 * For "media", set_media runs only when handleProperties is true; otherwise the value is
	 * stored with no session or event. Other unknown names go to the superclass.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "sessionId":
				{
					this.sessionId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "config":
				{
					return this.config = ((xplayer.model.Config) (( (xplayer.model.Config) (value) )) );
				}
				
				
				case "media":
				{
					if (handleProperties)
					{
						return ((java.lang.Object) (this.set_media(((xplayer.model.Media) (value) ))) );
					}
					else
					{
						this.media = ((xplayer.model.Media) (value) );
						return value;
					}
					
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * hasTracker, client, location and additionalElements are recomputed on each read, and client
	 * may fill in config.version. Method names return a Closure bound to this instance.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "hasTracker":
			{
				return this.get_hasTracker();
			}
			
			
			case "config":
			{
				return this.config;
			}
			
			
			case "media":
			{
				return this.media;
			}
			
			
			case "client":
			{
				return this.get_client();
			}
			
			
			case "location":
			{
				return this.get_location();
			}
			
			
			case "additionalElements":
			{
				return ((java.lang.Object) (this.get_additionalElements()) );
			}
			
			
			case "sessionId":
			{
				return this.sessionId;
			}
			
			
			case "get_hasTracker":
			{
				return ((haxe.lang.Closure) (new haxe.lang.Closure(this, "get_hasTracker")) );
			}
			
			
			case "createSessionId":
			{
				return ((haxe.lang.Closure) (new haxe.lang.Closure(this, "createSessionId")) );
			}
			
			
			case "set_media":
			{
				return ((haxe.lang.Closure) (new haxe.lang.Closure(this, "set_media")) );
			}
			
			
			case "clear":
			{
				return ((haxe.lang.Closure) (new haxe.lang.Closure(this, "clear")) );
			}
			
			
			case "get_client":
			{
				return ((haxe.lang.Closure) (new haxe.lang.Closure(this, "get_client")) );
			}
			
			
			case "get_location":
			{
				return ((haxe.lang.Closure) (new haxe.lang.Closure(this, "get_location")) );
			}
			
			
			case "get_additionalElements":
			{
				return ((haxe.lang.Closure) (new haxe.lang.Closure(this, "get_additionalElements")) );
			}
			
			
			case "sendTracker":
			{
				return ((haxe.lang.Closure) (new haxe.lang.Closure(this, "sendTracker")) );
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case -1842280898:
			{
				if (field.equals("additionalElements"))
				{
					return haxe.lang.Runtime.toDouble(this.get_additionalElements());
				}
				else
				{
					return super.__hx_getField_f(field, throwErrors, handleProperties);
				}
				
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * sendTracker expects the event in dynargs[0] and the params in dynargs[1].
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "get_hasTracker":
			{
				return ((java.lang.Object) (this.get_hasTracker()) );
			}
			
			
			case "createSessionId":
			{
				this.createSessionId();
				return null;
			}
			
			
			case "set_media":
			{
				return ((java.lang.Object) (this.set_media(((xplayer.model.Media) (( (xplayer.model.Media) (dynargs.__get(0)) )) ))) );
			}
			
			
			case "clear":
			{
				this.clear();
				return null;
			}
			
			
			case "get_client":
			{
				return ((java.lang.Object) (this.get_client()) );
			}
			
			
			case "get_location":
			{
				return ((java.lang.Object) (this.get_location()) );
			}
			
			
			case "get_additionalElements":
			{
				return ((java.lang.Object) (this.get_additionalElements()) );
			}
			
			
			case "sendTracker":
			{
				this.sendTracker(((xplayer.service.TrackerEvent) (( (xplayer.service.TrackerEvent) (dynargs.__get(0)) )) ), dynargs.__get(1));
				return null;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Lists property and field names, without methods, before the superclass adds its own.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("additionalElements");
		baseArr.push("location");
		baseArr.push("client");
		baseArr.push("hasTracker");
		baseArr.push("sessionId");
		baseArr.push("config");
		baseArr.push("media");
		super.__hx_getFields(baseArr);
	}
	
	
}
