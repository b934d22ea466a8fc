package tv.wat.playersdk.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.FieldNamingPolicy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

import tv.wat.playersdk.constants.Constants;
import tv.wat.playersdk.constants.DateConstants;

/**
 * Various static utility methods.
 */
public class Utils implements Constants {

	/** Regex pattern used when converting a camel case string to a gnu string. */
	public static final String CAMEL_CARACTER = "((?<=[a-z0-9])[A-Z]|(?<=[a-zA-Z])[0-9]|[A-Z](?=[a-z]))";
	/** Pattern used when converting a camel case string to a gnu string. */
	public static final Pattern CAMEL_PATTERN = Pattern.compile(CAMEL_CARACTER);
	
	/**
	 * Protected constructor.
	 */
	protected Utils() {
    }
	
	/**
     * Output a debug line.
     * 
     * @param msg the message
     */
    public static void d(String msg) {
    	// All log helpers share this tag, so filtering on it shows every line from this SDK.
    	Log.d("WATPlayerSDK", msg);
    }

    /**
     * Output an info line.
     * 
     * @param msg the message
     */
    public static void i(String msg) {
    	Log.i("WATPlayerSDK", msg);
    }

    /**
     * Output a warning line.
     * 
     * @param msg the message
     */
    public static void w(String msg) {
    	Log.w("WATPlayerSDK", msg);
    }

    /**
     * Output a warning line.
     * 
     * @param msg the message
     * @param error the error object
     */
    public static void w(String msg, Throwable error) {
    	Log.w("WATPlayerSDK", msg, error);
    }
	
	/**
     * Output an error line.
     * 
     * @param msg the message
     */
    public static void e(String msg) {
    	Log.e("WATPlayerSDK", msg);
    }

    /**
     * Output an error line.
     * 
     * @param msg the message
     * @param error the error object
     */
    public static void e(String msg, Throwable error) {
    	Log.e("WATPlayerSDK", msg, error);
    }
    
    /**
	 * Build a request string from a pattern and parameters.
	 * 
	 * @param baseUrl
	 *            the base URL
	 * @param factory
	 *            the factory key
	 * @param method
	 *            the method key
	 * @param params
	 *            the parameters
	 * @return the formated request string
	 */
	public static String buildRequest(String baseUrl, String factory, String method, Map<String, String> params) {

		// Sort parameters
		SortedMap<String, String> sortedParams = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		sortedParams.putAll(params);

		// Build request
		StringBuffer request = new StringBuffer();
		request.append(baseUrl);
		request.append(factory);
		request.append(method);

		// Add parameters if needed
		if (sortedParams.size() > 0) {
			// Keys and values are appended as given, so any URL encoding has to be done by the
			// caller.
			request.append("?");

			// Add all parameters
			boolean following = false;
			for (Map.Entry<String, String> parameter : sortedParams.entrySet()) {
				if (following) {
					request.append("&");
				}

				following = true;
				request.append(parameter.getKey());
				request.append("=");
				request.append(parameter.getValue());
			}
		}

		return request.toString();
	}
	
	/**
	 * Build parameters list.
	 * 
	 * @param args
	 *            the arguments
	 * @return the list of parameters
	 */
	public static List<NameValuePair> buildParams(Object[] args) {
		// Check parameters count
		if (args != null && args.length % 2 != 0) {
			throw new IllegalArgumentException("Parameters count must be even");
		}

		// Sort parameters
		SortedMap<String, NameValuePair> params = new TreeMap<String, NameValuePair>(String.CASE_INSENSITIVE_ORDER);

		// Add parameters
		if (args != null) {
			for (int i = 0; i < args.length; i += 2) {
				String key = args[i].toString();
				params.put(key, new BasicNameValuePair(key, args[i + 1].toString()));
			}
		}

		// Build parameters list
		List<NameValuePair> result = new ArrayList<NameValuePair>(params.values());

		// Return result
		return result;
	}

