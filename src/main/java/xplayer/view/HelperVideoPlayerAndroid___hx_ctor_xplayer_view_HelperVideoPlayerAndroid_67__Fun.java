/*
 * Click handler for the whole player container, wrapped in HaxeOnClickListener by the constructor;
 * each click calls the helper's onUserActive callback and returns null.
 */
package xplayer.view;

import android.view.View;

import haxe.lang.Function;
import haxe.root.Array;

/** Click handler of the player container, marking the user as active. */
public class HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_67__Fun extends Function {
    public Array<HelperVideoPlayerAndroid> _g;

    public HelperVideoPlayerAndroid___hx_ctor_xplayer_view_HelperVideoPlayerAndroid_67__Fun(Array<HelperVideoPlayerAndroid> _g) {
        super(1, 0);
        this._g = _g;
    }

    @Override
    public Object __hx_invoke1_o(double floatArg, Object dynArg) {
        if (dynArg == haxe.lang.Runtime.undefined) {
            View view = (View) (Object) Double.valueOf(floatArg);
        } else {
            View view = (View) dynArg;
        }
        // The helper is read from the shared holder at click time; 0.0 and true fill the numeric
        // and dynamic slots of the one-argument call.
        _g.__get(0).onUserActive.__hx_invoke1_o(0.0, true);
        return null;
    }
}
