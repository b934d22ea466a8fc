/*
 * Handles one response of a repeating match request. When the payload's MD5 differs from the
 * service's previousMD5, it parses the JSON, builds a Match, passes it to onMatchUpdateEvent and
 * stores the new hash. The service and parsed result sit in one-element arrays shared with the
 * creating code. It always ends by calling handleRefreshDelay.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.Match;

public class MatchService_requestUrl_89__Fun extends Function {
	public MatchService_requestUrl_89__Fun(final Array<MatchService> service, final Array json) {
		super(1, 0);
		this.service = service;
		this.json = json;
	}

	@Override
	public Object __hx_invoke1_o(final double __fn_float1, Object data_)
    {
		String data;
        // An undefined data_ means the value arrived in the numeric slot, so the string is built
        // from __fn_float1 instead.
        if (data_ == haxe.lang.Runtime.undefined)
        {
        	data = haxe.lang.Runtime.toString(__fn_float1);
        }
        
        else
        {
        	data = haxe.lang.Runtime.toString(data_);
        }
        int refreshDelay;
        // A refreshTime of 0 falls back to 30; a changed, parsed payload overrides either value
        // with its own refreshDelay field.
        if (service.__get(0).refreshTime == 0) {
        	refreshDelay = 30;
        }
        else {
        	refreshDelay = service.__get(0).refreshTime;
        }
        if (data != null) {
        	final String currentMD5 = haxe.crypto.Md5.encode(data);
        	// only parse and dispatch when the payload changed since the last request
        	if (!(haxe.lang.Runtime.valEq(currentMD5, service.__get(0).previousMD5))) {
        		try {
        			json.__set(0, (new haxe.format.JsonParser(haxe.lang.Runtime.toString(data))).parseRec());
        			if (json.__get(0) != null) {
        				refreshDelay = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(json.__get(0), "refreshDelay", true));
        				final Match m = new Match(json.__get(0));
        				service.__get(0).onMatchUpdateEvent(m);
        				// The hash is stored only after dispatch, so a payload that fails to parse
        				// is parsed again when the same body returns.
        				service.__get(0).previousMD5 = currentMD5;
        			}
        		} catch (Throwable e) {
        			if (e instanceof haxe.lang.HaxeException) {
        				Object obj = ((haxe.lang.HaxeException) (e)).obj;
        			}
        		}
        	}
        }
        service.__get(0).handleRefreshDelay(refreshDelay);
		return null;
	}
	public Array<MatchService> service;
	public Array json;
}
