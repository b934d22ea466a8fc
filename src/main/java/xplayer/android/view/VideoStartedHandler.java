/*
 * Callback for the player starting playback; afterwards polling restarts only if the Video ended
 * up Playing, and otherwise the timer is stopped.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.root.Array;

public class VideoStartedHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public VideoStartedHandler(Array<Video> videoRef)
  {
    super(0, 0);
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke0_o()
  {
    // A start during a seek restores the state that seek saved and reports the seeked position.
    if (((Video)this.videoRef.__get(0)).currentPlayingState == VideoPlayingState.Seeking)
    {
      ((Video)this.videoRef.__get(0)).currentPlayingState = ((Video)this.videoRef.__get(0)).previousPlayingState;
      ((Video)this.videoRef.__get(0)).onSeekedEvent(((Video)this.videoRef.__get(0)).player.getPosition());
      ((Video)this.videoRef.__get(0)).updatePosition();
    }
    else
    {
      ((Video)this.videoRef.__get(0)).currentPlayingState = VideoPlayingState.Playing;
      // A previous state of Stalled reports the end of waiting instead of a playing event.
      if (((Video)this.videoRef.__get(0)).previousPlayingState == VideoPlayingState.Stalled) {
        ((Video)this.videoRef.__get(0)).onWaitingEvent(false);
      } else {
        ((Video)this.videoRef.__get(0)).onPlayingEvent();
      }
    }
    ((Video)this.videoRef.__get(0)).resetUpdate(((Video)this.videoRef.__get(0)).currentPlayingState == VideoPlayingState.Playing);
    
    return null;
  }
}
