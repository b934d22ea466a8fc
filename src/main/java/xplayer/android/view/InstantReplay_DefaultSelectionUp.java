/*
 * Supplies the shared default selection-up handler that the InstantReplay constructor helper
 * installs; it takes one argument, returns null and changes nothing.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;

@SuppressWarnings(value={"unchecked"})
public class InstantReplay_DefaultSelectionUp extends Function {
    public InstantReplay_DefaultSelectionUp() {
        super(1, 0);
    }
    
    
    // Default handler: converts the argument and otherwise does nothing
    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        if (__fn_dyn1 != Runtime.undefined) {
            Runtime.toDouble(__fn_dyn1);
        }
        
        return null;
    }
    
    // Lazily created singleton shared by every InstantReplay built through the constructor helper.
    public static InstantReplay_DefaultSelectionUp current;
    
    
}
