/*
 * Splits a URL by hand with index searches and fills the four public fields in the constructor,
 * with nothing parsed lazily.
 */
package xplayer.util;

/**
 * Splits a URL into protocol, host, port and path. A part the URL lacks is null ("" for the path).
 * Example: "http://a.example:8080/v/clip.mp4?x=1#t" gives "http", "a.example", 8080 and
 * "/v/clip.mp4".
 */
public class URLParser {
	public URLParser(String url) {
		String rest = url;
		int scheme = rest.indexOf("://");
		// Authority parsing starts only when a non-empty scheme comes before "://". Strings such
		// as "/a/b" or "://x" leave protocol, host and port null and are treated as all path.
		if (scheme > 0) {
			this.protocol = rest.substring(0, scheme);
			rest = rest.substring(scheme + 3);
			int slash = rest.indexOf('/');
			String authority = slash < 0 ? rest : rest.substring(0, slash);
			rest = slash < 0 ? "" : rest.substring(slash);
			int colon = authority.lastIndexOf(':');
			this.host = colon < 0 ? authority : authority.substring(0, colon);
			this.port = colon < 0 ? null : haxe.root.Std.parseInt(authority.substring(colon + 1));
		}
		int end = rest.length();
		// The path ends at whichever of '?' and '#' comes first, so "/p#a?b" gives "/p".
		for (char c : new char[] { '?', '#' }) {
			int at = rest.indexOf(c);
			if (at >= 0 && at < end) {
				end = at;
			}
		}
		this.path = rest.substring(0, end);
	}
	
	
	public String protocol;
	
	public String host;
	
	public Object port;
	
	public String path;
	
}
