/*
 * Gathers application, device, OS, display and language details and exposes them through getters
 * and an ordered name/value map. The constructor finds the hidden SystemProperties getter by
 * reflection, then fills the fields and the map. get() hands out one shared instance, held only
 * through a weak reference. The map feeds three outputs in insertion order: a URL query string,
 * NameValuePair parameters and a display cursor.
 */
package tv.wat.playersdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tv.wat.playersdk.R;
import tv.wat.playersdk.constants.Language;
import tv.wat.playersdk.constants.LanguageConstants;

@SuppressLint("DefaultLocale")
public class DeviceInformation extends ContextWrapper implements LanguageConstants {
	
	private static final String		LOG_TAG = DeviceInformation.class.getSimpleName();
	private static final int 		LOG_LEVEL = 4;
	private static final int		LOG_LEVEL_LOCAL = 3;

	/**
	 * System property keys read through getSystemProperty; their values are null when the
	 * reflective lookup failed.
	 */
	private static final String 	OS_RELEASE ="ro.build.version.release",
			API_VERSION = "ro.build.version.sdk",
			SERIAL = "ro.serialno",
			MODEL_ID = "ril.model_id";

	private static final String PREFS_FILE = "device_id.xml";
	private static final String PREFS_DEVICE_ID = "device_id";

	/**
	 * Gson serializes these as "phone" or "pad" rather than the constant names.
	 */
	public enum DeviceType {
		@SerializedName("phone") Phone,
		@SerializedName("pad") Pad
	}
	
	/**
	 * Cursor adapters need the _ID column; PROPERTIES_PUBLIC_COLUMNS lists only the columns that
	 * are shown.
	 */
	private static final String[] PROPERTIES_COLUMNS = new String[] { BaseColumns._ID, "name", "value" };
	public static final String[] PROPERTIES_PUBLIC_COLUMNS = new String[] { "name", "value" };
	/**
	 * A static default that retrieveDeviceInformation replaces with the built user agent.
	 */
	public static String USER_AGENT_STRING = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.57 Safari/537.36";
		
	@SuppressWarnings("rawtypes")
	private Class systemPropertiesClass;
	private Method getMethod;

	/**
	 * The weak reference lets the instance be collected once no caller holds it; get() then builds
	 * a new one and runs the retrieval again. It is volatile so the unsynchronized first read in
	 * get() sees the latest reference.
	 */
	private static volatile WeakReference<DeviceInformation> singletonReference = new WeakReference<DeviceInformation>(null);
	
	private String applicationId;
	private String applicationName;
	private String applicationVersion;
	private int applicationVersionCode;
	
	private String deviceId;	
	private String osName;
	private String osVersion;
	private String apiVersion;
	private String displayInformation;
	private String modelId;
	private String modelName;
	private DisplayMetrics displayMetrics;
	private String manufacturerName;
	private String brandName;
	private String languageName;
	private Language language;
	private String countryCode;
	private DeviceType deviceType;
	private String buildInfo;
	
	private String userAgentString;

	/**
	 * Wraps the application context, not the caller's. If SystemProperties can't be found,
	 * retrieveDeviceInformation never runs and every field stays null. An exception inside it is
	 * also swallowed here, which leaves the later fields unset.
	 */
	protected DeviceInformation(Context context) {
		super(context.getApplicationContext());
		try {
			systemPropertiesClass = Class.forName("android.os.SystemProperties");
			getMethod = systemPropertiesClass.getMethod("get", String.class);
			retrieveDeviceInformation();
		} catch (Exception e) {
			Utils.w("Won't be able to return system information");
		}
	}

