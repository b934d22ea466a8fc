/*
 * Error handler for the media request: it drops the transport error text and passes the caller's
 * onError a fixed French message saying the server cannot be reached and to check the Internet
 * connection.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

public class MediaService_doFetchMediaFromId_489__Fun extends Function {
	public MediaService_doFetchMediaFromId_489__Fun(Array<Function> onError) {
		super(1, 0);
		this.onError = onError;
	}
	
	@Override public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		String error = (( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		// The float argument is filler; the message goes in the dynamic slot, which one-argument
		// handlers here read first.
		this.onError.__get(0).__hx_invoke1_o(((double) (0) ), ((java.lang.Object) ("La connexion au serveur est impossible, veuillez vérifier votre connexion Internet.") ));
		return null;
	}
	
	
	public Array<Function> onError;
	
}
