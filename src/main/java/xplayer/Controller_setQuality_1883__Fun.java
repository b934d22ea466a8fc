/*
 * A one-argument callback that receives the new partial media. It captures two one-element boxes,
 * one holding the chosen quality and one holding the controller. When called, it commits the
 * quality, points the media's onMediaFile back to a closure over the controller's own onMediaFile
 * method, stores the partial media, and sets the content to PartialMedia. That last step always
 * notifies.
 */
package xplayer;

import haxe.lang.Closure;
import haxe.lang.Function;

/**
 * media.onMediaFile while the quality changes: the file of the new quality replaces the one
 * playing, which goes on from the same position, and the media's usual handler comes back.
 */
public class Controller_setQuality_1883__Fun extends Function {
	public Controller_setQuality_1883__Fun(haxe.root.Array<xplayer.model.Quality> aQuality, haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.aQuality = aQuality;
		this.controller = controller;
	}
	
	
	@Override public Object __hx_invoke1_o(double floatArg, Object partialMedia) {
		Controller c = this.controller.__get(0);
		c.state.set_quality(this.aQuality.__get(0));
		// Restoring the handler here means that any later file for this media goes through the
		// controller's usual path instead of this callback again.
		c.state.media.onMediaFile = new Closure(c, "onMediaFile");
		c.state.partialMedia = partialMedia;
		// This comes last, so the content callback finds the new quality and the new file already
		// in place.
		c.state.set_content(xplayer.model.Content.PartialMedia);
		return null;
	}
	
	
	public haxe.root.Array<xplayer.model.Quality> aQuality;
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
