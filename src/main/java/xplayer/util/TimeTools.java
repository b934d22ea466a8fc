/*
 * Turns a playback position in seconds into the clock text shown on the timeline, with
 * StringTools.leadingZero padding minutes and seconds to two digits.
 */
package xplayer.util;

/**
 * Time labels of the timeline.
 */
public class TimeTools {
	/**
	 * Seconds as "m:ss", or "h:mm:ss" from one hour on or when showHours is true. Example: 3725.4
	 * gives "1:02:05". Negative values count as 0.
	 */
	public static String format(double seconds, Object showHours) {
		// floor drops the fraction, so 59.9 shows as "0:59".
		int total = (int) Math.max(0.0, Math.floor(seconds));
		int hours = total / 3600;
		// The modulo keeps only the minutes within the current hour: 3725 s is 62 whole minutes,
		// shown as "02".
		int minutes = (total / 60) % 60;
		String secs = StringTools.leadingZero(total % 60, 2);
		// showHours is a dynamic value turned into a boolean by Runtime.toBool.
		if (hours > 0 || haxe.lang.Runtime.toBool(showHours)) {
			return hours + ":" + StringTools.leadingZero(minutes, 2) + ":" + secs;
		}
		return minutes + ":" + secs;
	}
	
	
}
