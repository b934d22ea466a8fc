/*
 * Decides when preroll, midroll, postroll and overlay ads should be fetched for the current media,
 * reports ad playback events to the tracking service, and turns fetched linear ads into a playlist
 * for the parent controller. The constructor takes state, config, ad service and tracking service
 * from the parent Controller, so all of them share those objects. Each do* method checks config
 * flags and the counters kept as dynamic fields on media.adData. It sets the counter before asking
 * AdService to fetch, so a repeated call does not fetch again. onRawLinearAds builds media-file
 * entries, with optional jingles, and passes them with the total duration and next-ad time to
 * parent.onLinearAds.
 */
package xplayer.controller;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Type;

import xplayer.Controller;
import xplayer.model.Config;
import xplayer.model.LinearAdType;
import xplayer.model.Media;
import xplayer.model.MulticamEventStatus;
import xplayer.model.PlayerState;
import xplayer.model.State;
import xplayer.parser.vast.model.Ad;
import xplayer.parser.vast.model.Delivery;
import xplayer.parser.vast.model.MediaFile;
import xplayer.service.AdService;
import xplayer.service.TrackingService;
import xplayer.util.XmlTools;
import xplayer.view.IVideo;

public class AdController extends HxObject
{
	/**
	 * Jingle file used when adData.midrollJinglePath is null or blank after trimming.
	 */
	public static String DEFAULT_JINGLE_PATH = "http://player.example/images/v2.5/pub/pub.mp4";
	/**
	 * Overlay trigger position used when adData.overlayStart is null. doOverlay compares it with
	 * media.currentPos, so it is in the same unit as currentPos.
	 */
	public static double DEFAULT_OVERLAY_START = 60.0;

	/**
	 * Called by setAdScreenClicked with the click-through URL as its second argument.
	 */
	public Function onLink;

	public boolean isSkipping;
	public Controller parent;
	public TrackingService trackingService;
	public AdService adService;
	public Config config;
	public State state;

	/**
	 * Leaves every field null or false. Instances made this way need their fields set, for example
	 * through __hx_setField, before any ad method is used.
	 */
	public AdController(EmptyObject empty)
		{
		}

	public AdController(Controller c)
		{
		__hx_ctor_xplayer_controller_AdController(this, c);
		}

	/**
	 * c must not be null because its fields are read directly. The four shared fields are copied
	 * by reference, so later changes inside c.state are visible here, but reassigning c.state is
	 * not.
	 */
	public static void __hx_ctor_xplayer_controller_AdController(AdController self, Controller c)
		{
		// the default link handler is a shared, cached instance
		AdControllerCtorCallback linkHandler;
		// The default link handler is created once and cached in a static slot, so every
		// controller built afterwards gets the same handler instance.
		if (AdControllerCtorCallback.__hx_current != null)
			{
				linkHandler = AdControllerCtorCallback.__hx_current;
			}
		else
			{
				linkHandler = new AdControllerCtorCallback();
				AdControllerCtorCallback.__hx_current = linkHandler;
			}
		self.onLink = linkHandler;
		self.isSkipping = false;
		self.state = c.state;
		self.config = c.config;
		self.adService = c.adService;
		self.trackingService = c.trackingService;
		self.parent = c;
		}

	public static Object __hx_createEmpty()
		{
		return new AdController(EmptyObject.EMPTY);
		}

	/**
	 * Creation by reflection: element 0 of arr must be the owning Controller.
	 */
	public static Object __hx_create(Array arr)
		{
		return new AdController((Controller) arr.__get(0));
		}

	/**
	 * If the current media has no id, onDone runs at once, on the calling thread, and nothing is
	 * fetched. Otherwise onDone and onUndone are handed to AdService through the callback objects.
	 * state.media must not be null, since its id is read.
	 */
	public void requestMediaAdsUrls(Function onDone, Function onUndone)
		{
		// single-element arrays are shared with the callbacks
		Array<Function> onUndoneRef = new Array<>(new Function[]{onUndone});
		Array<Function> onDoneRef = new Array<>(new Function[]{onDone});
		Array<AdController> self = new Array<>(new AdController[]{this});
		Array<Media> m = new Array<>(new Media[]{state.media});
		if (m.__get(0).id == null)
			{
				onDoneRef.__get(0).__hx_invoke0_o();
			}
		else
			{
				Function onData = new AdControllerAdsUrlsDoneCallback(onDoneRef, self, m);
				Function onError = new AdControllerAdsUrlsFailCallback(onUndoneRef, m);
				// state.media is the same object held in m, so the callbacks and the service see
				// one media.
				adService.fetchAdUrlData(state.media, onData, onError);
			}
		}

