/*
 * Builds ad-server and VAST request URLs for a media item, loads them through Http and VastParser,
 * and turns the parsed ads into what the player can use. The preroll, midroll, postroll and
 * overlay fetch methods funnel into requestLinearVast and requestNonLinearVast, which take a URL
 * from the config or from the media's adData lists and give callback objects shared single-element
 * holder arrays. onVastAds splits parsed ads into accepted ads and refused positions,
 * computeMaxDuration picks a time budget, and computeAdsCompilations with canPlayAdMimeType
 * enumerates ad sets that fit that budget. The config set at construction is read by the request
 * and context methods; the remaining members expose fields and methods by name for dynamic access.
 */
package xplayer.service;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import xplayer.model.Config;
import xplayer.model.LinearAdType;
import xplayer.model.Media;
import xplayer.model.MediaType;
import xplayer.parser.vast.VastParser;
import xplayer.parser.vast.model.Ad;
import xplayer.parser.vast.model.AdCollection;
import xplayer.parser.vast.model.MediaFile;
import xplayer.util.Http;
import xplayer.util.URLTools;

public class AdService extends HxObject
{
	/**
	 * Sets config; used by the public constructor and reached through __hx_create.
	 */
	public static void __hx_ctor_xplayer_service_AdService(AdService instance, Config c)
	{
		instance.config = c;
	}

	/**
	 * Leaves config null; __hx_createEmpty uses this, so config must be set through __hx_setField
	 * before any request method runs.
	 */
	public AdService(EmptyObject empty)
	{
	}

	/**
	* A service which is responsible of deal with ads
	* It fetch ad URLs
	* It parse vast
	**/
	public AdService(Config c)
	{
		// Delegates to the static initializer so both construction paths set config the same way.
		__hx_ctor_xplayer_service_AdService(this, c);
	}

	public void fetchAdUrlData(Media media, Function onData, Function onError)
	{
		// fetch ads URL depending on some informations about the media
		Array<Function> onErrorHolder = new Array<Function>(new Function[]{onError});
		// Holder arrays let the callback object built below reach onError and onData.
		Array<Function> onDataHolder = new Array<Function>(new Function[]{onData});
		// Starts from the endpoint template, whose bracketed placeholders are replaced one by one
		// below.
		String url = AD_URL_SERVICE_ENDPOINT;
		url = StringTools.replace(url, "[MEDIA_ID]", media.id);
		String bearer = "";
		if (config.bearer != null)
		{
			// Enum indexes 0, 1 and 2 map to the 4G, 3G and wifi values; a null bearer or any
			// other index replaces [BEARER] with an empty string.
			switch (Type.enumIndex(config.bearer))
			{
				case 0:
				{
					bearer = Config.BEARER_4G_VAL;
					break;
				}

				case 1:
				{
					bearer = Config.BEARER_3G_VAL;
					break;
				}

				case 2:
				{
					bearer = Config.BEARER_WIFI_VAL;
					break;
				}

				default:
					break;
			}
		}

		url = StringTools.replace(url, "[BEARER]", bearer);
		String target = "";
		// Indexes 0 to 5 map to the six target values; any other index leaves [MEDIA] empty.
		switch (Type.enumIndex(config.target))
		{
			case 0:
			{
				target = Config.TARGET_IPHONE_VAL;
				break;
			}

			case 1:
			{
				target = Config.TARGET_IPAD_VAL;
				break;
			}

			case 2:
			{
				target = Config.TARGET_ANDROTAB_VAL;
				break;
			}

			case 3:
			{
				target = Config.TARGET_ANDROSPH_VAL;
				break;
			}

			case 4:
			{
				target = Config.TARGET_FLASH_VAL;
				break;
			}

			case 5:
			{
				target = Config.TARGET_JS_VAL;
				break;
			}

			default:
				break;
		}

		url = StringTools.replace(url, "[MEDIA]", target);
		url = StringTools.replace(url, "[APPNAME]", (config.appname != null) ? config.appname : "");
		if (config.adFlush)
		{
			url = StringTools.replace(url, "[FLUSH]", "1");
		}
		else
		{
			// Without flush, everything from the last "&flush=[FLUSH]" onward is cut; because the
			// template ends with that parameter, only the flush parameter is dropped.
			url = StringExt.substring(url, 0, StringExt.lastIndexOf(url, "&flush=[FLUSH]", null));
		}

		Http adHttp = new Http(haxe.lang.Runtime.toString(url));
		// Response data goes to a callback object holding both handlers, while a request error
		// calls onError directly.
		adHttp.onData = new AdService_fetchAdUrlData_137__Fun(onErrorHolder, onDataHolder);
		adHttp.onError = onErrorHolder.__get(0);
		// A fixed desktop browser User-Agent string is sent with every ad URL request.
		String customUA = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.57 Safari/537.36";
		adHttp.setHeader("User-Agent", customUA);
		adHttp.request(false);
	}

