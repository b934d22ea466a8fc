/*
 * Error callback for a linear VAST load. It turns the received error into a string and forwards it
 * to onError, prefixed with the ad type. For example, type X with error "timeout" gives "cannot
 * load X VAST feed: timeout".
 */
package xplayer.service;

import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Std;

import xplayer.model.LinearAdType;

public class AdService_requestLinearVast_321__Fun extends Function {
    public AdService_requestLinearVast_321__Fun(Array<LinearAdType> type1, Array<Function> onError1) {
        super(1, 0);
        this.type1 = type1;
        this.onError1 = onError1;
    }


    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        String error = ((__fn_dyn1 == haxe.lang.Runtime.undefined)?haxe.lang.Runtime.toString(__fn_float1):haxe.lang.Runtime.toString(__fn_dyn1));
        this.onError1.__get(0).__hx_invoke1_o(0, ((("cannot load " + Std.string(this.type1.__get(0))) + " VAST feed: ") + error));
        return null;
    }

    public Array<LinearAdType> type1;
    public Array<Function> onError1;

}
