/*
 * Success handler for the media request. It parses the body into a Media using the v5 flag, lets
 * the service adjust live references, and turns any exception into error fields on the media
 * instead of throwing. It then counts this leg as finished.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Std;

import xplayer.model.Media;
import xplayer.parser.json.Json2Media;

public class MediaService_doFetchMediaFromId_460__Fun extends Function {
	public MediaService_doFetchMediaFromId_460__Fun(Array<Media> m, Array<MediaService> service, Array<Function> endTask, Array<String> ref) {
		super(1, 0);
		this.m = m;
		this.service = service;
		this.endTask = endTask;
		this.ref = ref;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		String data = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		try {
			this.m.__set(0, Json2Media.strToMedia(data, MediaService.USE_V5));
			// Only references starting with "L_", such as "L_abc", get the live adjustment, which
			// runs after the media is stored in the shared slot.
			if (this.ref.__get(0).startsWith("L_")) this.service.__get(0).adjustLiveMedia(((java.lang.String) (this.ref.__get(0)) ), ((xplayer.model.Media) (this.m.__get(0)) ));
		}
		catch (java.lang.Throwable caught) {
			java.lang.Object e = caught;
			if (caught instanceof HaxeException) {
				// A HaxeException is unwrapped so the internal description shows the thrown value
				// instead of the wrapper.
				e = ((HaxeException) (caught) ).obj;
			}
			// The slot may still be empty when strToMedia threw before assigning, so a blank Media
			// is created to hold the error fields.
			if (this.m.__get(0) == null) this.m.__set(0, new Media());
			// Code "500" goes with a fixed French message saying the content is unavailable for
			// now and to try again later.
			this.m.__get(0).errorCode = "500";
			this.m.__get(0).errorDescription = "Ce contenu est indisponible pour le moment, veuillez réessayer ultérieurement.";
			this.m.__get(0).internalErrorDescription = Std.string(e);
			
		}
		
		// This is called after the try/catch, so the leg is counted on success and on failure
		// alike.
		this.endTask.__get(0).__hx_invoke0_o();
		return null;
	}
	
	
	public Array<Media> m;
	
	public Array<MediaService> service;
	
	public Array<Function> endTask;
	
	public Array<String> ref;
	
}
