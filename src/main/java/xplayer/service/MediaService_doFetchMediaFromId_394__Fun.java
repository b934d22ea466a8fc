/*
 * Success handler for the recommendations request: it parses the body into the shared
 * recommendations slot, then counts this leg as finished.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.root.Array;

import xplayer.parser.json.Json2Media;

public class MediaService_doFetchMediaFromId_394__Fun extends Function {
	public MediaService_doFetchMediaFromId_394__Fun(Array<Array> overridingRecos, Array<Function> endTask) {
		super(1, 0);
		this.overridingRecos = overridingRecos;
		this.endTask = endTask;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		String data = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		 try {
			// If parsing throws, the slot keeps its previous value, and the 372 callback then
			// leaves the media's reco untouched when that value is null.
			this.overridingRecos.__set(0, Json2Media.strToRecos(data));
		}
		catch (java.lang.Throwable caught) {
			// recommendations are optional; a parse failure is ignored
			if (caught instanceof HaxeException) {
				java.lang.Object e = ((HaxeException) (caught) ).obj;
			}
			
		}
		
		 // This call sits outside the try, so the leg is counted whether or not parsing succeeded.
		 this.endTask.__get(0).__hx_invoke0_o();
		return null;
	}
	
	
	public Array<Array> overridingRecos;
	
	public Array<Function> endTask;
	
}