	public void fetchPrerollAds(Media media, Function onAds, Function onError)
	{
		requestLinearVast(media, LinearAdType.Preroll, onAds, onError, null);
	}

	public void fetchMidrollAds(Media media, Function onAds, Function onError)
	{
		requestLinearVast(media, LinearAdType.Midroll, onAds, onError, null);
	}

	public void fetchPostrollAds(Media media, Function onAds, Function onError)
	{
		requestLinearVast(media, LinearAdType.Postroll, onAds, onError, null);
	}

	public void fetchOverlayAd(Media media, Function onAd, Function onError)
	{
		requestNonLinearVast(media, onAd, onError, null);
	}

	public AdContext computeAdContext(Media media)
	{
		// Wat is the default when none of the tests below match.
		AdContext adContext = AdContext.Wat;
		boolean tmp = false;
		// A meta equal to either of the two listed values selects Melty.
		if (!(haxe.lang.Runtime.valEq(media.meta, "melty")))
		{
			tmp = haxe.lang.Runtime.valEq(media.meta, "meltygroup");
		}
		else
		{
			tmp = true;
		}

		if (tmp)
		{
			adContext = AdContext.Melty;
		}

		// Each later test overwrites the context chosen before it, so tests further down take
		// priority; the two host tests search config.get_host().
		if (StringExt.indexOf(config.get_host(), "mcetv.fr", null) != -1)
		{
			adContext = AdContext.Mcetv;
		}

		if (StringExt.indexOf(config.get_host(), "asm-fc.com", null) != -1)
		{
			adContext = AdContext.AsMonaco;
		}

		// Wrapping the owner in pipes matches only whole entries of the list, so an owner that is
		// just a prefix of a listed name does not match.
		if (StringExt.indexOf("|01net-OFFICIEL|bfm-business|bfm-tv|RMC-OFFICIEL|RMC-SPORT|", "|" + media.owner + "|", null) != -1)
		{
			adContext = AdContext.NextRadio;
		}

		// Any non-null meta ends as Custom carrying that meta, whatever was chosen above.
		if (media.meta != null)
		{
			adContext = AdContext.Custom(media.meta);
		}

		return adContext;
	}

	public boolean requestLinearVast(Media media, LinearAdType type, Function onAds, Function onError, Array<String> urls)
	{
		Array<Function> onErrorHolder = new Array<Function>(new Function[]{onError});
		Array<Function> onAdsHolder = new Array<Function>(new Function[]{onAds});
		Array<LinearAdType> typeHolder = new Array<LinearAdType>(new LinearAdType[]{type});
		Array<Media> mediaHolder = new Array<Media>(new Media[]{media});
		Array<AdService> selfHolder = new Array<AdService>(new AdService[]{this});
		String url = null;
		// urlCol wraps the URL list so the callbacks share it; when the caller passes urls, the
		// config paths and adData are not consulted at all.
		Array<Array> urlCol = new Array<Array>(new Array[]{urls});
		if (urlCol.__get(0) == null)
		{
			switch (Type.enumIndex(typeHolder.__get(0)))
			{
				case 0:
				{
					// A configured path wins over the media's list; the list is copied so popping
					// from it leaves media.adData unchanged.
					if (config.prerollPath != null)
					{
						url = config.prerollPath;
					}
					else
					{
						urlCol.__set(0, ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(mediaHolder.__get(0).adData, "adUrls", true), "prerollUrl", true)).copy());
					}

					break;
				}

				case 1:
				{
					if (config.midrollPath != null)
					{
						url = config.midrollPath;
					}
					else
					{
						urlCol.__set(0, ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(mediaHolder.__get(0).adData, "adUrls", true), "midrollUrl", true)).copy());
					}

