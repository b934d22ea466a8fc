/*
 * Holds the player's observable state as public fields, with set_X methods that write a field and
 * then notify its onX callback, usually only when the value changed. The constructor installs
 * shared do-nothing callbacks and the initial values, and the controller replaces the callbacks
 * later. requestNextContent, requestNextLinearAdFormat and endAdBreak form a small state machine
 * over content and advertisingMode, which is advanced from outside each time a content finishes.
 * Ad breaks and partial media are Dynamic objects read and written by field name through Runtime,
 * so their shape is fixed only by the names used here.
 */
package xplayer.model;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Type;

import xplayer.parser.vast.model.MediaFile;
import xplayer.service.IMatchServiceListener;

/**
 * The player's state. Each set_X stores its value and, when it changed, calls the onX callback;
 * the controller sets the callbacks, and until then they are the no-op State___hx_ctor closures.
 * requestNextContent sequences what plays: preroll ads, the media, then postroll ads.
 */
public class State extends HxObject implements IMatchServiceListener
{
	/** Milliseconds without user action before the controls go idle. */
	public static int IDLE_DELAY = 3000;

	public State()
	{
		State.__hx_ctor_xplayer_model_State(this);
	}


	/**
	 * Each default callback comes from a static __hx_current cache that is created on first use,
	 * so every State shares the same default instances until the controller replaces them. The
	 * same lazy pattern repeats for every callback below.
	 */
	public static void __hx_ctor_xplayer_model_State(State me)
	{
		me.onReadyState = (State___hx_ctor_xplayer_model_State_1093__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1093__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1093__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1093__Fun());
		me.onReset = (State___hx_ctor_xplayer_model_State_1100__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1100__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1100__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1100__Fun());
		me.onPlayerState = (State___hx_ctor_xplayer_model_State_1101__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1101__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1101__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1101__Fun());
		me.onFullscreen = (State___hx_ctor_xplayer_model_State_1108__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1108__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1108__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1108__Fun());
		me.onUserIdle = (State___hx_ctor_xplayer_model_State_1109__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1109__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1109__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1109__Fun());
		me.onMuted = (State___hx_ctor_xplayer_model_State_1110__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1110__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1110__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1110__Fun());
		me.onVolumeChanged = (State___hx_ctor_xplayer_model_State_1111__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1111__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1111__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1111__Fun());
		me.onMedia = (State___hx_ctor_xplayer_model_State_1114__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1114__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1114__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1114__Fun());
		me.onQuality = (State___hx_ctor_xplayer_model_State_1116__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1116__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1116__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1116__Fun());
		me.onPosition = (State___hx_ctor_xplayer_model_State_1118__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1118__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1118__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1118__Fun());
		me.onDuration = (State___hx_ctor_xplayer_model_State_1120__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1120__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1120__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1120__Fun());
		me.onBuffered = (State___hx_ctor_xplayer_model_State_1121__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1121__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1121__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1121__Fun());
		me.onContent = (State___hx_ctor_xplayer_model_State_1123__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1123__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1123__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1123__Fun());
		me.onLinearAdsPosition = (State___hx_ctor_xplayer_model_State_1126__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1126__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1126__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1126__Fun());
		me.onFocus = (State___hx_ctor_xplayer_model_State_1130__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1130__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1130__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1130__Fun());
		me.onAlternateStream = (State___hx_ctor_xplayer_model_State_1132__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1132__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1132__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1132__Fun());
		me.onTheme = (State___hx_ctor_xplayer_model_State_1134__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1134__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1134__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1134__Fun());
		me.onLive = (State___hx_ctor_xplayer_model_State_1136__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1136__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1136__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1136__Fun());
		me.onStartOverEnabled = (State___hx_ctor_xplayer_model_State_1137__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1137__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1137__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1137__Fun());
		me.onSecondStreamImageUrl = (State___hx_ctor_xplayer_model_State_1138__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1138__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1138__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1138__Fun());
		me.onOnAirModeChanged = (State___hx_ctor_xplayer_model_State_1140__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1140__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1140__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1140__Fun());
		me.onMulticamChanged = (State___hx_ctor_xplayer_model_State_1141__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1141__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1141__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1141__Fun());
		me.onMulticamEventStatusChanged = (State___hx_ctor_xplayer_model_State_1143__Fun.__hx_current != null) ? State___hx_ctor_xplayer_model_State_1143__Fun.__hx_current : (State___hx_ctor_xplayer_model_State_1143__Fun.__hx_current = new State___hx_ctor_xplayer_model_State_1143__Fun());
		// readyState starts at -1 rather than 0, so a first set_readyState(0) counts as a change
		// and fires the callback.
		me.readyState = -1;
		me.playerState = PlayerState.Uninitialized;
		me.lastPlayerState = PlayerState.Uninitialized;
		me.content = Content.Empty;
		me.advertisingMode = AdvertisingMode.Preroll;
		me.multicamEventStatus = MulticamEventStatus.None;
		// -1 means no match event is selected, because get_nearLiveEvent tests eventIndex >= 0.
		me.eventIndex = -1;
	}


