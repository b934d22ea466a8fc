/*
 * Zero-argument callback that forwards the player's prepared notification to onPreparedEvent of
 * the Video held in the shared one-element array.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.root.Array;

public class PreparedHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public PreparedHandler(Array<Video> videoRef)
  {
    super(0, 0);
    
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke0_o()
  {
    ((Video)this.videoRef.__get(0)).onPreparedEvent();
    return null;
  }
}
