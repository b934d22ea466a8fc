// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's StringTools.
package haxe.root;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Only these three; Haxe's trim, startsWith, hex and the rest are absent.
 */
public class StringTools {
	/** Replaces every occurrence of sub, taken literally. */
	public static String replace(String s, String sub, String by) {
		return s.replace(sub, by);
	}

	public static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String urlDecode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
