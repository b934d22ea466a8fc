/*
 * Resolves a media reference into a Media object and fetches signed playback URLs for it.
 * getMediaFromRef sends http or rtmp refs to createMediaFromUrl, which builds a one-file,
 * one-chapter Media and calls onData at once. Other refs go to doFetchMediaFromId, which pushes
 * four callback tasks that share one-element array slots. fetchMediaFileUrl and computeToken sign
 * requests with MD5 over the current time shifted by config.serverTimeDelta, so config must be set
 * before they run. The __hx_ methods let the Haxe runtime read, set and call members by name.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Type;

import xplayer.model.Config;

public class MediaService extends haxe.lang.HxObject
{
	/**
	 * Leaves config null; used by __hx_createEmpty, so the runtime must set config afterwards
	 * before any request is made.
	 */
	public MediaService(final haxe.lang.EmptyObject empty)
    {
    }
		public MediaService(final xplayer.model.Config config) {
    	__hx_ctor_xplayer_service_MediaService(this, config);
	}


	/**
	 * Holds the constructor body as a static method, which is all the typed constructor runs.
	 */
	public static void __hx_ctor_xplayer_service_MediaService(final MediaService __hx_this, final xplayer.model.Config config) {
		__hx_this.config = config;
    }
	public static Object __hx_createEmpty() {
		return new MediaService(haxe.lang.EmptyObject.EMPTY);
	}

	/**
	 * The runtime passes constructor arguments as an array, with the Config in element 0.
	 */
	public static Object __hx_create(final haxe.root.Array arr) {
        return new MediaService(((xplayer.model.Config) (arr.__get(0))));
	}

	// URLs are used as they are, any other ref is fetched by id
	public void getMediaFromRef(final String ref, final int timecode, final boolean instantReplay, final Function onData, final Function onError) {
		// Only a prefix match counts: a ref that merely contains "http" further in is still
		// treated as an id.
		if (((StringExt.indexOf(ref, "http", null) == 0) || (StringExt.indexOf(ref, "rtmp", null) == 0))) {
			((xplayer.service.MediaService)this).createMediaFromUrl(onData, ref, null);
		}
		else {
  		     ((xplayer.service.MediaService)this).doFetchMediaFromId(ref, timecode, instantReplay, onData, onError);
		}
	}

	/**
	 * Posts a form-encoded request whose authKey is an MD5 over the media id, a platform key, the
	 * app name and a seconds timestamp. The response goes through
	 * MediaService_fetchMediaFileUrl_253__Fun, which receives both callbacks.
	 */
	public void fetchMediaFileUrl(final String fileId, final xplayer.model.Media m, final Function onData, final Function onError, final xplayer.model.Quality quality, final java.lang.Object start, final java.lang.Object end, final java.lang.Object already){
		if (end != null) {
			haxe.lang.Runtime.toDouble(end);
		}
        if (start != null) {
        	haxe.lang.Runtime.toDouble(start);
		}
        // One-element arrays let the response function read the callbacks after this method has
        // returned.
        final Array<Function> onError1 = new Array<Function>(new Function[]{onError});
     	final Array<Function> onData1 = new Array<Function>(new Function[]{onData});
     	final boolean isLiveContent = m.isLiveContent();
     	String key;
     	String appname;
     	// The target's enum index picks the platform key and app name; any index other than 0 to 3
     	// throws before a request is built.
     	switch (Type.enumIndex(this.config.target)) {
     		case 0 :
     		{
     			key = "IPHONE_KEY_PLACEHOLDER";
     			appname = "sdk/Iphone/1.0";
     			break;
     		}


    		case 1:
    		final String host = "sdk/Ipad/1.0";
    		appname = host;
    		key = "IPAD_KEY_PLACEHOLDER";
    		break;
    		case 2:
     		{
    			key = "ANDROID_TABLET_KEY_PLACEHOLDER";
    		    appname = "sdk/Androtab/1.0";
     			break;
     		}
     		case 3:
     		{
     			key = "ANDROID_PHONE_KEY_PLACEHOLDER";
     			appname = "sdk/Androsph/1.0";
     			break;
     		}
     		default:
     			throw HaxeException.wrap("unsupported platform");

     	}
     	// Milliseconds become seconds, then the server offset is added; for example 1000000 ms
     	// with a delta of 5 gives 1005.0, which the next line truncates to "1005".
     	final double x = haxe.lang.Runtime.toDouble(haxe.lang.Runtime.plus(haxe.root.Date.now().date.getTime() / 1000.0, this.config.serverTimeDelta));
        final String time = haxe.root.Std.string(((int) (x)));
     	// The key appears twice in the hashed string, between the app name and the timestamp.
     	final String authkey = haxe.crypto.Md5.encode((((("" + m.id) + "-") + ((java.lang.Object) (key))) + "-") + ((java.lang.Object) (appname)) + "-" + ((java.lang.Object) (key)) + "-" + ((java.lang.Object) (time)) );
     	
     	// The authKey value is the hash followed by "/" and the same timestamp. Live content asks
     	// for getLiveUrl, anything else for getUrl.
     	String postData = ((((((("appName=" + ((java.lang.Object) (appname))) + "&method=") + ((java.lang.Object) ((isLiveContent) ? "getLiveUrl" : "getUrl"))) + "&mediaId=") + ((java.lang.Object) (m.id))) + "&authKey=") + ((java.lang.Object) (authkey))) + "/" + ((java.lang.Object) (time));
        // A range is sent only for live media with both bounds non-negative and end after start;
        // start 10 with end 70 adds tcin and tcout, while an end of -1 adds nothing.
        if (((isLiveContent && ((m.startTimecode >= 0.0))) && ((m.endTimecode >= 0.0))) && ((m.endTimecode > m.startTimecode))) {
        	 postData = ((((postData + "&") + "tcin") + "=") + ((java.lang.Object) (m.startTimecode))) + "&tcout="+ ((java.lang.Object) (m.endTimecode));
        }

     	// A streamID of 1 also changes the passed Media itself to Stream, a change the caller
     	// sees.
     	if (m.streamID != 0) {
     		postData = (((postData + "&") + "so") + "=") + ((java.lang.Object) (m.streamID)) ;
     		if (m.streamID == 1) {
     			m.contentType = xplayer.model.ContentType.Stream;
     		}
     	}

     	// Optional config strings are URL-encoded so their spaces or ampersands cannot break the
     	// form body.
     	if (this.config.version != null) {
     		 postData = (((postData + "&") + "version") + "=") + ((java.lang.Object) (haxe.root.StringTools.urlEncode(this.config.version))) ;
     	}

     	if (this.config.hostingApplicationName != null) {
     		 postData = (((postData + "&") + "hostingApplicationName") + "=") + ((java.lang.Object) (haxe.root.StringTools.urlEncode(this.config.hostingApplicationName))) ;
     	}

     	if (this.config.hostingApplicationVersion != null) {
     		 postData = (((postData + "&") + "hostingApplicationVersion") + "=") + ((java.lang.Object) (haxe.root.StringTools.urlEncode(this.config.hostingApplicationVersion))) ;
     	}

     	// Only a value equal to true adds the seek flag; null or false leave the body unchanged.
     	if ((already != null) && haxe.lang.Runtime.eq(((java.lang.Object) (already)), true)) {
     		postData = (postData + "&") + "nolog" + "=" + "seek";
     	}

     	final xplayer.util.Http req = new xplayer.util.Http(haxe.lang.Runtime.toString(xplayer.service.MediaService.WAT_TV_MEDIA_ENDPOINT));
     	req.onData = new xplayer.service.MediaService_fetchMediaFileUrl_253__Fun(onError1, onData1);
     	req.onError = onError1.__get(0);
     	// The header matches the name=value&name=value body built above.
     	req.setHeader("Content-Type", "application/x-www-form-urlencoded");
     	req.setPostData(postData);
     	req.request(true);
	}

	/**
	 * Requests the path of the file named by the first chapter's fileId and passes the response to
	 * MediaService_fetchLiveUrl_322__Fun with both callbacks. m.chapters must hold at least one
	 * chapter whose fileId is a key in m.files.
	 */
	public void fetchLiveUrl(final xplayer.model.Media m, final Function onData, final Function onError) {
        
        final Array<Function> onError1 = new Array<Function>(new Function[]{onError});
        final Array<Function> onData1 = new Array<Function>(new Function[]{onData});
       
        final Function onRedirData = new xplayer.service.MediaService_fetchLiveUrl_322__Fun(onData1, onError1);
        final xplayer.util.Http redirHttp = new xplayer.util.Http(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(m.files.get(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(m.chapters.__get(0), "fileId", true))), "path", true)));
		redirHttp.onData = onRedirData;
		redirHttp.onError = onError1.__get(0);
		redirHttp.request(false);
	}

	/**
	 * Wraps every argument and this service in one-element arrays so the four pushed tasks can
	 * read and replace them later.
	 */
	public void doFetchMediaFromId(final String ref, final int timecode, final boolean instantReplay, final Function onData, final Function onError) {
       
		final Array<Function> onError1 = new Array<Function>(new Function[]{onError});
		final Array<Function> onData1 = new Array<Function>(new Function[]{onData});
		final Array<Object> instantReplay1 = new Array<Object>(new Object[]{instantReplay});
		final Array<Object> timecode1 = new Array<Object>(new Object[]{timecode});
		final Array<String> ref1 = new Array<String>(new String[]{ref});
		
		final Array<xplayer.service.MediaService> service = new Array<xplayer.service.MediaService>(new xplayer.service.MediaService[]{this});
		// short refs that are not live refs are base-36 encoded ids
		if ( (ref1.__get(0).length() <= 6 )  &&  (!(ref1.__get(0).startsWith("L_")))  ) {
			ref1.__set(0, haxe.root.Std.string(xplayer.util.StringTools.decode(ref1.__get(0), "0123456789abcdefghijklmnopqrstuvwxyz")));
		}
		   // m, overridingRecos and onDataCalled start empty or false and are shared slots; only
		   // the tasks pushed below receive them, in the order shown.
		   final Array<xplayer.model.Media> m = new Array<xplayer.model.Media>(new xplayer.model.Media[]{null});
		   final Array<Array> overridingRecos = new Array<Array>(new Array[]{((Array) (null))});
		   final xplayer.model.TaskStack ts = new xplayer.model.TaskStack();
		   final Array<Object> onDataCalled = new Array<Object>(new Object[] {false});
		   
		   ts.push(new xplayer.service.MediaService_doFetchMediaFromId_368__Fun(m, service, overridingRecos, timecode1, onError1, instantReplay1, ref1));
		   
		
		   ts.push(new xplayer.service.MediaService_doFetchMediaFromId_505__Fun( m, onData1, onDataCalled));
		   ts.push(new xplayer.service.MediaService_doFetchMediaFromId_527__Fun( service, onDataCalled));
		   ts.push(new xplayer.service.MediaService_doFetchMediaFromId_544__Fun(m, service, onData1, onDataCalled));
	}

	/**
	 * Overwrites id, title, files and chapters in place. The result is one file "f1" with a fixed
	 * path and no duration, plus one chapter pointing at it, starting at 0.0 with end -1.0.
	 */
	public void adjustLiveMedia(final String ref, final xplayer.model.Media media) {
	     media.id = ref;
	     media.title = "TF1";
	     media.files = new haxe.ds.StringMap<>();
	     
	     media.files.set("f1", new haxe.lang.DynamicObject(new Array<String>(new String[]{"duration", "hasHD", "path"}), new Array<Object>(new Object[]{null, false, "http://nothing"}), new Array<String>(new String[]{}), new Array<Object>(new Object[]{})));
	     final haxe.lang.DynamicObject chapter = ((haxe.lang.DynamicObject) (new haxe.lang.DynamicObject(new Array<String>(new String[]{"description", "dynapreview", "f4m", "fileId", "preview", "title"}), new Array<Object>(new Object[]{"", null, false, "f1", "", "Custom"}), new Array<String>(new String[]{"end", "start"}), new Array<Object>(new Object[]{-1.0, 0.0}))));
	     media.chapters = new Array<java.lang.Object>(new Object[]{chapter});
	    
	}

	/**
	 * Only one hard-coded ref is known. It gets zeroed ad counters and goes through
	 * createMediaFromUrl, which calls onData right away. Any other ref calls onError with a
	 * message instead, so exactly one callback runs.
	 */
	public void createLiveMedia(final String ref, final Function onData, final Function onError) {
		final xplayer.model.Media media = new xplayer.model.Media();
		media.contentType = xplayer.model.ContentType.Live;
		boolean unknownRef = true;
		switch (ref)
		{
			case "L_TF1":
			{
				unknownRef = false;
				media.id = ref;
				media.title = "TF1";
				media.adData =  ((haxe.lang.DynamicObject) (new haxe.lang.DynamicObject(new Array<String>(new String[]{"midrollFrequency", "midrollJinglePath", "midrollMaxCount", "midrollStart"}), new Array<Object>(new Object[]{null, null, null, null}), new Array<String>(new String[]{"midrollCount", "postrollCount", "prerollCount"}), new Array<Object>(new Object[]{0.0, 0.0, 0.0}))));
				((xplayer.service.MediaService)this).createMediaFromUrl(onData, "http://www.media.example/get/androidliveconnect/591997?getURL=1", media);
				break;
			}
			default:
			break;

		}
		
		if (unknownRef) {
			onError.__hx_invoke1_o(0.0, "WARNING: unknown live ref? " + ref);
		}
	}

	/**
	 * A null media gets a "Custom" Media whose type comes from the URL. A given media keeps its
	 * id, title and type, but its files and chapters are always replaced.
	 */
	public void createMediaFromUrl(final Function onData, final String url, xplayer.model.Media media) {
		if (media == null) {
			media = new xplayer.model.Media();
			media.title = "Custom";
			media.id = null;
			// Stream is chosen when the URL contains ".f4m" or "m3u8" or starts with "rtmp";
			// "a/b.mp4" has none of these and becomes File.
			if (((StringExt.indexOf(url, ".f4m", null) == -1) && (((StringExt.indexOf(url, "rtmp", null) != 0) && (StringExt.indexOf(url, "m3u8", null) == -1))))) {
				media.contentType = xplayer.model.ContentType.File;
			}
			else {
				media.contentType = xplayer.model.ContentType.Stream;
			}
		}
		
		media.files = new haxe.ds.StringMap<>();
		media.files.set("f1", new haxe.lang.DynamicObject(new Array<String>(new String[]{"duration", "hasHD", "path"}), new Array<Object>(new Object[]{null, false, url}), new Array<String>(new String[]{}), new Array<Object>(new Object[]{})));
		final haxe.lang.DynamicObject chapter = ((haxe.lang.DynamicObject) (new haxe.lang.DynamicObject(new Array<String>(new String[]{"description", "dynapreview", "f4m", "fileId", "preview", "title"}), new Array<Object>(new Object[]{"", null, false, "f1", "", "Custom"}), new Array<String>(new String[]{"end", "start"}), new Array<Object>(new Object[]{-1.0, 0.0}))));
		media.chapters = new Array<java.lang.Object>(new Object[]{chapter});
		// onData runs synchronously, before this method returns.
		onData.__hx_invoke1_o(0.0, media);
	}

	/**
	 * Adds start and end query parameters to the URL and passes the URL and the start actually
	 * applied to callback. A null start counts as 0 and a null end as -1, meaning no end.
	 */
	public void appendSeek(final String url1, final Function callback, final java.lang.Object start1, final java.lang.Object end1) {
		final java.lang.Object end2 = ((end1 == null) ? -1 : end1);
		// Both bounds are floored: start 12.7 and end 60.2 become 12 and 60.
		java.lang.Object start = Math.floor(haxe.lang.Runtime.toDouble((start1 == null) ? 0 : start1));
		final double end = Math.floor(haxe.lang.Runtime.toDouble(end2));
		String url = url1;
		// URLs on either listed host get no parameters, and the start reported back is reset to 0.
		if ( ( ((StringExt.indexOf(url, "wak.media.example", null) == -1) && (StringExt.indexOf(url, "viewmedia.media.example", null) == -1))  ) ) {
			if (!(haxe.lang.Runtime.eq(start, 0))) {
				// The first added parameter uses "?" and any later one uses "&", checked against
				// the URL as it stands.
				url = url + ((java.lang.Object) ((( (StringExt.indexOf(url, "?", null) == -1) ) ? "?" : "&")))  + "start" + "=" + haxe.root.Std.string(start) ;
			}
			// only add an end when it leaves more than five seconds to play
			if (!(haxe.lang.Runtime.eq(end, -1)) && (end - haxe.lang.Runtime.toDouble(start)) > 5.0) {
				url = url + ((java.lang.Object) ((( (StringExt.indexOf(url, "?", null) == -1) ) ? "?" : "&")))  + "end" + "=" + haxe.root.Std.string(end) ;
			}
		}
		else {
			start = 0;
		}
		
		// The start passed back is the floored value, or 0 when it was not applied.
		callback.__hx_invoke2_o(0.0,  url, 0.0,  start);
        
	}

	
	/**
	 * Hashes MEDIA_PK, the suffix and the time in seconds, shifted by serverTimeDelta, and returns
	 * the hash, "/" and that time.
	 */
	public String computeToken(final String urlSuffixe) {
		final haxe.root.Date now = haxe.root.Date.now();
		final java.lang.Object timestamp = haxe.lang.Runtime.plus(now.date.getTime() / 1000.0, this.config.serverTimeDelta);
		final String t = xplayer.util.StringTools.encode(((int) (haxe.lang.Runtime.toDouble(timestamp))), "0123456789abcdef");
		// pad the hex timestamp to eight digits
		String t1;
		// If the encoded time were "ff", the loop would prepend zeros until it reads "000000ff".
		for (t1 = t; t1.length() < 8; t1 = "0" + t1) {}
			return haxe.crypto.Md5.encode((((xplayer.service.MediaService.MEDIA_PK + "") + urlSuffixe) + "") + t1) + "/" + t1;
	}

	
	/**
	 * Only "config" is stored here; any other name is passed to the superclass.
	 */
	@Override public java.lang.Object __hx_setField(final java.lang.String field, final java.lang.Object value, final boolean handleProperties) {
		String tmp = null;
		tmp = ((java.lang.String)(field));
		boolean __temp_executeDef1 = true;
		switch (tmp.hashCode()) {
			case -1354792126:
			if (tmp.equals("config")) {
				__temp_executeDef1 = false;
				this.config = ((xplayer.model.Config)(value));
				return value;
			}


			default:
			if (!(__temp_executeDef1)) {
				throw null;
			}

			return super.__hx_setField(field, value, handleProperties);
		}
	}

	/**
	 * Method names return a Closure bound to this service, so the runtime can call them later by
	 * name. "config" returns the field, and other names go to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(final java.lang.String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		String tmp = null;
		tmp = ((java.lang.String)(field));
		boolean __temp_executeDef1 = true;
		switch (tmp) {
			case "appendSeek":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("appendSeek"))));
			case "computeToken":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("computeToken"))));
			case "config":
			return this.config;


			case "doFetchMediaFromId":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("doFetchMediaFromId"))));
			case "adjustLiveMedia":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("adjustLiveMedia"))));
			case "createLiveMedia":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("createLiveMedia"))));
			case "fetchMediaFileUrl":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("fetchMediaFileUrl"))));
			case "getMediaFromRef":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("getMediaFromRef"))));
			case "createMediaFromUrl":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("createMediaFromUrl"))));
			case "fetchLiveUrl":
			return ((haxe.lang.Function)(new haxe.lang.Closure(this, haxe.lang.Runtime.toString("fetchLiveUrl"))));
			default:
			if (!(__temp_executeDef1)) {
				throw null;
			}
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}

	/**
	 * Converts each positional dynamic argument to the parameter type the named method needs.
	 * computeToken returns its string, void methods end with null, and unknown names fall through
	 * to the superclass.
	 */
	@Override public java.lang.Object __hx_invokeField(final java.lang.String field, final haxe.root.Array dynargs) {
		String tmp = null;
		tmp = ((java.lang.String)(field));
		boolean __temp_executeDef1 = true;
		switch (tmp) {
			case "appendSeek":
			__temp_executeDef1 = false;
			this.appendSeek(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function)(dynargs.__get(1))), ((java.lang.Object)(dynargs.__get(2))), ((java.lang.Object)(dynargs.__get(3))));
			break;
			case "computeToken":
			return this.computeToken(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "doFetchMediaFromId":
			__temp_executeDef1 = false;
			this.doFetchMediaFromId(haxe.lang.Runtime.toString(dynargs.__get(0)), ((int)(haxe.lang.Runtime.toInt(dynargs.__get(1)))), haxe.lang.Runtime.toBool(dynargs.__get(2)), ((haxe.lang.Function)(dynargs.__get(3))), ((haxe.lang.Function)(dynargs.__get(4))));
			break;
			case "adjustLiveMedia":
			__temp_executeDef1 = false;
			this.adjustLiveMedia(haxe.lang.Runtime.toString(dynargs.__get(0)), ((xplayer.model.Media)(dynargs.__get(1))));
			break;
			case "createLiveMedia":
			__temp_executeDef1 = false;
			this.createLiveMedia(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function)(dynargs.__get(1))), ((haxe.lang.Function)(dynargs.__get(2))));
			break;
			case "fetchMediaFileUrl":
			__temp_executeDef1 = false;
			this.fetchMediaFileUrl(haxe.lang.Runtime.toString(dynargs.__get(0)), ((xplayer.model.Media)(dynargs.__get(1))), ((haxe.lang.Function)(dynargs.__get(2))), ((haxe.lang.Function)(dynargs.__get(3))), ((xplayer.model.Quality)(dynargs.__get(4))), ((java.lang.Object)(dynargs.__get(5))), ((java.lang.Object)(dynargs.__get(6))), ((java.lang.Object)(dynargs.__get(7))));
			break;
			case "getMediaFromRef":
			__temp_executeDef1 = false;
			this.getMediaFromRef(haxe.lang.Runtime.toString(dynargs.__get(0)), ((int)(haxe.lang.Runtime.toInt(dynargs.__get(1)))), haxe.lang.Runtime.toBool(dynargs.__get(2)), ((haxe.lang.Function)(dynargs.__get(3))), ((haxe.lang.Function)(dynargs.__get(4))));
			break;
			case "createMediaFromUrl":
			__temp_executeDef1 = false;
			this.createMediaFromUrl(((haxe.lang.Function)(dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)), ((xplayer.model.Media)(dynargs.__get(2))));
			break;
			case "fetchLiveUrl":
			__temp_executeDef1 = false;
			this.fetchLiveUrl(((xplayer.model.Media)(dynargs.__get(0))), ((haxe.lang.Function)(dynargs.__get(1))), ((haxe.lang.Function)(dynargs.__get(2))));
			break;
			default:
			;
		}
		if (__temp_executeDef1) {
			return super.__hx_invokeField(field, dynargs);
		}
		 ;
		return null;
	}

	@Override public void __hx_getFields(final haxe.root.Array<java.lang.String> baseArr) {
		// config is the only field this class adds to the names the superclass lists.
		baseArr.push("config");
		super.__hx_getFields(baseArr) ;
	}


	/**
	 * Supplies the platform target, the server clock offset and optional version strings used when
	 * building requests.
	 */
	public Config config;

	public static boolean USE_V5 = true;
	public static String CONTENT_V5_ENDPOINT = "http://player.media.example/jsmedia/live?mediaId=::mediaId::&bearer=::bearer::&media=::target::&appname=::appname::&referer=::host::&flush=::flush::&tcin=::timecode::&ir=::instantReplay::&sdkVersion=::sdkVersion::&preprod=::preprod::";
	public static String CONTENT_V4_ENDPOINT = "http://www.media.example/interface/contentv4/";
	/**
	 * The endpoint fetchMediaFileUrl posts to.
	 */
	public static String WAT_TV_MEDIA_ENDPOINT = "http://api.media.example/services/Delivery";
	/**
	 * Prefix of the string that computeToken hashes.
	 */
	public static String MEDIA_PK = "MEDIA_PK_PLACEHOLDER";
}
