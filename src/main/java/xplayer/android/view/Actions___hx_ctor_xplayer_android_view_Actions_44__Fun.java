/*
 * Click listener for the Actions play button. Each call reads the owning instance's
 * currentPlayMode and runs onPlay, onPause or onReplay for enum index 0, 1 or 2; any other index,
 * such as 3, runs nothing. The event argument plays no part in the choice.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Type;

import xplayer.view.PlayButtonMode;

public class Actions___hx_ctor_xplayer_android_view_Actions_44__Fun extends Function
{
	public Actions___hx_ctor_xplayer_android_view_Actions_44__Fun(final Array<Actions> self) 
    { 
        // Declares a single argument, which is the event value the click delivers.
        super(1, 0);
        this._g = self; 
    }

	@Override public Object __hx_invoke1_o(double __fn_float1, Object e)
	{
		if (e == Runtime.undefined) {
            Double.valueOf(__fn_float1);
        }
        // The mode is read at click time rather than captured at construction, so a later
        // setActionButtonMode takes effect on the very next click.
        PlayButtonMode mode = _g.__get(0).currentPlayMode;
        switch (Type.enumIndex(mode))
        {
            case 0 :
            
                _g.__get(0).onPlay.__hx_invoke0_o();
                
            break;
            
            case 1 :
            
                _g.__get(0).onPause.__hx_invoke0_o();
                
            break;
            
            case 2 :
            
                _g.__get(0).onReplay.__hx_invoke0_o();
                
            break;
            
            default :
            break;
        }
		return null;
	}

    /**
     * One-element array whose index 0 is the owning Actions.
     */
    public Array<Actions> _g;
}
