/*
 * Keeps a set of playback-state flags for a video player view and turns them into the state of a
 * shared Controls object and three optional overlay buttons (start-over, second stream,
 * back-to-live). Most setters store a flag only when it changes and then call updateControls,
 * which picks one case in priority order: error, linear ad, live content, on-demand content, and a
 * fallback for empty or instant-replay content. setUserIdle, setButtonsVisible and
 * setSecondStreamButtonVisible decide overlay visibility from the same flags. The ViewManager
 * constructor is the path that wires controls; the __hx_ methods expose fields and methods by name
 * to the Haxe runtime.
 */
package xplayer.view;

import android.view.View;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

import xplayer.android.view.Controls;
import xplayer.model.Config;

public class AHelperVideoPlayer extends LogicalViewGroup implements IPlayer
{
	/**
	 * Read by updateControls: on a smartphone outside fullscreen the timeline is hidden for both
	 * live and on-demand content.
	 */
	public boolean isSmartphone;
	public boolean fullscreenEnabled;
	public boolean empty;
	public boolean error;
	public boolean paused;
	/**
	 * setLive and setNearLiveEvent keep live and nearLiveEvent opposite to each other;
	 * __hx_setField writes them one at a time without keeping that rule.
	 */
	public boolean live;
	public boolean multicam;
	public boolean linearAd;
	public boolean ready;
	public boolean loading;
	public boolean playing;
	public boolean fullscreen;
	public boolean instantReplay;
	public String theme;
	public boolean alternateStream;
	public boolean liveTimeline;
	public String secondStreamUrl;
	public boolean startOverEnabled;
	public boolean nearLiveEvent;

	/**
	 * Each of these three overlay views may be null, and every method here checks for null before
	 * touching one.
	 */
	public LogicalView startOverView;
	public LogicalView secondStreamView;
	public LogicalView backToLiveView;
	/**
	 * Not null-checked by updateControls, setUserIdle or any setter that calls updateControls, so
	 * it must be assigned before any of them run.
	 */
	public Controls controls;

	/**
	 * The constructor fills these eight callbacks with shared default instances; callers may
	 * replace them directly or through __hx_setField.
	 */
	public Function onResize;
	public Function onEnteredFullscreen;
	public Function onExitedFullscreen;
	public Function onBackLive;
	public Function onStartOver4G;
	public Function onSkip;
	public Function onUserActive;
	public Function onSecondStream;


	/**
	 * Leaves every field at its Java default (false or null, including controls); used by
	 * __hx_createEmpty when the runtime fills the object in later.
	 */
	public AHelperVideoPlayer(final EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}