	public void updateTimeNextAds(Media m)
		{
		// Passes only the next-ad time. The playlist, the duration and the preroll flag are all
		// null.
		parent.onLinearAds(null, null, getTimeNextAds(m), null);
		}

	/**
	 * Returns true only when a preroll fetch has been started. A null state, a null media, missing
	 * adUrls or an instant replay all return false without contacting the service.
	 */
	public boolean doPreroll()
		{
		Array<AdController> self = new Array<>(new AdController[]{this});
		boolean result;
		if (state == null)
			{
				result = false;
			}
		else
			{
				Array<Media> m = new Array<>(new Media[]{state.media});
				if (m.__get(0) == null)
					{
						result = false;
					}
				else if (m.__get(0).adData != null && haxe.lang.Runtime.getField(m.__get(0).adData, "adUrls", true) != null)
					{
						if (state.instantReplay)
							{
								result = false;
							}
						else if (!config.noPreAd
								&& ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(m.__get(0).adData, "adUrls", true), "prerollUrl", true)).length != 0
								&& (!state.multicamEventHasSwitched || state.multicamEventStatus != MulticamEventStatus.Live))
							{
								// prerollCount 0 means no preroll has been requested for this
								// media. It is set to 1 before the fetch, so a second doPreroll
								// for the same media returns false. For example, count 0 becomes 1
								// and returns true, then the next call sees 1 and returns false.
								if ((int) haxe.lang.Runtime.getField_f(m.__get(0).adData, "prerollCount", true) == 0)
									{
										haxe.lang.Runtime.setField_f(m.__get(0).adData, "prerollCount", 1.0);
										Function onAds = new AdControllerPrerollAdsCallback(self, m);
										Function onAdsError = new AdControllerPrerollDoneCallback(self, m);
										adService.fetchPrerollAds(m.__get(0), onAds, onAdsError);
										result = true;
									}
								else
									{
										result = false;
									}
							}
						else
							{
								// Reached when noPreAd is set, prerollUrl is empty, or a multicam
								// event has switched while Live. The next-ad time is still
								// reported, with the preroll flag false.
								parent.onLinearAds(null, null, getTimeNextAds(m.__get(0)), false);
								result = false;
							}
					}
				else
					{
						result = false;
					}
			}
		return result;
		}

	/**
	 * state must not be null here. At most one postroll is fetched per media: only while the
	 * player is Ended and postrollCount is not above 0.
	 */
	public boolean doPostroll()
		{
		Array<AdController> self = new Array<>(new AdController[]{this});
		Array<Media> m = new Array<>(new Media[]{state.media});
		boolean result;
		if (m.__get(0) != null && m.__get(0).adData != null && haxe.lang.Runtime.getField(m.__get(0).adData, "adUrls", true) != null)
			{
				if (!config.noPostAd
						&& ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(m.__get(0).adData, "adUrls", true), "postrollUrl", true)).length != 0)
					{
						if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(m.__get(0).adData, "postrollCount", true), 0) > 0)
							{
								result = false;
							}
						else if (state.playerState == PlayerState.Ended)
							{
								// Set before the fetch, so a later Ended notification for the same
								// media returns false at the check above.
								haxe.lang.Runtime.setField_f(m.__get(0).adData, "postrollCount", 1.0);
								Function onAds = new AdControllerPostrollAdsCallback(self, m);
								Function onAdsError = new AdControllerPostrollDoneCallback(self, m);
								adService.fetchPostrollAds(m.__get(0), onAds, onAdsError);
								result = true;
							}
						else
							{
								result = false;
							}
					}
				else
					{
						result = false;
					}
			}
		else
			{
				result = false;
			}
		return result;
		}

	/**
	 * state.media and its adData must exist, since they are read without a null check. Two
	 * triggers exist. A repeat midroll fires once enough consumption has built up. The first
	 * midroll fires once playback passes midrollStart.
	 */
	public boolean doMidroll()
		{
		Array<AdController> self = new Array<>(new AdController[]{this});
		Array<Media> m = new Array<>(new Media[]{state.media});
		boolean result;
		if (m.__get(0).adData != null && haxe.lang.Runtime.getField(m.__get(0).adData, "adUrls", true) != null
				&& !config.noMidAd
				&& ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(m.__get(0).adData, "adUrls", true), "midrollUrl", true)).length != 0
				&& haxe.lang.Runtime.getField(m.__get(0).adData, "midrollStart", true) != null)
			{
				boolean midrollNow = false;
				// Repeat case: for example midrollCount 1, midrollMaxCount 3, midrollFrequency 600
				// and consumption 650. The count rises to 2 and removeConsumption(600) is called.
				// When the count reaches the max, no more repeats fire.
				if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(m.__get(0).adData, "midrollCount", true), 0) > 0
						&& haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(m.__get(0).adData, "midrollCount", true),
								haxe.lang.Runtime.getField(m.__get(0).adData, "midrollMaxCount", true)) < 0
						&& haxe.lang.Runtime.compare(m.__get(0).consumption,
								haxe.lang.Runtime.getField(m.__get(0).adData, "midrollFrequency", true)) >= 0)
					{
						Object adData = m.__get(0).adData;
						haxe.lang.Runtime.setField_f(adData, "midrollCount",
								(int) haxe.lang.Runtime.getField_f(adData, "midrollCount", true) + 1);
						m.__get(0).removeConsumption(haxe.lang.Runtime.toDouble(haxe.lang.Runtime.getField(m.__get(0).adData, "midrollFrequency", true)));
						midrollNow = true;
					}
				// First case: it needs count 0, so it cannot fire after the repeat block, which
				// only runs when the count is above 0. For example midrollStart 300 and currentPos
				// 301 set the count to 1.
				if ((int) haxe.lang.Runtime.getField_f(m.__get(0).adData, "midrollCount", true) == 0
						&& haxe.lang.Runtime.compare(haxe.lang.Runtime.getField(m.__get(0).adData, "midrollStart", true), m.__get(0).currentPos) < 0)
					{
						haxe.lang.Runtime.setField_f(m.__get(0).adData, "midrollCount", 1.0);
						midrollNow = true;
					}
				if (midrollNow)
					{
						((IVideo) haxe.lang.Runtime.getField(parent.viewManager, "video", true)).pause();
						Function onAds = new AdControllerMidrollAdsCallback(self, m);
						Function onAdsError = new AdControllerMidrollDoneCallback(self, m);
						adService.fetchMidrollAds(m.__get(0), onAds, onAdsError);
						result = true;
					}
				else
					{
						result = false;
					}
			}
		else
			{
				result = false;
			}
		return result;
		}

	/**
	 * state.media must not be null. At most one overlay is fetched per media: any non-null
	 * overlayCount blocks further requests.
	 */
	public boolean doOverlay()
		{
		Array<AdController> self = new Array<>(new AdController[]{this});
		Array<Media> m = new Array<>(new Media[]{state.media});
		boolean result;
		if (m.__get(0).adData != null && haxe.lang.Runtime.getField(m.__get(0).adData, "adUrls", true) != null)
			{
				if (!config.noOverAd
						&& ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(m.__get(0).adData, "adUrls", true), "overlayUrl", true)).length != 0)
					{
						if (haxe.lang.Runtime.getField(m.__get(0).adData, "overlayCount", true) != null)
							{
								result = false;
							}
						else
							{
								boolean overlayNow = false;
								double overlayStart;
								if (haxe.lang.Runtime.getField(m.__get(0).adData, "overlayStart", true) != null)
									{
										overlayStart = haxe.lang.Runtime.toDouble(haxe.lang.Runtime.getField(m.__get(0).adData, "overlayStart", true));
									}
								else
									{
										overlayStart = DEFAULT_OVERLAY_START;
									}
								// For example, overlayStart unset gives 60.0. At currentPos 61 the
								// count is set to 1 and the fetch starts; at currentPos 59 nothing
								// happens yet.
								if (haxe.lang.Runtime.compare(overlayStart, m.__get(0).currentPos) < 0)
									{
										haxe.lang.Runtime.setField_f(m.__get(0).adData, "overlayCount", 1.0);
										overlayNow = true;
									}
								if (overlayNow)
									{
										Function onAd = new AdControllerOverlayAdCallback(m, self);
										AdControllerOverlayIgnoreCallback onAdError;
										// The error callback is a shared cached instance, created
										// on first use like the constructor's link handler.
										if (AdControllerOverlayIgnoreCallback.__hx_current != null)
											{
												onAdError = AdControllerOverlayIgnoreCallback.__hx_current;
											}
										else
											{
												onAdError = new AdControllerOverlayIgnoreCallback();
												AdControllerOverlayIgnoreCallback.__hx_current = onAdError;
											}
										adService.fetchOverlayAd(m.__get(0), onAd, onAdError);
										result = true;
									}
								else
									{
										result = false;
									}
							}
					}
				else
					{
						result = false;
					}
			}
		else
			{
				result = false;
			}
		return result;
		}

	public boolean doCompanion(Ad ad)
		{
		return false;
		}

	public boolean undoCompanion(Ad ad)
		{
		return false;
		}

	/**
	 * The first play of an ad sends impressions and started, then resumed on every later call.
	 * started is set before tracking, so each ad's impressions are sent once. A null ad is
	 * ignored.
	 */
	public void setAdPlay(LinearAdType type, Ad ad)
		{
		if (ad != null)
			{
				if (!ad.started)
					{
						ad.started = true;
						trackingService.trackImpressions(type, ad, null);
						trackingService.trackStarted(ad);
						doCompanion(ad);
					}
				else
					{
						trackingService.trackResumed(ad);
					}
			}
		}

	public void setAdPause(Ad ad)
		{
		if (ad != null)
			{
				trackingService.trackPaused(ad);
				undoCompanion(ad);
			}
		}

	/**
	 * progress is divided by the first linear ad's duration, so linearAds must not be empty. Each
	 * threshold fires once per ad, through its flag. For example duration 20 and progress 10 give
	 * 0.5, which sends first quartile and midpoint if they were not sent before. Completion is
	 * reported at 0.95, not 1.0.
	 */
	public void setAdProgress(Ad ad, double progress)
		{
		if (ad != null)
			{
				double p = progress / ad.linearAds.__get(0).duration;
				if (!ad.firstQuartileFlag && p >= 0.25)
					{
						ad.firstQuartileFlag = true;
						trackingService.trackFirstQuartile(ad);
					}
				if (!ad.midPointFlag && p >= 0.5)
					{
						ad.midPointFlag = true;
						trackingService.trackMidPoint(ad);
					}
				if (!ad.thirdQuartileFlag && p >= 0.75)
					{
						ad.thirdQuartileFlag = true;
						trackingService.trackThirdQuartile(ad);
					}
				if (!ad.completeFlag && p >= 0.95)
					{
						ad.completeFlag = true;
						trackingService.trackCompleted(ad);
					}
			}
		}

	/**
	 * Reports a skip. It does not also report close; that is left to setAdEnded.
	 */
	public void setAdSkipped(Ad ad)
		{
		if (ad != null)
			{
				trackingService.trackSkipped(ad);
				undoCompanion(ad);
			}
		}

	/**
	 * Ending an ad is reported as closed.
	 */
	public void setAdEnded(Ad ad)
		{
		if (ad != null)
			{
				trackingService.trackClosed(ad);
				undoCompanion(ad);
			}
		}

	public void setAdScreenClicked(Ad ad)
		{
		if (ad != null)
			{
				trackingService.trackClicked(ad);
				// Only ads with a click-through reach onLink. The click itself is tracked either
				// way.
				if (ad.linearAds.__get(0).clickThrough != null)
					{
						onLink.__hx_invoke1_o(0.0, ad.linearAds.__get(0).clickThrough);
					}
			}
		}

	/**
	 * Records the ad type on adData and drops ads without media, counting only their impressions.
	 * It clears adsToAcquit with the tracking service and stores the filtered list in
	 * adData.linearAds. Each remaining ad becomes a dynamic entry with ad, files, skippable,
	 * vpaidStr and duration. A null addJingles counts as false.
	 */
	public void onRawLinearAds(Media m, LinearAdType type, Array<Ad> linearAds, Array<Object> adsToAcquit, Object addJingles)
		{
		Object hasJingles;
		if (addJingles == null)
			{
				hasJingles = false;
			}
		else
			{
				hasJingles = addJingles;
			}
		haxe.lang.Runtime.setField(m.adData, "currentLinearType", type);
		if (linearAds != null)
			{
				int i = 0;
				// Loops over a copy because removing from linearAds while indexing it would shift
				// later elements and skip one.
				Array<Ad> adsCopy = linearAds.copy();
				while (i < adsCopy.length)
					{
					Ad a = adsCopy.__get(i);
					i++;
					// ads without media are only counted as impressions
					if (a.linearAds.__get(0).noMedia)
						{
							// Unlike setAdPlay, which passes null, this passes false as the third
							// tracking argument for media-less ads.
							trackingService.trackImpressions(type, a, false);
							linearAds.remove(a);
						}
					}
			}
		if (adsToAcquit != null)
			{
				// The acquit call needs adService's postfix and the media's site page for m.
				trackingService.acquit(adsToAcquit, adService.getAdPostFixe(m), m.get_sitePage());
			}
		// Stored after filtering. The null placeholders pushed below keep this list's length equal
		// to the playlist's, one element per entry.
		haxe.lang.Runtime.setField(m.adData, "linearAds", linearAds);
		Array<Object> mf = new Array<>();
		double d = 0.0;
		if ((Array) haxe.lang.Runtime.getField(m.adData, "linearAds", true) != null
				&& ((Array) haxe.lang.Runtime.getField(m.adData, "linearAds", true)).length != 0)
			{
				// index counts the non-null ads seen, starting at 1. An ad counts as isParrain
				// only when it is isParrainage and also last in the stored list.
				int index = 1;
				int j = 0;
				Array<Ad> storedAds = (Array) haxe.lang.Runtime.getField(m.adData, "linearAds", true);
				while (j < storedAds.length)
					{
					Ad ad = storedAds.__get(j);
					j++;
					if (ad != null)
						{
							boolean isParrain = false;
							// For example, with three stored ads where the third is isParrainage,
							// index 3 equals length 3, so a jingle entry is added before it.
							if (ad.isParrainage && index == ((Array) haxe.lang.Runtime.getField(m.adData, "linearAds", true)).length)
								{
									isParrain = true;
								}
							// Needs mf.length > 0, so no jingle is added when the isParrain ad is
							// the only entry.
							if (isParrain && mf.length > 0)
								{
									String jinglePath;
									if (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(m.adData, "midrollJinglePath", true)) != null
											&& !haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(m.adData, "midrollJinglePath", true)).trim(), ""))
										{
											jinglePath = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(m.adData, "midrollJinglePath", true));
										}
									else
										{
											jinglePath = DEFAULT_JINGLE_PATH;
										}
									Array<MediaFile> jingleFiles = new Array<>(new MediaFile[]{new MediaFile(haxe.lang.Runtime.toString(jinglePath),
											Delivery.Progressive, 16, 9, haxe.lang.Runtime.toString("video/mp4"),
											haxe.lang.Runtime.toString(null), (Object) null, haxe.lang.Runtime.toString(null),
											(Object) null, (Object) null)});
									DynamicObject jingle = new DynamicObject(new Array<String>(new String[]{"ad", "files", "skippable"}),
											new Array<Object>(new Object[]{null, jingleFiles, Boolean.valueOf(false)}),
											new Array<String>(new String[]{"duration"}),
											new Array<Object>(new Object[]{Double.valueOf(2.0)}));
									mf.push(jingle);
									// Each jingle counts 2 seconds. The null is pushed onto the
									// same array the loop walks, so the loop meets one more
									// element and skips it by the null check.
									d += 2.0;
									((Array) haxe.lang.Runtime.getField(m.adData, "linearAds", true)).push(null);
								}
							boolean skippable = ad.linearAds.__get(0).skippable;
							Array<MediaFile> mediaFiles = ad.linearAds.__get(0).mediaFiles;
							// vpaidStr is the text of the first extension, or null when the ad has
							// no extensions.
							String vpaidStr = ad.extensions != null && ad.extensions.length > 0
									? XmlTools.getSingleTextContent(ad.extensions.__get(0), Boolean.valueOf(true)) : null;
							int duration = ad.linearAds.__get(0).duration;
							DynamicObject entry = new DynamicObject(new Array<String>(new String[]{"ad", "files", "skippable", "vpaidStr"}),
									new Array<Object>(new Object[]{ad, mediaFiles, Boolean.valueOf(skippable), vpaidStr}),
									new Array<String>(new String[]{"duration"}),
									new Array<Object>(new Object[]{Double.valueOf(duration)}));
							mf.push(entry);
							// The isParrain ad's own duration is left out of d; only its jingle's
							// 2 seconds count.
							if (!isParrain)
								{
									d += (double) ad.linearAds.__get(0).duration;
								}
							index++;
						}
					}
				// Surrounds the whole playlist with a start and an end jingle, and adds a null at
				// both ends of linearAds to match. For example, ads of 15 and 20 seconds give mf
				// length 4 and d = 35 + 4 = 39.
				if (haxe.lang.Runtime.toBool(hasJingles) && haxe.lang.Runtime.toBool(mf.length > 0))
					{
						String jinglePath1;
						if (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(m.adData, "midrollJinglePath", true)) != null
								&& !haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(m.adData, "midrollJinglePath", true)).trim(), ""))
							{
								jinglePath1 = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(m.adData, "midrollJinglePath", true));
							}
						else
							{
								jinglePath1 = DEFAULT_JINGLE_PATH;
							}
						Array<MediaFile> startFiles = new Array<>(new MediaFile[]{new MediaFile(haxe.lang.Runtime.toString(jinglePath1),
								Delivery.Progressive, 16, 9, haxe.lang.Runtime.toString("video/mp4"),
								haxe.lang.Runtime.toString(null), (Object) null, haxe.lang.Runtime.toString(null),
								(Object) null, (Object) null)});
						DynamicObject startJingle = new DynamicObject(new Array<String>(new String[]{"ad", "files", "skippable"}),
								new Array<Object>(new Object[]{null, startFiles, Boolean.valueOf(false)}),
								new Array<String>(new String[]{"duration"}),
								new Array<Object>(new Object[]{Double.valueOf(2.0)}));
						mf.unshift(startJingle);
						Array<MediaFile> endFiles = new Array<>(new MediaFile[]{new MediaFile(haxe.lang.Runtime.toString(jinglePath1),
								Delivery.Progressive, 16, 9, haxe.lang.Runtime.toString("video/mp4"),
								haxe.lang.Runtime.toString(null), (Object) null, haxe.lang.Runtime.toString(null),
								(Object) null, (Object) null)});
						DynamicObject endJingle = new DynamicObject(new Array<String>(new String[]{"ad", "files", "skippable"}),
								new Array<Object>(new Object[]{null, endFiles, Boolean.valueOf(false)}),
								new Array<String>(new String[]{"duration"}),
								new Array<Object>(new Object[]{Double.valueOf(2.0)}));
						mf.push(endJingle);
						((Array) haxe.lang.Runtime.getField(m.adData, "linearAds", true)).unshift(null);
						((Array) haxe.lang.Runtime.getField(m.adData, "linearAds", true)).push(null);
						d += 4.0;
					}
				// The preroll flag is true only for LinearAdType.Preroll. The same flag is sent
				// when no ads remain.
				parent.onLinearAds(mf, d, getTimeNextAds(m), Type.enumEq(type, LinearAdType.Preroll));
			}
		else
			{
				// A null or empty list after filtering reports no playlist and no duration.
				parent.onLinearAds(null, null, getTimeNextAds(m), Type.enumEq(type, LinearAdType.Preroll));
			}
		}

	/**
	 * Returns null when midrolls are disabled or m is null; otherwise it returns the media's next
	 * ad time.
	 */
	public Object getTimeNextAds(Media m)
		{
		return !config.noMidAd && m != null ? m.get_nextAdTime() : null;
		}

	/**
	 * Assigns known fields by name with a cast, so a value of the wrong type throws
	 * ClassCastException. isSkipping goes through toBool instead. Names not listed fall through to
	 * the base class.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
		{
		boolean useDefault = true;
		switch (field)
			{
			case "adService":
				adService = (AdService) value;
				return value;
			case "config":
				config = (Config) value;
				return value;
			case "onLink":
				onLink = (Function) value;
				return value;
			case "parent":
				parent = (Controller) value;
				return value;
			case "state":
				state = (State) value;
				return value;
			case "isSkipping":
				isSkipping = haxe.lang.Runtime.toBool(value);
				return value;
			case "trackingService":
				trackingService = (TrackingService) value;
				return value;
			default:
				break;
			}
		if (!useDefault)
			{
				throw null;
			}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
		}

	/**
	 * Fields come back as values. Methods come back as a new Closure bound to this on every
	 * lookup, so two lookups give different objects.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
		{
		boolean useDefault = true;
		switch (field)
			{
			case "undoCompanion":
				return new Closure(this, haxe.lang.Runtime.toString("undoCompanion"));
			case "doMidroll":
				return new Closure(this, haxe.lang.Runtime.toString("doMidroll"));
			case "requestMediaAdsUrls":
				return new Closure(this, haxe.lang.Runtime.toString("requestMediaAdsUrls"));
			case "adService":
				return adService;
			case "config":
				return config;
			case "onLink":
				return onLink;
			case "parent":
				return parent;
			case "doPostroll":
				return new Closure(this, haxe.lang.Runtime.toString("doPostroll"));
			case "onRawLinearAds":
				return new Closure(this, haxe.lang.Runtime.toString("onRawLinearAds"));
			case "setAdSkipped":
				return new Closure(this, haxe.lang.Runtime.toString("setAdSkipped"));
			case "setAdPlay":
				return new Closure(this, haxe.lang.Runtime.toString("setAdPlay"));
			case "state":
				return state;
			case "setAdScreenClicked":
				return new Closure(this, haxe.lang.Runtime.toString("setAdScreenClicked"));
			case "doOverlay":
				return new Closure(this, haxe.lang.Runtime.toString("doOverlay"));
			case "doCompanion":
				return new Closure(this, haxe.lang.Runtime.toString("doCompanion"));
			case "doPreroll":
				return new Closure(this, haxe.lang.Runtime.toString("doPreroll"));
			case "isSkipping":
				return isSkipping;
			case "updateTimeNextAds":
				return new Closure(this, haxe.lang.Runtime.toString("updateTimeNextAds"));
			case "setAdProgress":
				return new Closure(this, haxe.lang.Runtime.toString("setAdProgress"));
			case "setAdEnded":
				return new Closure(this, haxe.lang.Runtime.toString("setAdEnded"));
			case "setAdPause":
				return new Closure(this, haxe.lang.Runtime.toString("setAdPause"));
			case "trackingService":
				return trackingService;
			case "getTimeNextAds":
				return new Closure(this, haxe.lang.Runtime.toString("getTimeNextAds"));
			default:
				break;
			}
		if (!useDefault)
			{
				throw null;
			}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}

	/**
	 * Arguments are read from dynargs by position, in declaration order. Methods with a result
	 * return it directly. Void methods clear useDefault so the call returns null instead of
	 * reaching the base class. Unknown names go to super.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
		{
		boolean useDefault = true;
		switch (field)
			{
			case "undoCompanion":
				return undoCompanion((Ad) dynargs.__get(0));
			case "doMidroll":
				return doMidroll();
			case "requestMediaAdsUrls":
				useDefault = false;
				requestMediaAdsUrls((Function) dynargs.__get(0), (Function) dynargs.__get(1));
				break;
			case "doPostroll":
				return doPostroll();
			case "onRawLinearAds":
				useDefault = false;
				onRawLinearAds((Media) dynargs.__get(0), (LinearAdType) dynargs.__get(1),
						(Array) dynargs.__get(2), (Array) dynargs.__get(3), dynargs.__get(4));
				break;
			case "setAdSkipped":
				useDefault = false;
				setAdSkipped((Ad) dynargs.__get(0));
				break;
			case "setAdPlay":
				useDefault = false;
				setAdPlay((LinearAdType) dynargs.__get(0), (Ad) dynargs.__get(1));
				break;
			case "setAdScreenClicked":
				useDefault = false;
				setAdScreenClicked((Ad) dynargs.__get(0));
				break;
			case "doOverlay":
				return doOverlay();
			case "doCompanion":
				return doCompanion((Ad) dynargs.__get(0));
			case "doPreroll":
				return doPreroll();
			case "updateTimeNextAds":
				useDefault = false;
				updateTimeNextAds((Media) dynargs.__get(0));
				break;
			case "setAdProgress":
				useDefault = false;
				setAdProgress((Ad) dynargs.__get(0), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
				break;
			case "setAdEnded":
				useDefault = false;
				setAdEnded((Ad) dynargs.__get(0));
				break;
			case "setAdPause":
				useDefault = false;
				setAdPause((Ad) dynargs.__get(0));
				break;
			case "getTimeNextAds":
				return getTimeNextAds((Media) dynargs.__get(0));
			default:
				break;
			}
		return useDefault ? super.__hx_invokeField(field, dynargs) : null;
		}

	/**
	 * Adds the seven instance field names, then lets the base class append its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
		{
		baseArr.push("onLink");
		baseArr.push("isSkipping");
		baseArr.push("parent");
		baseArr.push("trackingService");
		baseArr.push("adService");
		baseArr.push("config");
		baseArr.push("state");
		super.__hx_getFields(baseArr);
		}
	}
