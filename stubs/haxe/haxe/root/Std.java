// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Std (string and number
// conversions, random).
package haxe.root;

import haxe.lang.Runtime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Haxe's Std.is, Std.int and Std.instance are absent.
 */
public class Std {
	private static final Pattern INT = Pattern.compile("^\\s*([+-]?)(?:0[xX]([0-9a-fA-F]+)|(\\d+))");
	private static final Pattern FLOAT = Pattern.compile("^\\s*[+-]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?");

	/** "null" for null, a Java enum's name, integral numbers with no ".0", else toString(). */
	public static String string(Object s) {
		if (s == null) {
			return "null";
		}
		if (s instanceof java.lang.Enum) {
			return ((java.lang.Enum<?>) s).name();
		}
		return Runtime.toString(s);
	}

	/** The leading decimal (or 0x hexadecimal) integer of x, or null if it has none. */
	public static Object parseInt(String x) {
		Matcher m = x == null ? null : INT.matcher(x);
		if (m == null || !m.find()) {
			return null;
		}
		long value = m.group(2) != null ? Long.parseLong(m.group(2), 16) : Long.parseLong(m.group(3));
		return (int) (m.group(1).equals("-") ? -value : value);
	}

	/** The leading decimal number of x, or NaN if it has none. */
	public static double parseFloat(String x) {
		Matcher m = x == null ? null : FLOAT.matcher(x);
		return m != null && m.find() ? Double.parseDouble(m.group().trim()) : Double.NaN;
	}

	/** A random integer from 0 to max - 1; 0 when max is not positive. */
	public static int random(int max) {
		return max <= 0 ? 0 : (int) (Math.random() * max);
	}
}
