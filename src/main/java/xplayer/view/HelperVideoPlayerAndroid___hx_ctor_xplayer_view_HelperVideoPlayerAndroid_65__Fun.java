/*
 * Click handler for the back-to-live view: at click time it takes the helper from the shared
 * one-element holder, calls its onBackLive callback with no arguments and returns null.
 */
package xplayer.view;

import haxe.lang.Function;
import haxe.root.Array;

/** Click handler of the back-to-live button. */
public class HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_65__Fun extends Function {
    /**
     * Same holder instance the constructor passes to each handler.
     */
    public Array<HelperVideoPlayerAndroid> _g;

    public HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_65__Fun(Array<HelperVideoPlayerAndroid> _g) {
        super(1, 0);
        this._g = _g;
    }

    @Override
    public Object __hx_invoke1_o(double floatArg, Object dynArg) {
        if (dynArg == haxe.lang.Runtime.undefined) {
            Double.valueOf(floatArg);
        }
        _g.__get(0).onBackLive.__hx_invoke0_o();
        return null;
    }
}
