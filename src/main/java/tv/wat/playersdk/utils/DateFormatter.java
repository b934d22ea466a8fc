/*
 * Parses RFC 3339-style timestamps into Date values by reading fixed character positions and
 * turning the numeric offset into a time zone. It also formats the current time for a refresh
 * label. parse3339 never throws: a bad offset falls back to UTC, and any other failure returns the
 * current time.
 */
package tv.wat.playersdk.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Helper class used to parse and format dates.
 *
 */
public class DateFormatter {

	public static void unitTestformatter() {
	}

	/**
	 * Logs whether parsing the string gives exactly the expected milliseconds, and the difference
	 * between the two.
	 */
	public static void test(String date, long ms) {
		java.util.Date datep = parse3339(date);
		Log.w("unittest","STATUS:"+(datep.getTime() == ms)+" delta="+(ms-datep.getTime()));
	}
	
	public static final Hashtable<Long, TimeZone> zonesCache = new Hashtable<Long, TimeZone>(1);
	
	public static final TimeZone UTC = new SimpleTimeZone(0, "Z");
	
	/**
	 * Expects "yyyy-MM-ddTHH:mm:ss" in the first 19 characters. Fractional seconds are dropped
	 * because MILLISECOND is forced to 0.
	 */
	public static Date parse3339(String date) {
		Date retval = null;
		try {
			Calendar mCalendar = GregorianCalendar.getInstance();

			mCalendar.set(GregorianCalendar.YEAR, Integer.parseInt(date.substring(0, 4)));
			mCalendar.set(GregorianCalendar.MONTH, Integer.parseInt(date.substring(5, 7)) - 1);
			mCalendar.set(GregorianCalendar.DAY_OF_MONTH, Integer.parseInt(date.substring(8, 10)));
			mCalendar.set(GregorianCalendar.HOUR_OF_DAY, Integer.parseInt(date.substring(11, 13)));
			mCalendar.set(GregorianCalendar.MINUTE, Integer.parseInt(date.substring(14, 16)));
			mCalendar.set(GregorianCalendar.SECOND, Integer.parseInt(date.substring(17, 19)));
			mCalendar.set(GregorianCalendar.MILLISECOND, 0);

			try {
				int mult = 1;
				// A "+" anywhere means a positive offset. Otherwise a "-" at or after index 19
				// means a negative one, so "-05:30" gives total = -(5*60+30) = -330 minutes.
				int pos = date.indexOf("+");
				if (pos == -1){ 
					// Skip the date part, whose separators are also dashes
					pos = date.indexOf("-", 19);
					mult=-1;
				}
				// No numeric offset (e.g. "Z"): fall back to UTC
				if (pos == -1) throw new IllegalArgumentException("Missing time zone offset");
				int hour = Integer.parseInt(date.substring(pos + 1, pos + 3));
				pos = date.indexOf(":", pos);
				int minutes = Integer.parseInt(date.substring(pos + 1, pos + 3));
				int total = mult*(hour * 60 + minutes);

				TimeZone timeZone = zonesCache.get(total);
				// On a cache miss a SimpleTimeZone is built whose ID is the minute count, e.g.
				// "120".
				if(timeZone==null) timeZone = new SimpleTimeZone(total * 60 * 1000, Integer.toString(total));
				// The fields set above are read in this zone when getTime() computes the instant,
				// so "+02:00" (120 minutes, 7,200,000 ms) gives a Date two hours earlier than the
				// same fields read in UTC.
				mCalendar.setTimeZone(timeZone);
			} catch (Exception e ) {
				mCalendar.setTimeZone(UTC);
			} 
			
			retval = mCalendar.getTime();
		} catch (Exception e) {
			e.printStackTrace();
			// Input that can't be parsed, such as a string shorter than 19 characters, yields the
			// current time instead of null.
			retval = new Date();
		}
		return retval;
	}
	
	/**
	 * Formats in the default time zone; this one instance is shared through the static field.
	 */
	public static SimpleDateFormat refreshFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm",Locale.ENGLISH);
	
	public static String getRefreshDate() {
		return refreshFormatter.format(new Date());
	}
}
