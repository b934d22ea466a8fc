/*
 * Adapts a click callback to a one-argument function. Invoking it takes the clicked View from its
 * argument, calls the function held in slot 0 of a one-element array with that View, and returns
 * null.
 */
package xplayer.view;

import android.view.View;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class LogicalView_setOnClickListener_134__Fun extends Function {
    public Array<Function> func1;

    public LogicalView_setOnClickListener_134__Fun(Array<Function> func) {
        super(1, 0);
        this.func1 = func;
    }

    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dynamic1) {

        View v = (__fn_dynamic1 == Runtime.undefined ? ((View) (Object) __fn_float1) : ((View) (__fn_dynamic1)));
        this.func1.__get(0).__hx_invoke1_o(0.0, v);
        return null;
    }
}
