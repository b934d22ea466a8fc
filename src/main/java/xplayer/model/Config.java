/*
 * Holds every player option as typed fields and lets callers read and write them by string key.
 * Options arrive in bulk through parseConfigObject, which walks an object's reflected fields, or
 * through parseStringMap, which walks a map's keys; both send each pair to set. set converts the
 * raw value into the field's type (boolean, number, string or enum), and get turns a field back
 * into a string. host and context are filled in on first read and then kept, and context depends
 * on host, so host must be set before context is first read. The __hx_* overrides give Haxe
 * dynamic access by field name to the same fields and methods.
 */
package xplayer.model;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Reflect;
import haxe.root.Std;
import haxe.root.Type;

import xplayer.util.URLTools;

/**
	* Access to all player parameters
	*/
public class Config extends HxObject
{
	/**
	 * Leaves every field at its Java default and skips the defaults in
	 * __hx_ctor_xplayer_model_Config; __hx_createEmpty uses it.
	 */
	public Config(EmptyObject empty)
	{
	}
	
	
	/**
	 * Creates a Config with the defaults applied.
	 */
	public Config()
	{
		Config.__hx_ctor_xplayer_model_Config(this);
	}
	
	
	/**
	 * When no host has been set, get_host passes this marker to URLTools.domain.
	 */
	public static String HOST_EMPTY_VAL = "no_host";
	
	/**
	 * The string constants below are the keys that set and get compare against. A key that matches
	 * none of them is ignored by set, and get returns null for it.
	 */
	public static String AUTO_PLAY = "autoplay";
	
	public static String VIDEO_REF = "ref";
	
	public static String REFERRER = "referrer";
	
	public static String HOST = "host";
	
	public static String BEARER = "bearer";
	
	/**
	 * set maps these three bearer strings to Bearer.FourG, ThreeG and Wifi. get maps enum indexes
	 * 0, 1 and 2 back to the same strings, so the two methods depend on that enum order.
	 */
	public static String BEARER_4G_VAL = "4g";
	
	public static String BEARER_3G_VAL = "3g";
	
	public static String BEARER_WIFI_VAL = "wifi";
	
	public static String COUNTRY = "country";
	
	public static String TARGET = "adTarget";
	
	/**
	 * These strings map to Target.Iphone, Ipad, AndroTab, AndroSph, Flash and Js, in that order.
	 * get reads them back by enum index 0 to 5.
	 */
	public static String TARGET_IPHONE_VAL = "iphone";
	
	public static String TARGET_IPAD_VAL = "ipad";
	
	public static String TARGET_ANDROTAB_VAL = "androtab";
	
	public static String TARGET_ANDROSPH_VAL = "androsph";
	
	public static String TARGET_FLASH_VAL = "flash";
	
	public static String TARGET_JS_VAL = "js";
	
	public static String OAS_TAG = "oas";
	
	public static String OVERRIDE_PREROLL_PATH = "prerollPath";
	
	public static String OVERRIDE_MIDROLL_PATH = "midrollPath";
	
	public static String OVERRIDE_POSTROLL_PATH = "postrollPath";
	
	public static String OVERRIDE_OVERLAY_PATH = "overlayPath";
	
	public static String VERSION = "version";
	
	public static String ESTAT_ID = "eStatId";
	
	public static String BASE_URL = "baseUrl";
	
	public static String RECO_PATH = "recoPath";
	
	public static String NO_PRE_AD = "noPreAd";
	
	public static String NO_MID_AD = "noMidAd";
	
	public static String NO_POST_AD = "noPostAd";
	
	public static String NO_OVERLAY_AD = "noOverlay";
	
	public static String THEME = "theme";
	
	/**
	 * Nothing in this class compares the theme against these values. set stores any string given
	 * under THEME.
	 */
	public static String THEME_FULLFEATURED = "fullFeatured";
	
	public static String THEME_MINIMAL = "minimal";
	
	public static String AD_APPNAME = "adAppName";
	
	public static String AD_FLUSH = "adFlush";
	
	public static String MATCHCAST_URL = "matchCastURL";

	public static String HOSTING_APPLICATION_NAME = "hostingApplicationName";
	public static String HOSTING_APPLICATION_VERSION = "hostingApplicationVersion";
	public static String IN_PROGRAM_CONNECT = "inProgramConnect";
	public static String SHOW_TUTORIAL = "showTutorial";
	public static String SHARING_ENABLED = "sharingEnabled";
	
	public static String INSTANT_REPLAY_GLOBAL_DURATION = "instantReplayGlobalDuration";
	
	public static String INSTANT_REPLAY_SELECTION_DURATION = "instantReplaySelectionDuration";
	
	public static String INSTANT_REPLAY_OFFSET = "instantReplayOffset";
	
	public static String PREPROD = "usePreprodAPI";
	
	public static String DID = "did";
	
	public static String PLATFORM = "platform";
	
	public static String OS_VERSION = "osVersion";
	
	public static String ALWAYS_SKIPPABLE = "alwaysSkippable";
	
	public static String MANAGE_HD = "manageHD";
	
