/*
 * Runs an Android video player: the controller owns the playback State, the media, ad, tracking,
 * stat and match services, and the views reached through ViewManager. It turns state changes and
 * video callbacks into view updates and service calls. The required call order is: the constructor
 * builds the services, setNativeHandle and viewManager must be set before initialize wires every
 * callback, and start then loads the configured media. Player-state changes arrive in
 * onPlayerState, which refreshes the overlays, video, action button and player helper in turn.
 * Content changes arrive in onContent, which sequences ad fetches, linear ads and media files,
 * while the IPlayerListener callbacks feed the video's progress back into State.
 */
package xplayer;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.ApiFunctions;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Type;

import xplayer.android.view.Actions;
import xplayer.android.view.Controls;
import xplayer.android.view.InstantReplay;
import xplayer.android.view.Video;
import xplayer.controller.AdController;
import xplayer.controller.StatController;
import xplayer.model.AdvertisingMode;
import xplayer.model.Config;
import xplayer.model.Content;
import xplayer.model.ContentType;
import xplayer.model.LinearAdType;
import xplayer.model.Match;
import xplayer.model.MatchEvent;
import xplayer.model.MatchStatus;
import xplayer.model.Media;
import xplayer.model.MulticamEventStatus;
import xplayer.model.OnAirMode;
import xplayer.model.OnAirPrograms;
import xplayer.model.PlayerState;
import xplayer.model.Program;
import xplayer.model.Quality;
import xplayer.model.State;
import xplayer.model.Timeslot;
import xplayer.parser.vast.model.Ad;
import xplayer.parser.vast.model.MediaFile;
import xplayer.service.AdService;
import xplayer.service.ConnectService;
import xplayer.service.EStatService;
import xplayer.service.IMatchServiceListener;
import xplayer.service.MatchService;
import xplayer.service.MediaService;
import xplayer.service.OnAirProgramsService;
import xplayer.service.SecondStreamService;
import xplayer.service.TrackerEvent;
import xplayer.service.TrackerService;
import xplayer.service.TrackingService;
import xplayer.util.Timer;
import xplayer.view.AHelperVideoPlayer;
import xplayer.view.AMulticamControls;
import xplayer.view.ATimeline;
import xplayer.view.HelperVideoPlayerAndroid;
import xplayer.view.IActions;
import xplayer.view.IControls;
import xplayer.view.IInstantReplay;
import xplayer.view.IPlayerListener;
import xplayer.view.IVideo;
import xplayer.view.PlayButtonMode;
import xplayer.view.TimelineMode;
import xplayer.view.ViewManager;

/**
 * Registered in initialize as a listener on the match service and on the video view, so match
 * updates and every playback callback below reach this object.
 */
public class Controller extends HxObject implements IMatchServiceListener, IPlayerListener {
	
	/**
	 * Delay given to the inactivity Timer. startVideoInactiveTimer replaces the timer on every
	 * position tick and on several player states, so onVideoInactive fires only after this long
	 * without any such restart.
	 */
	public static int VIDEO_INACTIVE_TIMEOUT = 60000;

	/**
	 * User-facing fallback text. updatePlayer shows it when the error has no usable description,
	 * and onVideoInactive uses it as the error description.
	 */
	public static String STANDARD_ERROR_MESSAGE = "La connexion au serveur est impossible, veuillez v\u00e9rifier votre connexion Internet.";
	
	/**
	 * initializationState moves through these values in order. initialize runs only from
	 * STATE_CREATED, and start refuses to run until STATE_INITIALIZED has been reached.
	 */
	public static int STATE_CREATED = 0;
	public static int STATE_INITIALIZED = 1;
	public static int STATE_STARTED = 2;
	
	/**
	 * Created by setNativeHandle. initialize refuses to run while it is null, and many methods
	 * below call it with no null check, so it has to be set first.
	 */
	public ApiFunctions apiFunctions;
	public Config config;
	public State state;
	/**
	 * Starts at the int default 0, which equals STATE_CREATED.
	 */
	public int initializationState;
	
	public StatController statController;
	public EStatService eStatService;
	public MediaService mediaService;
	public ConnectService connectService;
	public AdService adService;
	public AdController adController;
	public TrackerService trackerService;
	public TrackingService trackingService;
	public MatchService matchService;
	public OnAirProgramsService onAirProgramsService;
	public SecondStreamService secondStreamService;
	/**
	 * Null whenever no inactivity countdown is running; stopVideoInactiveTimer returns it to null.
	 */
	public Timer videoInactiveTimer;
	/**
	 * Null until initialize builds it, which is why reallyReset and set_fullScreenEnabled check it
	 * before use.
	 */
	public AHelperVideoPlayer helperVideoPlayer;
	public ViewManager viewManager;
	/**
	 * -1 means that no forced position applies. onPlaying copies the pending value here, and
	 * onPosition drops it back to -1 on the first tick past position 0.
	 */
	public int forcedPositionOnThisContent;
	/**
	 * Pending forced position written by switchtTo4G. onPlaying moves it into
	 * forcedPositionOnThisContent when that is free, then resets it to -1.
	 */
	public int forcedPositionOnNextContent;
	/**
	 * Change it through set_fullScreenEnabled, so the controls' fullscreen button and the helper's
	 * flag stay in step with it.
	 */
	public boolean fullScreenEnabled;
	

	/**
	 * Leaves every field at its Java default, so all services and the state are null;
	 * __hx_createEmpty uses it.
	 */
	public Controller(EmptyObject empty) {
	}

	public Controller(Config config) {
		Controller.__hx_ctor_xplayer_Controller(this, config);
	}

	/**
	 * Sets both forced positions to -1, creates the State and every service from the shared
	 * config, and binds the service callbacks by method name. The match service reads
	 * config.matchCastURL once, here; onOnAirPrograms sets the URL again before each request.
	 */
	public static void __hx_ctor_xplayer_Controller(Controller me, Config config) {
		me.forcedPositionOnThisContent = -1;
		me.forcedPositionOnNextContent = -1;
		me.fullScreenEnabled = false;
		me.config = config;
		me.state = new xplayer.model.State();
		me.connectService = new xplayer.service.ConnectService(config);
		// A Closure names its target method by string, so each name used here must match a case
		// handled in __hx_invokeField below.
		me.connectService.onTimeslot = new Closure(me,"onTimeslot");
		me.onAirProgramsService = new xplayer.service.OnAirProgramsService(config);
		me.onAirProgramsService.onOnAirPrograms = new Closure(me,"onOnAirPrograms");
		me.secondStreamService = new xplayer.service.SecondStreamService();
		me.secondStreamService.onPictureUrlUpdate = new Closure(me,"onPictureUrlUpdate");

		// Services & controllers
		me.trackerService = new xplayer.service.TrackerService(config);
		// These services all receive the same Config instance that the controller keeps in its
		// config field.
		me.mediaService = new xplayer.service.MediaService(config);
		me.adService = new xplayer.service.AdService(config);
		me.trackingService = new xplayer.service.TrackingService(config);
		me.eStatService = new xplayer.service.EStatService(config);
		// Both controllers receive the Controller itself rather than individual services.
		me.adController = new xplayer.controller.AdController(me);
		me.statController = new xplayer.controller.StatController(me);

		// Match service
		me.matchService = new xplayer.service.MatchService(config.matchCastURL);
	}

	public static Object __hx_createEmpty() {
		return new Controller(EmptyObject.EMPTY);
	}

	/**
	 * Reflective construction. The first array element must be a Config.
	 */
	public static Object __hx_create(Array arr) {
		return new Controller((Config) arr.__get(0));
	}

	/**
	 * Must run before initialize, which returns false while apiFunctions is null and hands this
	 * object to eStatService.
	 */
	public void setNativeHandle(Object handle) {
		this.apiFunctions = new ApiFunctions(this, handle);
	}

