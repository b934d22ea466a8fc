/*
 * A no-argument callback that passes the current media's title, preview and permanent link to the
 * host API. With no media loaded it does nothing. The media is read at call time, so the share
 * uses whatever is loaded at that moment.
 */
package xplayer;

import haxe.lang.Function;
import xplayer.model.Media;

/**
 * controls.onSharing: the host is asked to share the current media.
 */
public class Controller_initialize_387__Fun extends Function {
	public Controller_initialize_387__Fun(haxe.root.Array<xplayer.Controller> controller) {
		super(0, 0);
		this.controller = controller;
	}


	@Override public Object __hx_invoke0_o() {
		Controller c = this.controller.__get(0);
		Media media = c.state.media;
		if (media != null) c.apiFunctions.onShareVideo(media.title, media.preview, media.permanentLink);
		return null;
	}


	public haxe.root.Array<xplayer.Controller> controller;

}