	/**
		* Hosts whose pages are considered trusted
		*/
	public static Array<String> trustedHosts()
	{
		// Builds a new array on each call. get_context tests membership with Lambda.has, which
		// needs an exact string match, so a subdomain of a listed host does not count as listed.
		return new Array<>(new String[]{"trusted-01.example", "trusted-02.example", "trusted-03.example",
				"trusted-04.example", "trusted-05.example", "trusted-06.example", "trusted-07.example",
				"trusted-08.example", "trusted-09.example", "trusted-10.example", "trusted-11.example",
				"trusted-12.example", "trusted-13.example", "trusted-14.example", "trusted-15.example",
				"trusted-16.example", "trusted-17.example", "trusted-18.example", "trusted-19.example",
				"trusted-20.example", "trusted-21.example", "trusted-22.example", "trusted-23.example",
				"trusted-24.example", "trusted-25.example", "trusted-26.example", "trusted-27.example",
				"trusted-28.example", "trusted-29.example", "trusted-30.example", "trusted-31.example",
				"trusted-32.example", "trusted-33.example", "trusted-34.example", "trusted-35.example",
				"trusted-36.example", "trusted-37.example", "trusted-38.example", "trusted-39.example",
				"trusted-40.example", "trusted-41.example", "trusted-42.example", "trusted-43.example",
				"trusted-44.example", "trusted-45.example", "trusted-46.example", "trusted-47.example",
				"trusted-48.example", "trusted-49.example", "trusted-50.example", "trusted-51.example",
				"trusted-52.example", "trusted-53.example", "trusted-54.example", "trusted-55.example",
				"trusted-56.example", "trusted-57.example", "co.uk", "trusted-58.example", "qq.com",
				"trusted-59.example", "trusted-60.example", "trusted-61.example", "trusted-62.example",
				"trusted-63.example", "trusted-64.example", "trusted-65.example", "trusted-66.example",
				"trusted-67.example", "trusted-68.example", "trusted-69.example", "trusted-70.example",
				"trusted-71.example", "trusted-72.example", "trusted-73.example", "trusted-74.example",
				"trusted-75.example", "trusted-31.example", "trusted-76.example"});
	}
	
	
	/**
	 * Accepts the string "1", the string "true", Boolean true or the number 1, and returns false
	 * for anything else. The string test is case-sensitive, so "TRUE", "yes" or "0" all give
	 * false.
	 */
	public static boolean boolValue(Object v)
	{
		return haxe.lang.Runtime.valEq(Std.string(v), "1") || haxe.lang.Runtime.valEq(Std.string(v), "true") || haxe.lang.Runtime.eq(v, true) || haxe.lang.Runtime.eq(v, 1);
	}
	
	
	/**
	 * Each of the next few fields is reachable through its own key constant in set and get. Their
	 * starting values come from __hx_ctor_xplayer_model_Config.
	 */
	public boolean manageHD;
	
	public boolean alwaysSkippable;
	
	public boolean usePreprodAPI;
	
	public int instantReplayOffset;
	
	/**
	 * This is set through the key INSTANT_REPLAY_SELECTION_DURATION, and set parses the value as a
	 * float.
	 */
	public double instanReplaySelectionDuration;
	
	public double instanReplayGlobalDuration;
	
	public String theme;
	
	
	
	public String eStatId;
	public String version;
	
	public String did;
	
	public String platform;
	
	/**
		* Operating system version
		*/
	public String osVersion;
	
	/**
		* Whether the host is trusted
		*/
	public Context context;
	
	
	/**
	 * Read this through get_host rather than directly. The raw field stays null until a host is
	 * set or get_host fills in its fallback.
	 */
	public String host;
	
	
	public String referrer;
	
	public String country;
	
	
	public String baseUrl;
	
	
	public boolean adFlush;
	
	
	public String appname;
	
	
	/**
	 * This stays null until set receives one of the three bearer strings. While it is null,
	 * get(BEARER) returns null.
	 */
	public Bearer bearer;
	
	
	/**
	 * This stays null until set receives a known target string. get_isSmartphone treats null as
	 * not a smartphone.
	 */
	public Target target;
	
	
	/**
	 * Declared as Object so that null can mean "never set". get_autoplay reports null as false,
	 * and set_autoplay always stores a Boolean.
	 */
	public Object autoplay;
	
	
	
	
	/**
	 * set writes this under the key VIDEO_REF, but get has no branch for that key. As a result,
	 * has(VIDEO_REF) is false, and callers read mediaRef directly.
	 */
	public String mediaRef;
	
	
	public String recoPath;
	
	
	public String oas;
	
	
	public String prerollPath;
	
	
	public String midrollPath;
	
	
	public String postrollPath;
	
	
	public String overlayPath;
	
	
	public boolean noPreAd;
	
	
	public boolean noMidAd;
	
	
	public boolean noPostAd;
	
	
	public boolean noOverAd;
	
	
	/**
	 * No key in set or get reaches startTimecode, endTimecode, instantReplay, ip or
	 * serverTimeDelta. They are written only directly or through the __hx_setField methods.
	 */
	public int startTimecode;
	
	
	public int endTimecode;
	
	
	public boolean instantReplay;
	
	
	public String ip;
	
	
	public Object serverTimeDelta;

