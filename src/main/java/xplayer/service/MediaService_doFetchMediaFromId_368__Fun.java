/*
 * Runs as one task on a TaskStack and starts two HTTP requests side by side: an optional
 * recommendations request and the media-content request. Each captured variable arrives as a
 * one-element Array, so this callback and the callbacks it creates all read and write the same
 * media, recommendations, service and counter slots. The media URL starts as the v4 endpoint
 * followed by the reference. When USE_V5 is set, it is replaced by the v5 template filled from
 * config values and request options. The shared endTask callback counts the two finished legs and
 * ends the stack after the second.
 */
package xplayer.service;

import haxe.Template;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.StringTools;

import xplayer.model.Config;
import xplayer.model.Media;
import xplayer.model.TaskStack;
import xplayer.util.Http;

public class MediaService_doFetchMediaFromId_368__Fun extends Function {
	/**
	 * super(1, 0) marks this as a one-argument function, and the constructor only keeps the shared
	 * one-element cells it is given.
	 */
	public MediaService_doFetchMediaFromId_368__Fun(Array<Media> m, Array<MediaService> service, Array<Array> overridingRecos, Array<Object> timecode, Array<Function> onError, Array<Object> instantReplay, Array<String> ref) {
		super(1, 0);
		this.m = m;
		this.service = service;
		this.overridingRecos = overridingRecos;
		this.timecode = timecode;
		this.onError = onError;
		this.instantReplay = instantReplay;
		this.ref = ref;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		// The runtime can pass the argument in the float slot or the dynamic slot, and the float
		// slot is read only when the dynamic one is undefined.
		TaskStack stack = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ?( (xplayer.model.TaskStack) ((java.lang.Object) (__fn_float1) )) : ((xplayer.model.TaskStack) (__fn_dyn1) ));
		Array<TaskStack> finalStack = new Array<TaskStack>(new TaskStack[]{stack});
		// The counter starts at 0, and the 372 callback ends the stack once it reaches 2, so each
		// of the two legs must call endTask exactly once.
		Array<Object> endTaskCnt = new Array<Object>(new Object[]{0});
		// the reco and media requests run side by side; endTask closes the stack after both
		Array<Function> endTask = new Array<Function>(new Function[]{new MediaService_doFetchMediaFromId_372__Fun(this.m, this.overridingRecos, finalStack, endTaskCnt)});
		// With no recoPath, endTask is invoked at once to count the recommendations leg as done;
		// otherwise the counter could never reach 2.
		if (this.service.__get(0).config.recoPath != null) {
			Http rreq = new Http(haxe.lang.Runtime.toString(this.service.__get(0).config.recoPath));
			rreq.onData = new MediaService_doFetchMediaFromId_394__Fun(this.overridingRecos, endTask);
			rreq.onError = new MediaService_doFetchMediaFromId_408__Fun(endTask);
			rreq.setHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.57 Safari/537.36");
			rreq.request(false);
		}
		 else endTask.__get(0).__hx_invoke0_o();
		// An example with ref "L_abc": the URL is the v4 endpoint text immediately followed by
		// "L_abc", with no separator added.
		String url = new StringBuilder().append(((java.lang.Object) (MediaService.CONTENT_V4_ENDPOINT) )).append(((String) (this.ref.__get(0)) )).toString();
		if (MediaService.USE_V5) {
			Template t = new Template(haxe.lang.Runtime.toString(MediaService.CONTENT_V5_ENDPOINT));
			String mediaId = ((String) (this.ref.__get(0)) );
			String bearer = ((String) (this.service.__get(0).config.get(Config.BEARER)) );
			String adTarget = ((String) (this.service.__get(0).config.get("adTarget")) );
			String appname = ((String) (this.service.__get(0).config.appname) );
			String host = ((String) (this.service.__get(0).config.get_host()) );
			// Boolean options go into the template as the strings "1" and "0".
			Object flush = (this.service.__get(0).config.adFlush ? "1" : "0");
			int timecode = haxe.lang.Runtime.toInt(this.timecode.__get(0));
			Object instantReplay = (haxe.lang.Runtime.toBool(this.instantReplay.__get(0)) ? "1" : "0");
			String version = ((String) (this.service.__get(0).config.version) );
			String preprodStatus = ((String) ((this.service.__get(0).config.usePreprodAPI ? "1" : "0")) );
			// Field names line up by position with the values array, so "sdkVersion" gets version,
			// "preprod" gets preprodStatus and "target" gets adTarget; timecode is passed through
			// the separate numeric field lists as a Double.
			DynamicObject ctx = new DynamicObject(new Array<java.lang.String>(new java.lang.String[]{"appname", ((java.lang.String) ("bearer") ), ((java.lang.String) ("flush") ), ((java.lang.String) ("host") ), ((java.lang.String) ("instantReplay") ), ((java.lang.String) ("mediaId") ), ((java.lang.String) ("preprod") ), ((java.lang.String) ("sdkVersion") ), ((java.lang.String) ("target") )}), new Array<java.lang.Object>(new java.lang.Object[]{appname, bearer, flush, host, instantReplay, mediaId, preprodStatus, version, adTarget}), new Array<java.lang.String>(new java.lang.String[]{"timecode"}), new Array<java.lang.Object>(new java.lang.Object[]{Double.valueOf(timecode)}));
			url = t.execute(ctx, null);
			// These parameters are appended with a leading "&" after the template output and are
			// URL-encoded, so the result is a valid query only if the template URL already has
			// one.
			if (this.service.__get(0).config.hostingApplicationName != null) url = new StringBuilder().append(((java.lang.Object) (url) )).append("&hostingApplicationName=").append(((java.lang.String) (StringTools.urlEncode(this.service.__get(0).config.hostingApplicationName)) )).toString();
			if (this.service.__get(0).config.hostingApplicationVersion != null) url = new StringBuilder().append(((java.lang.Object) (url) )).append("&hostingApplicationVersion=").append(((java.lang.String) (StringTools.urlEncode(this.service.__get(0).config.hostingApplicationVersion)) )).toString();
		}
		Http req = new Http(haxe.lang.Runtime.toString(url));
		req.setHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.57 Safari/537.36");
		// Only the success handler takes endTask; the error handler 489 reports to onError without
		// counting this leg.
		req.onData = new MediaService_doFetchMediaFromId_460__Fun(this.m, this.service, endTask, this.ref);
		req.onError = new MediaService_doFetchMediaFromId_489__Fun(this.onError);
		req.setHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.57 Safari/537.36");
		req.request(false);
		return null;
	}
	
	
	public Array<Media> m;
	
	public Array<MediaService> service;
	
	public Array<Array> overridingRecos;
	
	public Array<Object> timecode;
	
	public Array<Function> onError;
	
	public Array<Object> instantReplay;
	
	public Array<String> ref;
	
}
