/*
 * Zero-argument callback that turns a tap on the player view into onClickEvent on the Video in the
 * shared array.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.root.Array;

public class TappedHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public TappedHandler(Array<Video> videoRef)
  {
    super(0, 0);
    
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke0_o()
  {
    ((Video)this.videoRef.__get(0)).onClickEvent();
    return null;
  }
}