	public Function onReadyState;
	public Function onTheme;
	public Function onReset;
	public Function onPlayerState;
	public Function onFullscreen;
	public Function onUserIdle;
	public Function onVolumeChanged;
	public Function onMuted;
	public Function onPosition;
	public Function onDuration;
	public Function onLive;
	public Function onMedia;
	public Function onBuffered;
	public Function onQuality;
	public Function onFocus;
	public Function onContent;
	public Function onLinearAdsPosition;
	public Function onAlternateStream;
	public Function onStartOverEnabled;
	public Function onSecondStreamImageUrl;
	public Function onOnAirModeChanged;
	public Function onMulticamChanged;
	public Function onMulticamEventStatusChanged;

	public int readyState;
	public String theme;
	public PlayerState playerState;
	public PlayerState lastPlayerState;
	public boolean uiReady;
	public boolean fullscreen;
	public boolean userIdle;
	public boolean focus;
	public double volume;
	public boolean muted;

	public Media media;
	public String currentMediaRef;
	public Quality quality;
	public double position;
	public double duration;
	public double buffered;
	public Object error;
	public int playingTryCounter;
	public boolean waitForPlayerToBeReady;
	/**
	 * set_playerState clears this as soon as the state becomes Playing.
	 */
	public boolean expectingPlayerToStop;
	public boolean dontSeekOnNextMedia;

	/** What plays now, and what the sequencer moves on from. */
	public Content content;
	public AdvertisingMode advertisingMode;
	/** {uri, type, hasHD, start, end} of the media file to play, once known. */
	public Object partialMedia;
	/** {ads, duration, currentAdIndex, currentAdFormatIndex, currentAdStartPosition, positionInCurrentAd} of the ad break. */
	public Object linearAds;
	public double linearAdsPosition;
	public Object overlay;

	public boolean instantReplay;
	public boolean liveTimeShifting;
	public boolean alternateStream;
	public boolean startOverEnabled;
	public String secondStreamImageUrl;
	public String onAirImageURL;
	public boolean isOnAirLive;
	public boolean isOnAirForced;
	public boolean hasOnAir;

	public Match match;
	public int eventIndex;
	public double eventPositionBeforeSwitchingCam;
	public String liveRefBeforeNearLiveEventMode;
	public boolean multicam;
	public MulticamEventStatus multicamEventStatus;
	public boolean multicamEventSwitching;
	public boolean multicamEventHasSwitched;

	/**
	 * resetIdle stops this timer before scheduling a new one, so at most one countdown is pending.
	 */
	public xplayer.util.Timer idleTimer;

	/**
	 * Only stores the match. No callback fires, so nothing is told about the update.
	 */
	@Override
	public void onMatchUpdate(Match match)
	{
		this.match = match;
	}


	// ==================================================================== sequence

