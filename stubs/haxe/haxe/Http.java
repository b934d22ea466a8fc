// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Http, of which only the
// proxy setting is used; the requests go through the player's own xplayer.android.platform.Http.
package haxe;

public class Http {
	public static Object PROXY;
}
