/*
 * One-argument callback that shows a newly set media. When the media is present it sets the
 * controls' mediaTitle and clears their text; in every case, including null, it passes the media
 * to the actions view.
 */
package xplayer;

import haxe.lang.Function;

public class MediaHandler extends Function {
	
	public MediaHandler(haxe.root.Array<xplayer.Controller> controller) {
		super(1, 0);
		this.controller = controller;
	}
	
	@Override
	public java.lang.Object __hx_invoke1_o(double state, java.lang.Object unused) {
		xplayer.model.Media media = ( unused == ((java.lang.Object) (haxe.lang.Runtime.undefined) ) ? ((xplayer.model.Media) (((java.lang.Object) (java.lang.Double.valueOf(state)) )) ) : ((xplayer.model.Media) (((java.lang.Object) (unused) )) ) );
		if (media != null) {
			// mediaTitle is written by name through Runtime.setField, so the controls object must
			// expose a field or property with exactly that name.
			haxe.lang.Runtime.setField(((xplayer.view.IControls) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "controls", true)) )) ), "mediaTitle", media.title);
			((xplayer.view.IControls) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "controls", true)) )) ).setText(null);
		}
		
		((xplayer.view.IActions) (((java.lang.Object) (haxe.lang.Runtime.getField(this.controller.__get(0).viewManager, "actions", true)) )) ).setMedia(media);
		return null;
	}
	
	
	public haxe.root.Array<xplayer.Controller> controller;
	
}
