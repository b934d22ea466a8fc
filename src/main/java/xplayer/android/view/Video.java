/*
 * Adapts a PlayerView to the AVideo contract: load picks a MIME type from the URL and starts the
 * player, while play, pause, seek and stop forward to it. Player callbacks arrive through handler
 * objects that share a one-element array pointing at this video; they move currentPlayingState and
 * fire AVideo events. While playing, a timer from resetUpdate calls updatePosition, which reports
 * position and playable duration only when they change. The __hx_ methods expose fields and
 * methods to the Haxe runtime by name.
 */
package xplayer.android.view;

import android.view.View;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;

import tv.wat.playersdk.haxe.PlayerView;

import xplayer.util.Timer;
import xplayer.util.URLTools;
import xplayer.view.AVideo;

public class Video
  extends AVideo
{
  /**
   * Last position sent with onPositionEvent; seek also compares against it to skip seeking to the
   * same time.
   */
  public double lastPlaybackTime;
  /**
   * Last playable duration sent with onBufferedEvent, so equal values are not sent again.
   */
  public double lastPlayableDuration;
  public double stoppedTime;
  /**
   * currentPlayingState is moved by the handlers and by seek and pause; previousPlayingState holds
   * the state to restore after a seek or to compare after a stall.
   */
  public VideoPlayingState currentPlayingState;
  public VideoPlayingState previousPlayingState;
  public PlayerView player;
  public boolean stalled;
  /**
   * Last poll timer created by resetUpdate; after resetUpdate(false) it holds a stopped timer.
   */
  public Timer updateTimer;
  public boolean seeking;
  
  /**
   * Bare constructor for the Haxe runtime's empty creation: no handlers are wired, and player and
   * both states stay null.
   */
  public Video(EmptyObject empty)
  {
    super(EmptyObject.EMPTY);
  }
  
  /**
   * container must be a PlayerView, or the cast in the initialiser throws ClassCastException.
   */
  public Video(View container)
  {
    super(haxe.lang.EmptyObject.EMPTY);
    __hx_ctor_xplayer_android_view_Video(this, container);
  }
  
  public static void __hx_ctor_xplayer_android_view_Video(Video video, View container)
  {
    // the handlers reach this video through a one-element array
    Array<Video> videoRef = new Array<Video>(new Video[] { video });
    
    // AVideo initialises its own part first, before the state and player are set here.
    AVideo.__hx_ctor_xplayer_view_AVideo(video);
    
    video.currentPlayingState = VideoPlayingState.NotStarted;
    video.player = ((PlayerView)container);
    
    // Ten player callback fields are assigned, all sharing the same videoRef, so every one of them
    // acts on this video.
    video.player.onError = new ErrorHandler(videoRef);
    video.player.onInfo = new InfoHandler(videoRef);
    video.player.onBuffered = new BufferedHandler(videoRef);
    video.player.onTapped = new TappedHandler(videoRef);
    video.player.onSeekComplete = new SeekCompleteHandler(videoRef);
    video.player.onVideoComplete = new VideoCompleteHandler(videoRef);
    video.player.onVideoStarted = new VideoStartedHandler(videoRef);
    video.player.onPrepared = new PreparedHandler(videoRef);
    video.player.onZoomedIn = new ZoomedInHandler(videoRef);
    video.player.onZoomedOut = new ZoomedOutHandler(videoRef);
  }
  
  public static Object __hx_createEmpty()
  {
    return new Video(EmptyObject.EMPTY);
  }
  
  /**
   * Reflective creation takes the container View from the first element of arr.
   */
  public static Object __hx_create(haxe.root.Array arr)
  {
    return new Video((View)arr.__get(0));
  }
  
  /**
   * Returns true when the URL is already the player's source or its type is playable, and false
   * for FLV or an unresolved type. Example: a URL ending in .webm with mime null gives mime
   * unknown, then video/webm from the table, so the player starts; a .flv URL maps to video/x-flv,
   * which contains flv and is rejected.
   */
  public boolean load(String url, String mime, Object initTime)
  {
    double initTimeL;
    // A null initTime becomes -1.0, which is passed on to setSource.
    if (initTime == null) {
      initTimeL = (-1.0D);
    } else {
      initTimeL = Runtime.toDouble(initTime);
    }
    if (mime == null) {
      mime = "unknown";
    }
    // bufferedPercent is cleared even when the same URL is loaded again and nothing else changes.
    this.bufferedPercent = 0;
    
    boolean loaded = false;
    if (Runtime.valEq(url, get_url())) {
      loaded = true;
    } else {
      StringMap<String> formats = new StringMap<String>();
      formats.set("flv", "video/x-flv");
      formats.set("mp4", "video/mp4");
      formats.set("hd", "video/mp4");
      formats.set("3gp", "video/3gpp");
      formats.set("webm", "video/webm");
      formats.set("h264", "video/mp4");
      formats.set("f4m", "video/mp4");
      formats.set("ogv", "video/ogg");
      
      String ext = URLTools.getExtension(url);
      // The extension table is consulted only when the caller gave no type; an explicit mime is
      // kept and only checked for flv.
      if (Runtime.valEq(mime, "unknown"))
      {
        mime = (String)formats.get(ext);
        if (mime == null) {
          // With no table match, a URL containing m3u8 anywhere is treated as video/mp4.
          if (StringExt.indexOf(url, "m3u8", null) > -1) {
            mime = "video/mp4";
          } else {
            mime = "unknown";
          }
        }
      }
      boolean supportedFormat = true;
      if ((StringExt.indexOf(mime, "flv", null) != -1) || (Runtime.valEq(mime, "unknown"))) {
        supportedFormat = false;
      }
      if (supportedFormat)
      {
        // The player is started before the source and start time are set; then the load event
        // fires, and the playback counters and both states are reset to NotStarted.
        this.player.start();
        this.player.setSource(url, initTimeL);
        
        onLoadEvent(url, null);
        
        this.stoppedTime = 0.0D;
        this.previousPlayingState = (this.currentPlayingState = VideoPlayingState.NotStarted);
        this.lastPlaybackTime = 0.0D;
        
        loaded = true;
      }
      else
      {
        loaded = false;
      }
    }
    return loaded;
  }
  
  public void setVisible(boolean visible)
  {
    // 0 and 8 are Android's View.VISIBLE and View.GONE, so hiding removes the view from layout.
    this.player.setVisibility(visible?0:8);
  }
  
  public void play()
  {
    this.player.play();
  }
  
  /**
   * A seek to the time last reported is skipped unless force is true, and a null force counts as
   * false. Otherwise the current state is saved and Seeking is set until SeekCompleteHandler or
   * VideoStartedHandler restores it.
   */
  public void seek(double time, Object force)
  {
    boolean forceL;
    if (force == null) {
      forceL = false;
    } else {
      forceL = Runtime.toBool(force);
    }
    if ((time != this.lastPlaybackTime) || (forceL))
    {
      this.previousPlayingState = this.currentPlayingState;
      this.currentPlayingState = VideoPlayingState.Seeking;
      this.player.seek(time);
    }
  }
  
  public void stop()
  {
    this.player.stop();
  }
  
  /**
   * Pausing is ignored before start, after an error or when already paused; otherwise the state is
   * saved, the poll timer is stopped and onPausedEvent fires.
   */
  public void pause()
  {
    if ((this.currentPlayingState != VideoPlayingState.NotStarted) && 
      (this.currentPlayingState != VideoPlayingState.Error) && 
      (this.currentPlayingState != VideoPlayingState.Paused))
    {
      this.previousPlayingState = this.currentPlayingState;
      this.currentPlayingState = VideoPlayingState.Paused;
      this.player.pause();
      resetUpdate(false);
      onPausedEvent();
    }
  }
  
  /**
   * Returns the video to its unstarted state: player and poll timer stopped, counters zeroed, both
   * states NotStarted.
   */
  public void reset()
  {
    this.player.stop();
    resetUpdate(false);
    
    this.stalled = false;
    this.lastPlayableDuration = 0.0D;
    this.lastPlaybackTime = 0.0D;
    this.stoppedTime = 0.0D;
    this.bufferedPercent = 0;
    this.previousPlayingState = (this.currentPlayingState = VideoPlayingState.NotStarted);
  }
  
  /**
   * Called by the timer and after seeks. Negative readings are clamped to 0 and events fire only
   * on change; for example, a position of -1 after a reported 0 becomes 0 and emits nothing.
   */
  public void updatePosition()
  {
    double currentPlaybackTime = this.player.getPosition();
    if (currentPlaybackTime < 0.0D) {
      currentPlaybackTime = 0.0D;
    }
    if (currentPlaybackTime != this.lastPlaybackTime)
    {
      onPositionEvent(currentPlaybackTime);
      
      this.lastPlaybackTime = currentPlaybackTime;
    }
    double currentPlayableDuration = get_playableDuration();
    if (currentPlayableDuration < 0.0D) {
      currentPlayableDuration = 0.0D;
    }
    if (currentPlayableDuration != this.lastPlayableDuration)
    {
      onBufferedEvent(currentPlayableDuration);
      this.lastPlayableDuration = currentPlayableDuration;
    }
  }
  
  public boolean isPlayerReadyToPlay()
  {
    boolean result = this.player.isPrepared();
    return result;
  }
  
  /**
   * Always stops the current timer; a null or true start then installs a new Timer(500) whose run
   * handler calls updatePosition, so callers pass false to stop polling.
   */
  public void resetUpdate(Object start)
  {
    boolean startL;
    if (start == null) {
      startL = true;
    } else {
      startL = Runtime.toBool(start);
    }
    Array<Video> videoRef = new Array<Video>(new Video[] { this });
    if (this.updateTimer != null) {
      this.updateTimer.stop();
    }
    if (startL) {
      this.updateTimer = new Timer(500);
      this.updateTimer.run = new UpdateTimerHandler(videoRef);
    }
  }
  
  public double get_duration()
  {
    return this.player.getDuration();
  }
  
  public double get_position()
  {
    return this.player.getPosition();
  }
  
  /**
   * Volume is fixed at 1.0; set_volume echoes the given value without storing it.
   */
  public double get_volume()
  {
    return 1.0D;
  }
  
  public double set_volume(double v)
  {
    return v;
  }
  
  public String get_url()
  {
    return this.player.getSource();
  }
  
  /**
   * Unboxed double write for the Haxe runtime; only the three double fields are handled here, and
   * other names go to AVideo.
   */
  public double __hx_setField_f(String field, double value, boolean handleProperties)
  {
    switch (field)
    {
    case "lastPlaybackTime": 
      this.lastPlaybackTime = value;
      return value;
    case "stoppedTime": 
      this.stoppedTime = value;
      return value;
    case "lastPlayableDuration": 
      this.lastPlayableDuration = value;
      return value;
    }
    return super.__hx_setField_f(field, value, handleProperties);
  }
  
  /**
   * Boxed write by name: values are converted with Runtime to the field's type, and unknown names
   * go to AVideo.
   */
  public Object __hx_setField(String field, Object value, boolean handleProperties)
  {
    switch (field)
    {
    case "lastPlaybackTime": 
      this.lastPlaybackTime = Runtime.toDouble(value);
      return value;
    case "stoppedTime": 
      this.stoppedTime = Runtime.toDouble(value);
      return value;
    case "currentPlayingState": 
      this.currentPlayingState = ((VideoPlayingState)value);
      return value;
    case "lastPlayableDuration": 
      this.lastPlayableDuration = Runtime.toDouble(value);
      return value;
    case "previousPlayingState": 
      this.previousPlayingState = ((VideoPlayingState)value);
      return value;
    case "seeking": 
      this.seeking = Runtime.toBool(value);
      return value;
    case "stalled": 
      this.stalled = Runtime.toBool(value);
      return value;
    case "player": 
      this.player = ((PlayerView)value);
      return value;
    case "updateTimer": 
      this.updateTimer = ((Timer)value);
      return value;
    }
    return super.__hx_setField(field, value, handleProperties);
  }
  
  /**
   * Returns field values boxed, or a Closure bound to this for method names, so a dynamic caller
   * can invoke them later.
   */
  public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
  {
    switch (field)
    {
    case "lastPlaybackTime": 
      return Double.valueOf(this.lastPlaybackTime);
    case "stoppedTime": 
      return Double.valueOf(this.stoppedTime);
    case "currentPlayingState": 
      return this.currentPlayingState;
    case "previousPlayingState": 
      return this.previousPlayingState;
    case "lastPlayableDuration": 
      return Double.valueOf(this.lastPlayableDuration);
    case "seeking": 
      return Boolean.valueOf(this.seeking);
    case "stalled": 
      return Boolean.valueOf(this.stalled);
    case "player": 
      return this.player;
    case "updateTimer": 
      return this.updateTimer;
    case "get_url": 
      return new Closure(this, "get_url");
    case "set_volume": 
      return new Closure(this, "set_volume");
    case "get_volume": 
      return new Closure(this, "get_volume");
    case "get_position": 
      return new Closure(this, "get_position");
    case "get_duration": 
      return new Closure(this, "get_duration");
    case "load": 
      return new Closure(this, "load");
    case "play": 
      return new Closure(this, "play");
    case "setVisible": 
      return new Closure(this, "setVisible");
    case "seek": 
      return new Closure(this, "seek");
    case "stop": 
      return new Closure(this, "stop");
    case "pause": 
      return new Closure(this, "pause");
    case "reset": 
      return new Closure(this, "reset");
    case "updatePosition": 
      return new Closure(this, "updatePosition");
    case "isPlayerReadyToPlay": 
      return new Closure(this, "isPlayerReadyToPlay");
    case "resetUpdate": 
      return new Closure(this, "resetUpdate");
    }
    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
  }
  
  /**
   * Unboxed read of the double fields, with the same AVideo fallback.
   */
  public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
  {
    switch (field)
    {
    case "lastPlaybackTime": 
      return this.lastPlaybackTime;
    case "stoppedTime": 
      return this.stoppedTime;
    case "lastPlayableDuration": 
      return this.lastPlayableDuration;
    }
    return super.__hx_getField_f(field, throwErrors, handleProperties);
  }
  
  /**
   * Dispatches on the name's hash, then confirms with equals because different names can share a
   * hash.
   */
  public Object __hx_invokeField(String field, haxe.root.Array dynargs)
  {
    // overridable methods go through the reflective call
    switch (field.hashCode())
    {
    case 3443508: 
      if (field.equals("play")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case 3526264: 
      if (field.equals("seek")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case 3540994: 
      if (field.equals("stop")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case 3327206: 
      if (field.equals("load")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case 106440182: 
      if (field.equals("pause")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case -74782458: 
      if (field.equals("get_url")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case -854558288: 
      if (field.equals("setVisible")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case -1175249934: 
      if (field.equals("get_position")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case 379899997: 
      if (field.equals("get_duration")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case -967300569: 
      if (field.equals("isPlayerReadyToPlay")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case 108404047: 
      if (field.equals("reset")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case 1617976594: 
      if (field.equals("updatePosition")) {
        // Called directly, without the reflective path.
        updatePosition();
        return null;
      }
      break;
    case -1088367209: 
      if (field.equals("set_volume")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case 1269794851: 
      if (field.equals("get_volume")) {
        return Runtime.slowCallField(this, field, dynargs);
      }
      break;
    case -719467784: 
      if (field.equals("resetUpdate")) {
        // A null first argument makes resetUpdate start polling.
        resetUpdate(dynargs.__get(0));
        return null;
      }
      break;
    }
    // Names not matched here are resolved by AVideo.
    return super.__hx_invokeField(field, dynargs);
  }
  
  /**
   * Adds this class's instance field names, then lets AVideo add its own.
   */
  public void __hx_getFields(haxe.root.Array<String> baseArr)
  {
    baseArr.push("currentPlayingState");
    baseArr.push("previousPlayingState");
    baseArr.push("lastPlayableDuration");
    baseArr.push("lastPlaybackTime");
    baseArr.push("updateTimer");
    baseArr.push("seeking");
    baseArr.push("stoppedTime");
    baseArr.push("stalled");
    baseArr.push("player");
    super.__hx_getFields(baseArr);
  }
}
