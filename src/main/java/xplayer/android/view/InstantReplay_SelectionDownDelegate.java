/*
 * Bridges the view's selection-down callback to whatever onSelectionDown handler the held
 * InstantReplay has at call time.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

@SuppressWarnings(value={"rawtypes"})
public class InstantReplay_SelectionDownDelegate extends Function {
    public InstantReplay_SelectionDownDelegate(Array<InstantReplay> holder) {
        super(1, 0);
        this.holder = holder;
    }
    
    
    public Array<InstantReplay> holder;
    
    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        // Uses the boxed argument when given, else the unboxed one: (7.0, undefined) gives 7.0,
        // (0.0, boxed 12.5) gives 12.5.
        double x = __fn_dyn1 == Runtime.undefined ? __fn_float1 : Runtime.toDouble(__fn_dyn1);
        // The handler always receives the value unboxed, with undefined in the boxed slot.
        this.holder.__get(0).onSelectionDown.__hx_invoke1_o(x, Runtime.undefined);
        return null;
    }
    
    
}
