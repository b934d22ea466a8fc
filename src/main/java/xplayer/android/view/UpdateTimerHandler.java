/*
 * Timer callback installed by resetUpdate; each tick makes the Video poll the player and emit
 * position and buffered events when they change.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.root.Array;

public class UpdateTimerHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public UpdateTimerHandler(Array<Video> videoRef)
  {
    super(0, 0);
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke0_o()
  {
    ((Video)this.videoRef.__get(0)).updatePosition();
    return null;
  }
}
