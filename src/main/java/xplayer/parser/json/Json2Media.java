/*
 * Builds a Media model from the JSON that describes one media item, and also parses recommendation
 * lists. strToMedia parses the text once and hands either the root or its "media" node to the
 * node2* helpers, each of which reads one area and returns a plain value, a dynamic record or a
 * list that strToMedia stores on the Media. A flag picks between two config layouts: the V5 one
 * reads player settings, ad URLs and trackers from "configplayer", "urlspub", "estat" and
 * "trackers", the other reads "configv4" and fills in fixed URL templates. Any failure while
 * parsing comes out as one wrapped exception with a prefixed message.
 */
package xplayer.parser.json;

import haxe.lang.HxObject;

public class Json2Media extends HxObject
{
	public    Json2Media(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    Json2Media()
	{
		xplayer.parser.json.Json2Media.__hx_ctor_xplayer_parser_json_Json2Media(this);
	}
	
	
	public static   void __hx_ctor_xplayer_parser_json_Json2Media(xplayer.parser.json.Json2Media __hx_this)
	{
	}
	
	
	/**
	 * Parses dataStr into a Media; useV5 may be null, which counts as false. The whole body sits
	 * in one try, so any error, from the JSON parser or a helper, surfaces as a RuntimeException
	 * whose message starts with "ERROR while parsing JSON Media: ".
	 */
	public static   xplayer.model.Media strToMedia(java.lang.String dataStr, java.lang.Object useV5)
	{
		boolean isV5;
		if (( useV5 == null )) 
		{
			isV5 = haxe.lang.Runtime.toBool(false);
		}
		else 
		{
			isV5 = ((boolean) (haxe.lang.Runtime.toBool(useV5)) );
		}
		
		xplayer.model.Media m = new xplayer.model.Media();
		try 
		{
			java.lang.Object dataObj = new haxe.format.JsonParser(haxe.lang.Runtime.toString(dataStr)).parseRec();
			// Scalar fields are read relative to this node, while helpers such as node2Files,
			// node2AdData and node2MediaType receive the root and use "media."-prefixed paths
			// themselves.
			java.lang.Object mediaObj = ((java.lang.Object) (haxe.lang.Runtime.getField(dataObj, "media", true)) );
			m.id = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "id", null);
			m.title = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "title", null);
			m.partner = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "partner", true);
			m.geolock = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(mediaObj, "geolock", true)) );
			m.geolockSyndicated = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(mediaObj, "geolockSyndicated", true)) );
			// The geo list is looked up only when either lock flag is set; otherwise the field
			// stays null, and when locked but the list is absent it becomes an empty array.
			m.geoList = xplayer.parser.json.Json2Media.node2GeoList(dataObj, m.geolock || m.geolockSyndicated);
			m.alerting = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(mediaObj, "alerting", true)) );
			m.errorDescription = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "error_desc", true);
			m.errorCode = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "error_code", true);
			m.type = xplayer.parser.json.Json2Media.node2MediaType(dataObj);
			m.width = haxe.lang.Runtime.toInt(xplayer.parser.json.Json2Primitive.node2Int(mediaObj, "width", null));
			m.height = haxe.lang.Runtime.toInt(xplayer.parser.json.Json2Primitive.node2Int(mediaObj, "height", null));
			m.owner = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "owner", null);
			m.meta = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "meta", null);
			m.visibleOnWAT = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(mediaObj, "visibleOnWAT", true)) );
			m.permanentLink = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "url", null);
			m.preview = xplayer.parser.json.Json2Primitive.node2String(mediaObj, "preview", null);
			m.chapters = ((haxe.root.Array<java.lang.Object>) (xplayer.parser.json.Json2Media.node2Chapters(mediaObj)) );
			m.files = ((haxe.ds.StringMap<java.lang.Object>) (xplayer.parser.json.Json2Media.node2Files(dataObj)) );
			// adData must be assigned before the V5 branch below, which writes an "adUrls" field
			// into this same record.
			m.adData = xplayer.parser.json.Json2Media.node2AdData(dataObj);
			m.legal = xplayer.parser.json.Json2Media.node2Legal(dataObj);
			m.isNews = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(mediaObj, "news", true)) );
			m.reco = ((haxe.root.Array<java.lang.Object>) (xplayer.parser.json.Json2Media.node2Reco(dataObj)) );
			// In V5 mode the duration and player settings come from the "configplayer" node
			// instead of "configv4".
			if (isV5) 
			{
				java.lang.Object playerConfig = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.checkPath(dataObj, "configplayer", null)) );
				m.set_duration(xplayer.parser.json.Json2Primitive.node2Float(playerConfig, "_mediaTotalDuration", null));
				m.rsyndFB = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(playerConfig, "rsyndFB", null)) );
				haxe.lang.Runtime.setField(((java.lang.Object) (m.adData) ), "adUrls", xplayer.parser.json.Json2Media.node2AdUrlData(dataObj));
				java.lang.Object serverTimeUrls = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.checkPath(playerConfig, "servertimeurl", null)) );
				// Only the first entry of the URL array is used; an absent or empty array leaves
				// serverTimeURL at the value Media starts with.
				if (( ( serverTimeUrls != null ) && ( haxe.lang.Runtime.compare(haxe.lang.Runtime.getField(serverTimeUrls, "length", true), 0) > 0 ) )) 
				{
					m.serverTimeURL = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(serverTimeUrls, "__get", new haxe.root.Array(new java.lang.Object[]{0})));
				}
				
				java.lang.Object geoLockUrls = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.checkPath(playerConfig, "geolockurl", null)) );
				// Same rule as for the server time URL: first entry only, and nothing is assigned
				// when the array is missing or empty.
				if (( ( geoLockUrls != null ) && ( haxe.lang.Runtime.compare(haxe.lang.Runtime.getField(geoLockUrls, "length", true), 0) > 0 ) )) 
				{
					m.geoLockURL = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(geoLockUrls, "__get", new haxe.root.Array(new java.lang.Object[]{0})));
				}
				
				// Trackers are set only in V5 mode and only when the node exists; node2Trackers
				// reshapes it into a record with context, events and url.
				java.lang.Object trackers = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.checkPath(dataObj, "trackers", null)) );
				if (( trackers != null )) 
				{
					m.trackers = ((java.lang.Object) (xplayer.parser.json.Json2Media.node2Trackers(((java.lang.Object) (trackers) ))) );
				}
				
			}
			else 
			{
				// Outside V5 mode no ad URLs or trackers are read; duration and rsyndFB come from
				// "configv4" and both URLs are fixed templates carrying a "[RAND]" placeholder.
				m.set_duration(xplayer.parser.json.Json2Primitive.node2Float(dataObj, "configv4._mediaTotalDuration", null));
				m.rsyndFB = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(dataObj, "configv4.rsyndFB", true)) );
				m.serverTimeURL = "http://player.video.example/servertime?[RAND]";
				m.geoLockURL = "http://s.video.example/restrictions.xml?[RAND]";
			}
			
			return m;
		}
		catch (java.lang.Throwable caughtException)
		{
			java.lang.Object caught = ((java.lang.Object) (caughtException) );
			java.lang.Object err;
			// A HaxeException carries the value that was thrown, so it is unwrapped here to put
			// that value, not the wrapper, into the message.
			if (( caught instanceof haxe.lang.HaxeException )) 
			{
				err = ((haxe.lang.HaxeException) (caughtException) ).obj;
			}
			else 
			{
				err = caught;
			}
			
			throw ((java.lang.RuntimeException) (haxe.lang.HaxeException.wrap((("ERROR while parsing JSON Media: " + haxe.root.Std.string(err))))) );
		}
		
	}
	
	
	/**
	 * Parses a bare recommendation array and wraps it under a "recov4" key, because node2Reco
	 * looks the list up by that path; errors are rewrapped as in strToMedia but with a "Recos"
	 * prefix.
	 */
	public static   haxe.root.Array<java.lang.Object> strToRecos(java.lang.String dataStr)
	{
		try 
		{
			java.lang.Object dataObj = new haxe.format.JsonParser(haxe.lang.Runtime.toString(dataStr)).parseRec();
			return xplayer.parser.json.Json2Media.node2Reco(new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"recov4"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{dataObj}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{})));
		}
		catch (java.lang.Throwable caughtException)
		{
			java.lang.Object caught = ((java.lang.Object) (caughtException) );
			java.lang.Object err;
			if (( caught instanceof haxe.lang.HaxeException )) 
			{
				err = ((haxe.lang.HaxeException) (caughtException) ).obj;
			}
			else 
			{
				err = caught;
			}
			
			throw ((java.lang.RuntimeException) (haxe.lang.HaxeException.wrap((("ERROR while parsing JSON Recos: " + haxe.root.Std.string(err))))) );
		}
		
	}
	
	
	/**
	 * Maps "media.type" to a MediaType by comparing it with the MEDIA_TYPE_* strings; for example
	 * "audio" gives Audio, while a missing or unmatched type gives null.
	 */
	public static   xplayer.model.MediaType node2MediaType(java.lang.Object node)
	{
		xplayer.model.MediaType type = null;
		java.lang.String mediaType = xplayer.parser.json.Json2Primitive.node2String(node, "media.type", null);
		java.lang.String typeName = haxe.lang.Runtime.toString(mediaType);
		if (haxe.lang.Runtime.valEq(typeName, xplayer.parser.json.Json2Media.MEDIA_TYPE_VIDEO)) 
		{
			type = xplayer.model.MediaType.Video;
		}
		else if (haxe.lang.Runtime.valEq(typeName, xplayer.parser.json.Json2Media.MEDIA_TYPE_AUDIO)) 
		{
			type = xplayer.model.MediaType.Audio;
		}
		else if (haxe.lang.Runtime.valEq(typeName, xplayer.parser.json.Json2Media.MEDIA_TYPE_IMAGE)) 
		{
			type = xplayer.model.MediaType.Image;
		}
		else if (haxe.lang.Runtime.valEq(typeName, xplayer.parser.json.Json2Media.MEDIA_TYPE_INFO)) 
		{
			type = xplayer.model.MediaType.Info;
		}
		
		return type;
	}
	
	
	/**
	 * Returns null when the node has no "dynapreview" child; otherwise copies its fields under new
	 * names, so nbrX becomes countX, nbrY countY, pW width and pH height.
	 */
	public static   java.lang.Object node2DynamicPreview(java.lang.Object node)
	{
		haxe.lang.DynamicObject object = null;
		java.lang.Object n = xplayer.parser.json.Json2Primitive.checkPath(node, "dynapreview", true);
		if (( n != null )) 
		{
			java.lang.String url = xplayer.parser.json.Json2Primitive.node2String(n, "url", null);
			java.lang.Object pW = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.node2Int(n, "pW", null)) );
			java.lang.Object pH = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.node2Int(n, "pH", null)) );
			java.lang.Object nbrX = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.node2Int(n, "nbrX", null)) );
			java.lang.Object nbrY = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.node2Int(n, "nbrY", null)) );
			object = new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"countX", "countY", "height", "url", "width"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{nbrX, nbrY, pH, url, pW}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
		}
		
		return ((java.lang.Object) (object) );
	}
	
	
	/**
	 * Returns null for a null node; otherwise builds a record of url and context from qosUrl and
	 * qosContext, with the events node passed through as it stands.
	 */
	public static   java.lang.Object node2Trackers(java.lang.Object n)
	{
		haxe.lang.DynamicObject object = null;
		if (( n != null )) 
		{
			java.lang.String url = xplayer.parser.json.Json2Primitive.node2String(n, "qosUrl", null);
			java.lang.String context = xplayer.parser.json.Json2Primitive.node2String(n, "qosContext", null);
			java.lang.Object events = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.checkPath(n, "events", null)) );
			object = new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"context", "events", "url"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{context, events, url}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
		}
		
		return ((java.lang.Object) (object) );
	}
	
	
	/**
	 * Returns null, not an empty list, when "chapters" is absent; an empty chapters array gives an
	 * empty list, and chapters keep their input order.
	 */
	public static   haxe.root.Array<java.lang.Object> node2Chapters(java.lang.Object node)
	{
		haxe.root.Array<java.lang.Object> chapters = null;
		haxe.root.Array n = ((haxe.root.Array) (((haxe.root.Array) (xplayer.parser.json.Json2Primitive.checkPath(node, "chapters", null)) )) );
		if (( n != null )) 
		{
			chapters = new haxe.root.Array<java.lang.Object>();
			{
				int i = 0;
				while (( i < n.length )) 
				{
					java.lang.Object c = n.__get(i);
					++ i;
					chapters.push(((java.lang.Object) (xplayer.parser.json.Json2Media.node2Chapter(((java.lang.Object) (c) ))) ));
				}
				
			}
			
		}
		
		return chapters;
	}
	
	
	/**
	 * Builds one chapter record; text, flags and preview data go into the object fields, while
	 * start and end, as doubles, go into the numeric fields.
	 */
	public static   java.lang.Object node2Chapter(java.lang.Object node)
	{
		java.lang.String ss = xplayer.parser.json.Json2Primitive.node2String(node, "tc_start", null);
		java.lang.String es = xplayer.parser.json.Json2Primitive.node2String(node, "tc_end", null);
		// time codes look like "<fileId>-<seconds>"
		java.lang.String f = haxe.lang.StringExt.substr(ss, 0, haxe.lang.StringExt.indexOf(ss, "-", null));
		// The file id is taken from tc_start only; for "12-30.5" it is "12" and start is 30.5.
		// With no dash, indexOf gives -1, so the +1 makes substr begin at 0 and the whole string
		// is parsed as seconds.
		double s = haxe.root.Std.parseFloat(haxe.lang.StringExt.substr(ss, ( haxe.lang.StringExt.indexOf(ss, "-", null) + 1 ), null));
		// The prefix of tc_end is dropped, so "12-95" gives end 95 whatever its file id.
		double e = haxe.root.Std.parseFloat(haxe.lang.StringExt.substr(es, ( haxe.lang.StringExt.indexOf(es, "-", null) + 1 ), null));
		java.lang.String title = xplayer.parser.json.Json2Primitive.node2String(node, "title", null);
		java.lang.String description = xplayer.parser.json.Json2Primitive.node2String(node, "description", null);
		boolean f4m = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(node, "f4m", null)) );
		java.lang.String preview = xplayer.parser.json.Json2Primitive.node2String(node, "preview", null);
		java.lang.Object dynaPreview = ((java.lang.Object) (xplayer.parser.json.Json2Media.node2DynamicPreview(node)) );
		return new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"description", "dynapreview", "f4m", "fileId", "preview", "title"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{description, dynaPreview, f4m, f, preview, title}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"end", "start"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{e, s}));
	}
	
	
	/**
	 * Builds a map from file id to a record of duration and hasHD, or returns null when
	 * "media.files" is absent; a repeated id replaces the earlier entry because StringMap.set
	 * overwrites.
	 */
	public static   haxe.ds.StringMap<java.lang.Object> node2Files(java.lang.Object node)
	{
		haxe.ds.StringMap<java.lang.Object> files = null;
		haxe.root.Array n = ((haxe.root.Array) (((haxe.root.Array) (xplayer.parser.json.Json2Primitive.checkPath(node, "media.files", true)) )) );
		if (( n != null )) 
		{
			files = new haxe.ds.StringMap<java.lang.Object>();
			{
				int i = 0;
				while (( i < n.length )) 
				{
					java.lang.Object f = n.__get(i);
					++ i;
					java.lang.String fid = xplayer.parser.json.Json2Primitive.node2String(f, "id", null);
					java.lang.Object duration = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.node2Float(f, "duration", null)) );
					boolean hasHD = ((boolean) (xplayer.parser.json.Json2Primitive.node2Bool(f, "hasHD", null)) );
					haxe.lang.DynamicObject value = new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"duration", "hasHD"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{duration, hasHD}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
					files.set(fid, value);
				}
				
			}
			
		}
		
		return files;
	}
	
	
	/**
	 * Collects the midroll settings from "media.midroll" into object fields and starts the
	 * preroll, midroll and postroll counters at 0.0 in the numeric fields.
	 */
	public static   java.lang.Object node2AdData(java.lang.Object node)
	{
		java.lang.Object maxCount = xplayer.parser.json.Json2Primitive.node2Int(node, "media.midroll.max", true);
		java.lang.Object start = xplayer.parser.json.Json2Primitive.node2Int(node, "media.midroll.first", true);
		java.lang.Object frequency = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.node2Float(node, "media.midroll.frequency", true)) );
		java.lang.String jinglePath = xplayer.parser.json.Json2Primitive.node2String(node, "media.midroll.url_jingle", true);
		return new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"midrollFrequency", "midrollJinglePath", "midrollMaxCount", "midrollStart"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{frequency, jinglePath, maxCount, start}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{"midrollCount", "postrollCount", "prerollCount"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{0.0, 0.0, 0.0}));
	}
	
	
	/**
	 * Copies one recommended media, renaming desc to description and permalink to permanentLink.
	 */
	public static   java.lang.Object node2RecoMedia(java.lang.Object node)
	{
		java.lang.String id = xplayer.parser.json.Json2Primitive.node2String(node, "id", null);
		java.lang.String title = xplayer.parser.json.Json2Primitive.node2String(node, "title", null);
		java.lang.String description = xplayer.parser.json.Json2Primitive.node2String(node, "desc", null);
		java.lang.String permalink = xplayer.parser.json.Json2Primitive.node2String(node, "permalink", null);
		java.lang.String preview = xplayer.parser.json.Json2Primitive.node2String(node, "preview", null);
		return new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"description", "id", "permanentLink", "preview", "title"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{description, id, permalink, preview, title}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
	}
	
	
	/**
	 * Returns null when "recov4" is absent; otherwise each entry becomes a record of name and
	 * medias, the latter built in order from the entry's "media" array through node2RecoMedia.
	 */
	public static   haxe.root.Array<java.lang.Object> node2Reco(java.lang.Object node)
	{
		haxe.root.Array n = ((haxe.root.Array) (((haxe.root.Array) (xplayer.parser.json.Json2Primitive.checkPath(node, "recov4", null)) )) );
		haxe.root.Array<java.lang.Object> reco;
		if (( n == null )) 
		{
			reco = null;
		}
		else 
		{
			reco = new haxe.root.Array<java.lang.Object>();
			{
				int i = 0;
				while (( i < n.length )) 
				{
					java.lang.Object r = n.__get(i);
					++ i;
					haxe.root.Array mNodes = ((haxe.root.Array) (((haxe.root.Array) (xplayer.parser.json.Json2Primitive.checkPath(r, "media", null)) )) );
					haxe.root.Array<java.lang.Object> medias = new haxe.root.Array<java.lang.Object>();
					{
						int j = 0;
						while (( j < mNodes.length )) 
						{
							java.lang.Object m = mNodes.__get(j);
							++ j;
							medias.push(xplayer.parser.json.Json2Media.node2RecoMedia(m));
						}
						
					}
					
					java.lang.String name = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(r, "name", true));
					haxe.lang.DynamicObject item = new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"medias", "name"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{medias, name}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
					reco.push(item);
				}
				
			}
			
		}
		
		return reco;
	}
	
	
	/**
	 * Picks a label by precedence: any non-null "media.sexy" gives "sexy"; failing that, a
	 * thematic entry named "Jeunesse" gives "jeunesse"; failing that, a "media.meta" of "tfou"
	 * also gives "jeunesse"; otherwise an empty string is returned.
	 */
	public static   java.lang.String node2Legal(java.lang.Object node)
	{
		java.lang.String s = xplayer.parser.json.Json2Primitive.node2String(node, "media.sexy", true);
		if (( s != null )) 
		{
			return "sexy";
		}
		else 
		{
			java.lang.Object t = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.checkPath(node, "media.thematic", null)) );
			if (( t != null )) 
			{
				{
					int i = 0;
					// "media.thematic" is treated as an object, so its field names are walked with
					// Reflect.fields and the first entry whose "name" matches ends the search.
					haxe.root.Array<java.lang.String> fields = haxe.root.Reflect.fields(t);
					while (( i < fields.length )) 
					{
						java.lang.String ti = fields.__get(i);
						++ i;
						java.lang.Object tn = haxe.root.Reflect.field(t, ti);
						if (haxe.lang.Runtime.valEq(xplayer.parser.json.Json2Primitive.node2String(tn, "name", true), "Jeunesse")) 
						{
							return "jeunesse";
						}
						
					}
					
				}
				
			}
			
			return haxe.lang.Runtime.valEq(xplayer.parser.json.Json2Primitive.node2String(node, "media.meta", true), "tfou") ? "jeunesse" : "";
		}
		
	}
	
	
	/**
	 * Returns null when geoLocked is false, which keeps "no lock" apart from "locked with no
	 * list", the latter yielding an empty array.
	 */
	public static   haxe.root.Array<java.lang.String> node2GeoList(java.lang.Object node, boolean geoLocked)
	{
		haxe.root.Array<java.lang.String> l = null;
		if (geoLocked) 
		{
			l = ((haxe.root.Array<java.lang.String>) (((haxe.root.Array) (xplayer.parser.json.Json2Primitive.checkPath(node, "media.geoList", true)) )) );
			l = ((haxe.root.Array<java.lang.String>) (l) );
			if (( l == null )) 
			{
				return new haxe.root.Array<java.lang.String>();
			}
			
		}
		
		return l;
	}
	
	
	/**
	 * Reads the V5 ad data: URL lists from the "urlspub" node and statistics strings from a
	 * separate "estat" node, giving the same field names as Json2AdUrlData.strToAdUrlData, which
	 * reads the statistics from under "urlspub" instead.
	 */
	public static   java.lang.Object node2AdUrlData(java.lang.Object dataObj)
	{
		java.lang.Object urlspub = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.checkPath(dataObj, "urlspub", null)) );
		java.lang.Object estat = ((java.lang.Object) (xplayer.parser.json.Json2Primitive.checkPath(dataObj, "estat", null)) );
		haxe.root.Array<java.lang.String> preroll = xplayer.parser.json.Json2Media.nodeToUrlArray(urlspub, "preroll");
		haxe.root.Array<java.lang.String> midroll = xplayer.parser.json.Json2Media.nodeToUrlArray(urlspub, "midroll");
		haxe.root.Array<java.lang.String> postroll = xplayer.parser.json.Json2Media.nodeToUrlArray(urlspub, "postroll");
		haxe.root.Array<java.lang.String> overlay = xplayer.parser.json.Json2Media.nodeToUrlArray(urlspub, "overlay");
		java.lang.String estatS1 = xplayer.parser.json.Json2Primitive.node2String(estat, "estatS1", null);
		java.lang.String estatS2 = xplayer.parser.json.Json2Primitive.node2String(estat, "estatS2", null);
		java.lang.String estatS3 = xplayer.parser.json.Json2Primitive.node2String(estat, "estatS3", null);
		java.lang.String estatS4 = xplayer.parser.json.Json2Primitive.node2String(estat, "estatS4", null);
		java.lang.String estatS5 = xplayer.parser.json.Json2Primitive.node2String(estat, "estatS5", null);
		java.lang.String estatDomain = xplayer.parser.json.Json2Primitive.node2String(estat, "estatDomain", null);
		java.lang.String estatTitle = xplayer.parser.json.Json2Primitive.node2String(estat, "estatTitle", null);
		java.lang.String estatGenre = xplayer.parser.json.Json2Primitive.node2String(estat, "estatGenre", null);
		java.lang.String oasTag = xplayer.parser.json.Json2Primitive.node2String(estat, "oasTag", null);
		// Names are sorted and each value sits at its name's index, for example midroll under
		// "midrollUrl" and preroll under "prerollUrl"; both arrays must change together.
		return new haxe.lang.DynamicObject(new haxe.root.Array<java.lang.String>(new java.lang.String[]{"estatDomain", "estatGenre", "estatS1", "estatS2", "estatS3", "estatS4", "estatS5", "estatTitle", "midrollUrl", "oasTag", "overlayUrl", "postrollUrl", "prerollUrl"}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{estatDomain, estatGenre, estatS1, estatS2, estatS3, estatS4, estatS5, estatTitle, midroll, oasTag, overlay, postroll, preroll}), new haxe.root.Array<java.lang.String>(new java.lang.String[]{}), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
	}
	
	
	/**
	 * Returns the array at path, or a new empty array when it is absent, so the URL list fields
	 * are never null.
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
		return new xplayer.parser.json.Json2Media(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.parser.json.Json2Media();
	}
	
	
	/**
	 * These are the strings node2MediaType matches against "media.type"; they are public and not
	 * final, so reassigning one at run time changes which input maps to that MediaType.
	 */
	public static  java.lang.String MEDIA_TYPE_VIDEO = "video";
	public static  java.lang.String MEDIA_TYPE_AUDIO = "audio";
	public static  java.lang.String MEDIA_TYPE_IMAGE = "image";
	public static  java.lang.String MEDIA_TYPE_INFO = "info";
	
}