	/**
	 * Builds a fully wired player whose controls come from the given view manager.
	 */
	public AHelperVideoPlayer(final ViewManager vm)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_xplayer_view_AHelperVideoPlayer(this, vm);
	}


	/**
	 * Order matters: the base group is initialized first, then the default callbacks are assigned,
	 * and controls is read from the view manager last.
	 */
	public static void __hx_ctor_xplayer_view_AHelperVideoPlayer(final AHelperVideoPlayer player, final ViewManager vm)
	{
		LogicalViewGroup.__hx_ctor_xplayer_view_LogicalViewGroup(player, null, null, null);

		// Default callbacks are shared instances, created on first use
		AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_59__Fun secondStreamFun;
		// Each default callback class caches one instance in its static __hx_current, so every
		// player built through this path shares the same eight callback objects until it replaces
		// them.
		if(AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_59__Fun.__hx_current != null)
		{
			secondStreamFun = AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_59__Fun.__hx_current;
		} else 
		{
			secondStreamFun = new AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_59__Fun();
			AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_59__Fun.__hx_current = secondStreamFun;
		}
		player.onSecondStream = secondStreamFun;

		AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_58__Fun backLiveFun;
		if(AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_58__Fun.__hx_current != null)
		{
			backLiveFun = AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_58__Fun.__hx_current;
		} else 
		{
			backLiveFun = new AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_58__Fun();
			AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_58__Fun.__hx_current = backLiveFun;
		}
		player.onBackLive = backLiveFun;

		AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_57__Fun startOver4GFun;
		if(AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_57__Fun.__hx_current != null)
		{
			startOver4GFun = AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_57__Fun.__hx_current;
		} else 
		{
			startOver4GFun = new AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_57__Fun();
			AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_57__Fun.__hx_current = startOver4GFun;
		}
		player.onStartOver4G = startOver4GFun;

		AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_56__Fun skipFun;
		if(AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_56__Fun.__hx_current != null)
		{
			skipFun = AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_56__Fun.__hx_current;
		} else 
		{
			skipFun = new AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_56__Fun();
			AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_56__Fun.__hx_current = skipFun;
		}
		player.onSkip = skipFun;

		AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_55__Fun exitedFullscreenFun;
		if(AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_55__Fun.__hx_current != null)
		{
			exitedFullscreenFun = AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_55__Fun.__hx_current;
		} else 
		{
			exitedFullscreenFun = new AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_55__Fun();
			AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_55__Fun.__hx_current = exitedFullscreenFun;
		}
		player.onExitedFullscreen = exitedFullscreenFun;

		AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_54__Fun enteredFullscreenFun;
		if(AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_54__Fun.__hx_current != null)
		{
			enteredFullscreenFun = AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_54__Fun.__hx_current;
		} else 
		{
			enteredFullscreenFun = new AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_54__Fun();
			AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_54__Fun.__hx_current = enteredFullscreenFun;
		}
		player.onEnteredFullscreen = enteredFullscreenFun;

		AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_53__Fun userActiveFun;
		if(AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_53__Fun.__hx_current != null)
		{
			userActiveFun = AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_53__Fun.__hx_current;
		} else 
		{
			userActiveFun = new AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_53__Fun();
			AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_53__Fun.__hx_current = userActiveFun;
		}
		player.onUserActive = userActiveFun;

		AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_52__Fun resizeFun;
		if(AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_52__Fun.__hx_current != null)
		{
			resizeFun = AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_52__Fun.__hx_current;
		} else 
		{
			resizeFun = new AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_52__Fun();
			AHelperVideoPlayer___hx_ctor_xplayer_view_AHelperVideoPlayer_52__Fun.__hx_current = resizeFun;
		}
		player.onResize = resizeFun;

		// Reads the manager's field named "controls", so this player drives the same Controls
		// instance that the manager holds rather than a copy.
		player.controls = (Controls) Runtime.getField(vm, "controls", true);
	}


	public static Object __hx_createEmpty ()
	{
		// Returns an instance that skips constructor setup; controls stays null until it is set.
		return new AHelperVideoPlayer(EmptyObject.EMPTY);
	}


	public static Object __hx_create (final Array arr)
	{
		// Expects the ViewManager as element 0 of the argument array; any other type there fails
		// the cast.
		return new AHelperVideoPlayer(((ViewManager)(arr.__get(0))));
	}


	@Override public void setLoading (final boolean loading)
	{
	}


	@Override public void setBusy (final boolean busy)
	{
	}


	@Override public void setSkippable (final boolean skip)
	{
	}


	@Override public void setError (final boolean error, final String msg)
	{
	}


	public void downloadImageOnView (final View view, final String url)
	{
	}


	/**
	 * Only a real change refreshes controls, so repeated calls with the same value cost nothing.
	 */
	@Override public void setIsSmartphone (final boolean smartphone)
	{

		if(this.isSmartphone != smartphone)
		{
			this.isSmartphone = smartphone;
			this.updateControls();
		}

	}


	/**
	 * Overlay buttons show when the user is active, and in one case even when idle: a near-live
	 * event that is in error or has none of the states playing, ready, loading, linear ad or
	 * empty. For example, nearLiveEvent true with all those states false keeps the buttons visible
	 * while idle.
	 */
	@Override public void setUserIdle (final boolean idle)
	{
		boolean show = !idle;

		if(this.nearLiveEvent && (this.error || !(this.playing || this.ready || this.loading || this.linearAd || this.empty)))
		{
			show = true;
		}

		this.setButtonsVisible(show);
		// Controls slide down only while idle during normal playback; idle during a linear ad, or
		// idle while paused, leaves them up.
		this.controls.setDown(((idle && this.playing) && !this.linearAd));
	}


	@Override public void setFullscreen (final boolean fullscreen)
	{

		if(this.fullscreen != fullscreen)
		{
			this.fullscreen = fullscreen;
			this.updateControls();
		}

	}


	/**
	 * Cases are checked in strict priority, so an error hides timeline and sharing even during an
	 * ad or live stream. The title is left unchanged in the error and fallback cases, keeping
	 * whatever the last case set.
	 */
	public void updateControls ()
	{

		if(this.error)
		{
			this.controls.setDisabled(false);
			this.controls.setDown(false);
			this.controls.set_timelineHidden(true);
			this.controls.set_sharingHidden(true);
		} else 
		{

			// A linear ad counts only while it is playing or paused and content is not empty;
			// otherwise the flags fall through to the live and on-demand checks.
			if((this.linearAd && (this.playing || this.paused)) && !this.empty)
			{
				this.controls.setDisabled(false);
				this.controls.setDown(false);
				this.controls.set_timelineHidden(true);
				this.controls.set_sharingHidden(true);
				this.controls.set_titleHidden(false);
			} else 
			{

				// Live content never calls setDown, so the slide-down state set earlier, for
				// example by setUserIdle, is kept.
				if(this.live && !this.empty)
				{
					this.controls.setDisabled(false);
					// Timeline is hidden if the live timeline is off, if on a smartphone outside
					// fullscreen, or if neither playing nor paused. Example: liveTimeline true,
					// smartphone, not fullscreen gives hidden; after setFullscreen(true) while
					// playing it becomes visible.
					this.controls.set_timelineHidden((!this.liveTimeline || (this.isSmartphone && !this.fullscreen)) || !((this.playing || this.paused)));
					this.controls.set_sharingHidden(false);
					this.controls.set_titleHidden(this.multicam);
				} else 
				{

					// On-demand content: not live, not empty and not an instant replay.
					if((!this.live && !this.empty) && !this.instantReplay)
					{

						// If none of playing, paused, loading or ready holds, this case changes
						// nothing and the controls keep their previous state.
						if(this.playing || this.paused || this.loading || this.ready)
						{
							this.controls.setDisabled(false);
							this.controls.setDown(false);
							this.setButtonsVisible(true);
							// The timeline is hidden on a smartphone outside fullscreen, under the
							// minimal theme, or while loading; sharing is hidden only while
							// loading.
							this.controls.set_timelineHidden((this.isSmartphone && !this.fullscreen) || Runtime.valEq(this.theme, Config.THEME_MINIMAL) || this.loading);
							this.controls.set_sharingHidden(this.loading);
							this.controls.set_titleHidden(this.multicam);
						}

					} else 
					{
						// Reached only when content is empty or an instant replay, so the sharing
						// expression below is always true here and sharing ends up hidden along
						// with the timeline.
						this.controls.setDisabled(true);
						this.controls.set_timelineHidden(true);
						this.controls.set_sharingHidden(this.instantReplay || this.empty);
					}

				}

			}

		}

	}


	/**
	 * Like the other flag setters, it refreshes controls only on a real change.
	 */
	public void setReady (final boolean ready)
	{

		if(this.ready != ready)
		{
			this.ready = ready;
			this.updateControls();
		}

	}


	@Override public void setPlaying (final boolean playing)
	{

		if(this.playing != playing)
		{
			this.playing = playing;
			this.updateControls();
		}

	}


	/**
	 * Only stores the flag and does not call updateControls; the new value takes effect at the
	 * next setter call that does refresh, such as setPlaying.
	 */
	@Override public void setPaused (final boolean paused)
	{

		if(this.paused != paused)
		{
			this.paused = paused;
		}

	}


	@Override public void setLinearAds (final boolean linearAd)
	{

		if(this.linearAd != linearAd)
		{
			this.linearAd = linearAd;
			this.updateControls();
		}

	}


	/**
	 * Moving to live clears nearLiveEvent and leaving live sets it. For example, setLive(false)
	 * makes nearLiveEvent true, which lets setButtonsVisible show the back-to-live button.
	 */
	@Override public void setLive (final boolean live)
	{

		if(this.live != live)
		{
			this.live = live;
			this.nearLiveEvent = !live;
			this.updateControls();
		}

	}


	public void setMulticam (final boolean multicam)
	{

		if(this.multicam != multicam)
		{
			this.multicam = multicam;
			this.updateControls();
		}

	}


	/**
	 * Mirror of setLive: setNearLiveEvent(true) makes live false, so updateControls treats the
	 * content as on-demand or empty rather than live.
	 */
	public void setNearLiveEvent (final boolean nearLiveEvent)
	{

		if(this.nearLiveEvent != nearLiveEvent)
		{
			this.nearLiveEvent = nearLiveEvent;
			this.live = !nearLiveEvent;
			this.updateControls();
		}

	}


	@Override public void setEmpty (final boolean empty)
	{

		if(this.empty != empty)
		{
			this.empty = empty;
			this.updateControls();
		}

	}


	@Override public void setInstantReplay (final boolean instantReplay)
	{

		if(this.instantReplay != instantReplay)
		{
			this.instantReplay = instantReplay;
			this.updateControls();
		}

	}


	/**
	 * Only a different theme refreshes the controls; the theme matters only for on-demand content,
	 * where the minimal theme hides the timeline.
	 */
	@Override public void setTheme (final String theme)
	{
		final boolean cond = !Runtime.valEq(this.theme, theme);

		if(cond)
		{
			this.theme = theme;
			this.updateControls();
		}

	}


	/**
	 * Changes no flag; it only reapplies updateControls using the current fullscreen value, which
	 * setFullscreen sets.
	 */
	public void requestFullscreen (final boolean fullscreen)
	{
		this.updateControls();
	}


	@Override public boolean isFullscreen ()
	{
		return this.fullscreen;
	}


	/**
	 * Always stores the flag with no change check and no call to updateControls. The second-stream
	 * view is available only while the alternate stream is off; its visibility is decided later by
	 * setSecondStreamButtonVisible.
	 */
	@Override public void setAlternateStream (final boolean alternateStream)
	{
		this.alternateStream = alternateStream;

		if(this.secondStreamView != null)
		{
			this.secondStreamView.set_available(!alternateStream);
		}

	}


	/**
	 * Start-over and back-to-live share one availability flag, so enabling one enables the other.
	 */
	@Override public void setStartOverEnabled (final boolean enabled)
	{
		this.startOverEnabled = enabled;

		if(this.startOverView != null)
		{
			this.startOverView.set_available(enabled);
		}

		if(this.backToLiveView != null)
		{
			this.backToLiveView.set_available(enabled);
		}

	}


	public void setLiveTimeline (final boolean liveTimeline)
	{

		if(this.liveTimeline != liveTimeline)
		{
			this.liveTimeline = liveTimeline;
			this.updateControls();
		}

	}


	/**
	 * The URL is stored even when there is no second-stream view, so setSecondStreamButtonVisible
	 * can later test it for null.
	 */
	@Override public void setSecondStreamUrl (final String url)
	{
		this.secondStreamUrl = url;

		if(this.secondStreamView != null)
		{
			final View view = this.secondStreamView.physicalView;

			// With a physical view present, the image is loaded, the view is marked available and
			// the button is shown, still subject to the checks in setSecondStreamButtonVisible;
			// without one it is marked unavailable.
			if(view != null)
			{
				this.downloadImageOnView(view, url);
				this.secondStreamView.set_available(true);
				this.setSecondStreamButtonVisible(true);
			} else 
			{
				this.downloadImageOnView(view, null);
				this.secondStreamView.set_available(false);
			}

		}

	}


	/**
	 * Forces the button hidden when already on the alternate stream, when no second-stream URL is
	 * stored, when not live, or during a linear ad; otherwise it follows show. Example: live, URL
	 * set, no ad, show true gives visible.
	 */
	public void setSecondStreamButtonVisible (final boolean show)
	{

		if(this.secondStreamView != null)
		{

			if(((this.alternateStream || this.secondStreamUrl == null) || !this.live) || this.linearAd)
			{
				this.secondStreamView.setVisibleAnimated(false, false);
			} else 
			{
				this.secondStreamView.setVisibleAnimated(show, false);
			}

		}

	}


	/**
	 * The start-over button is hidden in every call, whatever the value of show.
	 */
	public void setButtonsVisible (final boolean show)
	{

		if(this.startOverView != null)
		{
			this.startOverView.setVisibleAnimated(false, false);
		}

		this.setSecondStreamButtonVisible(show);

		if(this.backToLiveView != null)
		{

			// Back-to-live follows show only when on the alternate stream or at a near-live event,
			// and never during a linear ad.
			if(((this.alternateStream || this.nearLiveEvent) && !this.linearAd))
			{
				this.backToLiveView.setVisibleAnimated(show, false);
			} else 
			{
				this.backToLiveView.setVisibleAnimated(false, false);
			}

		}

	}


	/**
	 * Assigns fields by name for the Haxe runtime with no change check and no updateControls call,
	 * so the controls do not reflect the new value until the next refreshing setter. Unknown names
	 * go to the base class.
	 */
	@Override public Object __hx_setField (final String field, final Object value, final boolean handleProperties)
	{
		switch(field)
		{
			case "isSmartphone": this.isSmartphone = Runtime.toBool(value); return value;
			case "startOverEnabled": this.startOverEnabled = Runtime.toBool(value); return value;
			case "fullscreenEnabled": this.fullscreenEnabled = Runtime.toBool(value); return value;
			case "error": this.error = Runtime.toBool(value); return value;
			case "paused": this.paused = Runtime.toBool(value); return value;
			case "live": this.live = Runtime.toBool(value); return value;
			case "empty": this.empty = Runtime.toBool(value); return value;
			case "multicam": this.multicam = Runtime.toBool(value); return value;
			case "linearAd": this.linearAd = Runtime.toBool(value); return value;
			case "ready": this.ready = Runtime.toBool(value); return value;
			case "loading": this.loading = Runtime.toBool(value); return value;
			case "playing": this.playing = Runtime.toBool(value); return value;
			case "fullscreen": this.fullscreen = Runtime.toBool(value); return value;
			case "instantReplay": this.instantReplay = Runtime.toBool(value); return value;
			case "alternateStream": this.alternateStream = Runtime.toBool(value); return value;
			case "liveTimeline": this.liveTimeline = Runtime.toBool(value); return value;
			case "nearLiveEvent": this.nearLiveEvent = Runtime.toBool(value); return value;
			case "onResize": this.onResize = ((Function)(value)); return value;
			case "onEnteredFullscreen": this.onEnteredFullscreen = ((Function)(value)); return value;
			case "onExitedFullscreen": this.onExitedFullscreen = ((Function)(value)); return value;
			case "onBackLive": this.onBackLive = ((Function)(value)); return value;
			case "onStartOver4G": this.onStartOver4G = ((Function)(value)); return value;
			case "onSkip": this.onSkip = ((Function)(value)); return value;
			case "onUserActive": this.onUserActive = ((Function)(value)); return value;
			case "onSecondStream": this.onSecondStream = ((Function)(value)); return value;
			case "theme": this.theme = Runtime.toString(value); return value;
			case "secondStreamUrl": this.secondStreamUrl = Runtime.toString(value); return value;
			case "controls": this.controls = ((Controls)(value)); return value;
			case "startOverView": this.startOverView = ((LogicalView)(value)); return value;
			case "secondStreamView": this.secondStreamView = ((LogicalView)(value)); return value;
			case "backToLiveView": this.backToLiveView = ((LogicalView)(value)); return value;

			default: 
				return super.__hx_setField(field, value, handleProperties);
		}
	}


	/**
	 * Method names return a Closure bound to this player, so callers can invoke them later; field
	 * names return the current value, with booleans boxed. Unknown names fall through to the base
	 * class.
	 */
	@Override public Object __hx_getField (final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties)
	{
		switch(field)
		{
			case "setSkippable": return new Closure(this, "setSkippable");
			case "requestFullscreen": return new Closure(this, "requestFullscreen");
			case "setAlternateStream": return new Closure(this, "setAlternateStream");
			case "isFullscreen": return new Closure(this, "isFullscreen");
			case "setStartOverEnabled": return new Closure(this, "setStartOverEnabled");
			case "setLiveTimeline": return new Closure(this, "setLiveTimeline");
			case "setPlaying": return new Closure(this, "setPlaying");
			case "setMulticam": return new Closure(this, "setMulticam");
			case "startOverEnabled": return this.startOverEnabled;
			case "onStartOver4G": return this.onStartOver4G;
			case "setSecondStreamUrl": return new Closure(this, "setSecondStreamUrl");
			case "setIsSmartphone": return new Closure(this, "setIsSmartphone");
			case "setNearLiveEvent": return new Closure(this, "setNearLiveEvent");
			case "onSkip": return this.onSkip;
			case "paused": return this.paused;
			case "downloadImageOnView": return new Closure(this, "downloadImageOnView");
			case "backToLiveView": return this.backToLiveView;
			case "setSecondStreamButtonVisible": return new Closure(this, "setSecondStreamButtonVisible");
			case "secondStreamUrl": return this.secondStreamUrl;
			case "controls": return this.controls;
			case "playing": return this.playing;
			case "setButtonsVisible": return new Closure(this, "setButtonsVisible");
			case "setLoading": return new Closure(this, "setLoading");
			case "liveTimeline": return this.liveTimeline;
			case "live": return this.live;
			case "setLinearAds": return new Closure(this, "setLinearAds");
			case "empty": return this.empty;
			case "error": return this.error;
			case "onUserActive": return this.onUserActive;
			case "ready": return this.ready;
			case "fullscreen": return this.fullscreen;
			case "theme": return this.theme;
			case "onEnteredFullscreen": return this.onEnteredFullscreen;
			case "instantReplay": return this.instantReplay;
			case "loading": return this.loading;
			case "setError": return new Closure(this, "setError");
			case "isSmartphone": return this.isSmartphone;
			case "onBackLive": return this.onBackLive;
			case "multicam": return this.multicam;
			case "startOverView": return this.startOverView;
			case "secondStreamView": return this.secondStreamView;
			case "setUserIdle": return new Closure(this, "setUserIdle");
			case "setInstantReplay": return new Closure(this, "setInstantReplay");
			case "onExitedFullscreen": return this.onExitedFullscreen;
			case "linearAd": return this.linearAd;
			case "setEmpty": return new Closure(this, "setEmpty");
			case "onSecondStream": return this.onSecondStream;
			case "setBusy": return new Closure(this, "setBusy");
			case "onResize": return this.onResize;
			case "fullscreenEnabled": return this.fullscreenEnabled;
			case "setLive": return new Closure(this, "setLive");
			case "alternateStream": return this.alternateStream;
			case "updateControls": return new Closure(this, "updateControls");
			case "setPaused": return new Closure(this, "setPaused");
			case "setFullscreen": return new Closure(this, "setFullscreen");
			case "setReady": return new Closure(this, "setReady");
			case "setTheme": return new Closure(this, "setTheme");
			case "nearLiveEvent": return this.nearLiveEvent;

		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	/**
	 * Unpacks positional arguments from dynargs and calls the matching method; only isFullscreen
	 * returns a value, every other handled name returns null.
	 */
	@Override public Object __hx_invokeField (final String field, final Array dynargs)
	{
		switch(field)
		{
			case "setSkippable": 
				this.setSkippable(Runtime.toBool(dynargs.__get(0)));
				break;
			case "requestFullscreen": 
				this.requestFullscreen(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setAlternateStream": 
				this.setAlternateStream(Runtime.toBool(dynargs.__get(0)));
				break;
			case "isFullscreen": 
				return this.isFullscreen();
			case "setStartOverEnabled": 
				this.setStartOverEnabled(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setLiveTimeline": 
				this.setLiveTimeline(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setPlaying": 
				this.setPlaying(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setMulticam": 
				this.setMulticam(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setIsSmartphone": 
				this.setIsSmartphone(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setNearLiveEvent": 
				this.setNearLiveEvent(Runtime.toBool(dynargs.__get(0)));
				break;
			case "downloadImageOnView": 
				this.downloadImageOnView(((View)(dynargs.__get(0))), Runtime.toString(dynargs.__get(1)));
				break;
			case "setSecondStreamButtonVisible": 
				this.setSecondStreamButtonVisible(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setButtonsVisible": 
				this.setButtonsVisible(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setLoading": 
				this.setLoading(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setError": 
				this.setError(Runtime.toBool(dynargs.__get(0)), Runtime.toString(dynargs.__get(1)));
				break;
			case "setUserIdle": 
				this.setUserIdle(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setInstantReplay": 
				this.setInstantReplay(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setEmpty": 
				this.setEmpty(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setBusy": 
				this.setBusy(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setLive": 
				this.setLive(Runtime.toBool(dynargs.__get(0)));
				break;
			case "updateControls": 
				this.updateControls();
				break;
			case "setPaused": 
				this.setPaused(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setFullscreen": 
				this.setFullscreen(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setReady": 
				this.setReady(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setTheme": 
				this.setTheme(Runtime.toString(dynargs.__get(0)));
				break;
			case "setLinearAds": 
				this.setLinearAds(Runtime.toBool(dynargs.__get(0)));
				break;
			case "setSecondStreamUrl": 
				this.setSecondStreamUrl(Runtime.toString(dynargs.__get(0)));
				break;

			default: 
				return super.__hx_invokeField(field, dynargs);
		}
		return null;
	}


	/**
	 * Appends this class's field names first, then lets the base class add its own to the same
	 * array.
	 */
	@Override public void __hx_getFields (final Array<String> baseArr)
	{
		baseArr.push("onSecondStream");
		baseArr.push("onBackLive");
		baseArr.push("onStartOver4G");
		baseArr.push("onSkip");
		baseArr.push("onExitedFullscreen");
		baseArr.push("onEnteredFullscreen");
		baseArr.push("onUserActive");
		baseArr.push("onResize");
		baseArr.push("startOverView");
		baseArr.push("secondStreamView");
		baseArr.push("backToLiveView");
		baseArr.push("theme");
		baseArr.push("liveTimeline");
		baseArr.push("secondStreamUrl");
		baseArr.push("alternateStream");
		baseArr.push("startOverEnabled");
		baseArr.push("isSmartphone");
		baseArr.push("fullscreenEnabled");
		baseArr.push("fullscreen");
		baseArr.push("error");
		baseArr.push("instantReplay");
		baseArr.push("paused");
		baseArr.push("empty");
		baseArr.push("nearLiveEvent");
		baseArr.push("multicam");
		baseArr.push("live");
		baseArr.push("linearAd");
		baseArr.push("ready");
		baseArr.push("loading");
		baseArr.push("playing");
		baseArr.push("controls");
		super.__hx_getFields(baseArr);
	}

}