	/**
	 * Works out the identifier once, trying in order: the value saved in device_id.xml, the serial
	 * property, the telephony device ID, the Wi-Fi MAC address, ANDROID_ID, then a random UUID.
	 * Each new value gets a prefix naming its source, such as "serial:" or "mac:", and is saved,
	 * so later instances return the same string. Any Throwable gives a fresh "uuid:" value.
	 */
	public String getDeviceIdentifier() {
		if (deviceId == null) {
			synchronized (this) {
				SharedPreferences prefs = getSharedPreferences(PREFS_FILE, MODE_PRIVATE);
				try {
					deviceId = prefs.getString(PREFS_DEVICE_ID, null);
					if (deviceId == null) {
						deviceId = getSystemProperty(SERIAL);
						if (NullSafe.isEmpty(deviceId)) {
							// otherwise, collect the IMEI number
							TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
							if (telephonyManager != null) {
								deviceId = telephonyManager.getDeviceId();
							}
							if (NullSafe.isEmpty(deviceId)) {
								// otherwise, collect the mac address number
								WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
								if (wifiManager != null) {
									WifiInfo wifiInfo = wifiManager.getConnectionInfo();
									if (wifiInfo != null) {
										deviceId = wifiInfo.getMacAddress();
									}
								}
								// Recent versions hide the MAC address behind this fixed value, shared by all devices.
								if (NullSafe.isEmpty(deviceId) || "02:00:00:00:00:00".equals(deviceId)) {
									deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
									// A blank ANDROID_ID, or this one fixed value, is treated as
									// unusable and replaced by a random UUID.
									if (NullSafe.isEmpty(deviceId) || "9774d56d682e549c".equals(deviceId)) {
										deviceId = "uuid:" + UUID.randomUUID().toString();
									} else {
										deviceId = "android:" + deviceId;
									}
								} else {
									deviceId = "mac:" + deviceId;
								}
							} else {
								deviceId = "imei:" + deviceId;
							}
						} else {
							deviceId = "serial:" + deviceId;
						}
					}
				} catch (Throwable e) {
					deviceId = "uuid:" + UUID.randomUUID().toString();
				}

				// Also rewrites a value that was just read from preferences; commit() writes
				// synchronously.
				prefs.edit().putString(PREFS_DEVICE_ID, deviceId).commit();
			}
		}
		
		return deviceId;
	}

	
	public boolean isAmazonTablet() {
		return "Amazon".equals(Build.MANUFACTURER);  
	}
	
	/**
	 * Computed once and cached. deviceType is set only here, so it stays null until the first
	 * call.
	 */
	public DisplayMetrics getDisplayMetrics() {
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();

			WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displayMetrics);

			// Normalizes to landscape: a 1080x1920 portrait display is stored as widthPixels 1920
			// and heightPixels 1080, with xdpi and ydpi swapped to match.
			if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
				int intTemp = displayMetrics.widthPixels;
				displayMetrics.widthPixels = displayMetrics.heightPixels;
				displayMetrics.heightPixels = intTemp;