	/**
	 * Moves to the next content: an empty player starts with the preroll break; after a break
	 * without (more) ads comes the media (its file fetched unless it is known) or, after the
	 * postroll, the end; the next ad follows an ad; the file follows its fetch; the postroll break
	 * follows the media.
	 */
	public void requestNextContent()
	{
		switch (this.content)
		{
			// Starting from an empty player always begins with the preroll break, whatever
			// advertisingMode held before.
			case Empty:
				this.advertisingMode = AdvertisingMode.Preroll;
				this.set_content(Content.AdFetch);
				break;
			case AdFetch:
				// A null linearAds here means there is no ad break to play, and the break ends at
				// once.
				if (this.linearAds != null) this.set_content(Content.LinearAd);
				else this.endAdBreak();
				break;
			case LinearAd:
				// Moves to the next ad and back to its first file: after ad 0 the index becomes 1
				// and the format index becomes 0. When the ad at the new index is null, the break
				// ends.
				Runtime.setField_f(this.linearAds, "currentAdIndex", Runtime.getField_f(this.linearAds, "currentAdIndex", true) + 1);
				Runtime.setField_f(this.linearAds, "currentAdFormatIndex", 0.0);
				if (this.get_currentLinearAd() != null) this.set_content(Content.LinearAd);
				else this.endAdBreak();
				break;
			case MediaFetch:
				// While the file is still unknown, the content stays MediaFetch and nothing is
				// notified. A later call made once partialMedia is set moves on.
				if (this.partialMedia != null) this.set_content(Content.PartialMedia);
				break;
			// After the media, the same AdFetch step is reused with the mode set to Postroll, so
			// endAdBreak then ends the player instead of starting the media again.
			case PartialMedia:
				this.advertisingMode = AdvertisingMode.Postroll;
				this.set_content(Content.AdFetch);
				break;
			// Ended and any other content are left as they are.
			default:
				break;
		}
	}


	/**
	 * Tries the next file of the ad playing, or the next content once the ad has none left.
	 */
	public void requestNextLinearAdFormat()
	{
		if (this.content == Content.LinearAd && this.linearAds != null)
		{
			// Example: an ad with files [a, b] at format 0 moves to 1 and starts LinearAd again
			// with b. From 1 it moves to 2, which is not below 2, so the sequence moves on to the
			// next ad, whose format index requestNextContent resets to 0.
			Runtime.setField_f(this.linearAds, "currentAdFormatIndex", Runtime.getField_f(this.linearAds, "currentAdFormatIndex", true) + 1);
			Object ad = this.get_currentLinearAd();
			if (ad != null && Runtime.getField_f(this.linearAds, "currentAdFormatIndex", true) < ((Array) Runtime.getField(ad, "files", true)).length) this.set_content(Content.LinearAd);
			else this.requestNextContent();
		}
		else
		{
			// Outside an ad break this behaves exactly like requestNextContent.
			this.requestNextContent();
		}
	}


	private void endAdBreak()
	{
		// The break is dropped before the content is notified, so listeners already see linearAds
		// as null and get_currentLinearAd returning null.
		this.linearAds = null;
		// After a preroll the media starts directly when its file is already known, which skips
		// the fetch.
		if (this.advertisingMode == AdvertisingMode.Postroll) this.set_content(Content.Ended);
		else this.set_content(this.partialMedia != null ? Content.PartialMedia : Content.MediaFetch);
	}


	/**
	 * {ad, files, skippable, duration} of the ad playing, or null outside an ad break.
	 */
	public Object get_currentLinearAd()
	{
		if (this.linearAds == null) return null;
		// currentAdIndex is stored as a float in the Dynamic object and truncated to an int here.
		return ((Array) Runtime.getField(this.linearAds, "ads", true)).__get((int) Runtime.getField_f(this.linearAds, "currentAdIndex", true));
	}


	public MediaFile get_currentLinearAdFile()
	{
		Object ad = this.get_currentLinearAd();
		if (ad == null) return null;
		// The break's format index picks one of the current ad's files; the result is null when
		// there is no current ad.
		return (MediaFile) ((Array) Runtime.getField(ad, "files", true)).__get((int) Runtime.getField_f(this.linearAds, "currentAdFormatIndex", true));
	}


	/**
	 * Asks the media for its file at position, in the current quality; false when it has none.
	 */
	public boolean startMedia(double position)
	{
		return this.media != null && this.media.requestPlay(position, this.quality);
	}


