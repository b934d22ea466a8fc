/*
 * Filter predicate over VAST ads: it casts its one argument to Ad and returns whether the
 * AdService captured in the shared one-element array can play that ad's MIME type.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.parser.vast.model.Ad;

public class AdService_onVastAds_348__Fun extends Function {
    public AdService_onVastAds_348__Fun(Array<AdService> _g) {
        super(1, 0);
        this._g = _g;
    }


    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        Ad ad = (Ad) (Ad) ((__fn_dyn1 == haxe.lang.Runtime.undefined)?__fn_float1:__fn_dyn1);
        return this._g.__get(0).canPlayAdMimeType(ad);
    }

    public Array<AdService> _g;

}
