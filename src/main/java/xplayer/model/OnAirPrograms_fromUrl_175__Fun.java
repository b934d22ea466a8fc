/*
 * Success handler for fromUrl. It parses the response text as JSON, builds an OnAirPrograms from
 * it, and hands that to the shared callback. The callback gets null instead if the text is null or
 * if parsing or construction throws.
 */
package xplayer.model;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.root.Array;

public class OnAirPrograms_fromUrl_175__Fun extends Function {
	public  OnAirPrograms_fromUrl_175__Fun(Array<Function> callback1) {
		super(1, 0);
		this.callback1 = callback1;
	}
	
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		// If the object slot holds the runtime's undefined marker, the double slot carries the
		// value instead; either way it becomes a string.
		java.lang.String data = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(__fn_dyn1));
		xplayer.model.OnAirPrograms result = null;
		if (( data != null )) {
			try {
				java.lang.Object json = new haxe.format.JsonParser(haxe.lang.Runtime.toString(data)).parseRec();
				result  = new xplayer.model.OnAirPrograms(((java.lang.Object) (json) ));
			}
			catch (java.lang.Throwable __temp_catchallException4) {
				if (__temp_catchallException4 instanceof HaxeException) {
					java.lang.Object e = ((HaxeException) __temp_catchallException4).obj;
				}
			}
			
		}
		
		this.callback1.__get(0).__hx_invoke1_o(0.0, result);
		return null;
	}
	
	
	
	public Array<Function> callback1;
	
}