	/**
	 * Lets the controller reset its views, then clears what was loaded: the player is empty.
	 */
	public void requestReset()
	{
		// onReset runs first, while the media and the rest are still set, so the controller can
		// read what is about to be cleared.
		this.onReset.__hx_invoke0_o();
		this.media = null;
		this.partialMedia = null;
		this.linearAds = null;
		this.error = null;
		// content and advertisingMode are written directly instead of through set_content, so no
		// content callback fires during a reset. Position and duration are also zeroed silently,
		// and only the change to Empty is notified, and only when the state was not Empty already.
		this.content = Content.Empty;
		this.advertisingMode = AdvertisingMode.Preroll;
		this.waitForPlayerToBeReady = false;
		this.playingTryCounter = 0;
		this.position = 0.0;
		this.duration = 0.0;
		this.set_playerState(PlayerState.Empty);
	}


	/**
	 * Switches the media to another of its streams (0 is the main one) and fetches its file.
	 */
	public void startAlternateStream(int streamID)
	{
		// Without a media nothing changes, and no fetch starts.
		if (this.media == null) return;
		this.media.streamID = streamID;
		// Stream 0 clears the alternate flag and any other id sets it. The callback fires only
		// when the flag flips, so a switch from 1 to 2 fires nothing here.
		this.set_alternateStream(streamID != 0);
		// set_content notifies even when the content is already MediaFetch.
		this.set_content(Content.MediaFetch);
	}


	/**
	 * Restarts the countdown after which the user counts as idle; delay in ms, IDLE_DELAY if null.
	 */
	public void resetIdle(Object delay)
	{
		// Stopping the previous timer keeps a single countdown: activity at 1 s and again at 2 s,
		// with the default delay, leaves the user idle 3 s after the later one.
		if (this.idleTimer != null) this.idleTimer.stop();
		// The callback holds this State in a one-element Array. A null delay means IDLE_DELAY; any
		// other value is converted with Runtime.toInt.
		this.idleTimer = xplayer.util.Timer.delay(new State_resetIdle_459__Fun(new Array<State>(new State[]{ this })), (delay == null) ? IDLE_DELAY : Runtime.toInt(delay));
	}


	public void resetOnAir()
	{
		// Each setter compares the mode before and after its own write, so listeners can see
		// intermediate modes. Starting from forced, present and live (OnAirLive), the first call
		// changes nothing, the second fires OnAir with old OnAirLive, and the third fires NotOnAir
		// with old OnAir.
		this.set_isOnAirForced(false);
		this.set_isOnAirLive(false);
		this.set_hasOnAir(false);
		// The image URL is cleared without any callback.
		this.onAirImageURL = null;
	}


	// ==================================================================== derived values

	public double get_position()
	{
		return this.position;
	}


	public boolean get_live()
	{
		return this.media != null && this.media.isLiveContent();
	}


	/** A match event is played instead of the live. */
	public boolean get_nearLiveEvent()
	{
		return this.eventIndex >= 0;
	}


	public boolean get_isPlayingOrPaused()
	{
		return this.playerState == PlayerState.Playing || this.playerState == PlayerState.Paused;
	}


	/** There is a media whose file is known or can be fetched at another position. */
	public boolean get_canSeek()
	{
		// False while ads or the media file are being fetched. True during ads, the media and
		// Ended, as long as a media exists.
		return this.media != null && this.content != Content.AdFetch && this.content != Content.MediaFetch;
	}


	public boolean get_canSleep()
	{
		// Playing, Paused, Ready, Error and any other state not listed here can sleep.
		return this.playerState != PlayerState.Sleep && this.playerState != PlayerState.Uninitialized && this.playerState != PlayerState.Empty;
	}


	/** On air once the program is on air or forced; live when the match is live. */
	public OnAirMode get_onAirMode()
	{
		// Example: with hasOnAir false, isOnAirForced true and isOnAirLive false, the mode is
		// OnAir. isOnAirLive alone, with both other flags false, still gives NotOnAir.
		if (!this.hasOnAir && !this.isOnAirForced) return OnAirMode.NotOnAir;
		return this.isOnAirLive ? OnAirMode.OnAirLive : OnAirMode.OnAir;
	}


