/*
 * Adapts a Haxe function to an Android click listener. The constructor rejects a null function or
 * one whose arity is not one, and each click passes the clicked view as that single argument.
 */
package tv.wat.playersdk.haxe;

import android.view.View;

import haxe.lang.Function;

public class HaxeOnClickListener implements View.OnClickListener {
    private final Function mFunction;

    public HaxeOnClickListener(final Function function) {
        if (function == null) {
            throw new IllegalArgumentException("The function passed cannot be null");
        }

        if (function.__hx_arity != 1) { // View view
            throw new IllegalArgumentException("The function passed should take one parameter (the view)");
        }

        mFunction = function;
    }

    @Override
    public void onClick(final View v) {
        if (mFunction != null) {
            mFunction.__hx_invoke1_f(0, v);
        }
    }
}
