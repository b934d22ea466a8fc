/*
 * Exposes a video player's controller as a flat property-and-method interface, and forwards player
 * events back to a host-supplied listener. Getters and setters read or change the controller's
 * `config` and `state` objects, and mostly return a fixed fallback when either object is missing.
 * Event methods cast the stored handle to the nested `Listener` and pass it one of the `RESULT_*`
 * codes with a numeric or two-string payload. The `__hx_` members let the Haxe runtime reach
 * fields and methods by name: reading them, writing them, listing them, and invoking methods with
 * an argument array whose items are converted by position.
 */
package haxe.root;

public class ApiFunctions extends haxe.lang.HxObject
{
	/**
	 * Leaves `controller` and `handle` null. It is reached through `__hx_createEmpty`, so the
	 * fields must be assigned before any getter or callback is used.
	 */
	public    ApiFunctions(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    ApiFunctions(xplayer.Controller controller, java.lang.Object handle)
	{
		// Delegates to the static constructor body, so reflective and direct construction assign
		// the fields the same way.
		haxe.root.ApiFunctions.__hx_ctor__ApiFunctions(this, controller, handle);
	}
	
	
	/**
	 * Stores the controller whose `config` and `state` back every getter and setter, and the
	 * handle that receives every callback.
	 */
	public static  void __hx_ctor__ApiFunctions(haxe.root.ApiFunctions __hx_this, xplayer.Controller controller, java.lang.Object handle)
	{
		__hx_this.controller = controller;
		__hx_this.handle = handle;
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		// Builds an instance with both fields null, for the runtime to fill in later through
		// `__hx_setField`.
		return new haxe.root.ApiFunctions(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Reads the constructor arguments by position: index 0 is cast to the controller and index 1
	 * is taken as the handle.
	 */
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new haxe.root.ApiFunctions(((xplayer.Controller) (arr.__get(0)) ), ((java.lang.Object) (arr.__get(1)) ));
	}
	
	
	// Returns the autoplay value that was set before the change.
	public    boolean set_autoplay(boolean inVal)
	{
		// Stays false when there is no config or its autoplay value is null; in both cases nothing
		// is written.
		boolean previous = false;
		xplayer.model.Config config = this.controller.config;
		if (( config != null )) 
		{
			java.lang.Object autoplay = config.get_autoplay();
			if (( autoplay != null )) 
			{
				// The new value is written only when the config already holds a non-null autoplay
				// value. For example, stored true with input false writes false and returns true.
				config.set_autoplay(inVal);
				previous = haxe.lang.Runtime.toBool(autoplay);
			}
			
		}
		
		return previous;
	}
	
	
	public    boolean get_autoplay()
	{
		// Reports false when the config is missing or holds no autoplay value, so an unset value
		// reads the same as an explicit false.
		boolean result = false;
		xplayer.model.Config config = this.controller.config;
		if (( config != null )) 
		{
			java.lang.Object autoplay = config.get_autoplay();
			if (( autoplay != null )) 
			{
				result = haxe.lang.Runtime.toBool(autoplay);
			}
			
		}
		
		return result;
	}
	
	
	public    boolean set_controls(boolean inVal)
	{
		this.controller.setControls(inVal);
		// Returns the requested value, not a value read back from the controller.
		return inVal;
	}
	
	
	public    boolean get_controls()
	{
		return this.controller.getControls();
	}
	
	
	public    java.lang.String set_theme(java.lang.String inVal)
	{
		this.controller.setTheme(inVal);
		// Echoes the input rather than querying the controller after the change.
		return inVal;
	}
	
	
	public    java.lang.String get_theme()
	{
		return this.controller.getTheme();
	}
	
	
	public    double set_currentTime(double inVal)
	{
		// The second seek argument is passed as null. The return value is the position read from
		// state after the seek, so it can differ from the requested time, and it is -1 when there
		// is no state.
		this.controller.seek(inVal, null);
		xplayer.model.State state = this.controller.state;
		// A missing state is reported as -1 rather than as zero.
		return ( ( state == null ) ? - 1 : state.get_position() );
	}
	
	
	public    double get_currentTime()
	{
		xplayer.model.State state = this.controller.state;
		// -1 means no state exists yet; any other value is the state's own position.
		return ( ( state == null ) ? - 1 : state.get_position() );
	}
	
	
	public    double get_duration()
	{
		xplayer.model.State state = this.controller.state;
		// -1 when there is no state, otherwise the duration stored on the state.
		return ( ( state == null ) ? - 1 : state.duration );
	}
	
	
	public    boolean get_paused()
	{
		boolean paused = false;
		xplayer.model.State state = this.controller.state;
		if (( state != null )) 
		{
			// True only for the `Paused` player state; every other state, and a missing state,
			// gives false.
			paused = ( state.playerState == xplayer.model.PlayerState.Paused );
		}
		
		return paused;
	}
	
	
	public    boolean get_playing()
	{
		boolean playing = false;
		xplayer.model.State state = this.controller.state;
		if (( state != null )) 
		{
			// True only for the `Playing` player state.
			playing = ( state.playerState == xplayer.model.PlayerState.Playing );
		}
		
		return playing;
	}
	
	
	public    boolean get_ended()
	{
		boolean ended = false;
		xplayer.model.State state = this.controller.state;
		if (( state != null )) 
		{
			// True only for the `Ended` player state.
			ended = ( state.playerState == xplayer.model.PlayerState.Ended );
		}
		
		return ended;
	}
	
	
	public    boolean set_fullScreenEnabled(boolean i_bEnabled)
	{
		this.controller.set_fullScreenEnabled(i_bEnabled);
		// Returns the input; the getter reads the controller's public field directly instead.
		return i_bEnabled;
	}
	
	
	public    boolean get_fullScreenEnabled()
	{
		return this.controller.fullScreenEnabled;
	}
	
	
	public    boolean set_sharingEnabled(boolean i_bEnabled)
	{
		this.controller.set_sharingEnabled(i_bEnabled);
		return i_bEnabled;
	}
	
	
	public    boolean get_sharingEnabled()
	{
		return this.controller.get_sharingEnabled();
	}
	
	
	public    boolean set_muted(boolean inVal)
	{
		// The result is read back from state after `setMute`, so it reports the mute flag the
		// controller actually holds, or false when there is no state.
		this.controller.setMute(inVal);
		xplayer.model.State state = this.controller.state;
		return ( ( state == null ) ? false : state.muted );
	}
	
	
	public    boolean get_muted()
	{
		xplayer.model.State state = this.controller.state;
		// false stands in for a missing state.
		return ( ( state == null ) ? false : state.muted );
	}
	
	
	public    int get_readyState()
	{
		xplayer.model.State state = this.controller.state;
		// -1 when there is no state; otherwise the state's integer ready state is returned as it
		// is.
		return ( ( state == null ) ? - 1 : state.readyState );
	}
	
	
	public    int get_playerState()
	{
		// Stays 0 when the controller or its state is null, or when the enum index falls outside
		// 1..11.
		int stat = 0;
		if (( ( this.controller != null ) && ( this.controller.state != null ) )) 
		{
			{
				xplayer.model.PlayerState playerState = this.controller.state.playerState;
				// Maps the player-state enum index to the same integer. Index 3 gives 3, while
				// index 0 and any index above 11 fall to the default branch and leave 0.
				switch (haxe.root.Type.enumIndex(playerState))
				{
					case 1:
					{
						stat = 1;
						break;
					}
					
					
					case 2:
					{
						stat = 2;
						break;
					}
					
					
					case 3:
					{
						stat = 3;
						break;
					}
					
					
					case 4:
					{
						stat = 4;
						break;
					}
					
					
					case 5:
					{
						stat = 5;
						break;
					}
					
					
					case 6:
					{
						stat = 6;
						break;
					}
					
					
					case 7:
					{
						stat = 7;
						break;
					}
					
					
					case 8:
					{
						stat = 8;
						break;
					}
					
					
					case 9:
					{
						stat = 9;
						break;
					}
					
					
					case 10:
					{
						stat = 10;
						break;
					}
					
					
					case 11:
					{
						stat = 11;
						break;
					}
					
					
					// Index 0 lands here as well, so 0 cannot tell the first enum value apart from
					// a missing state.
					default:
					{
						break;
					}
					
					
				}
				
			}
			
		}
		
		return stat;
	}
	
	
	public    java.lang.String set_src(java.lang.String inVal, java.lang.Object startTimecode, java.lang.Object endTimecode, java.lang.Object instantReplay)
	{
		// Optional arguments arrive as boxed objects. A null instant-replay flag becomes false,
		// and null time codes become -1.
		boolean instantReplayValue = ( ( instantReplay == null ) ? false : haxe.lang.Runtime.toBool(instantReplay) );
		// For example, an end time code of 90 gives 90, while a null end time code gives -1.
		int endTime = ( ( endTimecode == null ) ? - 1 : ((int) (haxe.lang.Runtime.toInt(endTimecode)) ) );
		int startTime = ( ( startTimecode == null ) ? - 1 : ((int) (haxe.lang.Runtime.toInt(startTimecode)) ) );
		// The controller is reset before the new media reference is set, so the new source starts
		// from a cleared player.
		this.controller.reallyReset();
		this.controller.setMediaRef(inVal, startTime, endTime, instantReplayValue);
		{
			xplayer.model.State state = this.controller.state;
			{
				// After loading, the state's media id replaces the input when media exists. For
				// example, input "x" returns the media id if one was resolved, or "x" unchanged
				// otherwise.
				xplayer.model.Media media = ( ( state == null ) ? null : state.media );
				if (( media != null )) 
				{
					inVal = media.id;
				}
				
			}
			
		}
		
		return inVal;
	}
	
	
	public    java.lang.String get_src()
	{
		java.lang.String result = null;
		// Tries sources in order: the loaded media's id, then the config's media reference, then
		// the state's current media reference, and finally null.
		if (( ( this.controller.state != null ) && ( this.controller.state.media != null ) )) 
		{
			result = this.controller.state.media.id;
		}
		else
		{
			// Reached when there is no state or no media. Unlike the other branches, this one
			// reads `config` without a null check.
			if (( this.controller.config.mediaRef != null )) 
			{
				result = this.controller.config.mediaRef;
			}
			else
			{
				if (( this.controller.state != null )) 
				{
					result = this.controller.state.currentMediaRef;
				}
				
			}
			
		}
		
		return result;
	}
	
	
	public    void set_instant_replay_src(java.lang.String mediaRef)
	{
		// Passes the reference straight to the controller without resetting the player, unlike
		// `set_src`.
		this.controller.setInstantReplayMediaRef(mediaRef);
	}
	
	
	public    java.lang.String get_instant_replay_sharing_url()
	{
		return this.controller.get_instantReplaySharingURL();
	}
	
	
	public    int TESTswitch4G()
	{
		// Triggers the same controller call as start-over in `performAction`, with a null
		// argument, and always returns 0.
		this.controller.switchtTo4G(null);
		return 0;
	}
	
	
	public    int TESTswitchSecond()
	{
		// Asks the controller to switch streams, then returns 0 whatever happens.
		this.controller.switchtToSecondStream();
		return 0;
	}
	
	
	public    int TESTswitchLive()
	{
		// Returns 0 after asking the controller to go back to the live position.
		this.controller.backToLive();
		return 0;
	}
	
	
	public    double set_volume(double inVal)
	{
		// Returns the requested volume rather than a value read back from state.
		this.controller.setVolume(inVal);
		return inVal;
	}
	
	
	public    double get_volume()
	{
		xplayer.model.State state = this.controller.state;
		// Missing state reads as volume 0, unlike the -1 used by the time getters.
		return ( ( state == null ) ? 0 : state.volume );
	}
	
	
	public    void pause()
	{
		this.controller.pause();
	}
	
	
	public    void play()
	{
		this.controller.play();
	}
	
	
	public    void setFocus(boolean focusing)
	{
		this.controller.setFocus(focusing);
	}
	
	
	public    java.lang.String getAttribute(java.lang.String attr)
	{
		java.lang.String value = null;
		xplayer.model.Config config = this.controller.config;
		if (( config == null )) 
		{
			// A missing config yields an empty string; with a config present, whatever
			// `config.get` returns is passed through.
			value = "";
		}
		else
		{
			value = config.get(attr);
		}
		
		return value;
	}
	
	
	public    boolean hasAttribute(java.lang.String attr)
	{
		boolean hasAttribute = false;
		xplayer.model.Config config = this.controller.config;
		if (( config == null )) 
		{
			hasAttribute = false;
		}
		else
		{
			// Membership is decided by the config's own `has`; a missing config reports false.
			hasAttribute = config.has(attr);
		}
		
		return hasAttribute;
	}
	
	
	public    void setAttribute(java.lang.String attr, java.lang.String value)
	{
		xplayer.model.Config config = this.controller.config;
		// Writes are dropped silently when there is no config.
		if (( config != null )) 
		{
			config.set(attr, value);
		}
		
	}
	
	
	public    void removeAttribute(java.lang.String attr)
	{
		xplayer.model.Config config = this.controller.config;
		if (( config != null )) 
		{
			// Removal is a write of null through the same `set` used by `setAttribute`.
			config.set(attr, null);
		}
		
	}
	
	
	public    boolean isActionAvailable(int identifier)
	{
		boolean available = false;
		// Only identifier 1, the value of `ACTION_START_OVER`, can be available. Every other
		// identifier reports false.
		if (( identifier == 1 )) 
		{
			available = this.controller.isStartOverEnabled();
		}
		
		return available;
	}
	
	
	// Identifier 1 starts over, identifier 2 sets the user idle flag (first parameter, default true).
	public    boolean performAction(int identifier, haxe.root.Array parameters)
	{
		if (( identifier == 1 )) 
		{
			// Start-over runs only when the controller allows it; otherwise control falls through
			// to return false.
			if (this.controller.isStartOverEnabled()) 
			{
				this.controller.switchtTo4G(null);
				return true;
			}
			
		}
		else
		{
			if (( identifier == 2 )) 
			{
				boolean idle = true;
				// A null or empty parameter array keeps the default of true. For example, [false]
				// sets idle to false, and [] sets it to true.
				if (( ( parameters != null ) && ( parameters.length > 0 ) )) 
				{
					idle = haxe.lang.Runtime.toBool(parameters.__get(0));
				}
				
				// The state object is used here without a null check.
				this.controller.state.set_userIdle(idle);
				return true;
			}
			
		}
		
		// Reached for identifier 1 when start-over is disabled, and for any identifier other than
		// 1 or 2.
		return false;
	}
	
	
	public final  haxe.root.ApiFunctions.Listener getListener()
	{
		// The handle is stored as a plain object and cast on each use; a handle that does not
		// implement `Listener` throws `ClassCastException`.
		return ((haxe.root.ApiFunctions.Listener) (this.handle) );
	}
	
	
	public    void onFullscreenChange()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_FULLSCREEN, 0.0);
	}
	
	
	public    void onReadyStateChange()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_READYSTATE, 0.0);
	}
	
	
	public    void onPlayerStateChange()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_PLAYERSTATE, 0.0);
	}
	
	
	public    void onResume()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_RESUME, 0.0);
	}
	
	
	public    void onPause()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_PAUSE, 0.0);
	}
	
	
	public    void onStart()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_START, 0.0);
	}
	
	
	public    void onSeek()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_SEEK, 0.0);
	}
	
	
	public    void onTimeChanged(double time)
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_TIME, time);
	}
	
	
	public    void onVolumeChanged(double volume)
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_VOLUME, volume);
	}
	
	
	public    void onDurationChanged(double duration)
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_DURATION, duration);
	}
	
	
	public    void onEnded()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_ENDED, 0.0);
	}
	
	
	public    void onError()
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult(haxe.root.ApiFunctions.RESULT_ERROR, 0.0);
	}
	
	
	public    void initEStat(java.lang.String serial, java.lang.String name, java.lang.String s1, java.lang.String s2, java.lang.String s3, java.lang.String s4, java.lang.String s5, java.lang.String genre, double duration, java.lang.String domain)
	{
		(( (haxe.root.ApiFunctions.Listener) (this.handle) )).initEStat(serial, name, s1, s2, s3, s4, s5, genre, ((int) (duration) ), domain);
	}
	
	
	public    void notifyEStatEvent(int event, double pos, double vol)
	{
		(( (haxe.root.ApiFunctions.Listener) (this.handle) )).notifyEStat(event, ((int) (pos) ), ((int) (vol) ));
	}
	
	
	public    void setEstatLevel6(java.lang.String level6)
	{
		(( (haxe.root.ApiFunctions.Listener) (this.handle) )).setEstatLevel6(level6);
	}
	
	
	public    void setEstatLevel4(java.lang.String level4)
	{
		(( (haxe.root.ApiFunctions.Listener) (this.handle) )).setEstatLevel4(level4);
	}
	
	
	public    void onLink(java.lang.String url, java.lang.String name)
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult2(haxe.root.ApiFunctions.RESULT_LINK, url, name);
	}
	
	
	public    void onMedia(java.lang.String id, java.lang.String url)
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onResult2(haxe.root.ApiFunctions.RESULT_MEDIA, id, url);
	}
	
	
	public    boolean shouldPerformAction(int identifier, haxe.root.Array parameters)
	{
		// The listener decides; this class adds no check of its own on the identifier or
		// parameters.
		return ( (haxe.root.ApiFunctions.Listener) (this.handle) ).shouldPerformAction(identifier, parameters);
	}
	
	
	public    void onActionPerformed(int identifier, haxe.root.Array parameters)
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onActionPerformed(identifier, parameters);
	}
	
	
	public    void onActionAvailabilityChanged(int identifier, boolean isAvailable)
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onActionAvailabilityChanged(identifier, isAvailable);
	}
	
	
	public    void onShareVideo(java.lang.String title, java.lang.String previewURL, java.lang.String videoURL)
	{
		( (haxe.root.ApiFunctions.Listener) (this.handle) ).onShareVideo(title, previewURL, videoURL);
	}
	
	/**
	 * Has an empty body, so calling it has no effect.
	 */
	public  static  void breakPoint()
	{
	}
	
	/**
	 * Action identifiers. `isActionAvailable` and `performAction` test the literal values 1 and 2
	 * rather than these fields, so renumbering the fields alone would not change their behavior.
	 */
	public static  int ACTION_NONE = 0;
	public static  int ACTION_START_OVER = 1;
	public static  int ACTION_SHOW_CONTROLS = 2;
	public static  int ACTION_SHOW_TUTORIAL = 3;
	/**
	 * Event codes of the ESTAT family. `notifyEStatEvent` forwards its event argument without
	 * checking it against these values.
	 */
	public static  int ESTAT_PLAY = 0;
	public static  int ESTAT_STOP = 1;
	public static  int ESTAT_PAUSE = 2;
	public static  int ESTAT_CLOSE = 3;
	public static  int ESTAT_END = 4;
	public static  int ESTAT_SEEK = 5;
	/**
	 * Result codes sent as the first argument to the listener's `onResult` or `onResult2`.
	 * `RESULT_MEDIA` and `RESULT_LINK` are the two sent through `onResult2` with strings.
	 */
	public static  int RESULT_READYSTATE = 0;
	public static  int RESULT_START = 1;
	public static  int RESULT_RESUME = 2;
	public static  int RESULT_SEEK = 3;
	public static  int RESULT_TIME = 4;
	public static  int RESULT_VOLUME = 5;
	public static  int RESULT_DURATION = 6;
	public static  int RESULT_ENDED = 7;
	public static  int RESULT_ERROR = 8;
	public static  int RESULT_FULLSCREEN = 9;
	public static  int RESULT_MEDIA = 10;
	public static  int RESULT_LINK = 11;
	public static  int RESULT_PAUSE = 12;
	public static  int RESULT_PLAYERSTATE = 13;
	/**
	 * Every getter and setter dereferences this field, so it must be set before they are called.
	 */
	public  xplayer.Controller controller;
	/**
	 * Held as an object and cast to `Listener` on each callback; it is also exposed by name to the
	 * runtime's field accessors.
	 */
	public  java.lang.Object handle;
	
	@Override
	public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		// The case label is compared against `field.hashCode()`, and `equals` confirms the name
		// before assigning. A different name with the same hash falls through into the default
		// branch.
		switch (field.hashCode())
		{
			case -1224577496:
			{
				if (field.equals("handle"))
				{
					// The double is boxed into an object and stored as the handle.
					this.handle = ((java.lang.Object) (value) );
					return value;
				}
				
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		// Only the two fields can be written by name; anything else is handled by the parent
		// class.
		switch (field)
		{
			case "controller":
			{
				this.controller = ((xplayer.Controller) (value) );
				return value;
			}
			
			
			case "handle":
			{
				this.handle = ((java.lang.Object) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Field names return the field's value. Method names return a closure bound to this
		// instance, which the runtime can call later through `__hx_invokeField`. Unknown names go
		// to the parent class.
		switch (field)
		{
			case "controller":
			{
				return this.controller;
			}
			
			
			case "getAttribute":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("getAttribute"));
			}
			
			
			case "getListener":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("getListener"));
			}
			
			
			case "get_autoplay":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_autoplay"));
			}
			
			
			case "get_controls":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_controls"));
			}
			
			
			case "get_currentTime":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_currentTime"));
			}
			
			
			case "get_duration":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_duration"));
			}
			
			
			case "get_ended":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_ended"));
			}
			
			
			case "get_fullScreenEnabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_fullScreenEnabled"));
			}
			
			
			case "get_instant_replay_sharing_url":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_instant_replay_sharing_url"));
			}
			
			
			case "get_muted":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_muted"));
			}
			
			
			case "get_paused":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_paused"));
			}
			
			
			case "get_playerState":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_playerState"));
			}
			
			
			case "get_playing":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_playing"));
			}
			
			
			case "get_readyState":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_readyState"));
			}
			
			
			case "get_sharingEnabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_sharingEnabled"));
			}
			
			
			case "get_src":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_src"));
			}
			
			
			case "get_theme":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_theme"));
			}
			
			
			case "get_volume":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("get_volume"));
			}
			
			
			case "handle":
			{
				return this.handle;
			}
			
			
			case "hasAttribute":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("hasAttribute"));
			}
			
			
			case "initEStat":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("initEStat"));
			}
			
			
			case "isActionAvailable":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("isActionAvailable"));
			}
			
			
			case "notifyEStatEvent":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("notifyEStatEvent"));
			}
			
			
			case "onActionAvailabilityChanged":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onActionAvailabilityChanged"));
			}
			
			
			case "onActionPerformed":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onActionPerformed"));
			}
			
			
			case "onDurationChanged":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onDurationChanged"));
			}
			
			
			case "onEnded":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onEnded"));
			}
			
			
			case "onError":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onError"));
			}
			
			
			case "onFullscreenChange":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onFullscreenChange"));
			}
			
			
			case "onLink":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onLink"));
			}
			
			
			case "onMedia":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onMedia"));
			}
			
			
			case "onPause":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onPause"));
			}
			
			
			case "onPlayerStateChange":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onPlayerStateChange"));
			}
			
			
			case "onReadyStateChange":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onReadyStateChange"));
			}
			
			
			case "onResume":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onResume"));
			}
			
			
			case "onSeek":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onSeek"));
			}
			
			
			case "onShareVideo":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onShareVideo"));
			}
			
			
			case "onStart":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onStart"));
			}
			
			
			case "onTimeChanged":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onTimeChanged"));
			}
			
			
			case "onVolumeChanged":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("onVolumeChanged"));
			}
			
			
			case "pause":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("pause"));
			}
			
			
			case "performAction":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("performAction"));
			}
			
			
			case "play":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("play"));
			}
			
			
			case "removeAttribute":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("removeAttribute"));
			}
			
			
			case "setAttribute":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setAttribute"));
			}
			
			
			case "setEstatLevel4":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setEstatLevel4"));
			}
			
			
			case "setEstatLevel6":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setEstatLevel6"));
			}
			
			
			case "setFocus":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("setFocus"));
			}
			
			
			case "set_autoplay":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_autoplay"));
			}
			
			
			case "set_controls":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_controls"));
			}
			
			
			case "set_currentTime":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_currentTime"));
			}
			
			
			case "set_fullScreenEnabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_fullScreenEnabled"));
			}
			
			
			case "set_instant_replay_src":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_instant_replay_src"));
			}
			
			
			case "set_muted":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_muted"));
			}
			
			
			case "set_sharingEnabled":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_sharingEnabled"));
			}
			
			
			case "set_src":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_src"));
			}
			
			
			case "set_theme":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_theme"));
			}
			
			
			case "set_volume":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("set_volume"));
			}
			
			
			case "shouldPerformAction":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("shouldPerformAction"));
			}
			
			
			case "TESTswitch4G":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("TESTswitch4G"));
			}
			
			
			case "TESTswitchLive":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("TESTswitchLive"));
			}
			
			
			case "TESTswitchSecond":
			{
				return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("TESTswitchSecond"));
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case -1224577496:
			{
				if (field.equals("handle"))
				{
					// Converts the stored handle with the runtime's number conversion.
					return haxe.lang.Runtime.toDouble(this.handle);
				}
				
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		// Arguments are read from the array by position and converted with the runtime's helpers.
		// Methods that return a value return it boxed; methods with no result break out of the
		// switch.
		switch (field)
		{
			case "getAttribute":
			{
				return this.getAttribute(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "getListener":
			{
				return this.getListener();
			}
			
			
			case "get_autoplay":
			{
				return ((boolean) (this.get_autoplay()) );
			}
			
			
			case "get_controls":
			{
				return ((boolean) (this.get_controls()) );
			}
			
			
			case "get_currentTime":
			{
				return this.get_currentTime();
			}
			
			
			case "get_duration":
			{
				return this.get_duration();
			}
			
			
			case "get_ended":
			{
				return ((boolean) (this.get_ended()) );
			}
			
			
			case "get_fullScreenEnabled":
			{
				return ((boolean) (this.get_fullScreenEnabled()) );
			}
			
			
			case "get_instant_replay_sharing_url":
			{
				return this.get_instant_replay_sharing_url();
			}
			
			
			case "get_muted":
			{
				return ((boolean) (this.get_muted()) );
			}
			
			
			case "get_paused":
			{
				return ((boolean) (this.get_paused()) );
			}
			
			
			case "get_playerState":
			{
				return this.get_playerState();
			}
			
			
			case "get_playing":
			{
				return ((boolean) (this.get_playing()) );
			}
			
			
			case "get_readyState":
			{
				return this.get_readyState();
			}
			
			
			case "get_sharingEnabled":
			{
				return ((boolean) (this.get_sharingEnabled()) );
			}
			
			
			case "get_src":
			{
				return this.get_src();
			}
			
			
			case "get_theme":
			{
				return this.get_theme();
			}
			
			
			case "get_volume":
			{
				return this.get_volume();
			}
			
			
			case "hasAttribute":
			{
				return ((boolean) (this.hasAttribute(haxe.lang.Runtime.toString(dynargs.__get(0)))) );
			}
			
			
			case "initEStat":
			{
				// The ten arguments occupy indices 0 to 9. Index 8 is the duration, read as a
				// double and then truncated to an int by `initEStat`.
				this.initEStat(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)), haxe.lang.Runtime.toString(dynargs.__get(3)), haxe.lang.Runtime.toString(dynargs.__get(4)), haxe.lang.Runtime.toString(dynargs.__get(5)), haxe.lang.Runtime.toString(dynargs.__get(6)), haxe.lang.Runtime.toString(dynargs.__get(7)), haxe.lang.Runtime.toDouble(dynargs.__get(8)), haxe.lang.Runtime.toString(dynargs.__get(9)));
				break;
			}
			
			
			case "isActionAvailable":
			{
				return ((boolean) (this.isActionAvailable(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ))) );
			}
			
			
			case "notifyEStatEvent":
			{
				this.notifyEStatEvent(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), haxe.lang.Runtime.toDouble(dynargs.__get(1)), haxe.lang.Runtime.toDouble(dynargs.__get(2)));
				break;
			}
			
			
			case "onActionAvailabilityChanged":
			{
				this.onActionAvailabilityChanged(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(1))) ));
				break;
			}
			
			
			case "onActionPerformed":
			{
				this.onActionPerformed(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((haxe.root.Array) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "onDurationChanged":
			{
				this.onDurationChanged(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "onEnded":
			{
				this.onEnded();
				break;
			}
			
			
			case "onError":
			{
				this.onError();
				break;
			}
			
			
			case "onFullscreenChange":
			{
				this.onFullscreenChange();
				break;
			}
			
			
			case "onLink":
			{
				this.onLink(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "onMedia":
			{
				this.onMedia(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "onPause":
			{
				this.onPause();
				break;
			}
			
			
			case "onPlayerStateChange":
			{
				this.onPlayerStateChange();
				break;
			}
			
			
			case "onReadyStateChange":
			{
				this.onReadyStateChange();
				break;
			}
			
			
			case "onResume":
			{
				this.onResume();
				break;
			}
			
			
			case "onSeek":
			{
				this.onSeek();
				break;
			}
			
			
			case "onShareVideo":
			{
				this.onShareVideo(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)));
				break;
			}
			
			
			case "onStart":
			{
				this.onStart();
				break;
			}
			
			
			case "onTimeChanged":
			{
				this.onTimeChanged(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "onVolumeChanged":
			{
				this.onVolumeChanged(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "pause":
			{
				this.pause();
				break;
			}
			
			
			case "performAction":
			{
				// The second argument is cast directly to an array, so a null there becomes a null
				// parameter list, which `performAction` treats as empty.
				return ((boolean) (this.performAction(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((haxe.root.Array) (dynargs.__get(1)) ))) );
			}
			
			
			case "play":
			{
				this.play();
				break;
			}
			
			
			case "removeAttribute":
			{
				this.removeAttribute(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "setAttribute":
			{
				this.setAttribute(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "setEstatLevel4":
			{
				this.setEstatLevel4(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "setEstatLevel6":
			{
				this.setEstatLevel6(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "setFocus":
			{
				this.setFocus(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			
			case "set_autoplay":
			{
				return ((boolean) (this.set_autoplay(haxe.lang.Runtime.toBool(dynargs.__get(0)))) );
			}
			
			
			case "set_controls":
			{
				return ((boolean) (this.set_controls(haxe.lang.Runtime.toBool(dynargs.__get(0)))) );
			}
			
			
			case "set_currentTime":
			{
				return this.set_currentTime(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			
			
			case "set_fullScreenEnabled":
			{
				return ((boolean) (this.set_fullScreenEnabled(haxe.lang.Runtime.toBool(dynargs.__get(0)))) );
			}
			
			
			case "set_instant_replay_src":
			{
				this.set_instant_replay_src(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "set_muted":
			{
				return ((boolean) (this.set_muted(haxe.lang.Runtime.toBool(dynargs.__get(0)))) );
			}
			
			
			case "set_sharingEnabled":
			{
				return ((boolean) (this.set_sharingEnabled(haxe.lang.Runtime.toBool(dynargs.__get(0)))) );
			}
			
			
			case "set_src":
			{
				return this.set_src(haxe.lang.Runtime.toString(dynargs.__get(0)), ((java.lang.Object) (dynargs.__get(1)) ), ((java.lang.Object) (dynargs.__get(2)) ), ((java.lang.Object) (dynargs.__get(3)) ));
			}
			
			
			case "set_theme":
			{
				return this.set_theme(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "set_volume":
			{
				return this.set_volume(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			
			
			case "shouldPerformAction":
			{
				return ((boolean) (this.shouldPerformAction(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((haxe.root.Array) (dynargs.__get(1)) ))) );
			}
			
			
			case "TESTswitch4G":
			{
				return this.TESTswitch4G();
			}
			
			
			case "TESTswitchLive":
			{
				return this.TESTswitchLive();
			}
			
			
			case "TESTswitchSecond":
			{
				return this.TESTswitchSecond();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// Reached only by the cases that break, meaning calls to methods with no result, which
		// therefore report null.
		return null;
	}
	
	
	@Override
	public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Adds this class's two field names before the parent class appends its own.
		baseArr.push("handle");
		baseArr.push("controller");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Callback surface the host must implement. All player events, analytics calls, action queries
	 * and share requests are delivered through it.
	 */
	public interface Listener
	{
		public abstract    void onResult(int result, double value);
		
		public abstract    void onResult2(int result, java.lang.String v1, java.lang.String v2);
		
		public abstract    boolean shouldPerformAction(int identifier, haxe.root.Array<java.lang.Object> parameters);
		
		public abstract    void onActionPerformed(int identifier, haxe.root.Array<java.lang.Object> parameters);
		
		public abstract    void onActionAvailabilityChanged(int identifier, boolean isAvailable);
		
		public abstract    void onShareVideo(java.lang.String title, java.lang.String previewURL, java.lang.String videoURL);
		
		public abstract    void setEstatLevel6(java.lang.String level6);
		
		public abstract    void setEstatLevel4(java.lang.String level4);
		
		public abstract    void notifyEStat(int event, int pos, int vol);
		
		public abstract    void initEStat(java.lang.String serial, java.lang.String name, java.lang.String s1, java.lang.String s2, java.lang.String s3, java.lang.String s4, java.lang.String s5, java.lang.String genre, int duration, java.lang.String domain);
		
	}
	
	
}