	/**
	 * Runs once. It returns false without changing anything unless the controller is still in
	 * STATE_CREATED and both apiFunctions and viewManager are present. It wires the State,
	 * controls, helper and multicam callbacks, seeds volume, quality and theme, registers the
	 * match and video listeners, then marks the UI ready and moves to STATE_INITIALIZED.
	 */
	public boolean initialize() {
		// Single-element holder for this controller, handed to each callback object created below.
		Array<Controller> self = new Array<Controller>(new Controller[]{ this });
		// Example: a second call finds initializationState at 1, which is above STATE_CREATED, and
		// returns false, so callbacks are never wired twice.
		if ((this.initializationState > Controller.STATE_CREATED) || (this.apiFunctions == null) || (this.viewManager == null)) return false;

		// This is one reason setNativeHandle must come first: the stat service takes its
		// apiFunctions from here.
		this.eStatService.apiFunctions = this.apiFunctions;

		this.helperVideoPlayer = new HelperVideoPlayerAndroid(this.viewManager);

		// shortcuts
		Actions actions = (Actions) Runtime.getField(this.viewManager, "actions", true);
		// These casts require the concrete Android view classes. Any other IControls or IVideo
		// implementation held by the view manager fails here.
		Controls controls = (Controls) Runtime.getField(this.viewManager, "controls", true);
		Video video = (Video) Runtime.getField(this.viewManager, "video", true);
		Array<InstantReplay> instantReplay = new Array<InstantReplay>(new InstantReplay[]{ (InstantReplay) Runtime.getField(this.viewManager, "instantReplay", true)
		});

		// set state callbacks
		// core
		this.state.onReadyState = new ReadyStateHandler(self);
		// The State callbacks are assigned before the state is seeded further down. The handler
		// classes receive only the self holder.
		this.state.onTheme = new ThemeHandler(self);
		// playing
		this.state.onReset = new ResetHandler(self);
		// Player-state changes go to onPlayerState through a name-bound Closure.
		this.state.onPlayerState = new Closure(this,"onPlayerState");
		this.state.onFullscreen = new FullscreenHandler(self);
		this.state.onUserIdle = new IdleHandler(self);
		this.state.onVolumeChanged = new VolumeHandler(self);
		this.state.onMuted = new MuteHandler(self);
		// media
		this.state.onPosition = new TimeHandler(self);
		this.state.onDuration = new DurationHandler(self);
		this.state.onLive = new LiveHandler(self);
		this.state.onMedia = new MediaHandler(self);
		this.state.onBuffered = new BufferedHandler(self);
		this.state.onQuality = new Controller_initialize_319__Fun(self);
		this.state.onFocus = new Controller_initialize_323__Fun(self);
		// ads
		this.state.onContent = new Closure(this,"onContent");
		this.state.onLinearAdsPosition = new Controller_initialize_336__Fun(self);
		// alternativeStream
		this.state.onAlternateStream = new Controller_initialize_352__Fun(self);
		this.state.onStartOverEnabled = new Controller_initialize_356__Fun(self);
		this.state.onSecondStreamImageUrl = new Controller_initialize_362__Fun(self);
		this.state.onOnAirModeChanged = new Closure(this,"onOnAirModeChanged");
		this.state.onMulticamChanged = new Controller_initialize_376__Fun(self);
		this.state.onMulticamEventStatusChanged = new Closure(this,"onMulticamEventStatusChanged");

		// set controls callbacks
		controls.onPlay = new Closure(this,"play");
		// User controls are bound by name to play, replay, pause, setQuality, setVolume and
		// setMute.
		controls.onReplay = new Closure(this,"replay");
		controls.onPause = new Closure(this,"pause");
		controls.onQuality = new Closure(this,"setQuality");
		controls.onVolume = new Closure(this,"setVolume");
		controls.onMute = new Closure(this,"setMute");
		controls.onSharing = new Controller_initialize_387__Fun(self);
		// The current sharing flag from config is pushed to the controls through their dynamic
		// setter; set_sharingEnabled later keeps the two in step.
		Runtime.callField((IControls) Runtime.getField(this.viewManager, "controls", true), "set_sharingEnabled", new Array(new Object[]{ this.config.sharingEnabled }));
		controls.onFullscreen = new Controller_initialize_397__Fun(self);
		controls.onSeek = new Controller_initialize_400__Fun(self);
		controls.timeline.onEventPictoClicked = new Controller_initialize_451__Fun(self);

		// register view callbacks
		this.helperVideoPlayer.onUserActive = new Controller_initialize_459__Fun(self);
		// The fullscreen enter and exit hooks receive the same self holder as the State callbacks.
		this.helperVideoPlayer.onEnteredFullscreen = new Controller_initialize_463__Fun(self);
		this.helperVideoPlayer.onExitedFullscreen = new Controller_initialize_466__Fun(self);
		// shared stateless callback instance
		if (Controller_initialize_470__Fun.__hx_current == null) Controller_initialize_470__Fun.__hx_current = new Controller_initialize_470__Fun();
		// The resize handler keeps no controller reference, so a single instance is created lazily
		// and shared by every Controller.
		this.helperVideoPlayer.onResize = Controller_initialize_470__Fun.__hx_current;
		actions.onPlay = new Controller_initialize_473__Fun(self);
		actions.onReplay = new Controller_initialize_474__Fun(self);
		actions.onPause = new Controller_initialize_475__Fun(self);
		this.helperVideoPlayer.onStartOver4G = new Controller_initialize_477__Fun(self);
		// The back-to-live and second-stream buttons call straight into backToLive and
		// switchtToSecondStream.
		this.helperVideoPlayer.onBackLive = new Closure(this,"backToLive");
		this.helperVideoPlayer.onSecondStream = new Closure(this,"switchtToSecondStream");
		this.helperVideoPlayer.onSkip = new Controller_initialize_492__Fun(self);

		// initialize state
		this.state.set_volume(Runtime.toDouble(Runtime.callField((IVideo) Runtime.getField(this.viewManager, "video", true), "get_volume", null)));
		// The volume in State is first taken from the video view's current volume, and quality
		// starts at SD. updatePlayer can later enable the quality selector.
		this.state.set_quality(Quality.SD);

		// manage config
		if (this.config.theme != null) this.state.set_theme(this.config.theme);

		((IControls) Runtime.getField(this.viewManager, "controls", true)).setQualityDisabled(true);
		((IControls) Runtime.getField(this.viewManager, "controls", true)).setVolumeDisabled(true);
		((IControls) Runtime.getField(this.viewManager, "controls", true)).setFullscreenDisabled((this.fullScreenEnabled == false));
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).onCamSelection = new Controller_initialize_539__Fun(self);
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).onMulticamTutorialShown = new Controller_initialize_544__Fun(self);
		// The multicam shown-handler on the next lines is a lazily created shared instance, in the
		// same way as the resize handler above.
		AMulticamControls multicamControls = (AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true);
		// shared stateless callback instance
		if (Controller_initialize_554__Fun.__hx_current == null) Controller_initialize_554__Fun.__hx_current = new Controller_initialize_554__Fun();
		multicamControls.onMulticamShown = Controller_initialize_554__Fun.__hx_current;
		controls.onEventClicked = new Controller_initialize_559__Fun(self);
		instantReplay.__get(0).onSelectionDown = new Controller_initialize_564__Fun(instantReplay, self);
		instantReplay.__get(0).onSelectionUp = new Controller_initialize_573__Fun(self);

		// match service
		this.matchService.addListener(this);
		// The match service gets three listeners: this controller (onMatchUpdate), the State and
		// the timeline, so all three see each match update.
		this.matchService.addListener(this.state);
		this.matchService.addListener(this.helperVideoPlayer.controls.timeline);

		// callbacks
		this.adController.onLink = new Controller_initialize_583__Fun(self);
		// Routes IPlayerListener callbacks (onPrepared, onPosition, onEnded, onError and the
		// others) from the video view into this controller.
		video.addListener(this);

		// set fullscreen button enabled/disabled
		((IControls) Runtime.getField(this.viewManager, "controls", true)).setFullscreenDisabled(!this.fullScreenEnabled);
		// Applies the current fullScreenEnabled to both the button and the helper. Before
		// initialize, set_fullScreenEnabled can only store the field.
		this.helperVideoPlayer.fullscreenEnabled = this.fullScreenEnabled;

		// state is now ready
		this.state.set_uiReady(true);
		// initialize reports success only after uiReady is set.
		this.initializationState = Controller.STATE_INITIALIZED;
		return true;
	}

	/**
	 * Returns false before initialize, and returns true without doing anything when already
	 * started.
	 */
	public boolean start() {
		if (this.initializationState == Controller.STATE_CREATED) return false;
		if (this.initializationState == Controller.STATE_STARTED) return true;
		// The state is set to STARTED before the media is loaded, so that setMediaRef below takes
		// its started branch rather than storing the ref in config again.
		this.initializationState = Controller.STATE_STARTED;
		// readyState is reset to 0 on every first start.
		this.state.set_readyState(0);
		// A stored error suppresses loading: the player stays as it is and waits for
		// restartAfterError.
		if (this.state.error == null) {
			// Loads the ref that setMediaRef stored in config before start. With no ref, the
			// helper shows the empty player.
			if (config.mediaRef != null) this.setMediaRef(config.mediaRef, config.startTimecode, config.endTimecode, config.instantReplay);
			else this.helperVideoPlayer.setEmpty(true);
		}
		// Returning true also covers the error case, where nothing was loaded.
		return true;
	}

	/**
	 * Called from onPlayerState for player-state index 0. It sends a stop stat when one is due,
	 * clears every view and helper flag, resets and hides the video, stops the timeslot, program,
	 * second-stream and match services, clears the tracker and the timeline, and finally resets
	 * idle tracking.
	 */
	public void resetAll() {
		// send stop if needed
		if (((this.state.playerState != PlayerState.Ended) && this.state.get_nearLiveEvent() == false) && this.state.multicamEventSwitching == false) {
			// A stop is not sent for content that already ended, during a near-live event, or
			// while a multicam event switch is loading.
			this.statController.setStop();
		}

		// reset viewmanager
		((IControls) Runtime.getField(this.viewManager, "controls", true)).setNextAdPosition(-1.0);
		((IControls) Runtime.getField(this.viewManager, "controls", true)).setPosition(-1.0);
		((IControls) Runtime.getField(this.viewManager, "controls", true)).setText("");
		// The title is set through Runtime.setField, unlike the other control updates, which call
		// methods.
		Runtime.setField((IControls) Runtime.getField(this.viewManager, "controls", true), "mediaTitle", "");
		((IActions) Runtime.getField(this.viewManager, "actions", true)).setMedia(null);
		((IActions) Runtime.getField(this.viewManager, "actions", true)).setPoster(false);
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).showCameraList(false, false);
		((IActions) Runtime.getField(this.viewManager, "actions", true)).setPlayButtonVisibility(false);

		// reset helper
		this.helperVideoPlayer.setPlaying(false);
		// Every helper flag is cleared except userIdle, which is copied from the current state.
		this.helperVideoPlayer.setPaused(false);
		this.helperVideoPlayer.setBusy(false);
		this.helperVideoPlayer.setLoading(false);
		this.helperVideoPlayer.setLive(false);
		this.helperVideoPlayer.setStartOverEnabled(false);
		this.helperVideoPlayer.setSecondStreamUrl(null);
		this.helperVideoPlayer.setAlternateStream(false);
		this.helperVideoPlayer.setUserIdle(this.state.userIdle);

		// reset video player
		((IVideo) Runtime.getField(this.viewManager, "video", true)).reset();
		((IVideo) Runtime.getField(this.viewManager, "video", true)).setVisible(false);
		// The video is reset and hidden before the helper shows its empty layout.
		this.helperVideoPlayer.setEmpty(true);

		// reset other stuff
		this.secondStreamService.stop();
		// Stops the services that an earlier media had started.
		this.connectService.stop();
		this.onAirProgramsService.stop();
		this.matchService.stop();
		this.trackerService.clear();
		((ATimeline) Runtime.getField((IControls) Runtime.getField(this.viewManager, "controls", true), "timeline", true)).reset();

		// reset state
		this.state.resetIdle(null);
	}

	/**
	 * Each view access is guarded because this can run before initialize has created the helper or
	 * the multicam controls. The on-air reset and state reset then run unconditionally.
	 */
	public void reallyReset() {
		if (this.helperVideoPlayer != null) this.helperVideoPlayer.nearLiveEvent = false;
		if ((this.viewManager != null) && ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true) != null)) {
			((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_currentCam(0);
			((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_match(null);
		}
		this.state.resetOnAir();
		// requestReset goes through State; the reset itself reaches resetAll via onPlayerState if
		// the state moves to index 0.
		this.state.requestReset();
	}

	/**
	 * Maps the player-state index to video visibility. Index 10 hides and also pauses the video, 0
	 * to 3, 9 and 11 hide it, and 4 to 8 show it. Any other index leaves the video as it was.
	 */
	public void updateVideo() {
		switch (Type.enumIndex(this.state.playerState)) {
			case 10: {
				((IVideo) Runtime.getField(this.viewManager, "video", true)).setVisible(false);
				((IVideo) Runtime.getField(this.viewManager, "video", true)).pause();
				break;
			}
			case 0: case 1: case 2: case 3: case 9: case 11: {
				((IVideo) Runtime.getField(this.viewManager, "video", true)).setVisible(false);
				break;
			}
			case 4: case 5: case 6: case 7: case 8: {
				((IVideo) Runtime.getField(this.viewManager, "video", true)).setVisible(true);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Idle hiding is allowed only while the camera list, the multicam tutorial and the timeline
	 * event preview are all closed. updateActions and updatePlayer combine this with
	 * state.userIdle.
	 */
	public boolean canGoIdle() {
		// check if a non-idle view is visible
		return ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).isCamListOpened == false
				&& ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).isMulticamTutorialDisplayed == false
				&& ((ATimeline) Runtime.getField((IControls) Runtime.getField(this.viewManager, "controls", true), "timeline", true)).get_showingEventPreview() == false;
	}

	/**
	 * Chooses the overlay action button. Content indices 1 to 3 disable it, and the player state
	 * selects visibility, poster and mode. The play button is shown only when the view is visible,
	 * the mode is not Disabled and the player is not asleep.
	 */
	public void updateActions() {
		// NB.
		// action button is only show if play button is hidden
		// using actions.setPlayButtonVisibility also show/hide Actions view itself

		// defaults
		boolean visible = false;
		// Defaults, which apply to every state not matched below: hidden, no poster, enabled, mode
		// Disabled.
		boolean poster = false;
		boolean enabled = true;
		PlayButtonMode display = PlayButtonMode.Disabled;

		// update visibility
		switch (Type.enumIndex(this.state.content)) {
			// Disabling does not stop the visibility computation, so a disabled button can still
			// be shown.
			case 1: case 2: case 3: {
				enabled = false;
				break;
			}
			default:
				break;
		}
		// Example: state index 5 with an active user on VOD gives visible with mode Pause. The
		// same state on live or time-shifted content stays Disabled, so the actions view is shown
		// but the play button is not.
		switch (Type.enumIndex(this.state.playerState)) {
			case 0: case 1: case 2: case 4: case 6: case 8: {
				visible = false;
				break;
			}
			case 3: case 11: {
				poster = true;
				visible = true;
				display = PlayButtonMode.Play;
				break;
			}
			case 5: {
				// Hidden only when the user is idle and canGoIdle allows it.
				visible = !(this.state.userIdle && this.canGoIdle());
				if (visible && (this.state.get_live() == false) && (this.state.liveTimeShifting == false)) {
					display = PlayButtonMode.Pause;
				}
				break;
			}
			case 7: {
				visible = true;
				display = PlayButtonMode.Play;
				break;
			}
			case 9: {
				poster = true;
				visible = true;
				display = PlayButtonMode.Reload;
				break;
			}
			case 10: {
				visible = true;
				display = PlayButtonMode.Reload;
				break;
			}
			default:
				break;
		}

		// apply
		((IActions) Runtime.getField(this.viewManager, "actions", true)).setEnabled(enabled);
		((IActions) Runtime.getField(this.viewManager, "actions", true)).setVisible(visible);
		((IActions) Runtime.getField(this.viewManager, "actions", true)).setPoster(poster);
		((IActions) Runtime.getField(this.viewManager, "actions", true)).setActionButtonMode(display);

		((IActions) Runtime.getField(this.viewManager, "actions", true)).setPlayButtonVisibility(visible && display != PlayButtonMode.Disabled && this.state.playerState != PlayerState.Sleep);
	}

	/**
	 * Pushes the state into the helper's flags. computeMulticam runs first because setMulticam
	 * reads the state.multicam value it recomputes.
	 */
	public void updatePlayer() {
		this.computeMulticam();

		// Each helper flag below mirrors one condition on state and config, recomputed from
		// scratch on every call.
		this.helperVideoPlayer.setLive(this.state.get_live());
		this.helperVideoPlayer.setMulticam(this.state.multicam);
		this.helperVideoPlayer.setInstantReplay(this.state.instantReplay);
		this.helperVideoPlayer.setEmpty(this.state.playerState == xplayer.model.PlayerState.Empty || this.state.playerState == xplayer.model.PlayerState.Sleep);
		this.helperVideoPlayer.setLoading(this.state.playerState == xplayer.model.PlayerState.Loading);
		this.helperVideoPlayer.setReady(this.state.playerState == xplayer.model.PlayerState.Ready);
		// Loading, Starting, Seeking and Stalled all count as busy.
		this.helperVideoPlayer.setBusy((((this.state.playerState == xplayer.model.PlayerState.Loading) || this.state.playerState == xplayer.model.PlayerState.Starting || this.state.playerState == xplayer.model.PlayerState.Seeking) || this.state.playerState == xplayer.model.PlayerState.Stalled));
		this.helperVideoPlayer.setPaused(this.state.playerState == xplayer.model.PlayerState.Paused);
		this.helperVideoPlayer.setPlaying(this.state.playerState == xplayer.model.PlayerState.Playing);
		// Reports idle only when the user is idle and no open overlay blocks idling.
		this.helperVideoPlayer.setUserIdle((((this.state.userIdle && this.canGoIdle())) ? true : false));
		// With an error, the text is its description when that converts to a String, otherwise
		// STANDARD_ERROR_MESSAGE; without an error it is null.
		this.helperVideoPlayer.setError((this.state.playerState == xplayer.model.PlayerState.Error), ((this.state.error != null) ? ((Runtime.toString(Runtime.getField(this.state.error, "description", true)) instanceof String) ? Runtime.toString(Runtime.getField(this.state.error, "description", true)) : Controller.STANDARD_ERROR_MESSAGE) : null));
		// The alternate-stream flag is shown only off air.
		this.helperVideoPlayer.setAlternateStream(this.state.alternateStream && this.state.get_onAirMode() == xplayer.model.OnAirMode.NotOnAir);

		// Start-over shows when isStartOverEnabled holds, the theme is not minimal, and the player
		// is in Error, Playing, Ended or Paused.
		this.helperVideoPlayer.setStartOverEnabled((((this.isStartOverEnabled() && (((Runtime.valEq(this.state.theme, xplayer.model.Config.THEME_MINIMAL)) ? false : true))) ? (((((this.state.playerState == xplayer.model.PlayerState.Error) || this.state.playerState == xplayer.model.PlayerState.Playing) || this.state.playerState == xplayer.model.PlayerState.Ended) || this.state.playerState == xplayer.model.PlayerState.Paused)) : false)));
		this.helperVideoPlayer.setIsSmartphone(this.config.get_isSmartphone());
		// The live timeline needs a non-minimal theme, OnAirLive mode and a match that has
		// started.
		this.helperVideoPlayer.setLiveTimeline(((((Runtime.valEq(this.state.theme, xplayer.model.Config.THEME_MINIMAL)) ? false : true) && this.state.get_onAirMode() == xplayer.model.OnAirMode.OnAirLive) && this.state.match != null) && this.state.match.status != xplayer.model.MatchStatus.NotStarted);

		// hide video controls if no ad or VOD
		boolean linearAd = false;
		// hasHD stays false unless content index 4 supplies partial media with hasHD set.
		boolean hasHD = false;
		switch (Type.enumIndex(this.state.content)) {
			// Content index 2 turns on the helper's linear-ad layout; every other content turns it
			// off.
			case 2: {
				linearAd = true;
				break;
			}
			case 4: {
				// A null partial media counts as having no HD.
				hasHD = ((this.state.partialMedia == null)) ? false : (Runtime.toBool(Runtime.getField(this.state.partialMedia, "hasHD", true)));
				break;
			}
			default:
				break;
		}
		// Quality is disabled unless hasHD and config.manageHD are both true. Example: hasHD true
		// with manageHD false keeps it disabled.
		this.helperVideoPlayer.setLinearAds(linearAd);
		((IControls) Runtime.getField(this.viewManager, "controls", true)).setQualityDisabled((((hasHD == false) ? true : ((this.config.manageHD == false)))) ? true : false);

		// update scrubber display
		((ATimeline) Runtime.getField((IControls) Runtime.getField(this.viewManager, "controls", true), "timeline", true)).set_timelineMode(this.computeTimelineMode());
		((ATimeline) Runtime.getField((IControls) Runtime.getField(this.viewManager, "controls", true), "timeline", true)).timeShifting = this.state.liveTimeShifting;
		switch (Type.enumIndex(this.state.playerState)) {
			default:
				return;
		}
	}

	public void updateOverlays() {
		// On a phone, outside fullscreen counts as portrait, and the multicam controls are then
		// neither available nor visible.
		boolean isIphonePortraitMode = this.config.get_isSmartphone() && this.state.fullscreen == false;

		// override multicam controls visibility
		boolean available = this.state.multicam && (isIphonePortraitMode == false);
		// Visibility starts out equal to availability. Content indices 1 to 3 below clear only
		// availability, so the two can differ.
		boolean visible = this.state.multicam && (isIphonePortraitMode == false);

		// Content indices 1 to 3 make the multicam controls unavailable.
		switch (Type.enumIndex(this.state.content)) {
			case 1: case 2: case 3: {
				available = false;
				break;
			}
			default:
				break;
		}

		// close multicam and timeline mode if needed
		switch (Type.enumIndex(this.state.playerState)) {
			// Player-state indices 0 to 4, 6 and 11 close the multicam controls; other states keep
			// the computed visibility.
			case 0: case 1: case 2: case 3: case 4: case 6: case 11: {
				visible = false;
				break;
			}
			default:
				break;
		}

		// apply
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_available(available);
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).setVisibleAnimated(visible, null);
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_eventIndex(this.state.eventIndex);
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_isLive((this.state.get_nearLiveEvent() == false));

		// update multicam tutorial overlay (action 3)
		boolean tutorialShown = (this.config.showTutorial && visible) && (Runtime.toBool(Runtime.callField((IControls) Runtime.getField(this.viewManager, "controls", true), "get_timelineHidden", null)) ? false : true) && (isIphonePortraitMode == false) && this.state.playerState == xplayer.model.PlayerState.Playing;
		// Native code is asked whether action 3 may run only when every local condition already
		// holds, namely showTutorial, visible, timeline not hidden, not portrait, and Playing.
		tutorialShown = (tutorialShown) ? (this.apiFunctions.shouldPerformAction(3, null)) : (tutorialShown);
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).showTutorial(tutorialShown);
		// Native code is told through onActionPerformed(3) only when the tutorial was actually
		// shown.
		if (tutorialShown) this.apiFunctions.onActionPerformed(3, null);
	}

	/**
	 * Acts as a restart: the previous timer is stopped before a new one is made, so repeated calls
	 * push the deadline back by VIDEO_INACTIVE_TIMEOUT each time.
	 */
	public void startVideoInactiveTimer() {
		this.stopVideoInactiveTimer();
		this.videoInactiveTimer = new xplayer.util.Timer(Controller.VIDEO_INACTIVE_TIMEOUT);
		// The handler is attached after construction; onVideoInactive is reached by name through
		// __hx_invokeField.
		this.videoInactiveTimer.run = new Closure(this,"onVideoInactive");
	}

	/**
	 * Safe to call repeatedly; it does nothing when no timer is running.
	 */
	public void stopVideoInactiveTimer() {
		if (this.videoInactiveTimer != null) {
			this.videoInactiveTimer.stop();
			this.videoInactiveTimer = null;
		}
	}

	/**
	 * Fires when the inactivity timer runs out. During a linear ad it moves to the next ad format
	 * and sends an AdError tracker flagged inactive. During partial-media playback it sets the
	 * standard error, resets the video and sends a ContentError with code 504. For other content
	 * it only stops the timer.
	 */
	public void onVideoInactive() {
		// Stopping first ensures each timer fires this handler at most once.
		this.stopVideoInactiveTimer();
		if (this.state == null) return;
		if (this.state.content == xplayer.model.Content.LinearAd) {
			this.state.requestNextLinearAdFormat();
			this.trackerService.sendTracker(xplayer.service.TrackerEvent.AdError, new DynamicObject(new Array<String>(new String[]{ "inactive" }),new Array<Object>(new Object[]{ true }),new Array<String>(new String[0]),new Array<Object>(new Object[0])));
		}
		else if (this.state.content == xplayer.model.Content.PartialMedia) {
			// The player state is captured before onCodeError changes anything, so the tracker
			// description names the state that stalled.
			PlayerState oldState = this.state.playerState;
			this.onCodeError(Controller.STANDARD_ERROR_MESSAGE, null);
			((IControls) Runtime.getField(this.viewManager, "controls", true)).setText("");
			// Set before the reset so that onEnded treats the stop it causes as expected and
			// swallows it.
			this.state.expectingPlayerToStop = true;
			((IVideo) Runtime.getField(this.viewManager, "video", true)).reset();
			this.trackerService.sendTracker(xplayer.service.TrackerEvent.ContentError, new DynamicObject(new Array<String>(new String[]{ "code","description" }),new Array<Object>(new Object[]{ "504","Inactive for 15 seconds in " + Runtime.toString(oldState) }),new Array<String>(new String[0]),new Array<Object>(new Object[0])));
		}
	}

	/**
	 * Applies per-state side effects, then always refreshes overlays, video, actions and player in
	 * that order and notifies native of the state change.
	 */
	public void onPlayerState(PlayerState playerState) {
		switch (Type.enumIndex(playerState)) {
			// Index 0 clears the whole player through resetAll.
			case 0: {
				this.resetAll();
				break;
			}
			// Indices 4, 6 and 8 only restart the inactivity timer; index 5 also reports onStart
			// to native.
			case 4: {
				this.startVideoInactiveTimer();
				break;
			}
			case 5: {
				this.startVideoInactiveTimer();
				this.apiFunctions.onStart();
				break;
			}
			case 6: {
				this.startVideoInactiveTimer();
				break;
			}
			// Index 7 stops the timer; during content index 4 it also sends a pause stat through
			// onPause before native onPause.
			case 7: {
				this.stopVideoInactiveTimer();
				switch (Type.enumIndex(this.state.content)) {
					case 4: {
						this.onPause();
						break;
					}
					default:
						break;
				}

				this.apiFunctions.onPause();
				break;
			}
			case 8: {
				this.startVideoInactiveTimer();
				break;
			}
			// Index 9 stops the timer and drops the partial media. A failure inside onEnd is
			// swallowed, so native onEnded and the refreshes below still run.
			case 9: {
				this.stopVideoInactiveTimer();
				this.state.partialMedia = null;
				try {
					if (this.state.media != null) {
						this.onEnd();
					}
				}
				catch (Throwable e) {
					// errors while ending the media are ignored
				}
				// Native onEnded is sent only when no multicam event status is active.
				if (this.state.multicamEventStatus == xplayer.model.MulticamEventStatus.None) this.apiFunctions.onEnded();
				break;
			}
			// Index 10 forwards to native onError; index 11 only stops the timer.
			case 10: {
				this.apiFunctions.onError();
				break;
			}
			case 11: {
				this.stopVideoInactiveTimer();
				break;
			}
			default:
				break;
		}

		// updatePlayer runs last because it reads multicam values recomputed inside it, while the
		// earlier three read only state.
		this.updateOverlays();
		this.updateVideo();
		this.updateActions();
		this.updatePlayer();
		this.apiFunctions.onPlayerStateChange();
	}

	/**
	* =========================================================================
	* MEDIA MANAGEMENT
	**/


	// user actions
	public void doSetMediaRef(String ref, Object sTime, Object eTime, Object instant) {
		// Null optional arguments become false for instant and -1 for both timecodes. Example:
		// setMediaRef(ref, null, null, null) arrives here as -1, -1, false.
		boolean instantB = (instant == null) ? false : Runtime.toBool(instant);
		int eTimeI = (((eTime == null)) ? -1 : Runtime.toInt(eTime));
		int sTimeI = (((sTime == null)) ? -1 : Runtime.toInt(sTime));
		// The values are wrapped in arrays because MediaRefLoadedHandler receives them along with
		// the self holder.
		Array<Object> aETimeI = new Array<Object>(new Object[]{ eTimeI });
		Array<Object> aSTimeI = new Array<Object>(new Object[]{ sTimeI });
		Array<String> aRef = new Array<String>(new String[]{ ref });
		Array<Controller> self = new Array<Controller>(new Controller[]{ this });
		// reset sends Quit and requests a state reset before any load, including when ref is null,
		// which leaves the player reset and idle.
		this.reset();
		if (aRef.__get(0) != null) {
			// Loading is set before the request, so the UI shows progress while the media service
			// works.
			this.state.set_playerState(xplayer.model.PlayerState.Loading);
			// The media service is given only the start time and the instant flag; the end time
			// goes to the success handler. Failures land in onErrorInternal.
			this.mediaService.getMediaFromRef(aRef.__get(0), Runtime.toInt(aSTimeI.__get(0)), instantB, new MediaRefLoadedHandler(self, aETimeI, aSTimeI, aRef), new Closure(this,"onErrorInternal"));
		}
	}

	/**
	 * Before start, the ref and timecodes are only stored in config; a later call overwrites them,
	 * and start loads the last one. After start, the media loads at once.
	 */
	public void setMediaRef(String ref, Object sTime, Object eTime, Object instant) {
		boolean instantB = (instant == null) ? false : Runtime.toBool(instant);
		int eTimeI = (((eTime == null)) ? -1 : Runtime.toInt(eTime));
		// Nulls are normalised here as well, because the stored config fields are ints and
		// booleans.
		int sTimeI = (((sTime == null)) ? -1 : Runtime.toInt(sTime));

		// chose: start/create a new stream or setup later
		if (this.initializationState != Controller.STATE_STARTED) {
			this.config.mediaRef = ref;
			this.config.startTimecode = sTimeI;
			this.config.endTimecode = eTimeI;
			this.config.instantReplay = instantB;
		}
		else {
			// Loading through this path always leaves instant-replay mode and hides its panel.
			this.state.instantReplay = false;
			// Recorded so that onEventClicked can save it as the ref to return to from a near-live
			// event.
			this.state.currentMediaRef = ref;
			((IInstantReplay) Runtime.getField(this.viewManager, "instantReplay", true)).setVisibleAnimated(false, null);
			this.doSetMediaRef(ref, sTimeI, eTimeI, instantB);
		}
	}

	/**
	 * Loads a window ending config.instantReplayOffset seconds before now and lasting
	 * instanReplayGlobalDuration seconds, starting playback at the beginning of the selection.
	 */
	public void setInstantReplayMediaRef(String ref) {
		Date currentTime = Date.now();
		// getTime is in milliseconds, so dividing by 1000 gives seconds. Example: now 1,000,000 s
		// with offset 30 gives eTime 999,970.
		double eTime = currentTime.date.getTime() / 1000.0 - this.config.instantReplayOffset;
		// Example: a global duration of 120 gives sTime 999,850.
		double sTime = eTime - this.config.instanReplayGlobalDuration;
		this.state.instantReplay = true;
		// Example: global 120 with selection 20 places the position at 100; onMediaSuccess
		// recomputes the same value after loading.
		this.state.set_position(this.config.instanReplayGlobalDuration - this.config.instanReplaySelectionDuration);
		((IInstantReplay) Runtime.getField(this.viewManager, "instantReplay", true)).setVisibleAnimated(true, null);
		((IInstantReplay) Runtime.getField(this.viewManager, "instantReplay", true)).setDurations(this.config.instanReplayGlobalDuration, this.config.instanReplaySelectionDuration);
		// The casts truncate fractional seconds. Calling doSetMediaRef directly keeps
		// instantReplay true and currentMediaRef unchanged, unlike setMediaRef.
		this.doSetMediaRef(ref, (int)sTime, (int)eTime, null);
	}

	public void onUserActive(boolean isActive) {
		// Idle is the inverse of active. Callers that pass state.userIdle therefore toggle it:
		// idle true gives active true, which makes idle false.
		this.state.set_userIdle(false == isActive);
	}

	public void onClickInternal(Object actions) {
		// A null argument means the click came from the video rather than from the actions view.
		boolean fromActions = (actions == null) ? false : Runtime.toBool(actions);
		// Clicks are resolved in priority order. A playing or paused linear ad reports an ad
		// click; instant replay toggles play and pause; an open camera list closes; playback
		// toggles idle or closes the event preview; other states play, or replay after Ended or
		// Error.
		if (this.state.content == xplayer.model.Content.LinearAd && ((this.state.playerState == xplayer.model.PlayerState.Playing || this.state.playerState == xplayer.model.PlayerState.Paused))) {
			Object adLinear = this.state.get_currentLinearAd();
			if (adLinear != null) this.adController.setAdScreenClicked((Ad) Runtime.getField(adLinear, "ad", true));
		}
		else if (this.state.instantReplay) {
			// Example: instant replay in Starting counts as playing, so the click pauses.
			if (((this.state.playerState != xplayer.model.PlayerState.Playing) && this.state.playerState != xplayer.model.PlayerState.Starting)) this.play();
			else this.pause();
		}
		else if (this.state.multicam && ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).isCamListOpened && ((this.config.get_isSmartphone() == false) || this.state.fullscreen)) {
			((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).onClick();
			// The camera-list branch runs on non-phones, or on phones in fullscreen. Passing the
			// current idle flag toggles idle.
			this.onUserActive(this.state.userIdle);
		}
		else if (this.state.playerState == xplayer.model.PlayerState.Playing) {
			// A plain click on the video while no preview shows toggles idle; a click from the
			// actions view, or any click while a preview shows, closes the preview and forces the
			// user active.
			if (!fromActions && !((ATimeline) Runtime.getField((IControls) Runtime.getField(this.viewManager, "controls", true), "timeline", true)).get_showingEventPreview()) {
				this.onUserActive(this.state.userIdle);
			}
			else {
				((ATimeline) Runtime.getField((IControls) Runtime.getField(this.viewManager, "controls", true), "timeline", true)).set_showingEventPreview(false);
				this.onUserActive(false);
				this.updateOverlays();
				this.updatePlayer();
				this.updateActions();
			}
		}
		else if (this.state.playerState != xplayer.model.PlayerState.Ended && this.state.playerState != xplayer.model.PlayerState.Error) {
			// Any state other than Playing, Ended and Error starts playback.
			this.play();
		}
		else {
			this.replay();
		}
	}

	/**
	 * Bound as media.onRequestPlay in onMediaSuccess; it only gives the ad controller a chance to
	 * show an overlay.
	 */
	public void onRequestPlay() {
		this.adController.doOverlay();
	}

	/**
	 * Called after seeks and after a partial file starts at its own offset, so a due midroll plays
	 * or an overlay appears.
	 */
	public void onSeek() {
		this.doMidrollOrOverlayIfNeeded();
	}

	public void doMidrollOrOverlayIfNeeded() {
		// When a midroll is due, the mode becomes Midroll and the content becomes AdFetch;
		// otherwise only an overlay is attempted.
		if (this.adController.doMidroll()) {
			this.state.advertisingMode = xplayer.model.AdvertisingMode.Midroll;
			this.state.set_content(xplayer.model.Content.AdFetch);
		}
		else {
			this.adController.doOverlay();
		}
	}

	/**
	 * Called from onPlayerState for index 9 when media exists. It schedules the end handler
	 * through Timer.delay instead of running it now, sends a stop stat unless in a near-live event
	 * or a camera switch, and sends ContentEnd.
	 */
	public void onEnd() {
		Array<Controller> self = new Array<Controller>(new Controller[]{ this });
		// The delayed handler receives the self holder and runs after this method has returned.
		xplayer.util.Timer.delay(new Controller_onEnd_1138__Fun(self), 1);
		if (((this.state.get_nearLiveEvent() == false)) && ((this.state.multicamEventSwitching == false))) {
			this.statController.setStop();
		}
		this.trackerService.sendTracker(xplayer.service.TrackerEvent.ContentEnd, null);
	}

	public void onPause() {
		// Pause stats are not sent during near-live events.
		if (this.state.get_nearLiveEvent() == false) this.statController.setPause();
	}

	/**
	 * A null time becomes -1, the same value resetAll uses to clear the next-ad marker.
	 */
	public void setTimeNextAds(Object nextAdTime) {
		((IControls) Runtime.getField(this.viewManager, "controls", true)).setNextAdPosition(((nextAdTime == null)) ? -1.0 : Runtime.toDouble(nextAdTime));
	}

	/**
	 * With ads, it records them with zeroed progress counters and requests the next content. With
	 * a null or empty list, it clears the record and advances only when requestNextContent is
	 * true.
	 */
	public void onLinearAds(Array<Object> linearAds, Object duration, Object nextAdTime, Object requestNextContent) {
		boolean requestNext = (requestNextContent == null) ? false : Runtime.toBool(requestNextContent);
		// set next ads time
		this.setTimeNextAds(nextAdTime);
		// if have linear ads, request play
		if (((linearAds != null) && linearAds.length > 0)) {
			// The four counters are read and updated by onPosition and onEnded as the ads play.
			this.state.linearAds = new DynamicObject(new Array<String>(new String[]{ "ads","duration" }),new Array<Object>(new Object[]{ linearAds,duration }),new Array<String>(new String[]{ "currentAdFormatIndex","currentAdIndex","currentAdStartPosition","positionInCurrentAd" }),new Array<Object>(new Object[]{ ((double)(0.0)),((double)(0.0)),((double)(0.0)),((double)(0.0)) }));
			// The video stopping for the ad must not count as the content ending, so onEnded will
			// swallow that stop.
			this.state.expectingPlayerToStop = true;
			this.state.requestNextContent();
		}
		else {
			this.state.linearAds = null;
			if (requestNext) this.state.requestNextContent();
		}
	}

	/**
	 * Installs a newly loaded media. It gives the media the config and media service, sets it in
	 * state with its start position, hands it to the tracker, binds its file and play callbacks,
	 * then either finishes a camera or event switch or sends a new-media stat.
	 */
	public void onMediaSuccess(Media media) {
		Array<Controller> self = new Array<Controller>(new Controller[]{ this });
		// inject media service in the media
		media.config = this.config;
		media.mediaService = this.mediaService;
		// set new media
		this.state.set_media(media);
		// Instant replay starts at global minus selection duration, for example 120 - 20 = 100;
		// any other media starts at 0.
		this.state.set_position(this.state.instantReplay ? this.config.instanReplayGlobalDuration - this.config.instanReplaySelectionDuration : 0.0);
		// update tracker with current media
		this.trackerService.set_media(media);

		// Later partial files reach onMediaFile and play requests reach onRequestPlay; setQuality
		// can replace onMediaFile.
		media.onMediaFile = new Closure(this,"onMediaFile");
		media.onRequestPlay = new Closure(this,"onRequestPlay");

		// reset multicam in case we were in a near live event
		if (this.state.multicamEventSwitching) {
			// Completing a switch clears the switching flag and marks that a switch happened;
			// onContent clears that mark when the next file plays.
			this.state.multicamEventSwitching = false;
			this.state.multicamEventHasSwitched = true;
			// In a near-live event, the status carries the estatS2 value from the media's
			// adData.adUrls, which replaces the placeholder label set in onEventClicked.
			if (this.state.get_nearLiveEvent()) this.state.set_multicamEventStatus(xplayer.model.MulticamEventStatus.ActionReplay(Runtime.toString(Runtime.getField(Runtime.getField(media.adData, "adUrls", true), "estatS2", true))));
		}
		else
		{
			// A new-media stat is sent only for loads that are not camera or event switches.
			this.statController.setNewMedia();
		}
		// The file-error handler is attached last and receives the self holder.
		media.onMediaFileError = new Controller_onMediaSuccess_1228__Fun(self);
	}

	public void onMediaFile(Object partialMedia) {
		// Files that arrive while no media is set are dropped. Otherwise the file is stored and
		// the state sequencer moves on.
		if (this.state.media != null) {
			this.state.partialMedia = partialMedia;
            this.state.requestNextContent();
        }
	}

	/**
	 * Errors from the player or the media service carry no code, so the code is null.
	 */
	public void onErrorInternal(String description) {
		this.onCodeError(description,null);
	}

	/**
	 * The stored error blocks onContent, seek, pause and setQuality until restartAfterError clears
	 * it.
	 */
	public void onCodeError(String description, String code) {
		this.state.set_error(new DynamicObject(new Array<String>(new String[]{ "code","description" }),new Array<Object>(new Object[]{ code,description }),new Array<String>(new String[0]),new Array<Object>(new Object[0])));
	}

	/**
	* =========================================================================
	* CONTENT PLAYBACK
	**/
	public void onContent(Content content) {
		// Nothing is played while asleep, nor after an error (a refused media) until a restart
		// clears it. awake() runs the sequencer again for the current content.
		if (this.state.playerState == xplayer.model.PlayerState.Sleep || this.state.error != null) return;
		// Dispatches on the content index. 5 ends playback, 4 plays the fetched partial file, 0
		// stops ad display, 2 plays the current linear ad, 3 starts fetching the media, and 1 runs
		// the ad stage for the current advertising mode.
		switch (Type.enumIndex(content)) {
			// Index 5 pauses the video and moves the player to Ended.
			case 5: {
				this.viewManagerVideo().pause();
				this.state.set_playerState(xplayer.model.PlayerState.Ended);
				break;
			}
			// Index 4: a missing file is reported as error 506. The same URL already playing or
			// paused is left alone. A new file is loaded unless a load is already waiting for
			// readiness, and playback starts once the player is ready.
			case 4: {
				Object partialMedia = this.state.partialMedia;
				this.state.multicamEventHasSwitched = false;
				// The break here ends only the switch, so the player stays in its current state
				// with the error set.
				if (partialMedia == null) {
					this.trackerService.sendTracker(TrackerEvent.ContentError, new DynamicObject(new Array<String>(new String[]{ "code","description" }),new Array<Object>(new Object[]{ "506","No media file after fetch" }),new Array<String>(new String[0]),new Array<Object>(new Object[0])));
					this.onErrorInternal("Une erreur s'est produite pendant la lecture de la vid\u00e9o.");
					break;
				}
				// already playing this file
				if (this.state.get_isPlayingOrPaused() && Runtime.valEq(Runtime.toString(Runtime.callField((IVideo) Runtime.getField(this.viewManager, "video", true), "get_url", null)), Runtime.toString(Runtime.getField(partialMedia, "uri", true)))) {
					break;
				}
				// When onPrepared re-enters this branch, the waiting flag skips the load so the
				// file is not loaded twice.
				if (!this.state.waitForPlayerToBeReady) {
					// Loading replaces the current file; the old file's stop must not be read as
					// content ending.
					this.state.expectingPlayerToStop = true;
					// -1 means that no start offset is requested.
					double initialPosition = -1.0;
					// Example: VOD at saved position 42 loads at 42; live content, a position of
					// 0, or a pending dontSeekOnNextMedia loads at -1 and clears that flag.
					if (!this.state.media.isReallyLiveContent() && this.state.get_position() > 0.0) {
						if (this.state.dontSeekOnNextMedia) this.state.dontSeekOnNextMedia = false;
						else initialPosition = this.state.get_position();
					}
					// A file the video cannot load is skipped by moving to the next content.
					if (!((IVideo) Runtime.getField(this.viewManager, "video", true)).load(Runtime.toString(Runtime.getField(partialMedia, "uri", true)), "unknown", initialPosition)) {
						this.state.requestNextContent();
						break;
					}
				}
				// wait for onPrepared
				if (!((IVideo) Runtime.getField(this.viewManager, "video", true)).isPlayerReadyToPlay()) {
					// The branch stops here until the video becomes ready; onPrepared then calls
					// onContent again with this flag still set.
					this.state.waitForPlayerToBeReady = true;
					this.helperVideoPlayer.setBusy(true);
					break;
				}
				// From here on the player is ready, so the playback setup below runs once per
				// file.
				this.state.waitForPlayerToBeReady = false;
				// By file type: type 1 seeks to the saved position on non-live media, type 2 only
				// clears dontSeekOnNextMedia, and type 3 takes the file's own start as the
				// position and checks for a midroll or overlay.
				switch (Type.enumIndex((ContentType) Runtime.getField(partialMedia, "type", true))) {
					case 1: {
						if (!this.state.media.isReallyLiveContent() && this.state.get_position() > 0.0) {
							if (this.state.dontSeekOnNextMedia) {
								this.state.dontSeekOnNextMedia = false;
								break;
							}
							this.seek(this.state.get_position(), null);
						}
						break;
					}
					case 2: {
						if (this.state.dontSeekOnNextMedia) this.state.dontSeekOnNextMedia = false;
						break;
					}
					case 3: {
						this.state.set_position(Runtime.getField_f(partialMedia, "start", true));
						this.state.media.setPosition(this.state.get_position(), false);
						this.onSeek();
						break;
					}
					default:
						break;
				}
				// Playback starts with an active user, so the controls are visible.
				this.state.set_userIdle(false);
				// A position saved before a camera switch in a near-live event is restored once
				// when it is nonzero and inside the duration, then cleared. Example: 35 with
				// duration 90 seeks to 35.
				if (this.state.get_nearLiveEvent() && this.state.eventPositionBeforeSwitchingCam != 0.0 && this.state.eventPositionBeforeSwitchingCam < this.state.duration) {
					this.state.set_position(this.state.eventPositionBeforeSwitchingCam);
					this.seek(this.state.get_position(), null);
					this.state.eventPositionBeforeSwitchingCam = 0.0;
				}
				// Starting is set before play; onPosition or onPlaying moves the player to
				// Playing.
				this.state.set_playerState(xplayer.model.PlayerState.Starting);
				((IVideo) Runtime.getField(this.viewManager, "video", true)).play();
				// A play stat is sent, the next-ad marker is refreshed and skipping is disabled
				// for the new file.
				this.statController.setPlay();
				this.adController.updateTimeNextAds(this.state.media);
				this.helperVideoPlayer.setSkippable(false);
				break;
			}
			// Index 0 clears the ad layout and quality selector, and pauses unless the media is
			// live.
			case 0: {
				this.helperVideoPlayer.setLinearAds(false);
				this.helperVideoPlayer.setSkippable(false);
				((IControls) Runtime.getField(this.viewManager, "controls", true)).setQualityDisabled(true);
				// With no media at all, the video is paused as well.
				if (((this.state.media == null)) || ((this.state.media.isLiveContent() == false))) ((IVideo) Runtime.getField(this.viewManager, "video", true)).pause();
				// Ended is set only when the position reached a positive duration. Example: 600 of
				// 600 ends; a duration of 0 never does.
				if (((this.state.get_position() >= this.state.duration)) && ((this.state.duration > 0))) {
					this.state.set_playerState(xplayer.model.PlayerState.Ended);
				}
				break;
			}
			case 2: {
				// check linear add & file exists
				Object adLinear = this.state.get_currentLinearAd();
				// A missing ad and a missing file both skip ahead. A missing file skips only that
				// format.
				if (adLinear == null) {this.state.requestNextContent();break;}
				MediaFile linearAdFile = this.state.get_currentLinearAdFile();
				if (linearAdFile == null) {
					// skip this format
					this.state.requestNextContent();
					break;
				}

				// make videoview visible
				((IVideo) Runtime.getField(this.viewManager, "video", true)).setVisible(true);

				// load and play
				boolean tmpExpectingPlayerToStop = this.state.expectingPlayerToStop;
				// The old flag is saved before the load so that a failed load leaves it unchanged.
				this.state.expectingPlayerToStop = true;
				// Ad files have no start offset, so the initial position argument is null.
				if (((IVideo) Runtime.getField(this.viewManager, "video", true)).load(linearAdFile.uri, linearAdFile.type, null)) {
					((IVideo) Runtime.getField(this.viewManager, "video", true)).play();
					// The user is made idle while the ad plays. Skipping stays off until
					// onPosition passes 5 seconds into the ad.
					this.state.set_userIdle(true);
					this.helperVideoPlayer.setSkippable(false);
					this.state.set_playerState(xplayer.model.PlayerState.Starting);
				}
				else {
					// After a failed load, the next format of the same ad is tried.
					this.state.expectingPlayerToStop = tmpExpectingPlayerToStop;
					this.state.requestNextLinearAdFormat();
				}
				break;
			}
			// Index 3 starts the media at the current position. When startMedia returns false,
			// nothing changes here.
			case 3: {
				if (this.state.startMedia(((double)(this.state.get_position()))))
				{
					// Clearing the controls' text on start.
					this.state.set_playerState(xplayer.model.PlayerState.Starting);
					((IControls) Runtime.getField(this.viewManager, "controls", true)).setText(null);
				}
				break;
			}
			// Index 1: the ad controller runs the preroll for advertising mode 0 and the postroll
			// for mode 2, and mode 1 is treated as already running.
			case 1: {
				boolean isPlaying = false;
				// A mode matched by no case leaves isPlaying false, so the sequencer moves on.
				AdvertisingMode advertisingMode = this.state.advertisingMode;
				switch (Type.enumIndex(advertisingMode)) {
					case 0: {
						isPlaying = this.adController.doPreroll();
						break;
					}
					case 2: {
						isPlaying = this.adController.doPostroll();
						break;
					}
					case 1: {
						isPlaying = true;
						break;
					}
					default:
						break;
				}

				// request next content if preroll could not be run
				if (!isPlaying) this.state.requestNextContent();
				else this.state.set_playerState(xplayer.model.PlayerState.Starting);
				// When no ad could start, the content advances; otherwise the player waits in
				// Starting for the ad callbacks.
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Shortcut used by the index 5 branch of onContent.
	 */
	private IVideo viewManagerVideo() {
		return (IVideo) Runtime.getField(this.viewManager, "video", true);
	}

	/**
	* =========================================================================
	* FULLSCREEN API
	**/
	public boolean set_fullScreenEnabled(boolean v) {
		// Only a real change updates anything, and the new value is always returned.
		boolean enabling = ((v != this.fullScreenEnabled));

		// update if changed
		if (enabling) {

			this.fullScreenEnabled = v;

			// update if refs are valid
			if ((this.viewManager != null) && (IControls) Runtime.getField(this.viewManager, "controls", true) != null) {

				// set fullscreen button enabled/disabled
				((IControls) Runtime.getField(this.viewManager, "controls", true)).setFullscreenDisabled(!v);
				// The helper may still be null here if the controls exist before initialize.
				if (this.helperVideoPlayer != null) this.helperVideoPlayer.fullscreenEnabled = this.fullScreenEnabled;
			}
		}
		// The value is returned as given, as a property setter, even when it was unchanged.
		return v;
	}

	/**
	* =========================================================================
	* SHARING API
	**/
	public void set_sharingEnabled(boolean b) {
		// The flag is stored in config even before the views exist, so initialize can push it
		// later.
		this.config.sharingEnabled = b;
		// The controls are updated only when a view manager is present.
		if (this.viewManager != null) Runtime.callField((IControls) Runtime.getField(this.viewManager, "controls", true), "set_sharingEnabled", new Array(new Object[]{ b }));
	}

	/**
	 * Reads the flag from config, not from the controls.
	 */
	public boolean get_sharingEnabled() {
		return this.config.sharingEnabled;
	}

	// method used to alter actions views from native
	public Actions getActions() {
		// Returns the concrete Android actions view, so native code can modify it.
		return (Actions) Runtime.getField(this.viewManager, "actions", true);
	}

	/**
	* =========================================================================
	* PLAYER API
	**/
	public void play() {
		// close multicam
		if (this.state.multicam && ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).isCamListOpened) ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).onClick();

		// Only Ready and Paused react. Paused resumes through startPlaying, and Ready enters
		// AdFetch so the preroll stage runs before content. Any other state only closes the camera
		// list.
		if ((this.state.playerState == xplayer.model.PlayerState.Ready || this.state.playerState == xplayer.model.PlayerState.Paused)) {
			// start content
			if (this.state.playerState == xplayer.model.PlayerState.Paused) this.startPlaying();
			else this.state.set_content(xplayer.model.Content.AdFetch);
		}
	}

	/**
	 * Sleep is entered only when the state allows it. The video is reset with the stop marked as
	 * expected, and the waiting flag is cleared so a late onPrepared does not restart playback.
	 */
	public void sleep() {
		// Checks State's own sleep condition first.
		if (this.state.get_canSleep()) {
			// The reset on the next lines must not be read by onEnded as the content ending.
			this.state.expectingPlayerToStop = true;
			this.helperVideoPlayer.setSkippable(false);
			((IVideo) Runtime.getField(this.viewManager, "video", true)).reset();
			// Cleared so that onPrepared, which checks this flag, does not re-enter onContent
			// while asleep.
			this.state.waitForPlayerToBeReady = false;
			// onContent returns at once while the player is in Sleep.
			this.state.set_playerState(xplayer.model.PlayerState.Sleep);
		}
	}

	/**
	 * Only leaves Sleep: it restores the previous player state and replays the current content
	 * step, which reloads what sleep reset.
	 */
	public void awake() {
		if (this.state.playerState == xplayer.model.PlayerState.Sleep) {
			// The state is restored before onContent runs, because onContent ignores the Sleep
			// state.
			this.state.set_playerState(this.state.lastPlayerState);
			// playback sequencer
			this.onContent(this.state.content);
		}
	}

	/**
	 * Resumes or restarts playback for Ready, Paused, Starting or Loading when media exists. A
	 * stored error is cleared first through restartAfterError.
	 */
	public void startPlaying() {
		// The state is captured before restartAfterError, so the check below uses the state from
		// before the restart.
		PlayerState playerState = this.state.playerState;
		// restartAfterError may itself restart content; execution then continues to the check
		// below.
		if (this.state.error != null) {
			this.restartAfterError();
		}
		// Playing is excluded explicitly; the other listed states fall through to the content
		// dispatch.
		if (this.state.media != null && playerState != xplayer.model.PlayerState.Playing && (playerState == xplayer.model.PlayerState.Ready || playerState == xplayer.model.PlayerState.Paused || playerState == xplayer.model.PlayerState.Starting || playerState == xplayer.model.PlayerState.Loading)) {
			// restart playing if necessary
			switch (Type.enumIndex(this.state.content)) {
				// Content index 4 with a file plays it; resuming from Paused skips the seek so the
				// player keeps its own position.
				case 4: {
					if (this.state.partialMedia != null) {
						// Any other listed state seeks back to the saved position before playing.
						if (this.state.playerState != xplayer.model.PlayerState.Paused) this.seek(this.state.get_position(), null);
						((IVideo) Runtime.getField(this.viewManager, "video", true)).play();
					}
					else {
						// Without a partial file, MediaFetch fetches one.
						this.state.set_content(xplayer.model.Content.MediaFetch);
					}
					break;
				}
				// Content index 2 seeks to the saved position and resumes the ad.
				case 2: {
					MediaFile adFile = this.state.get_currentLinearAdFile();
					if (adFile == null) {
						this.seek(this.state.get_position(), null);
						((IVideo) Runtime.getField(this.viewManager, "video", true)).play();
					}
					this.seek(this.state.get_position(), null);
					((IVideo) Runtime.getField(this.viewManager, "video", true)).play();
					break;
				}
				// Any other content re-runs its onContent step.
				default: {
					this.onContent(this.state.content);
					break;
				}
			}

		}
	}

	/**
	 * Clears the waiting flag, the error and time-shifting, resets the media timecodes and event
	 * index, and restores the last player state. It then restarts according to the multicam event
	 * status. Returns false only when there is no media and no event status.
	 */
	public boolean restartAfterError() {
		this.state.waitForPlayerToBeReady = false;
		this.state.set_error(null);
		this.state.liveTimeShifting = false;
		// The timecodes become -1 so the restart loads the full media.
		if (this.state.media != null) {
			this.state.media.startTimecode = -1;
			this.state.media.endTimecode = -1;
			this.state.set_eventIndex(-1);
		}
		// Restoring the state before restarting lets onContent run, since it refuses to run while
		// an error is set.
		this.state.set_playerState(this.state.lastPlayerState);
		// A media that had ended restarts from 0.
		if (this.state.media != null) {
			// remove saved last position if needed
			if (this.state.playerState == xplayer.model.PlayerState.Ended) this.state.set_position(0.0);
			// restart media
			MulticamEventStatus restartMulticamEventStatus = this.state.multicamEventStatus;
			switch (Type.enumIndex(restartMulticamEventStatus)) {
				// Status indices 0 and 1 refetch media when the state is still Error, and
				// otherwise re-run the current content step.
				case 1: case 0: {
					if (this.state.playerState == xplayer.model.PlayerState.Error) this.state.set_content(xplayer.model.Content.MediaFetch);
					else this.onContent(this.state.content);
					break;
				}
				// Status index 2 returns to camera 0; index 3 returns to the live stream.
				case 2: {
					Runtime.toInt(restartMulticamEventStatus.params.__get(0));
					this.switchToMulticam(0, null);
					break;
				}
				case 3: {
					Runtime.toString(restartMulticamEventStatus.params.__get(0));
					this.backToLive();
					break;
				}
				default:
					break;
			}

		}
		else {
			// With no media, an active event status falls back to the live stream.
			if (this.state.multicamEventStatus != xplayer.model.MulticamEventStatus.None) {
				this.backToLive();
			}
			else {
				return false;
			}
		}

		// Reports that a restart was attempted, not that it succeeded.
		return true;
	}

	public void replay() {
		// An error takes precedence over replay and is handled by restarting.
		if (this.state.error != null) {
			this.restartAfterError();
		}
		else if (this.state.media != null && (this.state.error != null || this.state.playerState == xplayer.model.PlayerState.Ended)) {
			// close multicam
			if (this.state.multicam && ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).isCamListOpened) ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).onClick();
			// Replay applies only after Ended with media. It closes the camera list first.
			switch (Type.enumIndex(this.state.content)) {
				// A linear ad (content index 2) is not replayed.
				case 2: {
					break;
				}
				default: {
					// Midrolls are reset so that they can play again on the replay.
					this.state.media.resetMidroll();
					// The next-ad marker is refreshed unless config disables mid ads.
					if (this.config.noMidAd == false) this.setTimeNextAds(this.state.media.get_nextAdTime());
					// With a file at hand, seek(0) handles the restart, because seek in the Ended
					// state fetches media from position 0.
					if (this.state.partialMedia != null) {
						this.seek(0.0, null);
					}
					else {
						// Without a file, the position is set to 0 and the media is fetched again.
						this.state.set_position(0.0);
						this.state.set_content(xplayer.model.Content.MediaFetch);
					}
				}
			}
		}
	}

	public void pause() {
		// Does nothing when there is no media or an error is set.
		if (((this.state.media == null || this.state.error != null))) return;
		// close multicam
		if (this.state.multicam && ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).isCamListOpened) ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).onClick();
		// The camera list is closed even when the player is not playing, and then nothing else
		// happens.
		if (this.state.playerState != xplayer.model.PlayerState.Playing) return;
		// The Paused state is set later by onPaused, when the video reports the pause.
		switch (Type.enumIndex(this.state.content)) {
			case 2: {
				MediaFile adFile = this.state.get_currentLinearAdFile();
				// A linear ad with no current file throws instead of pausing.
				if (adFile == null) throw HaxeException.wrap("inconsistent state : Linear VPAID is null");
				((IVideo) Runtime.getField(this.viewManager, "video", true)).pause();
				break;
			}
			default: {
				((IVideo) Runtime.getField(this.viewManager, "video", true)).pause();
			}
		}

	}

	public void reset() {
		// The Quit tracker is sent before state reset; doSetMediaRef relies on this method to
		// clear the old media.
		this.trackerService.sendTracker(xplayer.service.TrackerEvent.Quit, null);
		this.state.requestReset();
	}

	public void seek(double position, Object adjustKeyFrame) {
		// A null adjustKeyFrame means no forced key-frame adjustment.
		boolean force = (adjustKeyFrame == null) ? false : Runtime.toBool(adjustKeyFrame);
		// Rejects seeks when there is an error, no media, seeking is not allowed, a linear ad is
		// playing, or the position is outside 0 to duration when the duration is positive.
		// Example: duration 300 rejects 301 and -1.
		if (this.state.error != null || this.state.media == null || (this.state.get_canSeek() == false) || this.state.content == xplayer.model.Content.LinearAd || (this.state.duration > 0.0 && (position < 0.0 || position > this.state.duration))) return;
		// Media endTimeCode
		if (this.state.duration <= position && this.state.duration > 0.0) {
			// Example: seeking to exactly 300 of 300 stores the position and stops the video, so
			// onEnded handles the end.
			this.state.set_position(position);
			((IVideo) Runtime.getField(this.viewManager, "video", true)).stop();
			return;
		}
		// Negative positions are clamped to 0 only when the duration is negative.
		if (this.state.duration < 0.0 && position < 0.0) {
			position = 0.0;
		}
		// After Ended, the media is refetched at the new position instead of seeking.
		if (this.state.playerState == xplayer.model.PlayerState.Ended) {
			this.state.set_position(position);
			this.state.set_content(xplayer.model.Content.MediaFetch);
		}
		else if (this.state.content == xplayer.model.Content.Empty) {
			// With no content loaded, a file is requested at the position and current quality.
			// Seeking is set only when the position actually changes.
			if (this.state.media != null) {
				if (position != this.state.get_position()) {
					this.state.set_playerState(xplayer.model.PlayerState.Seeking);
					this.state.set_position(position);
				}
				this.state.media.requestPlay(position, this.state.quality);
			}
		}
		// cannot seek on the live stream
		else if (this.state.playerState != xplayer.model.PlayerState.Ended && (this.state.get_live() == false || this.state.media == null || this.state.media.streamID != 0 || this.state.instantReplay)) {

			// set seeking state and send stat
			if (position != this.state.get_position()) this.state.set_playerState(xplayer.model.PlayerState.Seeking);
			// This branch is skipped for the live main stream (streamID 0) unless in instant
			// replay, so seeking there changes nothing.
			this.state.set_position(position);

			// Seek stats are not sent while live time-shifting.
			if (this.state.liveTimeShifting == false) this.statController.setSeek();

			// restart video inactive timer
			this.startVideoInactiveTimer();

			// fire seek
			switch (Type.enumIndex((ContentType) Runtime.getField(this.state.partialMedia, "type", true))) {
				// The seek goes to the video according to the partial file's type; only types 1
				// and 2 pass the force flag.
				case 0: {
					((IVideo) Runtime.getField(this.viewManager, "video", true)).seek(position, null);
					break;
				}
				// Types 1 and 2 forward the key-frame flag.
				case 1: case 2: {
					((IVideo) Runtime.getField(this.viewManager, "video", true)).seek(position, force);
					break;
				}
				case 3: {
					((IVideo) Runtime.getField(this.viewManager, "video", true)).seek(position, null);
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Ignores an unchanged volume. A positive volume unmutes first, so the new level is not hidden
	 * by mute. State.volume itself follows through onVolumeChanged.
	 */
	public void setVolume(double v) {
		if (this.state.volume == v) return;
		// Example: v = 0 leaves the mute flag as it was.
		if (v > 0.0) this.setMute(false);
		// The value goes to the video's property setter; the State learns it through
		// onVolumeChanged.
		Runtime.callField((IVideo) Runtime.getField(this.viewManager, "video", true), "set_volume", new Array(new Object[]{ v }));
	}

	/**
	* =========================================================================
	* STATE CALLBACKS
	**/
	public boolean setFocus(boolean f) {
		// Returns the focus that State actually holds after the setter runs, which may differ from
		// f.
		this.state.set_focus(f);
		return this.state.focus;
	}

	public void setMute(boolean m) {
		// An unchanged mute state does nothing.
		if (m == this.state.muted) return;
		this.state.set_muted(m);
		// Muting sends 0 to the video and unmuting restores state.volume. onVolumeChanged ignores
		// updates while muted, so the saved volume survives the 0.
		Runtime.callField((IVideo) Runtime.getField(this.viewManager, "video", true), "set_volume", new Array(new Object[]{ (double)((this.state.muted ? 0.0 : this.state.volume)) }));
	}

	/**
	 * Unchanged values do nothing; otherwise native is notified after the state changes.
	 */
	public void setFullscreen(boolean f) {
		if (f == this.state.fullscreen) return;
		this.state.set_fullscreen(f);
		this.apiFunctions.onFullscreenChange();
	}

	public void setQuality(Quality quality) {
		Array<Quality> aQuality = new Array<Quality>(new Quality[]{ quality });
		Array<Controller> self = new Array<Controller>(new Controller[]{ this });
		// Ignored with no media, with an error, or when the quality is unchanged.
		if (this.state.media == null || this.state.error != null || Type.enumEq(aQuality.__get(0), this.state.quality)) return;
		// load new video
		this.state.media.onMediaFile = new Controller_setQuality_1883__Fun(aQuality, self);
		// The media's file callback has just been replaced with a quality-specific handler, so the
		// file requested here reaches that handler instead of onMediaFile.
		this.state.media.requestPlay(this.state.get_position(), aQuality.__get(0));
	}

	/**
	 * Does nothing before a view manager exists.
	 */
	public void setControls(boolean show) {
		if (this.viewManager != null) ((IControls) Runtime.getField(this.viewManager, "controls", true)).setDisabled(!show);
	}

	/**
	 * Applies to smartphones only and only on a real change. Leaving fullscreen first closes the
	 * multicam tutorial and camera list; overlays are then refreshed because portrait mode hides
	 * multicam.
	 */
	public void fakeFullscreen(boolean flag) {
		// Non-phones and unchanged values do nothing.
		if (this.config.get_isSmartphone() && this.state.fullscreen != flag) {
			// Both overlay checks apply only when leaving fullscreen with multicam on.
			if (!flag && this.state.multicam && ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).isMulticamTutorialDisplayed) {
				((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).showTutorial(false);
			}
			if (!flag && this.state.multicam && ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).isCamListOpened) {
				((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).onClick();
			}
			// State changes first, then the helper requests the display change.
			this.state.set_fullscreen(flag);
			this.helperVideoPlayer.requestFullscreen(flag);
			// updateOverlays re-reads fullscreen to decide portrait mode.
			this.updateOverlays();
		}
	}

	/**
	 * Reports the inverse of the controls' disabled flag.
	 */
	public boolean getControls() {
		return !((IControls) Runtime.getField(this.viewManager, "controls", true)).isDisabled();
	}

	/**
	 * Reads the theme from state, not from config.
	 */
	public String getTheme() {
		return this.state.theme;
	}

	/**
	 * The theme is written to both config and state.
	 */
	public void setTheme(String theme) {
		this.config.theme = theme;
		this.state.set_theme(theme);
	}

	public void resize(Object o) {
	}

	/**
	 * The options argument is not forwarded to native.
	 */
	public void onLink(String url, String name, String options) {
		this.apiFunctions.onLink(url, name);
	}

	/**
	 * Forwards the media id and URL to native unchanged.
	 */
	public void onMedia(String id, String url) {
		this.apiFunctions.onMedia(id, url);
	}

	public void onPictureUrlUpdate(String secondStreamPicture) {
		// The second-stream picture is applied only outside instant replay and while not on air.
		if (!this.state.instantReplay && this.state.get_onAirMode() == OnAirMode.NotOnAir) {
			this.state.set_secondStreamImageUrl(secondStreamPicture);
		}
	}

	public void switchtTo4G(Object position) {
		// A null position becomes 0.
		int forcedPosition = (position == null) ? 0 : Runtime.toInt(position);
		// Only really-live media can switch; otherwise nothing happens.
		if (this.state != null && this.state.media != null && this.state.media.isReallyLiveContent()) {
			// onPlaying promotes this value when the alternate stream starts playing.
			this.forcedPositionOnNextContent = forcedPosition;
			this.state.startAlternateStream(1);
		}
	}

	/**
	 * Only on really-live media. Connecting to the program for the first time while on air sets
	 * inProgramConnect, forces the on-air state or simulates the NotOnAir to OnAir change, and
	 * switches to camera 1. Otherwise a stop stat is sent. Both paths then send a new-media stat
	 * and start alternate stream 2.
	 */
	public void switchtToSecondStream() {
		if (this.state != null && this.state.media != null && this.state.media.isReallyLiveContent()) {
			// The connect branch runs only while inProgramConnect is still false, so it runs at
			// most once per config.
			if (!this.config.inProgramConnect && this.state.get_onAirMode() == OnAirMode.OnAir) {
				this.config.inProgramConnect = true;
				this.state.set_userIdle(false);
				OnAirMode mode = OnAirMode.OnAir;
				// A finished match forces the on-air state; otherwise the mode change is simulated
				// so onOnAirModeChanged updates timeline, images and status.
				if (this.state.match != null && this.state.match.status == MatchStatus.Finished) {
					this.state.set_isOnAirForced(true);
				}
				else {
					this.onOnAirModeChanged(OnAirMode.OnAir, OnAirMode.NotOnAir);
				}
				// The false argument switches the camera without animation.
				this.switchToMulticam(1, false);
			}
			else {
				// Closing the current stream's stats before the new-media stat below.
				this.statController.setStop();
			}
			this.statController.setNewMedia();
			// Stream 2 starts in both cases, after camera 1 was selected in the connect case.
			this.state.startAlternateStream(2);
		}
	}

	public void onMulticamEventStatusChanged(MulticamEventStatus multicamEventStatus) {
		// The argument is ignored; the label comes from state.
		this.apiFunctions.setEstatLevel6(this.state.get_multicamEventStatusLabel());
	}

	/**
	 * Leaves a near-live event and, when media exists, returns to the main stream.
	 */
	public void backToLive() {
		// In a near-live event: clears the event index, updates the helper's flag, marks on-air
		// live, then reloads the ref saved by onEventClicked if there is one.
		if (this.state != null && this.state.get_nearLiveEvent()) {
			this.state.set_eventIndex(-1);
			this.helperVideoPlayer.nearLiveEvent = this.state.get_nearLiveEvent();
			this.state.set_isOnAirLive(true);
			this.state.set_hasOnAir(true);
			// The saved ref is cleared after use, so a second call reloads nothing.
			if (this.state.liveRefBeforeNearLiveEventMode != null) {
				// Marked as a switch so onMediaSuccess finishes it instead of sending a new-media
				// stat.
				this.state.multicamEventSwitching = true;
				this.state.set_multicamEventStatus(MulticamEventStatus.Live);
				this.setMediaRef(this.state.liveRefBeforeNearLiveEventMode, null, null, null);
				this.state.liveRefBeforeNearLiveEventMode = null;
				((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_currentCam(0);
			}
		}
		// Camera 0 is selected whenever media exists. Really-live media restarts stream 0;
		// time-shifted media drops time-shifting and its timecodes first.
		if (this.state != null && this.state.media != null) {
			((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_currentCam(0);
			if (this.state.media.isReallyLiveContent()) {
				this.state.startAlternateStream(0);
			}
			else if (this.state.liveTimeShifting) {
				// Time-shifting is cleared before the stream restarts, so the restart plays live.
				this.state.liveTimeShifting = false;
				this.state.media.startTimecode = -1;
				this.state.media.endTimecode = -1;
				this.state.startAlternateStream(0);
			}
		}
	}

	public void switchToMulticamAlternateStream(int streamId, int camIndex, Object animated) {
		// A null animated argument means animated.
		boolean isAnimated = (animated == null) ? true : Runtime.toBool(animated);
		// Camera 0 is reported as Live; any other camera as Alternate with its index.
		this.state.set_multicamEventStatus((camIndex == 0) ? MulticamEventStatus.Live : MulticamEventStatus.Alternate(camIndex));
		this.state.startAlternateStream(streamId);
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_currentCam(camIndex);
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).showCameraList(false, isAnimated);
		// Passing the current idle flag toggles idle, as in onClickInternal.
		this.onUserActive(this.state.userIdle);
	}

	/**
	 * Switches cameras by index only when media exists.
	 */
	public void switchToMulticam(int camIndex, Object animated) {
		boolean isAnimated = (animated == null) ? true : Runtime.toBool(animated);
		// Nothing happens without state or media.
		if (this.state != null && this.state.media != null) {
			// Camera 6 (6 + 10 = 16) goes straight to stream 16.
			if (camIndex + 10 == 16) {
				this.switchToMulticamAlternateStream(16, camIndex, isAnimated);
			}
			// already on the requested camera
			else if (!this.state.get_nearLiveEvent() && (this.state.alternateStream && this.state.media.streamID == camIndex + 9 || this.state.media.streamID == 0 && camIndex == 0)) {
				((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).showCameraList(false, isAnimated);
				// Already on the camera when not near-live and either the alternate stream ID
				// equals camIndex + 9 (camera 2 on stream 11) or the main stream 0 shows camera 0;
				// the list simply closes.
				this.onUserActive(this.state.userIdle);
			}
			else if (this.state.get_nearLiveEvent() && this.state.match != null && this.state.match.events != null && this.state.match.events.length > 0) {
				// In a near-live event, the camera's stream ID is taken from the event at
				// state.eventIndex in the multicam controls' match. A null ID leaves everything
				// unchanged.
				MatchEvent event = ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).match.events.__get(this.state.eventIndex);
				String watID = event.streamWatId(camIndex);
				if (watID != null) {
					// Marked as a switch so that onMediaSuccess completes it.
					this.state.multicamEventSwitching = true;
					this.setMediaRef(watID, null, null, null);
					((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_currentCam(camIndex);
					((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).showCameraList(false, isAnimated);
					this.onUserActive(this.state.userIdle);
				}
			}
			else if (!this.state.get_nearLiveEvent()) {
				// Off-event, camera 0 returns to stream 0.
				if (camIndex == 0) {
					this.switchToMulticamAlternateStream(0, camIndex, isAnimated);
				}
				else if (this.state.match != null && this.state.match.streams != null && this.state.match.streams.length > 0) {
					// Other cameras map to streamIndex = camIndex - 1 and stream ID streamIndex +
					// 10. Example: camera 3 gives index 2 and stream 12. The switch happens only
					// when the match has a stream ID at that index.
					int streamIndex = camIndex - 1;
					Match match = ((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).match;
					String streamWatID = match.streamWatId(streamIndex);
					if (streamWatID != null) {
						// streamIndex + 1 equals camIndex.
						this.switchToMulticamAlternateStream(streamIndex + 10, streamIndex + 1, isAnimated);
					}
				}
			}
		}
	}

	/**
	 * Builds a share link only in instant replay with media whose start timecode is 0 or more; in
	 * all other cases, and on any exception, it returns null.
	 */
	public String get_instantReplaySharingURL() {
		String result = null;
		try {
			Media media = this.state.media;
			// A negative start timecode (for example the -1 set by restartAfterError) gives no
			// link.
			if (this.state.instantReplay && media != null && media.startTimecode >= 0) {
				int timeCode = this.state.media.startTimecode;
				double start = Runtime.toDouble(Runtime.callField((IInstantReplay) Runtime.getField(this.viewManager, "instantReplay", true), "get_selectionStart", null));
				// The selection start is truncated and added to the media timecode. Example: 1000
				// + 12.7 gives 1012.
				timeCode += (int) start;
				result = "http://connect.example/share/instant-replay/" + timeCode;
			}
		}
		catch (Throwable e) {
			// no sharing URL on error
		}
		// Null when none of the conditions above held.
		return result;
	}

	/**
	 * Timeslot callback from the connect service.
	 */
	public void onTimeslot(Timeslot timeslot) {
		// Ignored for a null slot or during a near-live event.
		if (timeslot != null && !this.state.get_nearLiveEvent()) {
			if (this.state.media != null) {
				Media media = this.state.media;
				if (timeslot.program != null) {
					media.title = timeslot.program.name;
				}
				media.preview = timeslot.pictureUrl;
				// An empty or null slot picture falls back to the program's picture.
				if ((media.preview == null || Runtime.valEq(media.preview, "")) && timeslot.program != null) {
					media.preview = timeslot.program.pictureUrl;
				}
				// The media title and preview were just updated, and the controls and actions now
				// show them; the mosaic button is shown only when the program's liveStreams equals
				// 7.
				if (media != null) {
					Runtime.setField((IControls) Runtime.getField(this.viewManager, "controls", true), "mediaTitle", media.title);
					((IControls) Runtime.getField(this.viewManager, "controls", true)).setText(null);
				}
				((IActions) Runtime.getField(this.viewManager, "actions", true)).setMedia(media);
				((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).livePosterURL = timeslot.pictureUrl;
				((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).setMosaicButtonVisible(timeslot.program != null && timeslot.program.liveStreams == 7);
			}
			// The second-stream service starts only on live content, using the slot's
			// currentSecondStream link.
			if (this.state.get_live()) {
				this.secondStreamService.start(timeslot.links.get("currentSecondStream"));
			}
			// A program sets the start-over flag. Its on-air flag is applied unless the match
			// forces on-air.
			Program program = timeslot.program;
			if (program != null) {
				this.state.set_startOverEnabled(program.startOver);
				// A match with forceIsOnAir keeps its own on-air status.
				if (this.state.match == null || !this.state.match.forceIsOnAir) {
					this.state.set_isOnAirLive(program.isOnAir);
				}
			}
		}
	}

	/**
	 * On-air programs callback; a null list is ignored.
	 */
	public void onOnAirPrograms(OnAirPrograms onAirPrograms) {
		if (onAirPrograms != null) {
			// Only the first program is used.
			boolean hasOnAir = onAirPrograms.programs.length > 0;
			// A non-empty list on non-clip media takes the first program's picture and on-air
			// flag. An empty list, or clip media, stops the match service.
			if (hasOnAir && !this.state.media.isStreamClipContent()) {
				Program program = onAirPrograms.programs.__get(0);
				this.state.onAirImageURL = program.onAirPictureUrl;
				this.state.set_hasOnAir(program.isOnAir);
				// Only an on-air program restarts match polling, and it resets the URL from config
				// first.
				if (program.isOnAir) {
					this.matchService.set_url(this.config.matchCastURL);
					this.matchService.request();
				}
			}
			else {
				// Stopped here so no match updates arrive while no program is on air.
				this.matchService.stop();
			}
		}
	}

	/**
	 * Match mode requires OnAirLive, no near-live event and a non-minimal theme; any other
	 * combination gives Normal.
	 */
	public TimelineMode computeTimelineMode() {
		if (this.state.get_onAirMode() == OnAirMode.OnAirLive && !this.state.get_nearLiveEvent() && !Runtime.valEq(this.state.theme, Config.THEME_MINIMAL)) {
			return TimelineMode.Match;
		}
		return TimelineMode.Normal;
	}

	/**
	 * Computes the multicam flag and, on the minimal theme, closes the camera list and the
	 * tutorial.
	 */
	public void computeMulticam() {
		OnAirMode onAirMode = this.state.get_onAirMode();
		// Example: default theme, OnAir, inProgramConnect true, not time-shifting gives true. The
		// minimal theme or time-shifting always gives false.
		boolean multicam = !Runtime.valEq(this.state.theme, Config.THEME_MINIMAL) && (onAirMode == OnAirMode.OnAirLive || onAirMode == OnAirMode.OnAir && this.config.inProgramConnect || this.state.get_nearLiveEvent()) && !this.state.liveTimeShifting;
		// The minimal theme also closes the camera list and tutorial without animation.
		if (Runtime.valEq(this.state.theme, Config.THEME_MINIMAL)) {
			((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).showCameraList(false, false);
			((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).showTutorial(false);
		}
		this.state.set_multicam(multicam);
	}

	/**
	 * Reacts to an on-air mode change: it updates the timeline, the second-stream picture and the
	 * event status, sends a play stat during partial media, refreshes the player, and then may
	 * switch camera or stream.
	 */
	public void onOnAirModeChanged(OnAirMode onAirMode, OnAirMode old) {
		((ATimeline) Runtime.getField((IControls) Runtime.getField(this.viewManager, "controls", true), "timeline", true)).set_timelineMode(this.computeTimelineMode());
		// The on-air picture is shown only while on air and not yet connected to the program.
		if (onAirMode == OnAirMode.OnAir && !this.config.inProgramConnect) {
			this.state.set_secondStreamImageUrl(this.state.onAirImageURL);
		}
		else {
			this.state.set_secondStreamImageUrl(null);
		}
		// Outside near-live events, NotOnAir maps to status None and every other mode to Live.
		if (!this.state.get_nearLiveEvent()) {
			this.state.set_multicamEventStatus((onAirMode == OnAirMode.NotOnAir) ? MulticamEventStatus.None : MulticamEventStatus.Live);
		}
		// A play stat during partial-media playback reports the mode change.
		if (this.state.content == Content.PartialMedia) {
			this.statController.setPlay();
		}
		this.updatePlayer();
		// Going off air always returns to the live stream.
		if (onAirMode == OnAirMode.NotOnAir) {
			this.backToLive();
		}
		else if (this.config.inProgramConnect && onAirMode == OnAirMode.OnAir && old == OnAirMode.NotOnAir && !this.state.get_nearLiveEvent()) {
			// NotOnAir to OnAir with program connect: during content playback it switches to
			// camera 1. Otherwise it only records Alternate(2), stream 11 and camera 1, so the
			// view matches without a stream change.
			if (this.state.get_isPlayingOrPaused() && this.state.content != Content.LinearAd && this.state.content != Content.AdFetch) {
				this.switchToMulticam(1, false);
			}
			else {
				this.state.set_multicamEventStatus(MulticamEventStatus.Alternate(2));
				this.state.media.streamID = 11;
				((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_currentCam(1);
			}
		}
		else if (this.config.inProgramConnect && onAirMode == OnAirMode.OnAirLive && old == OnAirMode.OnAir && !this.state.get_nearLiveEvent() && (!this.state.get_isPlayingOrPaused() || this.state.content == Content.LinearAd || this.state.content == Content.AdFetch)) {
			// OnAir to OnAirLive while not playing content (or during ads) only records Live,
			// stream 0 and camera 0.
			this.state.set_multicamEventStatus(MulticamEventStatus.Live);
			this.state.media.streamID = 0;
			((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_currentCam(0);
		}
	}

	/**
	 * Precedence: (live && not instant replay && startOverEnabled) || near-live event ||
	 * time-shifting. Example: a near-live event is enough on its own.
	 */
	public boolean isStartOverEnabled() {
		return this.state.get_live() && !this.state.instantReplay && this.state.startOverEnabled || this.state.get_nearLiveEvent() || this.state.liveTimeShifting;
	}

	/**
	 * Sends the first-preroll or first-midroll play tracker at most once per media, using flags
	 * stored on media.trackers.
	 */
	public void sendAdTracker() {
		Media media = this.state.media;
		// Needs media with ad data, trackers and a current linear type; any other type sends
		// nothing.
		if (media != null && media.adData != null && media.trackers != null && (LinearAdType) Runtime.getField(media.adData, "currentLinearType", true) != null) {
			LinearAdType type = (LinearAdType) Runtime.getField(media.adData, "currentLinearType", true);
			// A null flag means not yet sent; it is set to true right after sending.
			if (type == LinearAdType.Preroll && Runtime.getField(media.trackers, "prerollSent", true) == null) {
				this.trackerService.sendTracker(TrackerEvent.FirstPrerollPlay, null);
				Runtime.setField(media.trackers, "prerollSent", true);
			}
			else if (type == LinearAdType.Midroll && Runtime.getField(media.trackers, "midrollSent", true) == null) {
				this.trackerService.sendTracker(TrackerEvent.FirstMidrollPlay, null);
				Runtime.setField(media.trackers, "midrollSent", true);
			}
		}
	}

	/**
	* =========================================================================
	* PLAYER CALLBACKS
	**/
	@Override
	public void onPrepared() {
		// Reacts only while onContent is waiting for readiness; it re-runs the current content
		// step, which then skips the load.
		if (this.state.waitForPlayerToBeReady) {
			this.onContent(this.state.content);
		}
	}

	/**
	 * Duration from the video is used only when the media has none (null or -1) and content index
	 * 4 is playing.
	 */
	@Override
	public void onDuration(double duration) {
		// A media-supplied duration wins over the player's.
		if (this.state.media == null || this.state.media.get_duration() == null || Runtime.eq(this.state.media.get_duration(), -1)) {
			switch (Type.enumIndex(this.state.content)) {
				case 4: {
					this.state.set_duration(duration);
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Called by the video and by onPosition when still Starting. It moves a pending forced
	 * position into place, then handles ad or content playback start.
	 */
	@Override
	public void onPlaying() {
		// The current forced position is kept if one is already set.
		if (this.forcedPositionOnThisContent == -1) {
			this.forcedPositionOnThisContent = this.forcedPositionOnNextContent;
		}
		// The pending value is cleared in every case.
		this.forcedPositionOnNextContent = -1;
		if (this.state.media != null) {
			switch (Type.enumIndex(this.state.content)) {
				// Content index 2: a present ad moves the player to Playing, reports ad play with
				// the current linear type and sends the first-play tracker.
				case 2: {
					Object currentAd = this.state.get_currentLinearAd();
					this.state.get_currentLinearAdFile();
					if (currentAd != null) {
						this.state.set_playerState(PlayerState.Playing);
						this.adController.setAdPlay((LinearAdType) Runtime.getField(this.state.media.adData, "currentLinearType", true), (Ad) Runtime.getField(currentAd, "ad", true));
						this.sendAdTracker();
					}
					break;
				}
				// Content index 4: playback makes the user active, moves to Playing and syncs the
				// media position.
				case 4: {
					this.state.set_userIdle(false);
					this.state.set_playerState(PlayerState.Playing);
					this.state.media.setPosition(this.state.get_position(), false);
					// The first play of a media sends ContentPlay; later plays of the same media
					// send ContentPlayAfterMidroll.
					if (!this.state.media.alreadyPlayed) {
						this.state.media.alreadyPlayed = true;
						this.trackerService.sendTracker(TrackerEvent.ContentPlay, null);
						break;
					}
					this.trackerService.sendTracker(TrackerEvent.ContentPlayAfterMidroll, null);
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Buffer progress is stored only during partial media with a file.
	 */
	@Override
	public void onBuffered(double progress) {
		if (this.state.content == Content.PartialMedia) {
			Object partialMedia = this.state.partialMedia;
			if (partialMedia != null) {
				this.state.set_buffered(progress);
			}
		}
	}

	/**
	 * Position ticks from the video. Each tick restarts the inactivity timer and may complete the
	 * Starting state. Ad ticks update ad progress and skippability; content ticks map the file
	 * position onto the media and check midrolls, the end, and the instant-replay selection.
	 */
	@Override
	public void onPosition(double pos) {
		// Each tick restarts the inactivity timer, so it fires only after VIDEO_INACTIVE_TIMEOUT
		// without ticks.
		this.startVideoInactiveTimer();
		// The first tick past 0 drops the forced position.
		if (pos > 0.0 && this.forcedPositionOnThisContent != -1) {
			this.forcedPositionOnThisContent = -1;
		}
		// The first tick while Starting counts as playback start.
		if (this.state.playerState == PlayerState.Starting) {
			this.statController.setPlay();
			this.onPlaying();
		}
		if (this.state.media != null) {
			switch (Type.enumIndex(this.state.content)) {
				case 2: {
					// A linear ad's position is clamped to its duration, truncated to an int, when
					// that duration is positive.
					Object currentAd = this.state.get_currentLinearAd();
					this.state.get_currentLinearAdFile();
					// clamp to the ad duration
					if (Runtime.compare((int) Runtime.getField_f(currentAd, "duration", true), 0) > 0 && Runtime.compare(pos, (int) Runtime.getField_f(currentAd, "duration", true)) > 0) {
						pos = (int) Runtime.getField_f(currentAd, "duration", true);
					}
					Object linearAds = this.state.linearAds;
					// Example: a first ad of 15 s moves currentAdStartPosition to 15 (see
					// onEnded); a tick at 4 in the second ad gives overall position 19.
					Runtime.setField_f(linearAds, "positionInCurrentAd", pos);
					// The overall ads position is the ad's start within the break plus the
					// position inside the ad.
					this.state.set_linearAdsPosition(Runtime.getField_f(linearAds, "currentAdStartPosition", true) + Runtime.getField_f(linearAds, "positionInCurrentAd", true));
					if (currentAd != null) {
						this.adController.setAdProgress((Ad) Runtime.getField(currentAd, "ad", true), pos);
					}
					// Skipping becomes possible after 5 seconds when the ad or config allows it.
					if (pos > 5.0) {
						this.helperVideoPlayer.setSkippable(Runtime.toBool(Runtime.getField(currentAd, "skippable", true)) || Runtime.toBool(this.config.alwaysSkippable));
					}
					break;
				}
				case 4: {
					Object partialMedia = this.state.partialMedia;
					if (partialMedia != null) {
						// The file position is offset by the file's start. Example: start 600 with
						// tick 30 gives 630.
						double actualPos = Runtime.getField_f(partialMedia, "start", true) + pos;
						// Clamped to the file's end when that end is above -1. Example: end 620
						// turns 630 into 620.
						if (Runtime.compare(Runtime.getField_f(partialMedia, "end", true), -1) > 0 && Runtime.compare(actualPos, Runtime.getField_f(partialMedia, "end", true)) > 0) {
							actualPos = Runtime.getField_f(partialMedia, "end", true);
						}
						this.state.set_position(actualPos);
						// Media position and midroll checks are skipped while seeking.
						if (this.state.playerState != PlayerState.Seeking && this.state.media != null) {
							this.state.media.setPosition(this.state.get_position(), true);
							this.doMidrollOrOverlayIfNeeded();
						}
						// Passing the duration moves to the next content.
						if (this.state.duration > 0.0 && this.state.get_position() > this.state.duration) {
							this.state.requestNextContent();
							break;
						}
						// Instant replay pauses at the end of the selection.
						if (this.state.instantReplay && this.state.get_position() >= Runtime.toDouble(Runtime.callField((IInstantReplay) Runtime.getField(this.viewManager, "instantReplay", true), "get_selectionEnd", null))) {
							this.pause();
							break;
						}
						// Reaching a positive file end moves to the next content.
						if (Runtime.compare(Runtime.getField_f(partialMedia, "end", true), 0) > 0 && Runtime.compare(actualPos, Runtime.getField_f(partialMedia, "end", true)) >= 0) {
							this.state.requestNextContent();
						}
					}
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Stalls map to Stalled. Recovery returns to the last state if it was Ready or Paused, and
	 * otherwise to Playing.
	 */
	@Override
	public void onWaiting(boolean waiting) {
		// Example: last state Seeking recovers to Playing.
		this.state.set_playerState(waiting ? PlayerState.Stalled : (this.state.lastPlayerState != PlayerState.Ready && this.state.lastPlayerState != PlayerState.Paused) ? PlayerState.Playing : this.state.lastPlayerState);
		// During partial media, a stall sends a pause stat and a recovery sends seek then play;
		// time-shifting suppresses the pause and seek stats only.
		if (this.state.content == Content.PartialMedia) {
			if (this.state.playerState == PlayerState.Stalled) {
				if (!this.state.liveTimeShifting) {
					this.statController.setPause();
				}
			}
			else {
				if (!this.state.liveTimeShifting) {
					this.statController.setSeek();
				}
				this.statController.setPlay();
			}
		}
	}

	/**
	 * A pause is ignored when the video is at or past a known end (unless in instant replay), and
	 * while Seeking or in Error.
	 */
	@Override
	public void onPaused() {
		// A duration of 0 or less counts as unknown, so the pause is accepted.
		double videoDuration = Runtime.toDouble(Runtime.callField((IVideo) Runtime.getField(this.viewManager, "video", true), "get_duration", null));
		if ((!(videoDuration > 0.0) || !(Runtime.toDouble(Runtime.callField((IVideo) Runtime.getField(this.viewManager, "video", true), "get_position", null)) >= Runtime.toDouble(Runtime.callField((IVideo) Runtime.getField(this.viewManager, "video", true), "get_duration", null))) || this.state.instantReplay) && this.state.playerState != PlayerState.Seeking && this.state.playerState != PlayerState.Error) {
			switch (Type.enumIndex(this.state.content)) {
				// Content index 2 also reports the ad pause.
				case 2: {
					Object currentAd = this.state.get_currentLinearAd();
					this.state.get_currentLinearAdFile();
					this.state.set_playerState(PlayerState.Paused);
					if (currentAd != null) {
						this.adController.setAdPause((Ad) Runtime.getField(currentAd, "ad", true));
					}
					break;
				}
				default: {
					this.state.set_playerState(PlayerState.Paused);
					break;
				}
			}
		}
	}

	/**
	 * Seek completion during partial media: the file position is offset by the file's start.
	 * Reaching the duration ends playback; leaving Seeking restores the last state with a pause or
	 * play stat. The media is then synced and midrolls and ad markers re-checked.
	 */
	@Override
	public void onSeeked(double pos) {
		if (this.state.content == Content.PartialMedia && this.state.media != null && this.state.partialMedia != null) {
			Object partialMedia = this.state.partialMedia;
			// Example: file start 600 with seeked 45 gives position 645.
			this.state.set_position(Runtime.getField_f(partialMedia, "start", true) + pos);
			if (this.state.get_position() >= this.state.duration && this.state.duration > 0.0) {
				this.state.set_playerState(PlayerState.Ended);
			}
			else if (this.state.playerState == PlayerState.Seeking) {
				// The state before the seek is restored.
				this.state.set_playerState(this.state.lastPlayerState);
				if (this.state.playerState == PlayerState.Paused) {
					this.statController.setPause();
				}
				else {
					this.statController.setPlay();
				}
			}
			// These run in every partial-media case, including Ended.
			this.state.media.setPosition(this.state.get_position(), false);
			this.onSeek();
			this.adController.updateTimeNextAds(this.state.media);
		}
	}

	/**
	 * End of the loaded video.
	 */
	@Override
	public void onEnded() {
		// A stop that was expected (reset, new load, ads inserted) is swallowed and its flag
		// cleared, along with any ad skip in progress.
		if (this.state.expectingPlayerToStop) {
			if (this.adController.isSkipping) {
				this.adController.isSkipping = false;
			}
			this.state.expectingPlayerToStop = false;
		}
		else {
			// Content index 2: unless skipping, the ad's duration is added to the break's start
			// position. The ad controller is told, and the sequencer then advances.
			switch (Type.enumIndex(this.state.content)) {
				case 2: {
					Object currentAd = this.state.get_currentLinearAd();
					this.state.get_currentLinearAdFile();
					if (!this.adController.isSkipping) {
						Object linearAds = this.state.linearAds;
						// Example: start 0 with a 15 s ad becomes 15.
						Runtime.setField_f(linearAds, "currentAdStartPosition", Runtime.getField_f(linearAds, "currentAdStartPosition", true) + (int) Runtime.getField_f(currentAd, "duration", true));
					}
					if (currentAd != null) {
						this.adController.setAdEnded((Ad) Runtime.getField(currentAd, "ad", true));
					}
					break;
				}
				// Content index 4 resets the retry counter and moves the position to the file end,
				// or to the duration.
				case 4: {
					if (this.state.partialMedia != null) {
						if (this.state.playingTryCounter != 0) {
							this.state.playingTryCounter = 0;
						}
						// A file end above 0 wins over the media duration.
						if (Runtime.compare(Runtime.getField_f(this.state.partialMedia, "end", true), 0) > 0) {
							this.state.set_position(Runtime.getField_f(this.state.partialMedia, "end", true));
						}
						else if (this.state.duration > 0.0) {
							this.state.set_position(this.state.duration);
						}
						// Instant replay pauses at the end instead of ending.
						if (this.state.instantReplay) {
							this.state.set_playerState(PlayerState.Paused);
						}
						else if (this.state.duration == 0.0 || this.state.get_position() >= this.state.duration) {
							// A zero duration, or a position at or past the duration, ends
							// playback.
							this.state.set_playerState(PlayerState.Ended);
						}
					}
					// Returns without advancing content, unlike the ad branch.
					return;
				}
				default:
					break;
			}
			// Other content advances, except in instant replay.
			if (!this.state.instantReplay) {
				this.state.requestNextContent();
			}
		}
	}

	/**
	 * Video errors.
	 */
	@Override
	public void onError(String user, Object internal) {
		// The wait flag is cleared so onPrepared does not retry the failed load.
		this.state.waitForPlayerToBeReady = false;
		switch (Type.enumIndex(this.state.content)) {
			// Content indices 1 and 2 move to the next ad format and report AdError.
			case 1: case 2: {
				this.state.requestNextLinearAdFormat();
				this.trackerService.sendTracker(TrackerEvent.AdError, null);
				break;
			}
			// Content indices 3 and 4 retry up to five times before showing an error.
			case 3: case 4: {
				// retry a few times before showing the error
				if (this.state.playingTryCounter < 5) {
					// Example: errors 1 to 5 raise the counter from 0 to 5 and refetch; the sixth
					// error finds 5 and shows the message.
					this.state.playingTryCounter++;
					this.state.expectingPlayerToStop = true;
					((IVideo) Runtime.getField(this.viewManager, "video", true)).reset();
					this.state.set_content(Content.MediaFetch);
					break;
				}
				// The player's message is shown off air, in near-live events or while
				// time-shifting; the live on-air stream shows a fixed message instead.
				if (this.state.get_onAirMode() != OnAirMode.OnAirLive && this.state.get_onAirMode() != OnAirMode.OnAir || this.state.get_nearLiveEvent() || this.state.liveTimeShifting) {
					this.onErrorInternal(user);
				}
				else {
					this.onErrorInternal("Carton Jaune pour le flux vid\u00e9o qui est actuellement indisponible...");
				}
				// The counter resets so a later restart gets five new retries.
				this.state.playingTryCounter = 0;
				// The internal error details go to the tracker.
				this.trackerService.sendTracker(TrackerEvent.ContentError, internal);
				break;
			}
			// Any other content attempts a restart.
			default: {
				this.restartAfterError();
				break;
			}
		}
	}

	/**
	 * Volume reports are ignored while muted, so the muted 0 does not replace the saved level.
	 */
	@Override
	public void onVolumeChanged(double volume) {
		if (!this.state.muted) {
			this.state.set_volume(volume);
		}
	}

	/**
	 * A plain click from the video goes through onClickInternal as a non-actions click.
	 */
	@Override
	public void onClick() {
		this.onClickInternal(null);
	}

	/**
	 * Zooming in outside fullscreen enters it, zooming out inside fullscreen exits; other
	 * combinations do nothing.
	 */
	@Override
	public void onPinchToZoom(boolean isZooming) {
		boolean isFullscreen = this.state.fullscreen;
		if (isZooming && !isFullscreen || !isZooming && isFullscreen) {
			this.setFullscreen(isZooming);
		}
	}

	/**
	 * Any load moves the player to Starting; the url and initialPosition are not used.
	 */
	@Override
	public void onLoad(String url, double initialPosition) {
		this.state.set_playerState(PlayerState.Starting);
	}

	/**
	 * Plays a match event. Only events with a non-empty camera-0 stream ID react.
	 */
	public void onEventClicked(int matchEventIndex) {
		if (this.state.match != null && this.state.match.events != null && this.state.match.events.length != 0) {
			// The index is read from state.match; the match needs at least one event.
			MatchEvent event = this.state.match.events.__get(matchEventIndex);
			String watId = event.streamWatId(0);
			if (watId != null && !Runtime.valEq(watId, "")) {
				// The event tracker, event index and timeline mode are updated for every valid
				// event.
				StatController.sendEventTracker();
				this.state.set_eventIndex(matchEventIndex);
				((ATimeline) Runtime.getField((IControls) Runtime.getField(this.viewManager, "controls", true), "timeline", true)).set_timelineMode(this.computeTimelineMode());
				// The helper flag is taken from the state after the index change.
				this.helperVideoPlayer.nearLiveEvent = this.state.get_nearLiveEvent();
				if (this.state.get_nearLiveEvent()) {
					// In a near-live event, the current ref is saved for backToLive, the saved
					// camera position is cleared, and the event's stream loads as a switch.
					this.state.liveRefBeforeNearLiveEventMode = this.state.currentMediaRef;
					this.state.eventPositionBeforeSwitchingCam = 0.0;
					this.state.multicamEventSwitching = true;
					this.setMediaRef(watId, null, null, null);
					((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_currentCam(0);
					// The "unknown" label holds until onMediaSuccess sets the status from the
					// loaded media's ad data.
					this.state.set_multicamEventStatus(MulticamEventStatus.ActionReplay("unknown"));
				}
			}
		}
	}

	/**
	 * Match updates.
	 */
	@Override
	public void onMatchUpdate(Match match) {
		// Forced on-air is off unless the match forces it, or unless all three hold: on air, the
		// match finished and program connect is on.
		if (!match.forceIsOnAir && (this.state.get_onAirMode() == OnAirMode.NotOnAir || match.status != MatchStatus.Finished || !this.config.inProgramConnect)) {
			this.state.set_isOnAirForced(false);
		}
		else {
			this.state.set_isOnAirForced(true);
		}
		((AMulticamControls) Runtime.getField(this.viewManager, "multicamControls", true)).set_match(match);
		// During partial media or playback, the event status label and a play stat are refreshed.
		if (this.state.content == Content.PartialMedia || this.state.playerState == PlayerState.Playing) {
			this.apiFunctions.setEstatLevel6(this.state.get_multicamEventStatusLabel());
			this.statController.setPlay();
		}
	}

	/**
	 * Numeric field writes for the three int fields. The double is truncated, so 2.9 stores 2;
	 * other names go to HxObject.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "forcedPositionOnNextContent":
				this.forcedPositionOnNextContent = ((int) (value) );
				return value;
			case "initializationState":
				this.initializationState = ((int) (value) );
				return value;
			case "forcedPositionOnThisContent":
				this.forcedPositionOnThisContent = ((int) (value) );
				return value;
			default:
				break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}


	/**
	 * Name-based field writes. Unknown names go to HxObject.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "statController":
				this.statController = ((StatController) (value) );
				return value;
			case "secondStreamService":
				this.secondStreamService = ((SecondStreamService) (value) );
				return value;
			case "fullScreenEnabled":
				// With handleProperties, fullScreenEnabled goes through its setter so the views
				// follow; without it, only the field changes.
				if (handleProperties) {
					this.set_fullScreenEnabled(Runtime.toBool(value));
					return value;
				}
				this.fullScreenEnabled = Runtime.toBool(value);
				return value;
			case "adService":
				this.adService = ((AdService) (value) );
				return value;
			case "helperVideoPlayer":
				this.helperVideoPlayer = ((AHelperVideoPlayer) (value) );
				return value;
			case "connectService":
				this.connectService = ((ConnectService) (value) );
				return value;
			case "config":
				this.config = ((Config) (value) );
				return value;
			case "apiFunctions":
				this.apiFunctions = ((ApiFunctions) (value) );
				return value;
			case "adController":
				this.adController = ((AdController) (value) );
				return value;
			case "trackerService":
				this.trackerService = ((TrackerService) (value) );
				return value;
			case "matchService":
				this.matchService = ((MatchService) (value) );
				return value;
			case "onAirProgramsService":
				this.onAirProgramsService = ((OnAirProgramsService) (value) );
				return value;
			case "state":
				this.state = ((State) (value) );
				return value;
			case "forcedPositionOnNextContent":
				this.forcedPositionOnNextContent = Runtime.toInt(value);
				return value;
			case "eStatService":
				this.eStatService = ((EStatService) (value) );
				return value;
			case "viewManager":
				this.viewManager = ((ViewManager) (value) );
				return value;
			case "videoInactiveTimer":
				this.videoInactiveTimer = ((Timer) (value) );
				return value;
			case "initializationState":
				this.initializationState = Runtime.toInt(value);
				return value;
			case "forcedPositionOnThisContent":
				this.forcedPositionOnThisContent = Runtime.toInt(value);
				return value;
			case "trackingService":
				this.trackingService = ((TrackingService) (value) );
				return value;
			case "mediaService":
				this.mediaService = ((MediaService) (value) );
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}


	/**
	 * Name-based reads. Each method name returns a new Closure on every call, and
	 * instantReplaySharingURL is computed on read.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "switchtTo4G": return new Closure(this, "switchtTo4G");
			case "onMatchUpdate": return new Closure(this, "onMatchUpdate");
			case "get_instantReplaySharingURL": return new Closure(this, "get_instantReplaySharingURL");
			case "onContent": return new Closure(this, "onContent");
			case "statController": return this.statController;
			case "secondStreamService": return this.secondStreamService;
			case "fullScreenEnabled": return this.fullScreenEnabled;
			case "backToLive": return new Closure(this, "backToLive");
			case "switchToMulticamAlternateStream": return new Closure(this, "switchToMulticamAlternateStream");
			case "onWaiting": return new Closure(this, "onWaiting");
			case "onLinearAds": return new Closure(this, "onLinearAds");
			case "adService": return this.adService;
			case "onVolumeChanged": return new Closure(this, "onVolumeChanged");
			case "helperVideoPlayer": return this.helperVideoPlayer;
			case "connectService": return this.connectService;
			case "config": return this.config;
			case "onClick": return new Closure(this, "onClick");
			case "onEnded": return new Closure(this, "onEnded");
			case "onError": return new Closure(this, "onError");
			case "apiFunctions": return this.apiFunctions;
			case "onMedia": return new Closure(this, "onMedia");
			case "onPause": return new Closure(this, "onPause");
			case "adController": return this.adController;
			case "computeTimelineMode": return new Closure(this, "computeTimelineMode");
			case "switchtToSecondStream": return new Closure(this, "switchtToSecondStream");
			case "restartAfterError": return new Closure(this, "restartAfterError");
			case "onCodeError": return new Closure(this, "onCodeError");
			case "onOnAirPrograms": return new Closure(this, "onOnAirPrograms");
			case "set_fullScreenEnabled": return new Closure(this, "set_fullScreenEnabled");
			case "updatePlayer": return new Closure(this, "updatePlayer");
			case "get_sharingEnabled": return new Closure(this, "get_sharingEnabled");
			case "trackerService": return this.trackerService;
			case "onLink": return new Closure(this, "onLink");
			case "onLoad": return new Closure(this, "onLoad");
			case "onSeek": return new Closure(this, "onSeek");
			case "matchService": return this.matchService;
			case "replay": return new Closure(this, "replay");
			case "resize": return new Closure(this, "resize");
			case "fakeFullscreen": return new Closure(this, "fakeFullscreen");
			case "onPosition": return new Closure(this, "onPosition");
			case "reallyReset": return new Closure(this, "reallyReset");
			case "setQuality": return new Closure(this, "setQuality");
			case "startPlaying": return new Closure(this, "startPlaying");
			case "updateVideo": return new Closure(this, "updateVideo");
			case "onEventClicked": return new Closure(this, "onEventClicked");
			case "onOnAirModeChanged": return new Closure(this, "onOnAirModeChanged");
			case "switchToMulticam": return new Closure(this, "switchToMulticam");
			case "resetAll": return new Closure(this, "resetAll");
			case "canGoIdle": return new Closure(this, "canGoIdle");
			case "onAirProgramsService": return this.onAirProgramsService;
			case "sendAdTracker": return new Closure(this, "sendAdTracker");
			case "doMidrollOrOverlayIfNeeded": return new Closure(this, "doMidrollOrOverlayIfNeeded");
			case "getActions": return new Closure(this, "getActions");
			case "set_sharingEnabled": return new Closure(this, "set_sharingEnabled");
			case "play": return new Closure(this, "play");
			case "seek": return new Closure(this, "seek");
			case "computeMulticam": return new Closure(this, "computeMulticam");
			case "awake": return new Closure(this, "awake");
			case "onEnd": return new Closure(this, "onEnd");
			case "pause": return new Closure(this, "pause");
			case "onUserActive": return new Closure(this, "onUserActive");
			case "reset": return new Closure(this, "reset");
			case "sleep": return new Closure(this, "sleep");
			case "start": return new Closure(this, "start");
			case "state": return this.state;
			case "onMediaSuccess": return new Closure(this, "onMediaSuccess");
			case "setTimeNextAds": return new Closure(this, "setTimeNextAds");
			case "setNativeHandle": return new Closure(this, "setNativeHandle");
			case "forcedPositionOnNextContent": return this.forcedPositionOnNextContent;
			case "startVideoInactiveTimer": return new Closure(this, "startVideoInactiveTimer");
			case "eStatService": return this.eStatService;
			case "onErrorInternal": return new Closure(this, "onErrorInternal");
			case "setFullscreen": return new Closure(this, "setFullscreen");
			case "onVideoInactive": return new Closure(this, "onVideoInactive");
			case "doSetMediaRef": return new Closure(this, "doSetMediaRef");
			case "setVolume": return new Closure(this, "setVolume");
			case "onTimeslot": return new Closure(this, "onTimeslot");
			case "onDuration": return new Closure(this, "onDuration");
			case "viewManager": return this.viewManager;
			case "onPlaying": return new Closure(this, "onPlaying");
			case "initialize": return new Closure(this, "initialize");
			case "onPlayerState": return new Closure(this, "onPlayerState");
			case "stopVideoInactiveTimer": return new Closure(this, "stopVideoInactiveTimer");
			case "setMediaRef": return new Closure(this, "setMediaRef");
			case "onPictureUrlUpdate": return new Closure(this, "onPictureUrlUpdate");
			case "videoInactiveTimer": return this.videoInactiveTimer;
			case "onBuffered": return new Closure(this, "onBuffered");
			case "setInstantReplayMediaRef": return new Closure(this, "setInstantReplayMediaRef");
			// Computed property, not a stored field.
			case "instantReplaySharingURL": return this.get_instantReplaySharingURL();
			case "isStartOverEnabled": return new Closure(this, "isStartOverEnabled");
			case "setFocus": return new Closure(this, "setFocus");
			case "updateOverlays": return new Closure(this, "updateOverlays");
			case "onPaused": return new Closure(this, "onPaused");
			case "setTheme": return new Closure(this, "setTheme");
			case "initializationState": return this.initializationState;
			case "setControls": return new Closure(this, "setControls");
			case "forcedPositionOnThisContent": return this.forcedPositionOnThisContent;
			case "onClickInternal": return new Closure(this, "onClickInternal");
			case "onPrepared": return new Closure(this, "onPrepared");
			case "onSeeked": return new Closure(this, "onSeeked");
			case "getControls": return new Closure(this, "getControls");
			case "onMulticamEventStatusChanged": return new Closure(this, "onMulticamEventStatusChanged");
			case "onRequestPlay": return new Closure(this, "onRequestPlay");
			case "updateActions": return new Closure(this, "updateActions");
			case "onPinchToZoom": return new Closure(this, "onPinchToZoom");
			case "trackingService": return this.trackingService;
			case "getTheme": return new Closure(this, "getTheme");
			case "setMute": return new Closure(this, "setMute");
			case "mediaService": return this.mediaService;
			case "onMediaFile": return new Closure(this, "onMediaFile");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	/**
	 * Numeric reads of the three int fields, returned as doubles.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "forcedPositionOnNextContent":
				return ((double) (this.forcedPositionOnNextContent) );
			case "initializationState":
				return ((double) (this.initializationState) );
			case "forcedPositionOnThisContent":
				return ((double) (this.forcedPositionOnThisContent) );
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}


	/**
	 * Invoked by name, as used by the Closures bound above. Arguments are converted through
	 * Runtime, and optional parameters pass through raw, so null selects their defaults.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "switchtTo4G": this.switchtTo4G(dynargs.__get(0)); return null;
			case "onMatchUpdate": this.onMatchUpdate((Match) dynargs.__get(0)); return null;
			case "get_instantReplaySharingURL": return this.get_instantReplaySharingURL();
			case "onContent": this.onContent((Content) dynargs.__get(0)); return null;
			case "backToLive": this.backToLive(); return null;
			case "switchToMulticamAlternateStream": this.switchToMulticamAlternateStream(Runtime.toInt(dynargs.__get(0)), Runtime.toInt(dynargs.__get(1)), dynargs.__get(2)); return null;
			case "onWaiting": this.onWaiting(Runtime.toBool(dynargs.__get(0))); return null;
			case "onLinearAds": this.onLinearAds((Array) dynargs.__get(0), dynargs.__get(1), dynargs.__get(2), dynargs.__get(3)); return null;
			case "onVolumeChanged": this.onVolumeChanged(Runtime.toDouble(dynargs.__get(0))); return null;
			case "onClick": this.onClick(); return null;
			case "onEnded": this.onEnded(); return null;
			case "onError": this.onError(Runtime.toString(dynargs.__get(0)), dynargs.__get(1)); return null;
			case "onMedia": this.onMedia(Runtime.toString(dynargs.__get(0)), Runtime.toString(dynargs.__get(1))); return null;
			case "onPause": this.onPause(); return null;
			case "computeTimelineMode": return this.computeTimelineMode();
			case "switchtToSecondStream": this.switchtToSecondStream(); return null;
			case "restartAfterError": return this.restartAfterError();
			case "onCodeError": this.onCodeError(Runtime.toString(dynargs.__get(0)), Runtime.toString(dynargs.__get(1))); return null;
			case "onOnAirPrograms": this.onOnAirPrograms((OnAirPrograms) dynargs.__get(0)); return null;
			case "set_fullScreenEnabled": return this.set_fullScreenEnabled(Runtime.toBool(dynargs.__get(0)));
			case "updatePlayer": this.updatePlayer(); return null;
			case "get_sharingEnabled": return this.get_sharingEnabled();
			case "onLink": this.onLink(Runtime.toString(dynargs.__get(0)), Runtime.toString(dynargs.__get(1)), Runtime.toString(dynargs.__get(2))); return null;
			case "onLoad": this.onLoad(Runtime.toString(dynargs.__get(0)), Runtime.toDouble(dynargs.__get(1))); return null;
			case "onSeek": this.onSeek(); return null;
			case "replay": this.replay(); return null;
			case "resize": this.resize(dynargs.__get(0)); return null;
			case "fakeFullscreen": this.fakeFullscreen(Runtime.toBool(dynargs.__get(0))); return null;
			case "onPosition": this.onPosition(Runtime.toDouble(dynargs.__get(0))); return null;
			case "reallyReset": this.reallyReset(); return null;
			case "setQuality": this.setQuality((Quality) dynargs.__get(0)); return null;
			case "startPlaying": this.startPlaying(); return null;
			case "updateVideo": this.updateVideo(); return null;
			case "onEventClicked": this.onEventClicked(Runtime.toInt(dynargs.__get(0))); return null;
			case "onOnAirModeChanged": this.onOnAirModeChanged((OnAirMode) dynargs.__get(0), (OnAirMode) dynargs.__get(1)); return null;
			case "switchToMulticam": this.switchToMulticam(Runtime.toInt(dynargs.__get(0)), dynargs.__get(1)); return null;
			case "resetAll": this.resetAll(); return null;
			case "canGoIdle": return this.canGoIdle();
			case "sendAdTracker": this.sendAdTracker(); return null;
			case "doMidrollOrOverlayIfNeeded": this.doMidrollOrOverlayIfNeeded(); return null;
			case "getActions": return this.getActions();
			case "set_sharingEnabled": this.set_sharingEnabled(Runtime.toBool(dynargs.__get(0))); return null;
			case "play": this.play(); return null;
			case "seek": this.seek(Runtime.toDouble(dynargs.__get(0)), dynargs.__get(1)); return null;
			case "computeMulticam": this.computeMulticam(); return null;
			case "awake": this.awake(); return null;
			case "onEnd": this.onEnd(); return null;
			case "pause": this.pause(); return null;
			case "onUserActive": this.onUserActive(Runtime.toBool(dynargs.__get(0))); return null;
			case "reset": this.reset(); return null;
			case "sleep": this.sleep(); return null;
			case "start": return this.start();
			case "onMediaSuccess": this.onMediaSuccess((Media) dynargs.__get(0)); return null;
			case "setTimeNextAds": this.setTimeNextAds(dynargs.__get(0)); return null;
			case "setNativeHandle": this.setNativeHandle(dynargs.__get(0)); return null;
			case "startVideoInactiveTimer": this.startVideoInactiveTimer(); return null;
			case "onErrorInternal": this.onErrorInternal(Runtime.toString(dynargs.__get(0))); return null;
			case "setFullscreen": this.setFullscreen(Runtime.toBool(dynargs.__get(0))); return null;
			case "onVideoInactive": this.onVideoInactive(); return null;
			case "doSetMediaRef": this.doSetMediaRef(Runtime.toString(dynargs.__get(0)), dynargs.__get(1), dynargs.__get(2), dynargs.__get(3)); return null;
			case "setVolume": this.setVolume(Runtime.toDouble(dynargs.__get(0))); return null;
			case "onTimeslot": this.onTimeslot((Timeslot) dynargs.__get(0)); return null;
			case "onDuration": this.onDuration(Runtime.toDouble(dynargs.__get(0))); return null;
			case "onPlaying": this.onPlaying(); return null;
			case "initialize": return this.initialize();
			case "onPlayerState": this.onPlayerState((PlayerState) dynargs.__get(0)); return null;
			case "stopVideoInactiveTimer": this.stopVideoInactiveTimer(); return null;
			case "setMediaRef": this.setMediaRef(Runtime.toString(dynargs.__get(0)), dynargs.__get(1), dynargs.__get(2), dynargs.__get(3)); return null;
			case "onPictureUrlUpdate": this.onPictureUrlUpdate(Runtime.toString(dynargs.__get(0))); return null;
			case "onBuffered": this.onBuffered(Runtime.toDouble(dynargs.__get(0))); return null;
			case "setInstantReplayMediaRef": this.setInstantReplayMediaRef(Runtime.toString(dynargs.__get(0))); return null;
			case "isStartOverEnabled": return this.isStartOverEnabled();
			case "setFocus": return this.setFocus(Runtime.toBool(dynargs.__get(0)));
			case "updateOverlays": this.updateOverlays(); return null;
			case "onPaused": this.onPaused(); return null;
			case "setTheme": this.setTheme(Runtime.toString(dynargs.__get(0))); return null;
			case "setControls": this.setControls(Runtime.toBool(dynargs.__get(0))); return null;
			case "onClickInternal": this.onClickInternal(dynargs.__get(0)); return null;
			case "onPrepared": this.onPrepared(); return null;
			case "onSeeked": this.onSeeked(Runtime.toDouble(dynargs.__get(0))); return null;
			case "getControls": return this.getControls();
			case "onMulticamEventStatusChanged": this.onMulticamEventStatusChanged((MulticamEventStatus) dynargs.__get(0)); return null;
			case "onRequestPlay": this.onRequestPlay(); return null;
			case "updateActions": this.updateActions(); return null;
			case "onPinchToZoom": this.onPinchToZoom(Runtime.toBool(dynargs.__get(0))); return null;
			case "getTheme": return this.getTheme();
			case "setMute": this.setMute(Runtime.toBool(dynargs.__get(0))); return null;
			case "onMediaFile": this.onMediaFile(dynargs.__get(0)); return null;
			default:
				break;
		}
		return super.__hx_invokeField(field, dynargs);
	}


	/**
	 * Lists field names, including the computed instantReplaySharingURL, then appends the
	 * parent's.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("matchService");
		baseArr.push("helperVideoPlayer");
		baseArr.push("videoInactiveTimer");
		baseArr.push("trackerService");
		baseArr.push("secondStreamService");
		baseArr.push("onAirProgramsService");
		baseArr.push("connectService");
		baseArr.push("instantReplaySharingURL");
		baseArr.push("forcedPositionOnThisContent");
		baseArr.push("forcedPositionOnNextContent");
		baseArr.push("viewManager");
		baseArr.push("fullScreenEnabled");
		baseArr.push("eStatService");
		baseArr.push("trackingService");
		baseArr.push("adService");
		baseArr.push("mediaService");
		baseArr.push("statController");
		baseArr.push("adController");
		baseArr.push("apiFunctions");
		baseArr.push("state");
		baseArr.push("initializationState");
		baseArr.push("config");
		super.__hx_getFields(baseArr);
	}


}
