/*
 * Seek-complete callback: it reports the player's current position as the seeked time, then pushes
 * a position update.
 */
package xplayer.android.view;

import haxe.lang.Function;
import haxe.root.Array;

public class SeekCompleteHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public SeekCompleteHandler(Array<Video> videoRef)
  {
    super(0, 0);
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke0_o()
  {
    // Only a pending seek restores the state that seek saved; other states are left as they are.
    if (((Video)this.videoRef.__get(0)).currentPlayingState == VideoPlayingState.Seeking) {
      ((Video)this.videoRef.__get(0)).currentPlayingState = ((Video)this.videoRef.__get(0)).previousPlayingState;
    }
    ((Video)this.videoRef.__get(0)).onSeekedEvent(((Video)this.videoRef.__get(0)).player.getPosition());
    ((Video)this.videoRef.__get(0)).updatePosition();
    
    return null;
  }
}
