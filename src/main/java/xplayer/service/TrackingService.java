/*
 * Sends tracking beacons for parsed video ads. Playback events go through doTrack, which reads
 * only the first linear ad and sends the first tracking entry whose event matches. Clicks and
 * impressions send every listed URL, and acquit fills a static template once per position. Every
 * URL ends in doSendTracker, which substitutes config.did for [ADID] and issues a GET through Http
 * with a shared error callback, so config must be set before any send. The __hx_ methods expose
 * config and the methods to Haxe reflection by name.
 */
package xplayer.service;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;

import xplayer.model.Config;
import xplayer.model.LinearAdType;
import xplayer.parser.vast.model.Ad;
import xplayer.parser.vast.model.Event;
import xplayer.parser.vast.model.Tracking;
import xplayer.util.Http;

public class TrackingService extends HxObject {
	/**
	 * Bare constructor for the Haxe runtime's empty-instance path: it leaves config null, so
	 * __hx_setField or a later assignment must supply it before any tracking call.
	 */
	public TrackingService(EmptyObject empty) {
	}
	
	
	/**
	 * Delegates to the static ctor helper, which is the one place that stores config.
	 */
	public TrackingService(Config config) {
		TrackingService.__hx_ctor_xplayer_service_TrackingService(this, config);
	}
	
	
	public static void __hx_ctor_xplayer_service_TrackingService(TrackingService self, Config config) {
		self.config = config;
	}
	
	
	public static Object __hx_createEmpty() {
		return new TrackingService(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Reflective factory: element 0 of arr is cast to Config, so a value of another type there
	 * fails with ClassCastException.
	 */
	public static Object __hx_create(Array arr) {
		return new TrackingService(((Config) (arr.__get(0)) ));
	}
	
	
	/**
	 * URL template set in the static block; acquit replaces its bracketed placeholders once per
	 * position.
	 */
	public static String ACQUITAL_URL;
	
	/**
	 * Impression URLs that begin with this prefix are skipped by trackImpressions.
	 */
	public static String ALENTY_IMPRESSION_VALUE_PREFIX;
	
	/**
	 * Supplies did, which replaces [ADID] in every outgoing URL; a null did becomes an empty
	 * string.
	 */
	public Config config;
	
	public void trackResumed(Ad ad) {
		this.doTrack(ad, Event.Resume);
	}
	
	
	public void trackPaused(Ad ad) {
		this.doTrack(ad, Event.Pause);
	}
	
	
	public void trackSkipped(Ad ad) {
	}
	
	
	public void trackClosed(Ad ad) {
		this.doTrack(ad, Event.Close);
	}
	
	
	public void trackClicked(Ad ad) {
		{
			int index = 0;
			// Only the first linear ad's click trackings are sent, one request each in list order;
			// an empty list sends nothing.
			Array<String> clickTrackings = (ad.linearAds.__get(0)).clickTrackings;
			while ((index < clickTrackings.length)) {
				String acurl = clickTrackings.__get(index);
				index++;
				this.doSendTracker(acurl);
			}
			
		}
		
	}
	
	
	public void trackStarted(Ad ad) {
		this.doTrack(ad, Event.Start);
	}
	
	
	public void trackFirstQuartile(Ad ad) {
		this.doTrack(ad, Event.FirstQuartile);
	}
	
	
	public void trackMidPoint(Ad ad) {
		this.doTrack(ad, Event.Midpoint);
	}
	
	
	public void trackThirdQuartile(Ad ad) {
		this.doTrack(ad, Event.ThirdQuartile);
	}
	
	
	public void trackCompleted(Ad ad) {
		this.doTrack(ad, Event.Complete);
	}
	
	
	public void trackImpressions(LinearAdType adType, Ad ad, Object beaconAtAlenty) {
		if (beaconAtAlenty == null) {
			beaconAtAlenty = true;
		}
		{
			int index = 0;
			Array<String> impressions = ad.impressions;
			while ((index < impressions.length)) {
				String i = impressions.__get(index);
				index++;
				// Impressions that start with the Alenty prefix are not sent
				if ((StringExt.indexOf(i, TrackingService.ALENTY_IMPRESSION_VALUE_PREFIX, null) != 0)) {
					this.doSendTracker(i);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Sends one beacon per entry of positions, or nothing at all when sitePage is null; each entry
	 * is converted with Runtime.toInt before formatting.
	 */
	public void acquit(Array<Object> positions, String key, String sitePage) {
		if ((sitePage != null)) {
			{
				int index = 0;
				while ((index < positions.length)) {
					int pos = Runtime.toInt(positions.__get(index));
					index++;
					// The static template is left unchanged, so every position starts from a fresh
					// copy and gets its own random value.
					String acq = haxe.root.StringTools.replace(TrackingService.ACQUITAL_URL, "[SITEPAGE]", sitePage);
					// Std.random(999999999) yields an int from 0 to 999999998.
					acq = haxe.root.StringTools.replace(acq, "[RAND]", Std.string(Std.random(999999999)));
					acq = haxe.root.StringTools.replace(acq, "[POS]", xplayer.util.StringTools.leadingZero(pos, 2));
					acq = haxe.root.StringTools.replace(acq, "[KEYNAME]", key);
					// [ADID] is resolved here and again in doSendTracker, where the second pass
					// finds no placeholder left.
					acq = haxe.root.StringTools.replace(acq, "[ADID]", ((this.config.did != null) ? this.config.did : ""));
					this.doSendTracker(acq);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Returns true as soon as the first tracking entry whose event equals the given one has been
	 * sent, and false when none matches. Example: entries [Start, Pause, Start] with Start send
	 * only the first Start URI; the later one is never sent.
	 */
	public boolean doTrack(Ad ad, Event event) {
		{
			int index = 0;
			// Only the first linear ad is consulted, so the ad is expected to carry at least one.
			Array<Tracking> trackingEvents = (ad.linearAds.__get(0)).trackingEvents;
			while ((index < trackingEvents.length)) {
				Tracking te = trackingEvents.__get(index);
				index++;
				{
					boolean matches = (te.event == event);
					if (matches) {
						this.doSendTracker(te.uri);
						return true;
					}
					
				}
				
			}
			
		}
		
		return false;
	}
	
	
	/**
	 * Every beacon in this class ends here. Exceptions thrown while building or starting the
	 * request are caught, so they never reach the caller; failures reported through the callback
	 * go to the shared SendTrackerErrorHandler.
	 */
	public void doSendTracker(String url) {
		try {
			String resolvedUrl = haxe.root.StringTools.replace(url, "[ADID]", ((this.config.did != null) ? this.config.did : ""));
			Http tHttp = new Http(resolvedUrl);
			// One handler is created on first use and reused, replacing the default error handler
			// that the Http constructor installed.
			tHttp.onError = (SendTrackerErrorHandler.current != null) ? SendTrackerErrorHandler.current : (SendTrackerErrorHandler.current = new SendTrackerErrorHandler());
			// false asks for a GET with no post body.
			tHttp.request(false);
		}
		catch (Throwable error) {
			// Tracking failures are ignored
			if ((error instanceof HaxeException)) {
				Object errorObject = ((HaxeException) (error) ).obj;
			}
			
		}
		
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		// The hash picks the case and equals confirms the name, so a different name with the same
		// hash falls through to the superclass.
		switch (field.hashCode()) {
			case -1354792126:
			{
				if (field.equals("config")) {
					this.config = ((Config) (value) );
					return value;
				}
				
				break;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
		// Reached only after a hash match whose name is not config.
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Methods come back as Closure objects bound to this, so Haxe dynamic code can call them by
	 * name; config is returned directly.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "config":
			{
				return this.config;
			}
			
			
			case "doSendTracker":
			{
				return new Closure(this, "doSendTracker");
			}
			
			
			case "doTrack":
			{
				return new Closure(this, "doTrack");
			}
			
			
			case "acquit":
			{
				return new Closure(this, "acquit");
			}
			
			
			case "trackClicked":
			{
				return new Closure(this, "trackClicked");
			}
			
			
			case "trackClosed":
			{
				return new Closure(this, "trackClosed");
			}
			
			
			case "trackCompleted":
			{
				return new Closure(this, "trackCompleted");
			}
			
			
			case "trackFirstQuartile":
			{
				return new Closure(this, "trackFirstQuartile");
			}
			
			
			case "trackImpressions":
			{
				return new Closure(this, "trackImpressions");
			}
			
			
			case "trackMidPoint":
			{
				return new Closure(this, "trackMidPoint");
			}
			
			
			case "trackPaused":
			{
				return new Closure(this, "trackPaused");
			}
			
			
			case "trackResumed":
			{
				return new Closure(this, "trackResumed");
			}
			
			
			case "trackSkipped":
			{
				return new Closure(this, "trackSkipped");
			}
			
			
			case "trackStarted":
			{
				return new Closure(this, "trackStarted");
			}
			
			
			case "trackThirdQuartile":
			{
				return new Closure(this, "trackThirdQuartile");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Arguments are taken from dynargs by position and cast. Void methods end at the final return
	 * null, while doTrack's boolean is returned boxed.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "doSendTracker":
			{
				this.doSendTracker(( (dynargs.__get(0)) == null ? ((String) (null) ) : Runtime.toString(dynargs.__get(0)) ));
				break;
			}
			
			
			case "doTrack":
			{
				return this.doTrack(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ), ((Event) (dynargs.__get(1)) ));
			}
			
			
			case "acquit":
			{
				this.acquit(((Array<Object>) (dynargs.__get(0)) ), ( (dynargs.__get(1)) == null ? ((String) (null) ) : Runtime.toString(dynargs.__get(1)) ), ( (dynargs.__get(2)) == null ? ((String) (null) ) : Runtime.toString(dynargs.__get(2)) ));
				break;
			}
			
			
			case "trackClicked":
			{
				this.trackClicked(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackClosed":
			{
				this.trackClosed(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackCompleted":
			{
				this.trackCompleted(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackFirstQuartile":
			{
				this.trackFirstQuartile(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackImpressions":
			{
				this.trackImpressions(( (dynargs.__get(0)) == null ? ((LinearAdType) (null) ) : ((LinearAdType) (dynargs.__get(0)) ) ), ( (dynargs.__get(1)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(1)) ) ), dynargs.__get(2));
				break;
			}
			
			
			case "trackMidPoint":
			{
				this.trackMidPoint(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackPaused":
			{
				this.trackPaused(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackResumed":
			{
				this.trackResumed(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackSkipped":
			{
				this.trackSkipped(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackStarted":
			{
				this.trackStarted(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			case "trackThirdQuartile":
			{
				this.trackThirdQuartile(( (dynargs.__get(0)) == null ? ((Ad) (null) ) : ((Ad) (dynargs.__get(0)) ) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Only config is listed as a data field; methods are not included.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("config");
		super.__hx_getFields(baseArr);
	}
	
	
	static {
		// acquit fills the bracketed placeholders of this template; the prefix below is matched
		// only at the start of impression URLs.
		TrackingService.ACQUITAL_URL = "http://openad.broadcaster.example/RealMedia/ads/adstream_lx.ads/[SITEPAGE]/[RAND]/[POS]/Broadcaster_Publicite/VIDEO_VIDEOS_1_a/799753/123456789c?_RM_EMPTY_&[KEYNAME]";
		TrackingService.ALENTY_IMPRESSION_VALUE_PREFIX = "http://at.alenty.com/click";
	}
	
	
}
