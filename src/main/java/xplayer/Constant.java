/*
 * Static holder for one user-facing message and several error-code strings, all assigned in the
 * static initializer when the class is first initialized. The codes are kept as strings, not
 * numbers, and the instance constructors do nothing.
 */
package xplayer;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class Constant extends HxObject {
	
	public static void __hx_ctor_xplayer_Constant(xplayer.Constant instance) {
	}
	
	
	public Constant(EmptyObject empty) {
	}
	
	
	public Constant() {
		xplayer.Constant.__hx_ctor_xplayer_Constant(this);
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new xplayer.Constant(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new xplayer.Constant();
	}
	
	
	public static java.lang.String NO_INTERNET_CONNECTION_MSG;
	
	
	public static java.lang.String ERROR_MEDIA_FETCH;
	
	
	public static java.lang.String ERROR_GEOLOCK;
	
	
	public static java.lang.String ERROR_VIDEO_PLAYBACK;
	
	
	public static java.lang.String ERROR_TIMEOUT;
	
	
	public static java.lang.String ERROR_MEDIAFILE_FETCH;
	
	
	public static java.lang.String ESTAT_DEFAULT_ID;
	
	
	public static java.lang.String ERROR_INVALID_STATE;
	
	
	static {
		// Each value is assigned once here and none depends on another, so the order of these
		// assignments does not matter.
		xplayer.Constant.ESTAT_DEFAULT_ID = "ESTAT_ID_PLACEHOLDER";
		// The only user-facing text here; the other values are short code strings.
		xplayer.Constant.NO_INTERNET_CONNECTION_MSG = "L'application nécessite d\'être connecté à Internet en 3G ou Wifi.";
		xplayer.Constant.ERROR_MEDIA_FETCH = "500";
		xplayer.Constant.ERROR_GEOLOCK = "403";
		xplayer.Constant.ERROR_VIDEO_PLAYBACK = "503";
		xplayer.Constant.ERROR_TIMEOUT = "504";
		xplayer.Constant.ERROR_MEDIAFILE_FETCH = "505";
		xplayer.Constant.ERROR_INVALID_STATE = "506";
	}
	
}
