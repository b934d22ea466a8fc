/*
 * Gets a URL's file extension and host by letting URLParser split it, then working on the path and
 * host fields.
 */
package xplayer.util;

/**
 * Parts of a URL.
 */
public class URLTools {
	/**
	 * The lower-case extension of the URL's path, without query or fragment, or "" when it has
	 * none. Example: "http://a.example/v/clip.MP4?x=1" gives "mp4".
	 */
	public static String getExtension(String url) {
		if (url == null) {
			return "";
		}
		String path = new URLParser(url).path;
		// The dot counts only if it comes after the last slash, so "/v.2/clip" gives "" and not
		// "2/clip".
		int slash = path.lastIndexOf('/');
		int dot = path.lastIndexOf('.');
		return dot > slash ? path.substring(dot + 1).toLowerCase() : "";
	}
	
	
	/**
	 * The host of the URL, or the URL itself when it has none. Example: "http://a.example:80/x"
	 * gives "a.example".
	 */
	public static String domain(String url) {
		if (url == null) {
			return null;
		}
		String host = new URLParser(url).host;
		// A URL with no "://" scheme has no host and comes back unchanged, for example
		// "a.example/x".
		return host == null ? url : host;
	}
	
	
}