	/**
	 * Build a request string from a pattern and parameters.
	 * 
	 * @param baseUrl
	 *            the base URL
	 * @param factory
	 *            the factory key
	 * @param method
	 *            the method key
	 * @param args
	 *            the parameters
	 * @return the formated request string
	 */
	public static String buildRequest(String baseUrl, String factory, String method, Object... args) {
		// Check parameters count
		if (args != null && args.length % 2 != 0) {
			throw new IllegalArgumentException("Parameters count must be even");
		}

		// Sort parameters
		SortedMap<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

		// Add parameters
		if (args != null) {
			for (int i = 0; i < args.length; i += 2) {
				params.put(args[i].toString(), args[i + 1].toString());
			}
		}

		return buildRequest(baseUrl, factory, method, params);
	}
	
	/**
	 * Compute the MD5 checksum of a string
	 * 
	 * @param s the input string
	 * @return the compute checksum
	 */
	public static String md5(String s) {
		String hash = null;

		if (s == null) {
			return null;
		}

		try {
			// Returns null for null input and an empty string if MD5 is unavailable.
			MessageDigest digest = MessageDigest.getInstance("MD5");

			// getBytes() uses the platform default charset, so the hash of non-ASCII text depends
			// on that charset.
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
			}
			hash = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			hash = "";
		}

