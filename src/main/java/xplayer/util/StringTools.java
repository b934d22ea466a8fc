/*
 * Small string conversions: a lossy round trip through code page 437, base-N encoding and decoding
 * with any digit alphabet, and zero padding, which TimeTools uses for clock labels.
 */
package xplayer.util;

import java.nio.charset.Charset;

/**
 * The player's string helpers (not Haxe's StringTools).
 */
public class StringTools {
	/**
	 * The text as code page 437 can show it, for eStat: characters it lacks become '?'. Null gives
	 * null.
	 */
	public static String cp437(String s) {
		return s == null ? null : new String(s.getBytes(CP437), CP437);
	}
	
	
	/**
	 * The number written in s with the digits of base, the first digit being 0. Example: "2s" with
	 * the 36 digits 0-9a-z gives 100.
	 */
	public static long decode(String s, String base) {
		long value = 0;
		for (int i = 0; i < s.length(); i++) {
			// Each character shifts the running total one place in base, so for "2s" in base 36
			// this gives 0*36+2 = 2, then 2*36+28 = 100.
			value = value * base.length() + base.indexOf(s.charAt(i));
		}
		return value;
	}
	
	
	/**
	 * n written with the digits of base. Example: 255 with "0123456789abcdef" gives "ff".
	 */
	public static String encode(int n, String base) {
		// The mask reads n as unsigned 32 bits, so -1 with "0123456789abcdef" gives "ffffffff" and
		// never a minus sign.
		long value = n & 0xffffffffL;
		String s = "";
		// The do-while always writes at least one digit, so 0 gives the first character of base.
		do {
			s = base.charAt((int) (value % base.length())) + s;
			value /= base.length();
		} while (value > 0);
		return s;
	}
	
	
	/**
	 * n with zeros in front up to digits characters. Example: 7 and 2 give "07".
	 */
	public static String leadingZero(int n, int digits) {
		String s = Integer.toString(n);
		while (s.length() < digits) {
			s = "0" + s;
		}
		return s;
	}
	
	
	/**
	 * The charset is looked up once when the class loads, and Charset.forName throws there if the
	 * runtime has no IBM437.
	 */
	private static final Charset CP437 = Charset.forName("IBM437");
	
}