	/** The level-6 eStat label of the camera or event played; "" when there is none. */
	public String get_multicamEventStatusLabel()
	{
		// The choice is by the constructor's position in the enum: 1 gives "live", 2 prefixes the
		// first parameter with "cam" (parameter 3 gives "cam3"), 3 uses the first parameter as it
		// is, and any other index gives "".
		switch (Type.enumIndex(this.multicamEventStatus))
		{
			case 1: return "live";
			case 2: return "cam" + Runtime.toString(this.multicamEventStatus.params.__get(0));
			case 3: return Runtime.toString(this.multicamEventStatus.params.__get(0));
			default: return "";
		}
	}


	// ==================================================================== setters

	public int set_readyState(int v)
	{
		// Numbers go in floatArg with dynArg set to Runtime.undefined, as in every numeric setter
		// here. Objects and booleans go boxed in dynArg with floatArg set to 0.
		if (v != this.readyState) { this.readyState = v; this.onReadyState.__hx_invoke1_o((double) v, Runtime.undefined); }
		return v;
	}


	public String set_theme(String v)
	{
		// Runtime.valEq compares values, so setting an equal string again does not notify.
		if (!Runtime.valEq(v, this.theme)) { this.theme = v; this.onTheme.__hx_invoke1_o(0.0, v); }
		return v;
	}


	/**
	 * The state left is kept in lastPlayerState. Once a file plays, the stop of the one it
	 * replaced can no longer come, so none is expected.
	 */
	public PlayerState set_playerState(PlayerState v)
	{
		if (v != this.playerState)
		{
			if (v == PlayerState.Playing) this.expectingPlayerToStop = false;
			// lastPlayerState changes only on a real change, so setting Paused twice keeps the
			// state held before Paused.
			this.lastPlayerState = this.playerState;
			this.playerState = v;
			this.onPlayerState.__hx_invoke1_o(0.0, v);
		}
		return v;
	}


	public boolean set_uiReady(boolean v)
	{
		// Stored without a change test or a callback.
		return this.uiReady = v;
	}


	public boolean set_fullscreen(boolean v)
	{
		if (v != this.fullscreen) { this.fullscreen = v; this.onFullscreen.__hx_invoke1_o(0.0, v); }
		return v;
	}


	/** Any activity (false) restarts the idle countdown. */
	public boolean set_userIdle(boolean v)
	{
		// The restart happens even when userIdle is already false. A value of true leaves any
		// running countdown in place.
		if (!v) this.resetIdle(null);
		if (v != this.userIdle) { this.userIdle = v; this.onUserIdle.__hx_invoke1_o(0.0, v); }
		return v;
	}


	public boolean set_focus(boolean v)
	{
		if (v != this.focus) { this.focus = v; this.onFocus.__hx_invoke1_o(0.0, v); }
		return v;
	}


	public double set_volume(double v)
	{
		if (v != this.volume) { this.volume = v; this.onVolumeChanged.__hx_invoke1_o(v, Runtime.undefined); }
		return v;
	}


	public boolean set_muted(boolean v)
	{
		if (v != this.muted) { this.muted = v; this.onMuted.__hx_invoke1_o(0.0, v); }
		return v;
	}


	/**
	 * The duration is the media's when it has one (-1 for a live). A media that came with an
	 * error puts the player in error; any other is ready to play.
	 */
	public Media set_media(Media v)
	{
		// Unlike most setters here, onMedia and onLive are notified on every call, even for the
		// same media or for null.
		this.media = v;
		this.onMedia.__hx_invoke1_o(0.0, v);
		this.onLive.__hx_invoke1_o(0.0, this.get_live());
		if (v != null)
		{
			// A media without a duration leaves the previous duration in place.
			if (v.get_duration() != null) this.set_duration(Runtime.toDouble(v.get_duration()));
			// The error carries the media's errorCode and errorDescription as code and
			// description. set_error then puts the player in Error, so the media never reaches
			// Ready.
			if (v.errorCode != null) this.set_error(new DynamicObject(new Array<String>(new String[]{ "code","description" }), new Array<Object>(new Object[]{ v.errorCode,v.errorDescription }), new Array<String>(new String[0]), new Array<Object>(new Object[0])));
			else this.set_playerState(PlayerState.Ready);
		}
		return v;
	}


	public Quality set_quality(Quality v)
	{
		if (v != this.quality) { this.quality = v; this.onQuality.__hx_invoke1_o(0.0, v); }
		return v;
	}