					break;
				}

				case 2:
				{
					if (config.postrollPath != null)
					{
						url = config.postrollPath;
					}
					else
					{
						urlCol.__set(0, ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(mediaHolder.__get(0).adData, "adUrls", true), "postrollUrl", true)).copy());
					}

					break;
				}

				default:
					break;
			}
		}

		if (url == null)
		{
			if ((urlCol.__get(0) != null) && (urlCol.__get(0).length > 0))
			{
				// pop takes the last URL, e.g. [u1, u2] yields u2 and leaves [u1] in the shared
				// list.
				url = haxe.lang.Runtime.toString(urlCol.__get(0).pop());
			}
			else
			{
				// false means no request was made and neither callback will be called.
				return false;
			}
		}

		// The data callback gets every holder plus urlCol, from which the URL being requested has
		// already been removed.
		Function onAdsData = new AdService_requestLinearVast_293__Fun(typeHolder, mediaHolder, onAdsHolder, onErrorHolder, selfHolder, urlCol);
		Function onAdsError = new AdService_requestLinearVast_321__Fun(typeHolder, onErrorHolder);
		// Std.random gives 0 to 99,999,999, so repeated requests use differing URLs; config.did
		// fills [ADID], or an empty string when it is null.
		url = StringTools.replace(url, "[RAND]", Std.string(Std.random(100000000)));
		url = StringTools.replace(url, "[ADID]", (config.did != null) ? config.did : "");
		VastParser.loadVastAds(url, onAdsData, onAdsError);
		return true;
	}

	public void onVastAds(LinearAdType type, AdCollection adCol, Media media, Function onAds, Function onError)
	{
		Array<AdService> selfHolder = new Array<AdService>(new AdService[]{this});
		// The filter callback receives this service through selfHolder; only the positions it
		// passes count as non-empty ads.
		Array<Ad> nonEmptyAds = Lambda.array(adCol.getNonEmptyPositions().filter(new AdService_onVastAds_348__Fun(selfHolder)));
		Array<Ad> acceptedAds = new Array<Ad>(new Ad[0]);
		Array<Object> refusedPositions = new Array<Object>(new Object[0]);
		// For this owner's prerolls only the first ad is considered; every other case accepts all
		// filtered ads.
		if (haxe.lang.Runtime.valEq(media.owner, "examplechannelowner") && Type.enumEq(LinearAdType.Preroll, type))
		{
			// only the first ad is kept, when it is short enough and playable
			if ((adCol.ads.__get(0) != null) && (adCol.ads.__get(0).linearAds.__get(0).duration <= 60) && canPlayAdMimeType(adCol.ads.__get(0)))
			{
				acceptedAds.push(adCol.ads.__get(0));
			}
		}
		else
		{
			acceptedAds = nonEmptyAds;
		}

		// Each non-null ad that was not accepted is reported by index, e.g. ads [a0, null, a2]
		// with [a2] accepted give refused positions [0].
		int adCount = adCol.ads.length;
		for (int it = 0; it < adCount; it++)
		{
			if ((adCol.ads.__get(it) != null) && !Lambda.has(acceptedAds, adCol.ads.__get(it)))
			{
				refusedPositions.push(it);
			}
		}

		// onAds is called synchronously with the type, the accepted ads and the refused positions.
		onAds.__hx_invoke3_o(0.0, type, 0.0, acceptedAds, 0.0, refusedPositions);
	}

	/**
	 * Returns -1 for anything but a preroll with a known site page, 500 when the site page
	 * contains one of the four listed hosts or paths, and otherwise 60 unless a rule below changes
	 * it.
	 */
	public int computeMaxDuration(Media media, LinearAdType type)
	{
		int maxDuration = 60;
		if (Type.enumEq(LinearAdType.Preroll, type) && (media != null) && (media.get_sitePage() != null))
		{
			if ((StringExt.indexOf(media.get_sitePage(), "tmc.tv", null) == -1) && (StringExt.indexOf(media.get_sitePage(), "nt1.tv", null) == -1) && (StringExt.indexOf(media.get_sitePage(), "wat.tv/tmc", null) == -1) && (StringExt.indexOf(media.get_sitePage(), "wat.tv/nt1", null) == -1))
			{
				// One specific media id is capped at 10.
				if (haxe.lang.Runtime.valEq(media.id, "10894891"))
				{
					maxDuration = 10;
				}
				else if (!haxe.lang.Runtime.valEq(media.owner, "examplechannelowner"))
				{
					// Reached for every owner except the one tested above, which keeps 60.
					AdContext adContext = computeAdContext(media);
					// A NextRadio context with a known duration of at most 90 gets 30.
					if (Type.enumEq(adContext, AdContext.NextRadio) && (media.get_duration() != null) && (haxe.lang.Runtime.compare(media.get_duration(), 90) <= 0))
					{
						maxDuration = 30;
					}
					else if (StringExt.indexOf(media.id, "L", null) != 0)
					{
						// ids starting with "L" keep the default duration
						if (media.isNews)
						{
							// News: under 90 gives 22, 90 to 299 gives 30, and 300 or more keeps
							// 60.
							if (haxe.lang.Runtime.compare(media.get_duration(), 90) < 0)
							{
								maxDuration = 22;
							}
							else if ((haxe.lang.Runtime.compare(media.get_duration(), 90) >= 0) && (haxe.lang.Runtime.compare(media.get_duration(), 300) < 0))
							{
								maxDuration = 30;
							}
						}
						else if (Type.enumEq(media.type, MediaType.Info))
						{
							// Info media: a duration of 30 or more gives 20, shorter media gets 0.
							maxDuration = (haxe.lang.Runtime.compare(media.get_duration(), Integer.valueOf(30)) >= 0) ? 20 : 0;
						}
						else
						{
							// Owners in the first group return 30 at once, skipping the duration
							// rule below.
							switch (media.owner)
							{
								case "pop-up":
								case "divasdarkplanneur":
								case "darkplanneur-tv":
								case "Darkplanneur":
								case "darketing":
								case "cabinet-des-curiosites":
								{
									return 30;
								}

								// For this owner a duration of 60 or more returns 20; shorter
								// media falls through to the general rule.
								case "eurosport":
								{
									if (haxe.lang.Runtime.compare(media.get_duration(), 60) >= 0)
									{
										return 20;
									}

									break;
								}

								default:
									break;
							}

							// E.g. 120 gives 30, 45 gives 0 and 400 keeps 60.
							if (haxe.lang.Runtime.compare(media.get_duration(), 300) < 0)
							{
								maxDuration = (haxe.lang.Runtime.compare(media.get_duration(), Integer.valueOf(90)) >= 0) ? 30 : 0;
							}
						}
					}
				}
			}
			else
			{
				maxDuration = 500;
			}
		}
		else
		{
			maxDuration = -1;
		}

		return maxDuration;
	}

	public boolean canPlayAdMimeType(Ad ad)
	{
		// Maps a file extension to a MIME type for media files that declare no type; the map is
		// rebuilt on every call.
		StringMap<String> formats = new StringMap<String>();
		formats.set("flv", "video/x-flv");
		formats.set("mp4", "video/mp4");
		formats.set("hd", "video/mp4");
		formats.set("3gp", "video/3gpp");
		formats.set("webm", "video/webm");
		formats.set("h264", "video/mp4");
		formats.set("f4m", "video/mp4");
		formats.set("ogv", "video/ogg");
		// Only the first linear ad is inspected; noMedia or an empty file list returns false.
		if ((!ad.linearAds.__get(0).noMedia) && (ad.linearAds.__get(0).mediaFiles != null) && (ad.linearAds.__get(0).mediaFiles.length != 0))
		{
			int _g1 = 0;
			Array<MediaFile> _g2 = ad.linearAds.__get(0).mediaFiles;
			while (_g1 < _g2.length)
			{
				MediaFile mf = _g2.__get(_g1);
				_g1++;
				String mime = mf.type;
				if (mime == null)
				{
					// A file without a declared type gets one from its URI extension, and a URI
					// containing "m3u8" falls back to video/mp4.
					String key = URLTools.getExtension(mf.uri);
					mime = formats.get(key);
					if (mime == null)
					{
						if (StringExt.indexOf(mf.uri, "m3u8", null) > -1)
						{
							mime = "video/mp4";
						}
					}
				}

				if (mime != null)
				{
					if ((StringExt.indexOf(mime, "flv", null) != -1) || (StringExt.indexOf(mime, "application", null) != -1))
					{
						// not playable, try the next media file
					}
					else if (StringExt.indexOf(mime, "video/mp4", null) == 0)
					{
						// The first file whose MIME type starts with video/mp4 makes the ad
						// playable; types such as video/webm neither accept the ad nor stop the
						// loop.
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns every ordering of ads that fits maxDuration, each as an object with list "a" and
	 * total duration "d". E.g. A of 20 and B of 30 with budget 40 give [{a:[A], d:20}, {a:[B],
	 * d:30}], since neither fits the budget left after the other.
	 */
	public Array<Object> computeAdsCompilations(Array<Ad> ads, int maxDuration, Object initialCall)
	{
		// A null initialCall counts as false, and recursive calls always pass null.
		Object initialCallFlag = (initialCall == null) ? (Object) false : initialCall;
		Array<Object> ret = new Array<Object>(new Object[0]);
		// An empty list skips the loop and returns no compilations at all.
		if (ads.length != 1)
		{
			int _g = 0;
			while (_g < ads.length)
			{
				Ad a = ads.__get(_g);
				++_g;
				// The copy without a keeps the caller's list unchanged while each ad in turn is
				// tried first.
				Array<Ad> adsBis = ads.copy();
				adsBis.remove(a);
				int aDur = 0;
				if (!a.linearAds.__get(0).noMedia)
				{
					aDur = a.linearAds.__get(0).duration;
				}

				// A noMedia ad fails canPlayAdMimeType, so in this branch it is never placed and
				// is only skipped.
				if ((maxDuration >= aDur) && canPlayAdMimeType(a))
				{
					int _g1 = 0;
					Array<Object> _g2 = computeAdsCompilations(adsBis, maxDuration - aDur, null);
					while (_g1 < _g2.length)
					{
						Object adAr = _g2.__get(_g1);
						++_g1;
						((Array) haxe.lang.Runtime.getField(adAr, "a", true)).unshift(a);
						haxe.lang.Runtime.setField_f(adAr, "d", (int) haxe.lang.Runtime.getField_f(adAr, "d", true) + aDur);
						ret.push(adAr);
					}

					// On the initial call the search stops after the first ad that fits, so only
					// orderings beginning with it are returned.
					if (haxe.lang.Runtime.toBool(initialCallFlag))
					{
						break;
					}
				}
				else
				{
					int _g1 = 0;
					// An ad that does not fit or cannot play is left out, and the rest are tried
					// with the same budget.
					Array<Object> _g2 = computeAdsCompilations(adsBis, maxDuration, null);
					while (_g1 < _g2.length)
					{
						Object adAr = _g2.__get(_g1);
						++_g1;
						ret.push(adAr);
					}
				}
			}
		}
		else if (ads.__get(0).linearAds.__get(0).noMedia)
		{
			// A single noMedia ad is kept with duration 0 regardless of the budget.
			ret.push(new DynamicObject(new Array<String>(new String[]{"a"}), new Array<Object>(new Object[]{ads}), new Array<String>(new String[]{"d"}), new Array<Object>(new Object[]{Double.valueOf(0.0)})));
		}
		else if ((maxDuration >= ads.__get(0).linearAds.__get(0).duration) && canPlayAdMimeType(ads.__get(0)))
		{
			int duration = ads.__get(0).linearAds.__get(0).duration;
			ret.push(new DynamicObject(new Array<String>(new String[]{"a"}), new Array<Object>(new Object[]{ads}), new Array<String>(new String[]{"d"}), new Array<Object>(new Object[]{Double.valueOf(duration)})));
		}
		else
		{
			// An ad that does not fit still yields one empty entry, so a caller has a result to
			// prepend its own ad to.
			ret.push(new DynamicObject(new Array<String>(new String[]{"a"}), new Array<Object>(new Object[]{new Array<Ad>(new Ad[0])}), new Array<String>(new String[]{"d"}), new Array<Object>(new Object[]{Double.valueOf(0.0)})));
		}

		return ret;
	}

	/**
	 * Works like requestLinearVast without the [ADID] placeholder, except that when no URL is
	 * found it returns without calling either callback.
	 */
	public void requestNonLinearVast(Media media, Function onAd, Function onAdError, Array<String> urls)
	{
		Array<Function> onAdErrorHolder = new Array<Function>(new Function[]{onAdError});
		Array<Function> onAdHolder = new Array<Function>(new Function[]{onAd});
		Array<Media> mediaHolder = new Array<Media>(new Media[]{media});
		Array<AdService> selfHolder = new Array<AdService>(new AdService[]{this});
		String url = null;
		Array<Array> urlCol = new Array<Array>(new Array[]{urls});
		if (urlCol.__get(0) == null)
		{
			if (config.overlayPath != null)
			{
				url = config.overlayPath;
			}
			else
			{
				// The overlay list is copied so popping from it leaves media.adData unchanged.
				urlCol.__set(0, ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(mediaHolder.__get(0).adData, "adUrls", true), "overlayUrl", true)).copy());
			}
		}

		if (url == null)
		{
			if ((urlCol.__get(0) != null) && (urlCol.__get(0).length > 0))
			{
				url = haxe.lang.Runtime.toString(urlCol.__get(0).pop());
			}
			else
			{
				return;
			}
		}

		// The data callback shares urlCol with the URL being requested already removed; errors go
		// straight to onAdError.
		Function onData = new AdService_requestNonLinearVast_666__Fun(mediaHolder, onAdErrorHolder, onAdHolder, selfHolder, urlCol);
		Function onError = onAdErrorHolder.__get(0);
		url = StringTools.replace(url, "[RAND]", Std.string(Std.random(100000000)));
		VastParser.loadVastAds(url, onData, onError);
	}

	public String getAdPostFixe(Media media)
	{
		String idurl = "";
		return haxe.lang.Runtime.toString("EXCEPTION=&MEDIA=web&LEGAL=" + media.legal + "&DURVID=") + haxe.lang.Runtime.toString(media.get_duration()) + "&UVID=" + media.id + "&IDURL=" + idurl;
	}

	/**
	 * Source of bearer, target, app name, flush flag, ad paths, host and device id for every
	 * request method.
	 */
	public Config config;

	/**
	 * The placeholders are filled in by fetchAdUrlData, and the flush parameter must stay last
	 * because the no-flush case cuts the URL at it.
	 */
	public static String AD_URL_SERVICE_ENDPOINT = "http://www.adserver.example/interface/urlpub/live?mediaId=[MEDIA_ID]&bearer=[BEARER]&media=[MEDIA]&appname=[APPNAME]&flush=[FLUSH]";

	public static Object __hx_create(Array arr)
	{
		// Dynamic construction reads the Config from the first argument.
		return new AdService((Config) arr.__get(0));
	}

	public static Object __hx_createEmpty()
	{
		// Builds an instance without running the initializer, so config stays null.
		return new AdService(EmptyObject.EMPTY);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// The hash code narrows the match and equals confirms it; unknown names go to the
		// superclass.
		switch (field.hashCode())
		{
			case -1354792126:
			{
				if (field.equals("config"))
				{
					return config = (Config) value;
				}

				break;
			}

			default:
				break;
		}

		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Methods are returned as closures bound to this instance, so they can be stored and
		// called later.
		switch (field)
		{
			case "config":
				return config;

			case "fetchPostrollAds":
				return new Closure(this, "fetchPostrollAds");

			case "requestNonLinearVast":
				return new Closure(this, "requestNonLinearVast");

			case "computeMaxDuration":
				return new Closure(this, "computeMaxDuration");

			case "requestLinearVast":
				return new Closure(this, "requestLinearVast");

			case "fetchAdUrlData":
				return new Closure(this, "fetchAdUrlData");

			case "canPlayAdMimeType":
				return new Closure(this, "canPlayAdMimeType");

			case "computeAdsCompilations":
				return new Closure(this, "computeAdsCompilations");

			case "fetchPrerollAds":
				return new Closure(this, "fetchPrerollAds");

			case "getAdPostFixe":
				return new Closure(this, "getAdPostFixe");

			case "fetchMidrollAds":
				return new Closure(this, "fetchMidrollAds");

			case "computeAdContext":
				return new Closure(this, "computeAdContext");

			case "fetchOverlayAd":
				return new Closure(this, "fetchOverlayAd");

			case "onVastAds":
				return new Closure(this, "onVastAds");

			default:
				break;
		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		// Arguments are cast by position; methods returning void answer null.
		switch (field)
		{
			case "fetchAdUrlData":
			{
				fetchAdUrlData((Media) dynargs.__get(0), (Function) dynargs.__get(1), (Function) dynargs.__get(2));
				return null;
			}

			case "fetchPostrollAds":
			{
				fetchPostrollAds((Media) dynargs.__get(0), (Function) dynargs.__get(1), (Function) dynargs.__get(2));
				return null;
			}

			case "requestNonLinearVast":
			{
				requestNonLinearVast((Media) dynargs.__get(0), (Function) dynargs.__get(1), (Function) dynargs.__get(2), (Array) dynargs.__get(3));
				return null;
			}

			case "computeMaxDuration":
				return computeMaxDuration((Media) dynargs.__get(0), (LinearAdType) dynargs.__get(1));

			case "requestLinearVast":
				return requestLinearVast((Media) dynargs.__get(0), (LinearAdType) dynargs.__get(1), (Function) dynargs.__get(2), (Function) dynargs.__get(3), (Array) dynargs.__get(4));

			case "canPlayAdMimeType":
				return canPlayAdMimeType((Ad) dynargs.__get(0));

			case "computeAdsCompilations":
				return computeAdsCompilations((Array) dynargs.__get(0), haxe.lang.Runtime.toInt(dynargs.__get(1)), dynargs.__get(2));

			case "fetchPrerollAds":
			{
				fetchPrerollAds((Media) dynargs.__get(0), (Function) dynargs.__get(1), (Function) dynargs.__get(2));
				return null;
			}

			case "getAdPostFixe":
				return getAdPostFixe((Media) dynargs.__get(0));

			case "fetchMidrollAds":
			{
				fetchMidrollAds((Media) dynargs.__get(0), (Function) dynargs.__get(1), (Function) dynargs.__get(2));
				return null;
			}

			case "computeAdContext":
				return computeAdContext((Media) dynargs.__get(0));

			case "fetchOverlayAd":
			{
				fetchOverlayAd((Media) dynargs.__get(0), (Function) dynargs.__get(1), (Function) dynargs.__get(2));
				return null;
			}

			case "onVastAds":
			{
				onVastAds((LinearAdType) dynargs.__get(0), (AdCollection) dynargs.__get(1), (Media) dynargs.__get(2), (Function) dynargs.__get(3), (Function) dynargs.__get(4));
				return null;
			}

			default:
				return super.__hx_invokeField(field, dynargs);
		}
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		// config is the only data field listed; methods are not included.
		baseArr.push("config");
		super.__hx_getFields(baseArr);
	}
}
