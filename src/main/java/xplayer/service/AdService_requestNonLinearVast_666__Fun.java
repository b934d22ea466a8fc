/*
 * Handles the AdCollection loaded from one non-linear VAST URL. When the collection has ads at
 * non-empty positions, only the first of them is passed to onAd. Otherwise requestNonLinearVast is
 * called again with the same urlCol and callbacks.
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;

import xplayer.model.Media;
import xplayer.parser.vast.model.Ad;
import xplayer.parser.vast.model.AdCollection;

public class AdService_requestNonLinearVast_666__Fun extends Function {
    public AdService_requestNonLinearVast_666__Fun(Array<Media> media1, Array<Function> onAdError1, Array<Function> onAd1, Array<AdService> _g, Array<Array> urlCol) {
        super(1, 0);
        this.media1 = media1;
        this.onAdError1 = onAdError1;
        this.onAd1 = onAd1;
        this._g = _g;
        this.urlCol = urlCol;
    }


    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        AdCollection adCol = (AdCollection) (AdCollection) ((__fn_dyn1 == haxe.lang.Runtime.undefined)?__fn_float1:__fn_dyn1);
        Array<Ad> ads = adCol.getNonEmptyPositions();
        if ((ads.length > 0)) {
            this.onAd1.__get(0).__hx_invoke1_o(0, ads.__get(0));
        }
        else {
            // If urlCol is empty at this point, neither onAd nor onAdError is called.
            if ((this.urlCol.__get(0).length > 0)) {
                this._g.__get(0).requestNonLinearVast(this.media1.__get(0), this.onAd1.__get(0), this.onAdError1.__get(0), this.urlCol.__get(0));
            }

        }

        return null;
    }

    public Array<Media> media1;
    public Array<Function> onAdError1;
    public Array<Function> onAd1;
    public Array<AdService> _g;
    public Array<Array> urlCol;

}
