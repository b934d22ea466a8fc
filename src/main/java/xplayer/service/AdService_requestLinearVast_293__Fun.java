/*
 * Handles the AdCollection loaded from one linear VAST URL. A usable collection is passed to
 * AdService.onVastAds together with the captured ad type, media and callbacks. Otherwise, while
 * urlCol is not empty, requestLinearVast is called again with that same list. Once the list is
 * empty, onError receives "no other ad url to try". The captured values live in one-element arrays
 * and are read when the callback runs.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.LinearAdType;
import xplayer.model.Media;
import xplayer.parser.vast.model.AdCollection;

public class AdService_requestLinearVast_293__Fun extends Function {
    public AdService_requestLinearVast_293__Fun(Array<LinearAdType> type1, Array<Media> media1, Array<Function> onAds1, Array<Function> onError1, Array<AdService> _g, Array<Array> urlCol) {
        super(1, 0);
        this.type1 = type1;
        this.media1 = media1;
        this.onAds1 = onAds1;
        this.onError1 = onError1;
        this._g = _g;
        this.urlCol = urlCol;
    }


    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        AdCollection adCol = (AdCollection) (AdCollection) ((__fn_dyn1 == haxe.lang.Runtime.undefined)?__fn_float1:__fn_dyn1);
        boolean error = false;
        // A collection counts as unusable when it is null, empty, or has no ad with media; in that
        // case it is never handed to onVastAds.
        if (( (( (adCol == null) || adCol.isEmpty() ) || !adCol.hasAtLeastOneMedia() ) )) {
            error = true;
        }
        else {
            this._g.__get(0).onVastAds(this.type1.__get(0), adCol, this.media1.__get(0), this.onAds1.__get(0), this.onError1.__get(0));
        }

        if ((error && (this.urlCol.__get(0).length > 0))) {
            this._g.__get(0).requestLinearVast(this.media1.__get(0), this.type1.__get(0), this.onAds1.__get(0), this.onError1.__get(0), this.urlCol.__get(0));
        }
        else {
            if (error) {
                this.onError1.__get(0).__hx_invoke1_o(0, "no other ad url to try");
            }

        }

        return null;
    }

    public Array<LinearAdType> type1;
    public Array<Media> media1;
    public Array<Function> onAds1;
    public Array<Function> onError1;
    public Array<AdService> _g;
    public Array<Array> urlCol;

}