		return hash;
	}
	
	/**
	 * Check if an object is not null and has the same value than another object.
	 *  
	 * @param text
	 *            the first object
	 * @param other
	 *            the second object
	 * @return true if both objects are not null and have the same value
	 */
	public static<T> boolean notNullAndEqual(T text, T other) {
		// Returns false when the first argument is null, even if both arguments are null.
		return text != null ? text.equals(other) : false;
	}
	
	/**
	 * Return the specified string or an empty string if it is null.
	 * 
	 * @param str
	 *            the string value
	 * @return the string value if not null, else empty string
	 */
	public static String emptyIfNull(String str) {
		return str == null ? "" : str;
	}
	
	/**
	 * Get a resource level attribute from a theme.
	 * @param context the context
	 * @param themeAttr the theme attribute identifier
	 * @return the resource level attribute
	 */
	public static int getThemedResource(Context context, int themeAttr) {
		int resource = 0;
		// Returns 0 when the attribute does not resolve to a resource. The TypedArray is recycled
		// after reading.
		TypedArray ta = context.obtainStyledAttributes(new int[]{themeAttr});
		if(ta != null) {
			resource = ta.getResourceId(0, 0);
			ta.recycle();
		}
		return resource;
	}
	
	/**
	 * Print the view hierarchy to the log console.
	 * 
	 * @param view
	 *            the current view
	 * @param prefix
	 *            the prefix for the formatting
	 */
	public static void getViewHierarchy(View view, String prefix) {
		if (view != null) {
			i(prefix + view.getClass().getName() + "(" + view.getId() + ")");
			if (view instanceof ViewGroup) {
				ViewGroup ga = (ViewGroup) view;
				for (int i = 0; i < ga.getChildCount(); i++) {
					// Depth-first, indented by two spaces per level. Null views are skipped.
					getViewHierarchy(ga.getChildAt(i), prefix + "  ");
				}
			}
		}
	}

	/**
	 * Print the activity view hierarchy to the log console.
	 * 
	 * @param activity the activity to be processed
	 */
	public static void getViewHierarchy(Activity activity) { 
		getViewHierarchy(activity.getWindow().getDecorView(), "");
	}
	
	/**
	 * Process on representation XML file to extract the specified class objects.
	 *   
	 * @param type
	 *            the class type (must have a constructor taking a Context
	 *            and an AttributeSet)
	 * @param entry
	 *            the entry name (if null, the class name is used)
	 * @param context
	 *            the context
	 * @param resid
	 *            the resource identifier
	 * @return the list of objects
	 */
	public static<T> List<T> fromResource(Class<T> type, String entry, Context context, int resid) {
		List<T> result = new ArrayList<T>();
		if (entry == null) {
			entry = type.getSimpleName();
		}
		XmlResourceParser parser;
		int event;
		try {
			parser = context.getResources().getXml(resid);
			// The constructor is looked up before parsing starts. If the type lacks a (Context,
			// AttributeSet) constructor, the whole call returns null rather than an empty list.
			Constructor<T> constructor = type.getConstructor(Context.class, AttributeSet.class);
			Object[] parameters = new Object[]{context, parser};
			while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
				// The same parser is passed as the AttributeSet, so each constructor call reads
				// the attributes of the start tag the parser is on now.
				if (event == XmlPullParser.START_TAG && entry.equals(parser.getName())) {
					T representation = constructor.newInstance(parameters);
					result.add(representation);
				}
			}
		} catch (Exception e) {
			w("Error while parsing resource " + resid);
			// Any failure discards the objects built so far. Callers get null on error and an
			// empty list when no tag matched.
			result = null;
		}

		return result;
	}
	
	/**
	 * Process on representation XML file to extract the specified class objects.
	 *   
	 * @param type
	 *            the class type (must have a constructor taking a Context
	 *            and an AttributeSet)
	 * @param context
	 *            the context
	 * @param resid
	 *            the resource identifier
	 * @return the list of objects
	 */
	public static<T> List<T> fromResource(Class<T> type, Context context, int resid) {
		return fromResource(type, null, context, resid);
	}
	
	/**
	 * Process on representation XML file to extract the specified class object.
	 *   
	 * @param type
	 *            the class type (must have a constructor taking a Context
	 *            and an AttributeSet)
	 * @param entry
	 *            the entry name (if null, the class name is used)
	 * @param context
	 *            the context
	 * @param resid
	 *            the resource identifier
	 * @return the object
	 */
	public static<T> T elementFromResource(Class<T> type, String entry, Context context, int resid) {
		List<T> list = fromResource(type, entry, context, resid);
		
		// Only the first matching tag is returned. Null covers both a parse error and no match.
		return list != null && list.size() != 0? list.get(0) : null;
	}
	
	/**
	 * Process on representation XML file to extract the specified class object.
	 *   
	 * @param type
	 *            the class type (must have a constructor taking a Context
	 *            and an AttributeSet)
	 * @param context
	 *            the context
	 * @param resid
	 *            the resource identifier
	 * @return the object
	 */
	public static<T> T elementFromResource(Class<T> type, Context context, int resid) {
		return elementFromResource(type, null, context, resid);
	}
	
	/**
	 * Get a resource identifier for an activity.<br>
	 * The first option is to find an integer extra in the activity intent
	 * associated with the specified key, then to find a meta data associated to
	 * the specified key in the activity meta data, and finally to get from
	 * resources the identifier associated to the activity class name in
	 * lowercase with gnu convention and pointing to an xml file (typically used
	 * for default behavior).
	 * 
	 * @param activity the activity
	 * @param key the key associated to the resource identifier
	 * @return the resource id if found, 0 otherwise
	 */
	public static int getActivityResource(Activity activity, String key) {
		// A value of 0 means "not found" at every step, so an intent extra that is explicitly 0
		// falls through to the meta data.
		int id = activity.getIntent().getIntExtra(key, 0);
		if (id == 0) {
			try {
				ActivityInfo ai = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
						PackageManager.GET_META_DATA);
				if (ai != null && ai.metaData != null) {
					// Bundle.getInt returns 0 when the key is missing, so the lookup goes on to
					// the name-based resource.
					id = ai.metaData.getInt(key);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// ignore exception
			}

			if (id == 0) {
				// Get resource id suppose to match the configuration
				String configurationName = camelToGnu(activity.getClass().getSimpleName());
				id = activity.getResources().getIdentifier(configurationName, "xml", activity.getPackageName());
			}
		}

		return id;
	}
	
	/**
	 * Check if a list is null or empty.
	 * 
	 * @param list the list
	 * @return true if the list is null or empty
	 */
	public static<T> boolean isEmpty(List<T> list) {
		return list == null || list.size() == 0;
	}
	
	/**
	 * Check if an array is null or empty.
	 * 
	 * @param array the array
	 * @return true if the array is null or empty
	 */
	public static<T> boolean isEmpty(T[] array) {
		return array == null || array.length == 0;
	}
	
	/**
	 * Get the size of a list.
	 * 
	 * @param list the list
	 * @return the size of the list, or 0 if it is null
	 */
	public static<T> int size(List<T> list) {
		return list == null ? 0 : list.size();
	}
	
	/**
	 * Get the length of an array.
	 * 
	 * @param array the array
	 * @return the length of the array, or 0 if it is null
	 */
	public static<T> int length(T[] array) {
		return array == null ? 0 : array.length;
	}
	
	/**
	 * Predicate over a type. Example: {@code Predicate<Integer> isEven = new
	 * Predicate() { public boolean apply(Integer input) { return input % 2 ==
	 * 0; } };} {@code List<Integer> set = Arrays.asList(0, 2, 3, 4, 5); return
	 * filter(set, isEven);} return [0, 2, 4]
	 * 
	 * @param <T> the target type
	 */
	public interface Predicate<T> {
        /**
         * Apply predicate to the specified input.
         * 
         * @param input the input
         * @return true if the input fits the predicate, false otherwise
         */
		boolean apply(T input);
	}
	
	/**
	 * Filter the elements of a collection from a predicate. Example:
	 * {@code Predicate<Integer> isNegative = new Predicate() { public boolean
	 * apply(Integer input) { return input < 0; } };} {@code List<Integer> set =
	 * Arrays.asList(0, 2, 3, 4, 5); return filter(set, isNegative);} return
	 * []
	 * 
	 * @param <T> the target type
	 * @param target
	 *            the target collection
	 * @param predicate
	 *            the predicator
	 * @return the filtered collection
	 */
	public static<T> List<T> filter(Collection<T> target, Predicate<T> predicate) {
		// The result is a new list in the target's iteration order, and the target is left
		// unchanged.
		List<T> result = new ArrayList<T>();
		for (T element : target) {
			if (predicate.apply(element)) {
				result.add(element);
			}
		}
		
		return result;
	}
	
	/**
	 * Filter the elements of a collection from a predicate. Example:
	 * {@code Predicate<Integer> isNegative = new Predicate() { public boolean
	 * apply(Integer input) { return input < 0; } };} {@code List<Integer> set =
	 * Arrays.asList(0, 2, 3, 4, 5); filterInPlace(set, isNegative);} return []
	 * 
	 * @param <T> the target type
	 * @param target
	 *            the target collection
	 * @param predicate
	 *            the predicator
	 */
	public static<T> void filterInPlace(Collection<T> target, Predicate<T> predicate) {
		// target must support Iterator.remove(). Elements for which the predicate is true are
		// kept.
		Iterator<T> iterator = target.iterator();
		while (iterator.hasNext()) {
			T entry = iterator.next();
			if (!predicate.apply(entry)) {
				iterator.remove();
			}
		}
	}
	
	/**
	 * Mapper from a type to another. Example:
	 * {@code Mapper<Integer, Integer> negate = new Mapper()
	 * { public Integer map(Integer input) { return -input; } };}
	 * {@code List<Integer> set = Arrays.asList(0, 2, 3, 4, 5);}
	 * return map(set, negate); return [0, -2, -3, -4, -5]
	 * 
	 * @param <F> the origin type
	 * @param <T> the target type
	 */
	public interface Mapper<F, T> {
        /**
         * Map to the next type.
         * 
         * @param input the input
         * @return the object mapped
         */
		T map(F input);
	}
	
	/**
	 * Map the elements of a collection to another collection. Example:
	 * {@code Mapper<Integer, Integer> negate = new Mapper()
	 * { public Integer map(Integer input) { return -input; } };}
	 * {@code List<Integer> set = Arrays.asList(0, 2, 3, 4, 5);}
	 * return map(set, negate); return [0, -2, -3, -4, -5]
	 * 
	 * @param <F> the origin type
	 * @param <T> the target type
	 * @param source
	 *            the origin collection
	 * @param mapper
	 *            the mapper between the two collections types
	 * @return the final collection
	 */
	public static<F, T> Collection<T> map(Collection<F> source, Mapper<F, T> mapper) {
		// The result is an ArrayList in the source's iteration order, one element per input.
		Collection<T> target = new ArrayList<T>();
		for (F element : source) {
			target.add(mapper.map(element));
		}
		
		return target;
	}
	
	/**
	 * Create a new string from concatenating a collection of elements separated
	 * by a specified delimiter.
	 * 
	 * @param objs
	 *            the collection of objects
	 * @param delimiter
	 *            the delimiter which separates each element
	 * @return the final string
	 */
	public static<T> String join(Collection<T> objs, String delimiter) {
		String obj;
		if (objs == null || objs.isEmpty()) {
			obj = "";
		} else {
			Iterator<T> iter = objs.iterator();
			// For example, [1, 2, 3] with "," gives "1,2,3". A null or empty collection gives "".
			StringBuffer buffer = new StringBuffer(iter.next().toString());
			while (iter.hasNext()) {
				buffer.append(delimiter).append(iter.next().toString());
			}
			obj = buffer.toString();
		}
		
		return obj;
	}

	/**
	 * Check if an object is into a set of objects.
	 * 
	 * @param value
	 *            the object to be tested
	 * @param set
	 *            the set of objects
	 * @return true if the object is in the set, else false
	 */
	public static<T> boolean isIn(T value, T... set) {
		// A null value is never found, even if the set contains null.
		if (value != null && set != null) {
			for (T v : set) {
				if (value.equals(v)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Display a notification on the UI thread in a toast element.
	 * 
	 * @param activity
	 *            the UI thread
	 * @param resId
	 *            the resource identifier holding the notification message
	 */
	public static void toast(Activity activity, final int resId) {		
		// runOnUiThread runs at once when already on the UI thread, otherwise it posts the task.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Display a notification on the UI thread in a toast element.
	 * 
	 * @param activity
	 *            the UI thread
	 * @param text
	 *            the notification message
	 */
	public static void toast(Activity activity, final CharSequence text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Convert a camel case string to a gnu string and lower case it. Example :
	 * backToHome -> back_to_home
	 * 
	 * @param camelString
	 *            the camel case string
	 * @return the gnu string
	 */
	public static String camelToGnu(String camelString) {
		Matcher m = CAMEL_PATTERN.matcher(camelString);
		StringBuilder b = new StringBuilder();
		int start = 0;
		while (m.find()) {
			// Text since the previous split is copied, then an underscore and the lower-cased
			// match. Only the single matched character is consumed, so start moves one past it.
			if (m.start() > start) {
				b.append(camelString.substring(start, m.start()));
				b.append("_");
				b.append(m.group().toLowerCase(Locale.US));
				start = m.start() + 1;
			} else if (start == 0) { // if first caracter is a capital
				b.append(m.group().toLowerCase(Locale.US));
				start = 1;
			}
		}
		// Whatever follows the last match is copied unchanged, and the whole result is
		// lower-cased. For example, "backToHome" becomes "back_to_home", "MainActivity" becomes
		// "main_activity" and "Player2" becomes "player_2".
		b.append(camelString.substring(start));
		return b.toString().toLowerCase();
	}
	
	/**
	 * Change into a specified string each letter from a name which is uppercase.
	 * 
	 * @param name
	 *            the name to be treated
	 * @param separator
	 *            the string that will separate letters
	 * @return the final name
	 */
	public static String separateCamelCase(String name, String separator) {
		StringBuilder translation = new StringBuilder();

		for (int i = 0; i < name.length(); i++) {
			char character = name.charAt(i);
			// An upper-case first character gets no separator, but consecutive capitals each get
			// one. For example, "FooBar" with "_" gives "Foo_Bar" and "URL" gives "U_R_L".
			if (Character.isUpperCase(character) && translation.length() != 0) {
				translation.append(separator);
			}
			translation.append(character);
		}

		return translation.toString();
	}
	
	/**
	 * Set the first letter of a string uppercase.
	 * 
	 * @param name
	 *            the name to be treated
	 * @return the final name
	 */
	public static String upperCaseFirstLetter(String name) {
		StringBuilder fieldNameBuilder = new StringBuilder();
		int index = 0;
		// name must be non-empty, because charAt(0) throws on an empty string. Leading non-letters
		// are copied unchanged.
		char firstCharacter = name.charAt(index);

		while (index < name.length() - 1) {
			if (Character.isLetter(firstCharacter)) {
				break;
			}

			fieldNameBuilder.append(firstCharacter);
			firstCharacter = name.charAt(++index);
		}

		if (index == name.length()) {
			return fieldNameBuilder.toString();
		}

		if (!Character.isUpperCase(firstCharacter)) {
			// For example, "_foo" keeps "_" in the builder, and modifyString('F', "_foo", 2)
			// returns "Foo", giving "_Foo".
			String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
			return fieldNameBuilder.append(modifiedTarget).toString();
		} else {
			return name;
		}
	}
	
	/**
	 * Modify the first character of a string.
	 * 
	 * @param firstCharacter
	 *            the first character to be renamed
	 * @param srcString
	 *            the string
	 * @param indexOfSubString
	 *            the string
	 * @return the final string
	 */
	public static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
		// The character replaces the one at indexOfSubString - 1. When that is the last character,
		// only the new character is returned.
		return (indexOfSubString < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubString)
				: String.valueOf(firstCharacter);
	}
	
	/**
	 * Adapt a name from a naming stratey.
	 * 
	 * @param namingPolicy
	 *            the GSON naming strategy
	 * @param name
	 *            the name to be treated
	 * @return the final name
	 */
	public static String translateName(FieldNamingPolicy namingPolicy, String name) {
		String translation = null;

		// For "someField" the results are "some-field", "some_field", "SomeField" and "Some
		// Field". Any other policy returns null.
		switch (namingPolicy) {
		case IDENTITY:
			translation = name;
			break;
		case LOWER_CASE_WITH_DASHES:
			translation = separateCamelCase(name, "-").toLowerCase();
			break;
		case LOWER_CASE_WITH_UNDERSCORES:
			translation = separateCamelCase(name, "_").toLowerCase();
			break;
		case UPPER_CAMEL_CASE:
			translation = upperCaseFirstLetter(name);
			break;
		case UPPER_CAMEL_CASE_WITH_SPACES:
			translation = upperCaseFirstLetter(separateCamelCase(name, " "));
			break;
		default:
			// do nothing
		}

		return translation;
	}	
	
	/**
	 * Adapt a name from the library strategy.
	 * 
	 * @param name
	 *            the name to be treated
	 * @return the final name
	 */
	public static String translateName(String name) {
		return Utils.translateName(NAMING_STRATEGY, name);
	}
	
	/**
	 * Get the display information to a string.
	 * 
	 * @param dm
	 *            the display metrics
	 * @return the formatted string
	 */
	public static String displayInformation(DisplayMetrics dm) {
		// String.format uses the default locale, so the decimals may print with a comma separator.
		String info = String.format("dimension=%dx%d,density=%.2fx%.2f,scale=%.2fx%.2f", 
				dm.widthPixels, dm.heightPixels, 
				dm.xdpi, dm.ydpi, 
				dm.density, dm.scaledDensity);
		
		return info;
	}

	/**
	 * Find a view handled from a view group.
	 * 
	 * @param <T> the view class
	 * @param viewGroup ViewGroup
	 * @param viewId the identifier of the view
	 * @return the view
	 */
	@SuppressWarnings("unchecked")
    public static <T extends View> T findView(ViewGroup viewGroup, int viewId) {
		// The cast is unchecked. A wrong T throws ClassCastException at the caller's assignment.
		return (T)viewGroup.findViewById(viewId);
	}
	
	/**
	 * Get an ISO-8601 format.
	 * 
	 * @return an ISO-8601 format date
	 */
	public static DateFormat buildIso8601Format() {
		// A new instance is returned on every call because SimpleDateFormat is not thread-safe.
		// The 'Z' is a literal, so the zone must stay UTC to match it.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}
	
	/**
	 * Try to decode a date string from different format.
	 * 
	 * <ul>
	 * <li>{@link DateConstants#DATEFORMAT_ISO_8601}
	 * <li>{@link DateConstants#DATEFORMAT_RFC_822}
	 * <li>{@link DateConstants#DATEFORMAT_LOCAL_WITH_TIME}
	 * <li>{@link DateConstants#DATEFORMAT_SIMPLE_WITH_TIME}
	 * <li>{@link DateConstants#DATEFORMAT_SIMPLE}
	 * <li>{@link DateConstants#DATEFORMAT_EN_US}
	 * </ul> 
	 * 
	 * @param date
	 *            the object string representation
	 * @return the date object
	 */
	public static Date parseDate(String date) {	
		Date result;
		try {
			// Formats are tried in a fixed order and the first that parses wins, so reordering
			// them can change the Date produced for the same string. If all fail, a
			// RuntimeException is thrown with the input as its message.
			result = DateConstants.DATEFORMAT_ISO_8601.parse(date);
		} catch (ParseException e) {
			try {
				result = DateConstants.DATEFORMAT_RFC_822.parse(date);
			} catch (ParseException pe) {
				try {
					result = DateConstants.DATEFORMAT_LOCAL_WITH_TIME.parse(date);
				} catch (ParseException pe2) {
					try {
						result = DateConstants.DATEFORMAT_SIMPLE_WITH_TIME.parse(date);
					} catch (ParseException pe3) {
						try {
							result = DateConstants.DATEFORMAT_SIMPLE.parse(date);
						} catch (ParseException pe4) {
							try {
								result = DateConstants.DATEFORMAT_EN_US.parse(date);
							} catch (ParseException pe5) {
								throw new RuntimeException(date, pe5);
							}
						}
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Get the service object within a specific component service, from an IBinder handle. The
	 * IBinder object must be built with the onBind() method from an Android Service object.
	 * 
	 * @param binder the IBinder handle of the service
	 * @return the service object
	 */
	@SuppressWarnings("unchecked")
	public static<T extends Service> T getServiceFromBinder(IBinder binder) {
		T result = null;
		try {
			Method method = binder.getClass().getMethod("getService");
			// Cast generated from the type return by the getService() method,
			// if this type is not the same as T, then an exception will be thrown.
			result = (T) method.invoke(binder);
		} catch (Exception e) {
			Log.e("WATPlayerSDK", "Utils() Error while retrieving service object", e);
		}
		
		return result;
	}
	
	/**
	 * Collect a synchronized list.
	 * 
	 * @param <T> the object type
	 * @param listeners the list
	 * @return the array of objects
	 */
	@SuppressWarnings("unchecked")
    public static<T> T[] collect(Collection<T> listeners) {
        T[] result = null;
        // Copy the listeners array to release the lock as soon as possible.
        synchronized (listeners) {
        	result = (T[]) listeners.toArray();
        }
        
        return result;
	}
	
	/**
	 * Convert density independent pixels to pixels.
	 * 
	 * @param dp the value in dp
	 * @return the value in pixels
	 */
	public static int dpToPx(int dp) {
		// The system density is used, not an activity's resources, and the result is truncated. At
		// density 1.5, 3 dp becomes 4.5, which truncates to 4.
		return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
	}
	
	/**
	 * Convert pixels to density independent pixels.
	 * 
	 * @param px the value in pixels
	 * @return the value in dp
	 */
	public static int pxToDp(int px) {
		// Truncated toward zero. At density 1.5, 5 px becomes 3.33, which truncates to 3.
		return (int)(px / Resources.getSystem().getDisplayMetrics().density);
	}
}
