/*
 * Two-argument player info callback that reacts to two MediaPlayer info codes and ignores all
 * others.
 */
package xplayer.android.view;

import android.media.MediaPlayer;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

import tv.wat.playersdk.haxe.PlayerView;

public class InfoHandler
  extends Function
{
  public Array<Video> videoRef;
  
  public InfoHandler(Array<Video> videoRef)
  {
    super(2, 0);
    this.videoRef = videoRef;
  }
  
  public Object __hx_invoke2_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2)
  {
    int extra;
  	if (__fn_dyn2 == Runtime.undefined) {
      extra = (int)__fn_float2;
    } else {
      extra = Runtime.toInt(__fn_dyn2);
    }
    int whatL;
    if (__fn_dyn1 == Runtime.undefined) {
      whatL = (int)__fn_float1;
    } else {
      whatL = Runtime.toInt(__fn_dyn1);
    }
    PlayerView.infoString(whatL);
    switch (whatL)
    {
    // On a buffering start the current state is saved as previous before it becomes Stalled, the
    // waiting event fires, and passing false stops the update timer without restarting it.
    case MediaPlayer.MEDIA_INFO_BUFFERING_START:	// playback stalled
      this.videoRef.__get(0).previousPlayingState = this.videoRef.__get(0).currentPlayingState;
      this.videoRef.__get(0).currentPlayingState = VideoPlayingState.Stalled;
      this.videoRef.__get(0).onWaitingEvent(true);
      this.videoRef.__get(0).resetUpdate(false);
      break;
    // A metadata update re-reads the duration from the player and reports it; as the last case it
    // needs no break.
    case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:	// duration can be reported
      this.videoRef.__get(0).onDurationEvent(this.videoRef.__get(0).player.getDuration());
    }
    return null;
  }
}
