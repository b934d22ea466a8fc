/*
 * A single static helper whose null test comes first, so length is never called on a null string.
 */
package tv.wat.playersdk.utils;

/**
 * Null-tolerant checks.
 */
public class NullSafe {
	/** True for null and for "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
