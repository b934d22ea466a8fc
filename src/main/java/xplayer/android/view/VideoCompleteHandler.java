/*
 * Playback-end callback: the Video becomes Stopped without saving its previous state, polling
 * stops and onEndedEvent fires.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.root.Array;

public class VideoCompleteHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public VideoCompleteHandler(Array<Video> videoRef)
  {
    super(0, 0);
    
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke0_o()
  {
    ((Video)this.videoRef.__get(0)).currentPlayingState = VideoPlayingState.Stopped;
    ((Video)this.videoRef.__get(0)).resetUpdate(false);
    
    ((Video)this.videoRef.__get(0)).onEndedEvent();
    return null;
  }
}