	public double set_position(double v)
	{
		// The comparison is exact on doubles: setting 1.0 and then 1.0 again notifies once.
		if (v != this.position) { this.position = v; this.onPosition.__hx_invoke1_o(v, Runtime.undefined); }
		return v;
	}


	public double set_duration(double v)
	{
		if (v != this.duration) { this.duration = v; this.onDuration.__hx_invoke1_o(v, Runtime.undefined); }
		return v;
	}


	public double set_buffered(double v)
	{
		if (v != this.buffered) { this.buffered = v; this.onBuffered.__hx_invoke1_o(v, Runtime.undefined); }
		return v;
	}


	/** An error ({code, description}) puts the player in the Error state. */
	public Object set_error(Object v)
	{
		this.error = v;
		// Setting null clears the error but leaves the player state as it is.
		if (v != null) this.set_playerState(PlayerState.Error);
		return v;
	}


	/** Always notifies, since the same content may start again (the next ad, a new fetch). */
	public Content set_content(Content v)
	{
		// The field is written before the callback, so a listener that reads content sees the new
		// value.
		this.content = v;
		this.onContent.__hx_invoke1_o(0.0, v);
		return v;
	}


	public double set_linearAdsPosition(double v)
	{
		if (v != this.linearAdsPosition) { this.linearAdsPosition = v; this.onLinearAdsPosition.__hx_invoke1_o(v, Runtime.undefined); }
		return v;
	}


	public Object set_overlay(Object v)
	{
		// Stored without a change test or a callback.
		return this.overlay = v;
	}


	public boolean set_alternateStream(boolean v)
	{
		if (v != this.alternateStream) { this.alternateStream = v; this.onAlternateStream.__hx_invoke1_o(0.0, v); }
		return v;
	}


	public boolean set_startOverEnabled(boolean v)
	{
		if (v != this.startOverEnabled) { this.startOverEnabled = v; this.onStartOverEnabled.__hx_invoke1_o(0.0, v); }
		return v;
	}


	public String set_secondStreamImageUrl(String v)
	{
		if (!Runtime.valEq(v, this.secondStreamImageUrl)) { this.secondStreamImageUrl = v; this.onSecondStreamImageUrl.__hx_invoke1_o(0.0, v); }
		return v;
	}


	public boolean set_multicam(boolean v)
	{
		if (v != this.multicam) { this.multicam = v; this.onMulticamChanged.__hx_invoke1_o(0.0, v); }
		return v;
	}


	public MulticamEventStatus set_multicamEventStatus(MulticamEventStatus v)
	{
		// Type.enumEq compares the constructor and its parameters, so two camera statuses with the
		// same camera count as equal and do not notify.
		if (!Type.enumEq(v, this.multicamEventStatus)) { this.multicamEventStatus = v; this.onMulticamEventStatusChanged.__hx_invoke1_o(0.0, v); }
		return v;
	}


	public int set_eventIndex(int v)
	{
		// No callback fires; get_nearLiveEvent reads the new value directly.
		return this.eventIndex = v;
	}


	public boolean set_isOnAirLive(boolean v)
	{
		// The mode is read before and after the write so that onAirModeSet notifies only on a real
		// change. With neither hasOnAir nor isOnAirForced set, flipping isOnAirLive leaves the
		// mode at NotOnAir and fires nothing.
		OnAirMode old = this.get_onAirMode();
		this.isOnAirLive = v;
		this.onAirModeSet(old);
		return v;
	}


	public boolean set_isOnAirForced(boolean v)
	{
		OnAirMode old = this.get_onAirMode();
		this.isOnAirForced = v;
		this.onAirModeSet(old);
		return v;
	}


	public boolean set_hasOnAir(boolean v)
	{
		OnAirMode old = this.get_onAirMode();
		this.hasOnAir = v;
		this.onAirModeSet(old);
		return v;
	}


	/** The callback takes the new mode first, then the old one, as Controller.onOnAirModeChanged. */
	private void onAirModeSet(OnAirMode old)
	{
		OnAirMode mode = this.get_onAirMode();
		// Both modes go boxed in dynArg positions, and their float slots are filled with 0.
		if (mode != old) this.onOnAirModeChanged.__hx_invoke2_o(0.0, mode, 0.0, old);
	}


}