				float floatTemp = displayMetrics.xdpi;
				displayMetrics.xdpi = displayMetrics.ydpi;
				displayMetrics.ydpi = floatTemp;
			}

			// Pad when the smallest screen width is 600 dp or more, Phone below that.
			deviceType = (getResources().getConfiguration().smallestScreenWidthDp >= 600) ? DeviceType.Pad : DeviceType.Phone;
			
			if (isAmazonTablet()) {
				// Subtract 60 pixels from the width on Amazon tablets.
				displayMetrics.widthPixels = displayMetrics.widthPixels - 60;
			}
		}

		return displayMetrics;
	}
	
	/**
	 * Recomputed on every call while the cached value is null or Unknown. A default locale whose
	 * country is US maps to Inter. Otherwise the three-letter ISO 639-2 language code, uppercased,
	 * is passed to Language.fromIso.
	 */
	public Language getLanguage () {
		if (language == null || language == Language.Unknown) {
			// Default (inter) language
			language = Language.Inter;
			if (!Locale.getDefault().getCountry().equals("US")) {
				language = Language.fromIso(Locale.getDefault().getISO3Language().toUpperCase(Locale.getDefault()));
			}
		}
		return language;
	}
	/**
	 * Taken from the language's languageCode and cached; "en-GB" becomes "uk" and a null code
	 * becomes "fr".
	 */
	public String getCountryCode() {
		if (countryCode == null) {
			countryCode = getLanguage().languageCode;
			if ("en-GB".equals(countryCode)) {
				countryCode = "uk";
			}
			if (countryCode == null) {
				countryCode = "fr";
			}
		}
		
		return countryCode;
	}
	
	/**
	 * The order of insertion into the LinkedHashMap fixes the order of the query string, the
	 * parameters and the cursor rows. properties already exists here because field initializers
	 * run after super() and before the constructor body.
	 */
	private void retrieveDeviceInformation () {

		applicationId = getPackageName();
		properties.put("applicationId", applicationId);
		
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(applicationId, 0);
			applicationVersion = packageInfo.versionName;
			applicationVersionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			applicationVersion = "1.0";
			applicationVersionCode = 1;
		}

		try {
			PackageManager packageManager = getApplicationContext().getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
			applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
		} catch (PackageManager.NameNotFoundException e) {
			applicationName = "Unknown";
		}

		properties.put("applicationVersion", applicationVersion);
		properties.put("applicationVersionCode", Integer.toString(applicationVersionCode));

		brandName = android.os.Build.BRAND;
		properties.put("brandName", brandName);

		manufacturerName = android.os.Build.MANUFACTURER;
		properties.put("manufacturerName", manufacturerName);

		modelName = android.os.Build.MODEL;
		properties.put("modelName", modelName);
		
		modelId = getSystemProperty(MODEL_ID);
		properties.put("modelId", modelId);
		
		osName = "Android";
		properties.put("osName", osName);
		
		osVersion = getSystemProperty(OS_RELEASE);
		properties.put("osVersion", osVersion);
		
		apiVersion = getSystemProperty(API_VERSION);
		properties.put("apiVersion", apiVersion);
		
		// Must run before deviceType is read on the next line, since getDisplayMetrics is what
		// sets it.
		getDisplayMetrics();
		properties.put("deviceType", deviceType.toString());
		
		displayInformation = Utils.displayInformation(getDisplayMetrics());
		properties.put("displayInformation", displayInformation);
		
		// Works out and saves the device identifier as part of construction.
		properties.put("deviceId", getDeviceIdentifier());
		
		// Joins app, maker, model, device type and OS into one token, shaped like
		// "id(version)/maker(brand)/model(modelId)/Phone/Android:api(release)". A missing modelId
		// prints as "null", and spaces then become '+'.
		userAgentString = applicationId+"("+applicationVersion+")"+"/"+manufacturerName+"("+brandName+")"+"/"+modelName+"("+modelId+")"+"/"+deviceType.toString()+"/"+osName+":"+apiVersion+"("+osVersion+")";
		userAgentString = userAgentString.replace(' ', '+');
		
		// Replaces the static default for every later reader.
		USER_AGENT_STRING = userAgentString;
		
		languageName = getLanguage().languageCode;
		properties.put("language", languageName);
		
		buildInfo = "1.1-38-g9cbbe0b 2014-07-22 08:29:14 CEST";
		properties.put("build", buildInfo);
	}

	/**
	 * The reference is read again under the class lock, so two threads that find it empty build
	 * only one instance. No strong reference is kept, so the caller must hold the result to keep
	 * it alive.
	 */
	public static DeviceInformation get(Context context) {
		DeviceInformation deviceInformation = singletonReference.get();
		if (deviceInformation == null) {
			synchronized (DeviceInformation.class) {
				deviceInformation = singletonReference.get();
				if (deviceInformation == null) {
					deviceInformation = new DeviceInformation(context);
					singletonReference = new WeakReference<DeviceInformation>(deviceInformation);
				}
			}
		}
		return deviceInformation;
	}

	/**
	 * Calls SystemProperties.get(name) by reflection; the receiver argument is ignored because the
	 * method is static. Returns null when the reflection setup failed or the call throws.
	 */
	public String getSystemProperty(String propertyName) {
		String property = null;

		if (systemPropertiesClass != null && getMethod != null) {
			try {
				property = (String) getMethod.invoke(systemPropertiesClass, propertyName);
			} catch (Exception e) {
				Utils.w("Error while retrieving peoperty "+propertyName);
			}
		}

		return property;
	}
	
	public String getUserAgentString() {
		return userAgentString;
	}
	
	public String getLanguageName() {
		return languageName;
	}
	/**
	 * Keeps the "language" entry in step, so the query string, parameters and cursor show the new
	 * value.
	 */
	public void setLanguageName(String languageName) {
		this.languageName = languageName;
		properties.put("language", languageName);
	}

	/**
	 * For example, entries applicationId and osName become "applicationId=<encoded
	 * id>&osName=Android".
	 */
	public String getQueryString() {
		return Utils.join(
			Utils.map(properties.entrySet(), new Utils.Mapper<Map.Entry<String, String>, String>() {
				@Override
				public String map(Map.Entry<String, String> type) {
					// Values are URL encoded (a missing one as "null") and joined with "&".
					return type.getKey() + "=" + URLEncoder.encode(String.valueOf(type.getValue()));
				}
			}),
		"&");
	}
	
	/**
	 * Keys pass through Utils.translateName; values are passed as stored, null included.
	 */
	public Collection<NameValuePair> getParameters() {
		return Utils.map(properties.entrySet(), new Utils.Mapper<Map.Entry<String, String>, NameValuePair>() {
			@Override
			public NameValuePair map(Map.Entry<String, String> type) {
				return new BasicNameValuePair(Utils.translateName(type.getKey()), type.getValue());
			}
		});
	}

	public String getApplicationId() {
		return applicationId;
	}
	
	public String getApplicationName() {
		return applicationName;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public String getModelName() {
		return modelName;
	}
	public String getModelId() {
		return modelId;
	}
	public String getOsName() {
		return osName;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public String getApiVersion() {
		return apiVersion;
	}
	public DeviceType getDeviceType() {
		return deviceType;
	}
	
	/**
	 * getProperties returns this map itself, so changes made by callers show up in every output
	 * built from it.
	 */
	private Map<String, String> properties = new LinkedHashMap<String, String>();
	/**
	 * These keys are left out of getPropertiesCursor but stay in the query string and parameters.
	 */
	public static final String[] EXCLUDED_PROPERTIES = new String[] { "incumbentStore", "apiVersion" };
	
	public Map<String, String> getProperties() {
		return properties;
	}
	public String getBuildInfo() {
		return buildInfo;
	}
	/**
	 * Changes only the field; the "build" entry in properties keeps the value set during
	 * retrieval.
	 */
	public void setBuildInfo(String buildInfo) {
		this.buildInfo = buildInfo;
	}
	/**
	 * Builds one row per entry that isn't excluded. _ID is the key's hashCode, the label is the
	 * string resource named after the key or, when none exists (id 0), Utils.upperCaseFirstLetter
	 * of the key, and an empty value shows R.string.unknown. The rows are added once, when the
	 * cursor is built.
	 */
	public Cursor getPropertiesCursor(final Context context) {
		
		final MatrixCursor cursor = new MatrixCursor(PROPERTIES_COLUMNS);
		
		final String unknown = context.getString(R.string.unknown);

		Utils.map(properties.entrySet(), new Utils.Mapper<Map.Entry<String, String>, Void>() {
			@Override
			public Void map(Map.Entry<String, String> type) {
				if (!Utils.isIn(type.getKey(), EXCLUDED_PROPERTIES)) {
					String name;
					int id = context.getResources().getIdentifier(type.getKey(), "string", context.getPackageName());
					if (id == 0) {
						name = Utils.upperCaseFirstLetter(type.getKey());
					} else {
						name = context.getString(id);
					}

					cursor.addRow(new Object[] { type.getKey().hashCode(), name, NullSafe.isEmpty(type.getValue()) ? unknown : type.getValue() });
				}
				return null;
			}}
		);
		
		return cursor;
	}
}
