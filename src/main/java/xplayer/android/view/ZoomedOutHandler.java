/*
 * Pinch-zoom-out callback that reports onPinchToZoomEvent(false) to the Video in the shared
 * one-element array.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.root.Array;

public class ZoomedOutHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public ZoomedOutHandler(Array<Video> videoRef)
  {
    super(0, 0);
    
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke0_o()
  {
    ((Video)this.videoRef.__get(0)).onPinchToZoomEvent(false);
    return null;
  }
}