	public String matchCastURL;
	public String hostingApplicationName;
	public String hostingApplicationVersion;
	public boolean inProgramConnect;
	public boolean showTutorial;
	public boolean sharingEnabled;
	
	
	public static void __hx_ctor_xplayer_model_Config(Config config)
	{
		// Example defaults: the replay offset is 15, the selection duration 30.0 and the global
		// duration 120.0. version starts as null, so has(VERSION) is false until a version is set.
		config.manageHD = false;
        config.alwaysSkippable = false;
        config.usePreprodAPI = false;
        config.instantReplayOffset = 15;
        config.instanReplaySelectionDuration = 30.0;
        config.instanReplayGlobalDuration = 120.0;
        config.theme = "default";
        config.eStatId = "YOUR_ESTAT_ID";
        config.version = null;
	}
	
	
	public  void parseConfigObject(Object o)
	{
		{
			// Reflect.fields lists the object's own fields. Each name and its value then go
			// through set, so a field whose name is not a known key is skipped without error.
			Array<String> fields = Reflect.fields(o);
			int i = 0;
			while (i < fields.length)
			{
				String k = fields.__get(i);
				
				// The index moves forward before the value is read, so the loop ends even if set
				// throws for one entry and the caller catches it.
				i++;
				Object v = Reflect.field(o, k);
				this.set(k, v);
			}
		}
	}
	
	
	public  void parseStringMap(StringMap<String> sm)
	{
		{
			// The keys iterator comes back as a dynamic object, so hasNext and next are called by
			// name through the runtime.
			Object keys = sm.keys();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(keys, "hasNext", null)))
			{
				String k = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
				// The values are strings here. boolValue and the parse calls in set convert them,
				// so for example "1" becomes true for NO_PRE_AD.
				this.set(k, sm.get(k));
			}
		}
	}
	
	/**
		* Tests the availability of an option by its key
		*/
	public  boolean has(String k)
	{
		// This tests only whether get returns a non-null string. For keys that get builds with
		// Std.string, such as the ad flags, a string is always produced, so has is true for them
		// even if they were never set.
		return ( this.get(k) != null );
	}
	
	/**
		* Retrieves the value of an option from its key
		*/
	public  String get(String k)
	{
		// This is a linear chain of string comparisons, one per supported key. Booleans and
		// numbers come back as text, for example "false" or "120". Enum fields are mapped back to
		// the key strings that set accepts.
		String result = null;
		if (haxe.lang.Runtime.valEq(k, HOST))
		{
			result = this.get_host();
		}
		else if (haxe.lang.Runtime.valEq(k, REFERRER))
		{
			result = this.get_referrer();
		}
		else if (haxe.lang.Runtime.valEq(k, BASE_URL))
		{
			result = this.baseUrl;
		}
		else if (haxe.lang.Runtime.valEq(k, AUTO_PLAY))
		{
			// This goes through get_autoplay, so an autoplay that was never set reads as "false"
			// rather than null.
			result = Std.string(this.get_autoplay());
		}
		else if (haxe.lang.Runtime.valEq(k, RECO_PATH))
		{
			result = this.recoPath;
		}
		else if (haxe.lang.Runtime.valEq(k, COUNTRY))
		{
			result = this.country;
		}
		else if (haxe.lang.Runtime.valEq(k, OAS_TAG))
		{
			result = this.oas;
		}
		else if (haxe.lang.Runtime.valEq(k, NO_PRE_AD))
		{
			result = Std.string(this.noPreAd);
		}
		else if (haxe.lang.Runtime.valEq(k, NO_MID_AD))
		{
			result = Std.string(this.noMidAd);
		}
		else if (haxe.lang.Runtime.valEq(k, NO_POST_AD))
		{
			result = Std.string(this.noPostAd);
		}
		else if (haxe.lang.Runtime.valEq(k, NO_OVERLAY_AD))
		{
			result = Std.string(this.noOverAd);
		}
		else if (haxe.lang.Runtime.valEq(k, OVERRIDE_PREROLL_PATH))
		{
			result = this.prerollPath;
		}
		else if (haxe.lang.Runtime.valEq(k, OVERRIDE_MIDROLL_PATH))
		{
			result = this.midrollPath;
		}
		else if (haxe.lang.Runtime.valEq(k, OVERRIDE_POSTROLL_PATH))
		{
			result = this.postrollPath;
		}
		else if (haxe.lang.Runtime.valEq(k, OVERRIDE_OVERLAY_PATH))
		{
			result = this.overlayPath;
		}
		else if (haxe.lang.Runtime.valEq(k, VERSION))
		{
			result = this.version;
		}
		else if (haxe.lang.Runtime.valEq(k, ESTAT_ID))
		{
			result = this.eStatId;
		}
		else if (haxe.lang.Runtime.valEq(k, BEARER))
		{
			Bearer currentBearer = this.bearer;
			// The switch works on enum index. A Bearer with an index outside 0 to 2 leaves result
			// null.
			if (currentBearer != null) switch (Type.enumIndex(currentBearer))
			{
				case 0:
				{
					result = BEARER_4G_VAL;
					break;
				}
				
				
				case 1:
				{
					result = BEARER_3G_VAL;
					break;
				}
				
				
				case 2:
				{
					result = BEARER_WIFI_VAL;
					break;
				}
				
				
			}
		}
		else if (haxe.lang.Runtime.valEq(k, TARGET))
		{
			Target currentTarget = this.target;
			// Indexes 0 to 5 follow the order of the Target enum constructors that set assigns. A
			// null target gives null.
			if (currentTarget != null) switch (Type.enumIndex(currentTarget))
			{
				case 0:
				{
					result = TARGET_IPHONE_VAL;
					break;
				}
				
				
				case 1:
				{
					result = TARGET_IPAD_VAL;
					break;
				}
				
				
				case 2:
				{
					result = TARGET_ANDROTAB_VAL;
					break;
				}
				
				
				case 3:
				{
					result = TARGET_ANDROSPH_VAL;
					break;
				}
				
				
				case 4:
				{
					result = TARGET_FLASH_VAL;
					break;
				}
				
				
				case 5:
				{
					result = TARGET_JS_VAL;
					break;
				}
				
				
			}
		}
		else if (haxe.lang.Runtime.valEq(k, AD_APPNAME))
		{
			result = this.appname;
		}
		else if (haxe.lang.Runtime.valEq(k, AD_FLUSH))
		{
			result = Std.string(this.adFlush);
		}
		else if (haxe.lang.Runtime.valEq(k, THEME))
		{
			// Std.string always produces a string, so has(THEME) is true even without an explicit
			// theme.
			result = Std.string(this.theme);
		}
		else if (haxe.lang.Runtime.valEq(k, INSTANT_REPLAY_GLOBAL_DURATION))
		{
			// The number is converted to text; for example 120.0 goes through Std.string and comes
			// back as the value stored by set or the constructor.
			result = Std.string(this.instanReplayGlobalDuration);
		}
		else if (haxe.lang.Runtime.valEq(k, INSTANT_REPLAY_SELECTION_DURATION))
		{
			result = Std.string(this.instanReplaySelectionDuration);
		}
		else if (haxe.lang.Runtime.valEq(k, PREPROD))
		{
			result = Std.string(this.usePreprodAPI);
		}
		else if (haxe.lang.Runtime.valEq(k, DID))
		{
			result = this.did;
		}
		else if (haxe.lang.Runtime.valEq(k, PLATFORM))
		{
			result = this.platform;
		}
		else if (haxe.lang.Runtime.valEq(k, OS_VERSION))
		{
			result = this.osVersion;
		}
		else if (haxe.lang.Runtime.valEq(k, INSTANT_REPLAY_OFFSET))
		{
			result = Std.string(this.instantReplayOffset);
		}
		else if (haxe.lang.Runtime.valEq(k, ALWAYS_SKIPPABLE))
		{
			result = Std.string(this.alwaysSkippable);
		}
		else if (haxe.lang.Runtime.valEq(k, MANAGE_HD))
		{
			result = Std.string(this.manageHD);
		}
		else if (haxe.lang.Runtime.valEq(k, HOSTING_APPLICATION_NAME))
		{
			// These are wrapped in Std.string as well, so the result is a string even when the
			// field was never assigned.
			result = Std.string(this.hostingApplicationName);
		}
		else if (haxe.lang.Runtime.valEq(k, HOSTING_APPLICATION_VERSION))
		{
			result = Std.string(this.hostingApplicationVersion);
		}
		else if (haxe.lang.Runtime.valEq(k, IN_PROGRAM_CONNECT))
		{
			result = Std.string(this.inProgramConnect);
		}
		else if (haxe.lang.Runtime.valEq(k, SHOW_TUTORIAL))
		{
			result = Std.string(this.showTutorial);
		}
		else if (haxe.lang.Runtime.valEq(k, SHARING_ENABLED))
		{
			result = Std.string(this.sharingEnabled);
		}
		else if (haxe.lang.Runtime.valEq(k, MATCHCAST_URL))
		{
			result = this.matchCastURL;
		}
		else
		{
			// Unknown keys, and VIDEO_REF, land here.
			result = null;
		}
		
		return result;
	}
	
	/**
		* Sets the value of an option from its key
		*/
	public  void set(String k, Object v)
	{
		// Each branch turns the raw value into the field's type. Strings go through Std.string,
		// flags through boolValue, and durations and the offset through parse calls. host and
		// referrer go through their setters.
		if (haxe.lang.Runtime.valEq(k, HOST))
		{
			this.set_host(Std.string(v));
		}
		else if (haxe.lang.Runtime.valEq(k, REFERRER))
		{
			this.set_referrer(Std.string(v));
		}
		else if (haxe.lang.Runtime.valEq(k, BASE_URL))
		{
			this.baseUrl = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, VIDEO_REF))
		{
			this.mediaRef = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, AUTO_PLAY))
		{
			// The value is normalised to a Boolean before it is stored. For example, the string
			// "true" stores true and the string "on" stores false.
			this.set_autoplay(this.boolValue(v));
		}
		else if (haxe.lang.Runtime.valEq(k, RECO_PATH))
		{
			this.recoPath = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, COUNTRY))
		{
			this.country = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, OAS_TAG))
		{
			this.oas = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, NO_PRE_AD))
		{
			this.noPreAd = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, NO_MID_AD))
		{
			this.noMidAd = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, NO_POST_AD))
		{
			this.noPostAd = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, NO_OVERLAY_AD))
		{
			this.noOverAd = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, OVERRIDE_PREROLL_PATH))
		{
			this.prerollPath = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, OVERRIDE_MIDROLL_PATH))
		{
			this.midrollPath = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, OVERRIDE_POSTROLL_PATH))
		{
			this.postrollPath = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, OVERRIDE_OVERLAY_PATH))
		{
			this.overlayPath = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, VERSION))
		{
			this.version = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, ESTAT_ID))
		{
			this.eStatId = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, BEARER))
		{
			// Only the exact strings "4g", "3g" and "wifi" are accepted. Any other value leaves
			// the previous bearer in place rather than clearing it.
			String bearerValue = Std.string(v);
			if (haxe.lang.Runtime.valEq(bearerValue, BEARER_4G_VAL))
			{
				this.bearer = Bearer.FourG;
			}
			else if (haxe.lang.Runtime.valEq(bearerValue, BEARER_3G_VAL))
			{
				this.bearer = Bearer.ThreeG;
			}
			else if (haxe.lang.Runtime.valEq(bearerValue, BEARER_WIFI_VAL))
			{
				this.bearer = Bearer.Wifi;
			}
		}
		else if (haxe.lang.Runtime.valEq(k, TARGET))
		{
			// An unrecognised target string also leaves target unchanged. So set(TARGET, "tv")
			// after set(TARGET, "ipad") still reads back "ipad".
			String targetValue = Std.string(v);
			if (haxe.lang.Runtime.valEq(targetValue, TARGET_IPHONE_VAL))
			{
				this.target = Target.Iphone;
			}
			else if (haxe.lang.Runtime.valEq(targetValue, TARGET_IPAD_VAL))
			{
				this.target = Target.Ipad;
			}
			else if (haxe.lang.Runtime.valEq(targetValue, TARGET_ANDROTAB_VAL))
			{
				this.target = Target.AndroTab;
			}
			else if (haxe.lang.Runtime.valEq(targetValue, TARGET_ANDROSPH_VAL))
			{
				this.target = Target.AndroSph;
			}
			else if (haxe.lang.Runtime.valEq(targetValue, TARGET_FLASH_VAL))
			{
				this.target = Target.Flash;
			}
			else if (haxe.lang.Runtime.valEq(targetValue, TARGET_JS_VAL))
			{
				this.target = Target.Js;
			}
		}
		else if (haxe.lang.Runtime.valEq(k, AD_APPNAME))
		{
			this.appname = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, AD_FLUSH))
		{
			this.adFlush = this.boolValue(v);
			if (this.adFlush)
			{
			}
		}
		else if (haxe.lang.Runtime.valEq(k, THEME))
		{
			this.theme = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, INSTANT_REPLAY_GLOBAL_DURATION))
		{
			// The value is turned into text and parsed. For example "90" gives 90.0; non-numeric
			// text follows Std.parseFloat.
			this.instanReplayGlobalDuration = Std.parseFloat(Std.string(v));
		}
		else if (haxe.lang.Runtime.valEq(k, INSTANT_REPLAY_SELECTION_DURATION))
		{
			this.instanReplaySelectionDuration = Std.parseFloat(Std.string(v));
		}
		else if (haxe.lang.Runtime.valEq(k, PREPROD))
		{
			this.usePreprodAPI = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, DID))
		{
			this.did = haxe.lang.Runtime.toString(v);
		}
		else if (haxe.lang.Runtime.valEq(k, PLATFORM))
		{
			this.platform = haxe.lang.Runtime.toString(v);
		}
		else if (haxe.lang.Runtime.valEq(k, OS_VERSION))
		{
			this.osVersion = haxe.lang.Runtime.toString(v);
		}
		else if (haxe.lang.Runtime.valEq(k, INSTANT_REPLAY_OFFSET))
		{
			// The value is parsed as an integer from its text form. For example "20" stores 20,
			// replacing the default of 15.
			this.instantReplayOffset = haxe.lang.Runtime.toInt(Std.parseInt(haxe.lang.Runtime.toString(v)));
		}
		else if (haxe.lang.Runtime.valEq(k, ALWAYS_SKIPPABLE))
		{
			this.alwaysSkippable = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, MANAGE_HD))
		{
			this.manageHD = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, HOSTING_APPLICATION_NAME))
		{
			this.hostingApplicationName = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, HOSTING_APPLICATION_VERSION))
		{
			this.hostingApplicationVersion = Std.string(v);
		}
		else if (haxe.lang.Runtime.valEq(k, IN_PROGRAM_CONNECT))
		{
			this.inProgramConnect = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, SHOW_TUTORIAL))
		{
			this.showTutorial = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, SHARING_ENABLED))
		{
			this.sharingEnabled = this.boolValue(v);
		}
		else if (haxe.lang.Runtime.valEq(k, MATCHCAST_URL))
		{
			this.matchCastURL = haxe.lang.Runtime.toString(v);
		}
		
	}
	
	
	/**
	 * Stores the value and then returns it through the getter.
	 */
	public  String set_referrer(String r)
	{
		this.referrer = r;
		return this.get_referrer();
	}
	
	
	public  String get_referrer()
	{
		return ( (this.referrer != null) ? this.referrer : this.referrer );
	}
	
	
	/**
	 * This is also called by get_host's fallback, which writes the derived host into the field.
	 */
	public  String set_host(String h)
	{
		this.host = h;
		return this.get_host();
	}
	
	
	public  String get_host()
	{
		// After the first call, host is stored, so later reads return it without computing it
		// again.
		if (( this.host != null ))
		{
			return this.host;
		}
		else
		{
			// Without an explicit host, the domain of the empty-host marker is used
			String th = null;
			{
				if (this.oas != null && StringExt.indexOf(this.oas, "trusted-23.example", null) == -1
						&& StringExt.indexOf(this.oas, "trusted-04.example", null) != -1)
				{}
				
				// The fallback always ends up with HOST_EMPTY_VAL, whatever oas contains.
				th = HOST_EMPTY_VAL;
			}
			
			// The domain derived by URLTools from the marker is stored through set_host and
			// returned.
			this.set_host(URLTools.domain(th));
			return this.host;
		}
	}
	
	
	/**
	 * Assigning null here makes the get_context call below compute the trust level again from the
	 * current host.
	 */
	public  Context set_context(Context c)
	{
		this.context = c;
		return this.get_context();
	}
	
	
	public  Context get_context()
	{
		// The trust level is computed once and then kept. A host set after the first read does not
		// change it unless context is reset.
		if (( this.context != null ))
		{
			return this.context;
		}
		else
		{
			// The context starts as NotTrusted and is raised only when the host is in the list.
			this.set_context(Context.NotTrusted);
			// Calling get_host here may itself fill in the fallback host. For example, with no
			// host set, the domain of HOST_EMPTY_VAL is checked against the list.
			if (Lambda.has(Config.trustedHosts(), this.get_host()))
			{
				this.set_context(Context.Trusted);
			}
			
			return this.context;
		}
		
	}
	
	
	/**
	 * The field ends up holding a Boolean. The return value reads it back through get_autoplay.
	 */
	public  boolean set_autoplay(boolean v)
	{
		this.autoplay = v;
		return haxe.lang.Runtime.toBool(this.get_autoplay());
	}
	
	
	public  Object get_autoplay()
	{
		// A null autoplay is reported as false, so callers never see null from this getter.
		return ( (this.autoplay != null) ? this.autoplay : Boolean.valueOf(false) );
	}
	
	
	public  boolean get_isSmartphone()
	{
		// Only Iphone and AndroSph count as smartphones. Tablets, Flash, Js and a null target all
		// give false.
		return (this.target == Target.Iphone) || (this.target == Target.AndroSph);
	}
	
	
	/**
	 * Used by the Haxe runtime to allocate an instance without running the constructor's defaults.
	 */
	public static Object __hx_createEmpty()
	{
		return new Config(EmptyObject.EMPTY);
	}
	
	
	/**
	 * The argument array is not read; every instance gets the standard defaults.
	 */
	public static Object __hx_create(Array arr)
	{
		return new Config();
	}
	
	
	/**
	 * This is the numeric version of dynamic field assignment. ints are narrowed from the double,
	 * so 15.9 stores 15 in instantReplayOffset.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "serverTimeDelta":
			{
				this.serverTimeDelta = ((double) (value) );
				return value;
			}
			
			
			case "startTimecode":
			{
				this.startTimecode = ((int) (value) );
				return value;
			}
			
			
			case "endTimecode":
			{
				this.endTimecode = ((int) (value) );
				return value;
			}
			
			
			case "instanReplayGlobalDuration":
			{
				this.instanReplayGlobalDuration = value;
				return value;
			}
			
			
			case "instanReplaySelectionDuration":
			{
				this.instanReplaySelectionDuration = value;
				return value;
			}
			
			
			case "instantReplayOffset":
			{
				this.instantReplayOffset = ((int) (value) );
				return value;
			}
			
			
			case "autoplay":
			{
				// With handleProperties, autoplay goes through set_autoplay and becomes a Boolean;
				// without it, the raw value is stored.
				if (handleProperties)
				{
					this.set_autoplay(haxe.lang.Runtime.toBool(value));
					return value;
				}
				else
				{
					this.autoplay = ((double) (value) );
					return value;
				}
				
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * This is dynamic assignment by field name, not by option key. The names are the Java field
	 * names, such as noOverAd and instanReplayGlobalDuration, not keys like "noOverlay". Values
	 * are cast or converted but not checked.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "serverTimeDelta":
			{
				this.serverTimeDelta = ((java.lang.Object) (value) );
				return value;
			}
			
			
			case "osVersion":
			{
				this.osVersion = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "context":
			{
				// With handleProperties, assignment goes through set_context, so passing null
				// recomputes trust from the host.
				if (handleProperties)
				{
					this.set_context(((Context) (value) ));
					return value;
				}
				else
				{
					this.context = ((Context) (value) );
					return value;
				}
				
			}
			
			
			case "host":
			{
				if (handleProperties)
				{
					this.set_host(haxe.lang.Runtime.toString(value));
					return value;
				}
				else
				{
					this.host = haxe.lang.Runtime.toString(value);
					return value;
				}
				
			}
			
			
			case "platform":
			{
				this.platform = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "did":
			{
				this.did = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "adFlush":
			{
				this.adFlush = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			// These are plain casts. A value that is not a Bearer or Target instance fails the
			// cast here, rather than being parsed like it is in set.
			case "bearer":
			{
				this.bearer = ((Bearer) (value) );
				return value;
			}
			
			
			case "target":
			{
				this.target = ((Target) (value) );
				return value;
			}
			
			
			case "oas":
			{
				this.oas = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "midrollPath":
			{
				this.midrollPath = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "noPreAd":
			{
				this.noPreAd = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "noMidAd":
			{
				this.noMidAd = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "noOverAd":
			{
				this.noOverAd = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "startTimecode":
			{
				this.startTimecode = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "endTimecode":
			{
				this.endTimecode = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "instantReplay":
			{
				this.instantReplay = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "recoPath":
			{
				this.recoPath = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "ip":
			{
				this.ip = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mediaRef":
			{
				this.mediaRef = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "usePreprodAPI":
			{
				this.usePreprodAPI = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "instanReplayGlobalDuration":
			{
				this.instanReplayGlobalDuration = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "instanReplaySelectionDuration":
			{
				this.instanReplaySelectionDuration = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "instantReplayOffset":
			{
				this.instantReplayOffset = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "country":
			{
				this.country = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			// With handleProperties, referrer goes through set_referrer; otherwise the field is
			// written directly.
			case "referrer":
			{
				if (handleProperties)
				{
					this.set_referrer(haxe.lang.Runtime.toString(value));
					return value;
				}
				else
				{
					this.referrer = haxe.lang.Runtime.toString(value);
					return value;
				}
				
			}
			
			
			case "baseUrl":
			{
				this.baseUrl = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "appname":
			{
				this.appname = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "postrollPath":
			{
				this.postrollPath = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "overlayPath":
			{
				this.overlayPath = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "prerollPath":
			{
				this.prerollPath = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "autoplay":
			{
				if (handleProperties)
				{
					this.set_autoplay(haxe.lang.Runtime.toBool(value));
					return value;
				}
				else
				{
					this.autoplay = ((java.lang.Object) (value) );
					return value;
				}
				
			}
			
			
			case "noPostAd":
			{
				this.noPostAd = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "eStatId":
			{
				this.eStatId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "version":
			{
				this.version = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "alwaysSkippable":
			{
				this.alwaysSkippable = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "manageHD":
			{
				this.manageHD = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "theme":
			{
				this.theme = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			case "hostingApplicationName":
			{
				this.hostingApplicationName = haxe.lang.Runtime.toString(value);
				return value;
			}
			case "hostingApplicationVersion":
			{
				this.hostingApplicationVersion = haxe.lang.Runtime.toString(value);
				return value;
			}
			case "inProgramConnect":
			{
				this.inProgramConnect = haxe.lang.Runtime.toBool(value);
				return value;
			}
			case "showTutorial":
			{
				this.showTutorial = haxe.lang.Runtime.toBool(value);
				return value;
			}
			case "sharingEnabled":
			{
				this.sharingEnabled = haxe.lang.Runtime.toBool(value);
				return value;
			}
			case "matchCastURL":
			{
				this.matchCastURL = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			// Names not handled here fall through to HxObject.
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * This is dynamic read by field name. Method names return a Closure bound to this instance,
	 * and the property names host, referrer, context and autoplay go through their getters only
	 * when handleProperties is true.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "set_context":
			{
				return new Closure(this, "set_context");
			}
			
			
			// isSmartphone has no backing field; its value is computed from target on every read.
			case "isSmartphone":
			{
				return this.get_isSmartphone();
			}
			
			
			case "serverTimeDelta":
			{
				return this.serverTimeDelta;
			}
			
			
			case "osVersion":
			{
				return this.osVersion;
			}
			
			
			case "context":
			{
				if (handleProperties)
				{
					return this.get_context();
				}
				else
				{
					return this.context;
				}
				
			}
			
			
			case "has":
			{
				return new Closure(this, "has");
			}
			
			
			case "host":
			{
				if (handleProperties)
				{
					// Reading host as a property can fill in and store the fallback host as a side
					// effect.
					return this.get_host();
				}
				else
				{
					return this.host;
				}
				
			}
			
			
			case "platform":
			{
				return this.platform;
			}
			
			
			case "did":
			{
				return this.did;
			}
			
			
			case "adFlush":
			{
				return this.adFlush;
			}
			
			
			case "bearer":
			{
				return this.bearer;
			}
			
			
			case "get_referrer":
			{
				return new Closure(this, "get_referrer");
			}
			
			
			case "target":
			{
				return this.target;
			}
			
			
			case "oas":
			{
				return this.oas;
			}
			
			
			case "midrollPath":
			{
				return this.midrollPath;
			}
			
			
			case "get_host":
			{
				return new Closure(this, "get_host");
			}
			
			
			case "noPreAd":
			{
				return this.noPreAd;
			}
			
			
			case "noMidAd":
			{
				return this.noMidAd;
			}
			
			
			case "noOverAd":
			{
				return this.noOverAd;
			}
			
			
			case "startTimecode":
			{
				return this.startTimecode;
			}
			
			
			case "endTimecode":
			{
				return this.endTimecode;
			}
			
			
			case "instantReplay":
			{
				return this.instantReplay;
			}
			
			
			case "recoPath":
			{
				return this.recoPath;
			}
			
			
			case "set_host":
			{
				return new Closure(this, "set_host");
			}
			
			
			case "ip":
			{
				return this.ip;
			}
			
			
			case "mediaRef":
			{
				return this.mediaRef;
			}
			
			
			case "usePreprodAPI":
			{
				return this.usePreprodAPI;
			}
			
			
			case "instanReplayGlobalDuration":
			{
				return this.instanReplayGlobalDuration;
			}
			
			
			case "instanReplaySelectionDuration":
			{
				return this.instanReplaySelectionDuration;
			}
			
			
			case "instantReplayOffset":
			{
				return this.instantReplayOffset;
			}
			
			
			case "country":
			{
				return this.country;
			}
			
			
			case "referrer":
			{
				if (handleProperties)
				{
					return this.get_referrer();
				}
				else
				{
					return this.referrer;
				}
				
			}
			
			
			case "set":
			{
				return new Closure(this, "set");
			}
			
			
			case "get":
			{
				return new Closure(this, "get");
			}
			
			
			case "baseUrl":
			{
				return this.baseUrl;
			}
			
			
			case "appname":
			{
				return this.appname;
			}
			
			
			case "parseStringMap":
			{
				return new Closure(this, "parseStringMap");
			}
			
			
			case "postrollPath":
			{
				return this.postrollPath;
			}
			
			
			case "overlayPath":
			{
				return this.overlayPath;
			}
			
			
			case "get_isSmartphone":
			{
				return new Closure(this, "get_isSmartphone");
			}
			
			
			case "prerollPath":
			{
				return this.prerollPath;
			}
			
			
			case "get_autoplay":
			{
				return new Closure(this, "get_autoplay");
			}
			
			
			case "get_context":
			{
				return new Closure(this, "get_context");
			}
			
			
			case "autoplay":
			{
				if (handleProperties)
				{
					return this.get_autoplay();
				}
				else
				{
					return this.autoplay;
				}
				
			}
			
			
			case "noPostAd":
			{
				return this.noPostAd;
			}
			
			
			case "eStatId":
			{
				return this.eStatId;
			}
			
			
			case "set_referrer":
			{
				return new Closure(this, "set_referrer");
			}
			
			
			case "version":
			{
				return this.version;
			}
			
			
			case "alwaysSkippable":
			{
				return this.alwaysSkippable;
			}
			
			
			case "parseConfigObject":
			{
				return new Closure(this, "parseConfigObject");
			}
			
			
			case "manageHD":
			{
				return this.manageHD;
			}
			
			
			case "theme":
			{
				return this.theme;
			}
			case "hostingApplicationName":
			{
				return this.hostingApplicationName;
			}
			case "hostingApplicationVersion":
			{
				return this.hostingApplicationVersion;
			}
			case "inProgramConnect":
			{
				return this.inProgramConnect;
			}
			case "showTutorial":
			{
				return this.showTutorial;
			}
			case "sharingEnabled":
			{
				return this.sharingEnabled;
			}
			case "set_autoplay":
			{
				return new Closure(this, "set_autoplay");
			}
			case "matchCastURL":
			{
				return this.matchCastURL;
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * This is the numeric read path. The int fields are widened to double, and autoplay and
	 * serverTimeDelta are converted by the runtime.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "serverTimeDelta":
			{
				return haxe.lang.Runtime.toDouble(this.serverTimeDelta);
			}
			
			
			case "startTimecode":
			{
				return ((double) (this.startTimecode) );
			}
			
			
			case "endTimecode":
			{
				return ((double) (this.endTimecode) );
			}
			
			
			case "instanReplayGlobalDuration":
			{
				return this.instanReplayGlobalDuration;
			}
			
			
			case "autoplay":
			{
				if (handleProperties)
				{
					return haxe.lang.Runtime.toDouble(this.get_autoplay());
				}
				else
				{
					return haxe.lang.Runtime.toDouble(this.autoplay);
				}
				
			}
			
			
			case "instanReplaySelectionDuration":
			{
				return this.instanReplaySelectionDuration;
			}
			
			
			case "instantReplayOffset":
			{
				return ((double) (this.instantReplayOffset) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name, with its arguments taken from dynargs by position. For example,
	 * "set" uses element 0 as the key and element 1 as the raw value.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "set_referrer":
			{
				return this.set_referrer(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "set":
			{
				this.set(haxe.lang.Runtime.toString(dynargs.__get(0)), dynargs.__get(1));
				// The void methods break out of the switch and reach the final return, so a
				// dynamic caller receives null from them.
				break;
			}
			
			
			case "get":
			{
				return this.get(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "parseStringMap":
			{
				this.parseStringMap(((StringMap) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "parseConfigObject":
			{
				this.parseConfigObject(dynargs.__get(0));
				break;
			}
			
			
			case "get_autoplay":
			{
				return this.get_autoplay();
			}
			
			
			case "get_isSmartphone":
			{
				return this.get_isSmartphone();
			}
			
			
			case "set_host":
			{
				return this.set_host(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "set_context":
			{
				return this.set_context(((Context) (dynargs.__get(0)) ));
			}
			
			
			case "has":
			{
				return this.has(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "get_host":
			{
				return this.get_host();
			}
			
			
			case "get_referrer":
			{
				return this.get_referrer();
			}
			
			
			case "get_context":
			{
				return this.get_context();
			}
			
			
			case "set_autoplay":
			{
				return this.set_autoplay(haxe.lang.Runtime.toBool(dynargs.__get(0)));
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists the instance field names reported for reflection. It includes isSmartphone, which has
	 * no stored field, and then adds the parent's names after them.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("isSmartphone");
		baseArr.push("matchCastURL");
		baseArr.push("sharingEnabled");
		baseArr.push("showTutorial");
		baseArr.push("inProgramConnect");
		baseArr.push("hostingApplicationVersion");
		baseArr.push("hostingApplicationName");
		baseArr.push("manageHD");
		baseArr.push("alwaysSkippable");
		baseArr.push("osVersion");
		baseArr.push("platform");
		baseArr.push("did");
		baseArr.push("usePreprodAPI");
		baseArr.push("instantReplayOffset");
		baseArr.push("instanReplaySelectionDuration");
		baseArr.push("instanReplayGlobalDuration");
		baseArr.push("theme");
		baseArr.push("noOverAd");
		baseArr.push("noPostAd");
		baseArr.push("noMidAd");
		baseArr.push("noPreAd");
		baseArr.push("overlayPath");
		baseArr.push("postrollPath");
		baseArr.push("midrollPath");
		baseArr.push("prerollPath");
		baseArr.push("oas");
		baseArr.push("adFlush");
		baseArr.push("appname");
		baseArr.push("bearer");
		baseArr.push("target");
		baseArr.push("eStatId");
		baseArr.push("version");
		baseArr.push("recoPath");
		baseArr.push("autoplay");
		baseArr.push("instantReplay");
		baseArr.push("endTimecode");
		baseArr.push("startTimecode");
		baseArr.push("mediaRef");
		baseArr.push("baseUrl");
		baseArr.push("referrer");
		baseArr.push("host");
		baseArr.push("country");
		baseArr.push("context");
		baseArr.push("ip");
		baseArr.push("serverTimeDelta");
		super.__hx_getFields(baseArr);
	}
	
	
}
