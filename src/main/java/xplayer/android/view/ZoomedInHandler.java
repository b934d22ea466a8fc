/*
 * Pinch-zoom-in callback that reports onPinchToZoomEvent(true) to the Video in the shared
 * one-element array.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.root.Array;

public class ZoomedInHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public ZoomedInHandler(Array<Video> videoRef)
  {
    super(0, 0);
    
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke0_o()
  {
    ((Video)this.videoRef.__get(0)).onPinchToZoomEvent(true);
    return null;
  }
}
