/*
 * Callback of one argument that stores the player's reported buffering percentage, truncated to an
 * int, in bufferedPercent of the Video held in the shared one-element array.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class BufferedHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public BufferedHandler(Array<Video> videoRef)
  {
    super(1, 0);
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
  {
    int percent;
  	if (__fn_dyn1 == Runtime.undefined) {
      percent = (int)__fn_float1;
    } else {
      percent = Runtime.toInt(__fn_dyn1);
    }
    ((Video)this.videoRef.__get(0)).bufferedPercent = percent;
    
    return null;
  }
}
