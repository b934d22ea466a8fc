/*
 * Wraps a player Controller in a support-library Fragment. The host app's calls go to the
 * controller's ApiFunctions, and the controller's callbacks go back to a single PlayerListener.
 * Setup follows the lifecycle in order: onCreateView inflates the layout and adds three child
 * fragments at once, onViewStateRestored hands them to the controller's ViewManager and
 * initializes the controller, and onStart sets device and network attributes before starting
 * playback. Many getters and commands are guarded by checkInitialized or checkStarted, which read
 * the controller's initializationState. The fragment also turns controller events into
 * audience-measurement tags and answers position queries for them.
 */
package tv.wat.playersdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import haxe.root.ApiFunctions;
import haxe.root.Array;

import mme.mobile.tag.EAndroidTagCtrl;
import mme.mobile.tag.EStmPositionCallback;
import mme.mobile.tag.EStmTagData;
import mme.mobile.tag.EVideoState;

import tv.wat.playersdk.constants.Constants;
import tv.wat.playersdk.fragments.MulticamFragment;
import tv.wat.playersdk.haxe.MatchEventPreviewFragment;
import tv.wat.playersdk.haxe.PlayerView;
import tv.wat.playersdk.haxe.TimelineFragment;
import tv.wat.playersdk.service.ConnectivityHelper;
import tv.wat.playersdk.utils.DeviceInformation;

import xplayer.App;
import xplayer.Controller;
import xplayer.android.view.Controls;
import xplayer.android.view.ViewManager;
import xplayer.view.MulticamControlsAndroid;

/**
 * Implements EStmPositionCallback so the tagging library can poll getPosition,
 * ApiFunctions.Listener to receive the controller's results and action events, and
 * ConnectivityHelper.Listener to keep the bearer attribute current.
 */
public class Player extends Fragment implements EStmPositionCallback, ApiFunctions.Listener, ConnectivityHelper.Listener, Constants {

    // Constructor parameters

    // Use the pre-production environment for the medias and later, adsEnvironment.
    public static final String ATTRIBUTE_USE_PREPRODUCTION_API = "usePreprodAPI";

    // The version of the player.
    public static final String ATTRIBUTE_VERSION = "version";

    /**
     * Key of the ad-targeting attribute; setDeviceType fills it with the tablet value for devices
     * reported as Pad and with the phone value for every other type.
     */
    public static final String ATTRIBUTE_AD_TARGET = "adTarget";
    public static final String ATTRIBUTE_AD_TARGET_PHONE = "androsph";
    public static final String ATTRIBUTE_AD_TARGET_TABLET = "androtab";
    public static final String ATTRIBUTE_AD_APPNAME = "adAppName";

    //	If you are in a Web environment: the url of the HTTP host which uses the player.
    // 	If you are in a non Web environment: the value must be 'no_host'.
    public static final String ATTRIBUTE_HOST = "host";
    public static final String ATTRIBUTE_HOST_EMPTY = "no_host";

    // The name of the application "hosting" the player. This value is set by the platform if available.
    public static final String ATTRIBUTE_HOSTING_APPLICATION_NAME = "hostingApplicationName";

    // The version of the application "hosting" the player. This value is set by the platform if available.
    public static final String ATTRIBUTE_HOSTING_APPLICATION_VERSION = "hostingApplicationVersion";

    // Platform attributes

    // Duration (in seconds) of the outlying time in instant replay
    public static final String ATTRIBUTE_INSTANT_REPLAY_GLOBAL_DURATION = "instantReplayGlobalDuration";

    // Duration (in seconds) of the outlying time in match event preview mode
    public static final String ATTRIBUTE_INSTANT_REPLAY_SELECTION_DURATION = "instantReplaySelectionDuration";

    // Show the tutorial
    public static final String ATTRIBUTE_SHOW_TUTORIAL = "showTutorial";

    // Multicam state for connect in program to launch linear in multicam
    public static final String ATTRIBUTE_IN_PROGRAM_CONNECT = "inProgramConnect";

    // Network bearer
    public static final String ATTRIBUTE_BEARER = "bearer";
    /**
     * Bearer values that networkChanged writes under ATTRIBUTE_BEARER: Wifi maps to wifi, LTE to
     * 4g and GSM to 3g.
     */
    public static final String ATTRIBUTE_BEARER_WIFI = "wifi";
    public static final String ATTRIBUTE_BEARER_LTE = "4g";
    public static final String ATTRIBUTE_BEARER_CELLULAR = "3g";

    // Player attribute
    public static final int READY_STATE_PLAYER_NOT_CREATED = -1;
    /**
     * The 0 to 4 scale rises as more media data becomes available, in the same shape as the HTML
     * media element readyState; the "not created" value sits below it at -1.
     */
    public static final int READY_STATE_HAVE_NOTHING = 0;
    public static final int READY_STATE_HAVE_METADATA = 1;
    public static final int READY_STATE_HAVE_CURRENT_DATA = 2;
    public static final int READY_STATE_HAVE_FUTURE_DATA = 3;
    public static final int READY_STATE_HAVE_ENOUGH_DATA = 4;

    /**
     * Action identifiers for isActionAvailable and performAction; each is the previous one plus
     * one, so they run from 0 to 4 and a new action appended at the end keeps the chain unbroken.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_START_OVER = ACTION_NONE + 1;
    public static final int ACTION_SHOW_CONTROLS = ACTION_START_OVER + 1;
    public static final int ACTION_SHOW_TUTORIAL = ACTION_SHOW_CONTROLS + 1;
    public static final int ACTION_SHOW_OVERLAY = ACTION_SHOW_TUTORIAL + 1;

    private static final String LOG_TAG = Player.class.getSimpleName();

    /**
     * Event codes received by notifyEStat, where each is translated into an EVideoState; any other
     * code is logged and reported as UNDEFINED.
     */
    static final int ESTAT_PLAY = 0;
    static final int ESTAT_STOP = 1;
    static final int ESTAT_PAUSE = 2;
    static final int ESTAT_CLOSE = 3;
    static final int ESTAT_END = 4;
    static final int ESTAT_SEEK = 5;

    /**
     * Result codes handled by onResult (numeric payload) and onResult2 (MEDIA and LINK, string
     * payloads); they are not declared in numeric order, so match them by name, e.g. ERROR is 8
     * and FULLSCREEN is 9.
     */
    static final int RESULT_START = 1;
    static final int RESULT_RESUME = 2;
    static final int RESULT_SEEK = 3;
    static final int RESULT_TIME = 4;
    static final int RESULT_ERROR = 8;
    static final int RESULT_VOLUME = 5;
    static final int RESULT_READYSTATE = 0;
    static final int RESULT_DURATION = 6;
    static final int RESULT_ENDED = 7;
    static final int RESULT_MEDIA = 10;
    static final int RESULT_LINK = 11;
    static final int RESULT_FULLSCREEN = 9;
    static final int RESULT_PAUSE = 12;
    static final int RESULT_PLAYERSTATE = 13;

    /**
     * Created in the constructor and not reassigned in this class; its initializationState backs
     * the guards, with 1 or more meaning initialized and exactly 2 meaning started.
     */
    protected Controller mController;

    /**
     * The controller's API object, cached once so every setter and getter below goes through the
     * same instance.
     */
    protected ApiFunctions mApiFunctions;

    /**
     * Single receiver of callbacks; while null, numeric results and action events are dropped, and
     * shouldPerformAction allows every action.
     */
    private PlayerListener mListener;

    /**
     * Video surface found in the inflated layout; it is started in onStart and released in
     * onDestroyView.
     */
    private PlayerView mPlayerView;

    /**
     * The fragment registers itself as the controller's native handle, so callbacks such as
     * onResult, notifyEStat and shouldPerformAction arrive on this instance. Unguarded setters
     * (source, autoplay, mute, attributes) can therefore be called before any view exists.
     */
    public Player() {
        mController = App.createController();
        mController.setNativeHandle(this);
        mApiFunctions = mController.apiFunctions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the same controller across configuration changes such as
        // rotation, which onConfigurationChanged turns into fullscreen changes instead.
        setRetainInstance(true);

        // Inflated without a parent, so the XML root's layout params are not resolved against
        // container; the framework attaches the returned view itself.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.wat_player, null);

        mPlayerView = (PlayerView) root.findViewById(R.id.wat_player_video_view);

        // Building fragments
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // These tags are the keys that the init*Fragment methods later use to find the fragments;
        // renaming one here requires the same change there.
        transaction.add(R.id.wat_player_match_event_preview, new MatchEventPreviewFragment(), "matchEventPreviewFragment");
        transaction.add(R.id.wat_player_main_view, new TimelineFragment(), "timelineFragment");
        transaction.add(R.id.multicam_frag, new MulticamFragment(), "multicamFragment");
        transaction.commit();
        // Runs the transaction at once so all three child fragments exist by the time
        // onViewStateRestored looks them up by tag.
        getChildFragmentManager().executePendingTransactions();

        return root;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The ViewManager must wrap the root view before the init methods run, because they read
        // its multicamControls and controls fields. initialize is called last, after all fragments
        // have been wired into the controls.
        mController.viewManager = new ViewManager(getView());
        initMulticamFragment();
        initTimelineFragment();
        initMatchPreviewFragment();
        mController.initialize();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initMulticamFragment() {
        MulticamFragment multicamFragment = (MulticamFragment) getChildFragmentManager().findFragmentByTag("multicamFragment");
        // The field is fetched by its string name through __hx_getField and then cast, so a
        // renamed field on the controller side is not caught by the compiler.
        MulticamControlsAndroid multicamControls = (MulticamControlsAndroid) mController.viewManager.__hx_getField("multicamControls", true, true, true);
        multicamControls.set_fragment(multicamFragment);
    }

    private void initTimelineFragment() {
        TimelineFragment timelineFragment = (TimelineFragment) getChildFragmentManager().findFragmentByTag("timelineFragment");
        Controls controls = (Controls) mController.viewManager.__hx_getField("controls", true, true, true);
        // The timeline's helper is given the fragment that it draws into.
        controls.timeline.helper.fragment = timelineFragment;
    }

    private void initMatchPreviewFragment() {
        MatchEventPreviewFragment matchEventPreviewFragment = (MatchEventPreviewFragment) getChildFragmentManager().findFragmentByTag("matchEventPreviewFragment");
        Controls controls = (Controls) mController.viewManager.__hx_getField("controls", true, true, true);
        // The match event preview fragment is attached to the same timeline controls looked up in
        // initTimelineFragment.
        controls.timeline.matchEventPreview = matchEventPreviewFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Device attributes are set before the controller starts, so they are already in place
        // when it begins its work.
        setDeviceType();

        ConnectivityHelper connectivityHelper = ConnectivityHelper.get(getActivity());
        // Sets the bearer from the current network type before start, rather than waiting for a
        // change notification.
        networkChanged(connectivityHelper, connectivityHelper.getNetworkType());
        mController.start();

        mPlayerView.start();

        // Registered here and removed in onStop, so network changes update the bearer only while
        // the fragment is started.
        connectivityHelper.addListener(this);
        connectivityHelper.dispose();
    }

    /**
     * Set only when onPause actually paused a playing player, so onResume restarts playback the
     * user had running and leaves a user's own pause alone.
     */
    private boolean mPausedWhenStopped;

    @Override
    public void onResume() {
        if (mPausedWhenStopped) {
            mPausedWhenStopped = false;
            // Checked again because the state may have changed while in the background; isPaused
            // throws IllegalStateException if the controller is not initialized.
            if (isPaused()) {
                mController.play();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // isPlaying throws if the controller is not initialized, so this path relies on
        // onViewStateRestored having run first.
        if (isPlaying()) {
            mPausedWhenStopped = true;
            mController.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors the registration in onStart: the helper is obtained again, the listener removed
        // and the helper disposed.
        ConnectivityHelper connectivityHelper = ConnectivityHelper.get(getActivity());
        connectivityHelper.removeListener(this);
        connectivityHelper.dispose();
    }


    @Override
    public void onDestroyView() {
        // Clears the resume flag so that a recreated view does not start playing again by itself;
        // the controller is reset and the video surface released before the view is torn down.
        mPausedWhenStopped = false;
        if (mController != null) mController.reset();
        mPlayerView.release();
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mController != null) {
            // Landscape turns fullscreen on and any other orientation turns it off; Android calls
            // this only when the host activity handles configuration changes itself.
            mController.state.set_fullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public boolean isInitialized() {
        // For example, state 1 passes checkInitialized but fails checkStarted, while state 2
        // passes both; state 0 passes neither.
        return mController.initializationState >= 1;
    }

    public boolean isStarted() {
        return mController.initializationState == 2;
    }

    void checkInitialized() {
        // Thrown by guarded calls such as showControls, isPaused and isPlaying when they come
        // before the view exists.
        if (!isInitialized()) throw new IllegalStateException("Player is not yet initialized (view does not exists)");
    }

    void checkStarted() {
        // Guards the commands that need a running controller: seeking, time and duration queries,
        // play, pause, reset, sleep, awake and performAction.
        if (!isStarted()) throw new IllegalStateException("Player is not yet started");
    }

    public void setListener(PlayerListener inListener) {
        mListener = inListener;
    }

    /**
     * Unguarded, so autoplay can be set right after construction, unlike showControls, which needs
     * initialization.
     */
    public void setAutoplay(boolean inAutoPlay) {
        mApiFunctions.set_autoplay(inAutoPlay);
    }

    public boolean getAutoplay() {
        return mApiFunctions.get_autoplay();
    }

    public void showControls(boolean inShowControls) {
        checkInitialized();
        mApiFunctions.set_controls(inShowControls);
    }

    public boolean areControlsShown() {
        checkInitialized();
        return mApiFunctions.get_controls();
    }

    public void setUserInteraction(boolean inUserInteract) {
        checkStarted();
        // User activity goes straight to the controller instead of through ApiFunctions.
        mController.onUserActive(inUserInteract);
    }

    public void setCurrentTime(double inSeconds) {
        checkStarted();
        // Seeks to an absolute position in seconds; getElapsedTime reads the same value back.
        mApiFunctions.set_currentTime(inSeconds);
    }

    public double getElapsedTime() {
        checkStarted();
        return mApiFunctions.get_currentTime();
    }

    public double getDuration() {
        checkStarted();
        return mApiFunctions.get_duration();
    }

    public PlayerState getPlayerState() {
        PlayerState playerState = PlayerState.Uninitialized;
        // Maps each controller state by name onto the public PlayerState; a value without a case
        // leaves the default Uninitialized.
        switch (mController.state.playerState) {
            case Uninitialized:
                playerState = PlayerState.Uninitialized;
                break;
            case Empty:
                playerState = PlayerState.Empty;
                break;
            case Loading:
                playerState = PlayerState.Loading;
                break;
            case Ready:
                playerState = PlayerState.Ready;
                break;
            case Starting:
                playerState = PlayerState.Starting;
                break;
            case Playing:
                playerState = PlayerState.Playing;
                break;
            case Seeking:
                playerState = PlayerState.Seeking;
                break;
            case Paused:
                playerState = PlayerState.Paused;
                break;
            case Stalled:
                playerState = PlayerState.Stalled;
                break;
            case Ended:
                playerState = PlayerState.Ended;
                break;
            case Error:
                playerState = PlayerState.Error;
                break;
            case Sleep:
                playerState = PlayerState.Sleep;
                break;
        }
        return playerState;
    }

    public PlayerContent getPlayerContent() {
        PlayerContent playerContent = PlayerContent.None;
        // AdFetch and LinearAd both report LinearAdvertising, MediaFetch and PartialMedia report
        // Media, and any other content gives None.
        switch (mController.state.content) {
            case AdFetch:
            case LinearAd:
                playerContent = PlayerContent.LinearAdvertising;
                break;
            case MediaFetch:
            case PartialMedia:
                playerContent = PlayerContent.Media;
                break;
        }
        return playerContent;
    }

    public boolean isPaused() {
        checkInitialized();
        return mApiFunctions.get_paused();
    }

    public boolean isPlaying() {
        checkInitialized();
        return mApiFunctions.get_playing();
    }

    public boolean hasEnded() {
        checkInitialized();
        return mApiFunctions.get_ended();
    }

    public void setMute(boolean inMute) {
        mApiFunctions.set_muted(inMute);
    }

    public boolean isMute() {
        return mApiFunctions.get_muted();
    }

    /**
     * Enables or disabled the full screen mode.
     * <p/>
     * For displaying the full screen or resizing the
     * View containing the Player, please refer to the
     * <code>fullscreen</code> attribute.
     *
     * @param inFullScreenEnabled
     * @see this.isFullScreenEnabled()
     */
    public void setFullScreenEnabled(boolean inFullScreenEnabled) {
        mApiFunctions.set_fullScreenEnabled(inFullScreenEnabled);
    }

    /**
     * True if the full screen mode is enabled. false otherwise.
     *
     * @return True if the full screen mode is enabled. false otherwise.
     * @see this.setFullScreenEnabled(boolean)
     */
    public boolean isFullScreenEnabled() {
        return mApiFunctions.get_fullScreenEnabled();
    }

    /**
     * Enables or disables the sharing functionality.
     *
     * @param inSharingEnabled The sharing functionality is enabled if <code>inSharingEnabled</code> is true, disabled otherwise.
     * @see this.isSharingEnabled()
     */
    public void setSharingEnabled(boolean inSharingEnabled) {
        mApiFunctions.set_sharingEnabled(inSharingEnabled);
    }

    /**
     * True if the sharing functionality is enabled, false otherwise.
     *
     * @return True if the sharing functionality is enabled, false otherwise.
     * @see this.setSharingEnabled(boolean)
     */
    public boolean isSharingEnabled() {
        return mApiFunctions.get_sharingEnabled();
    }

    /**
     * Status of readiness of the Player.
     *
     * @return Status of readiness of the Player.
     */
    public int getReadyState() {
        return mApiFunctions.get_readyState();
    }

    public void setSource(String inSource) {
       // Timestamps of -1 and false mean no start/end window and no instant replay; the
       // three-argument overload below also always turns instant replay off.
       mApiFunctions.set_src(inSource, -1, -1, false);
    }

    public void setSource(String inSource, long startTimestamp, long endTimestamp, boolean instantReplay) {
       mApiFunctions.set_src(inSource, startTimestamp, endTimestamp, instantReplay);
    }

    public void setSource(String inSource, long startTimestamp, long endTimestamp) {
        mApiFunctions.set_src(inSource, startTimestamp, endTimestamp, false);
    }

    public void setInstantReplaySource(String inSource) {
        mApiFunctions.set_instant_replay_src(inSource);
    }

    public String getInstantReplaySharingURL() {
        return mApiFunctions.get_instant_replay_sharing_url();
    }

    public String getSource() {
        return mApiFunctions.get_src();
    }

    public void setTheme(String inTheme) {
        mApiFunctions.set_theme(inTheme);
    }

    public String getTheme() {
        return mApiFunctions.get_theme();
    }

    public void setVolume(double inVolume) {
        mApiFunctions.set_volume(inVolume);
    }

    public double getVolume() {
        return mApiFunctions.get_volume();
    }

    public void pause() {
        checkStarted();
        mApiFunctions.pause();
    }

    public void play() {
        checkStarted();
        mApiFunctions.play();
    }

    public void reset() {
        checkStarted();
        mController.reset();
    }

    public boolean canSleep() {
        checkInitialized();
        return mController.state.get_canSleep();
    }

    public void sleep() {
        checkStarted();
        mController.sleep();
    }

    public void awake() {
        checkStarted();
        mController.awake();
    }

    public void setFocus(boolean inFocus) {
        checkInitialized();
        mApiFunctions.setFocus(inFocus);
    }

    public String getAttribute(String inKey) {
        return mApiFunctions.getAttribute(inKey);
    }

    public boolean hasAttribute(String inKey) {
        return mApiFunctions.hasAttribute(inKey);
    }

    public void setAttribute(String inKey, String inValue) {
        mApiFunctions.setAttribute(inKey, inValue);
    }

    public void removeAttribute(String inKey) {
        mApiFunctions.removeAttribute(inKey);
    }

    public boolean isActionAvailable(int inActionIdentifier) {
        checkInitialized();
        return mApiFunctions.isActionAvailable(inActionIdentifier);
    }

    public boolean performAction(int inActionID, Object[] inParameters) {
        checkStarted();
        // The Java array is wrapped with Array.ofNative before it goes to the controller;
        // shouldPerformAction and onActionPerformed unwrap it again through __a.
        return mApiFunctions.performAction(inActionID, Array.ofNative(inParameters));
    }

    public boolean isFullscreen() {
        // Reads the state field directly, while setFullscreen goes through set_fullscreen, the
        // same setter used on rotation.
        return mController.state.fullscreen;
    }

    public void setFullscreen(boolean onOff) {
        mController.state.set_fullscreen(onOff);
    }

    @Override
    public void onResult(int inResult, double inValue) {
        // Without a listener, all numeric results are dropped. inValue is passed on only for TIME,
        // VOLUME and DURATION, and codes with no branch here, such as MEDIA and LINK, are ignored.
        if (mListener == null) return;
        if (inResult == RESULT_READYSTATE) {
            mListener.onPlayerReadyStateChange(this);
        } else if (inResult == RESULT_ERROR) {
            mListener.onPlayerError(this);
        } else if (inResult == RESULT_START) {
            mListener.onPlayerStart(this);
        } else if (inResult == RESULT_RESUME) {
            mListener.onPlayerResume(this);
        } else if (inResult == RESULT_SEEK) {
            mListener.onPlayerSeek(this);
        } else if (inResult == RESULT_TIME) {
            mListener.onPlayerTimeChanged(this, inValue);
        } else if (inResult == RESULT_VOLUME) {
            mListener.onPlayerVolumeChanged(this, inValue);
        } else if (inResult == RESULT_DURATION) {
            mListener.onPlayerDurationChanged(this, inValue);
        } else if (inResult == RESULT_FULLSCREEN) {
            mListener.onPlayerFullscreenChange(this);
        } else if (inResult == RESULT_PAUSE) {
            mListener.onPlayerPaused(this);
        } else if (inResult == RESULT_PLAYERSTATE) {
            // The new state is read back from the controller through getPlayerState instead of
            // being taken from inValue.
            mListener.onPlayerStateChanged(this, getPlayerState());
        } else if (inResult == RESULT_ENDED) {
            mListener.onPlayerEnded(this);
        }
    }

    @Override
    public void onResult2(int inResult, String inValue1, String inValue2) {
        Log.d("XPlayer", "onResult2 " + inResult + "," + inValue1 + "," + inValue2);
        // A LINK result whose second value is "linearAd" opens AdvertisingActivity with the first
        // value as extraAdURL. This branch runs even with no listener set, and the listener is not
        // told about it.
        if (inResult == RESULT_LINK && "linearAd".equals(inValue2)) {
            Intent intent = new Intent(getActivity(), AdvertisingActivity.class);
            intent.putExtra("extraAdURL", inValue1);
            getActivity().startActivity(intent);
        } else {
            if (mListener != null) {
                if (inResult == RESULT_LINK) mListener.onLink(this, inValue1, inValue2);
                else if (inResult == RESULT_MEDIA) mListener.onMedia(this, inValue1, inValue2);
            }
        }
    }

    /**
     * Receives every callback from one Player; the boolean from shouldPerformAction lets the host
     * veto an action, and with no listener set the player goes ahead.
     */
    public interface PlayerListener {
        void onPlayerStart(Player player);

        void onPlayerEnded(Player player);

        void onPlayerSeek(Player player);

        void onPlayerResume(Player player);

        void onPlayerTimeChanged(Player player, double inValue);

        void onPlayerVolumeChanged(Player player, double inVolume);

        void onPlayerError(Player player);

        void onPlayerDurationChanged(Player player, double inDuration);

        void onPlayerStateChanged(Player player, PlayerState inPlayerState);

        void onPlayerReadyStateChange(Player player);

        void onPlayerFullscreenChange(Player player);

        void onPlayerPaused(Player player);

        void onMedia(Player player, String inLabel, String inUrl);

        void onLink(Player player, String inLabel, String inUrl);

        void onActionPerformed(Player player, int inActionIdentifier, Object[] inParameters);

        boolean shouldPerformAction(Player player, int inActionIdentifier, Object[] inParameters);

        void onActionAvailabilityChanged(Player player, int inActionIdentifier, boolean inAvailability);
    }

    /**
     * Coarse content category returned by getPlayerContent; both ad-fetch and linear-ad states
     * fall under LinearAdvertising.
     */
    public static enum PlayerContent {
        None,
        LinearAdvertising,
        Media
    }

    /**
     * Public mirror of the controller's player states, filled in name by name by getPlayerState.
     */
    public static enum PlayerState {
        Uninitialized,
        Empty,
        Loading,
        Ready,
        Starting,
        Playing,
        Seeking,
        Paused,
        Stalled,
        Ended,
        Error,
        Sleep
    }

    // EStats
    private EStmTagData stmTagData;
    /**
     * Set once setEstatLevel6 receives a non-null value and never cleared in this class; while it
     * is set, both notifyEStat and getPosition report position 0.
     */
    private boolean mHasLevel6;

    @Override
    public void notifyEStat(int eStatEvent, int pos, int vol) {
        // Events that arrive before initEStat has created the tag data are ignored.
        if (stmTagData != null) {
            Log.d(LOG_TAG, "doNotifyEStat " + eStatEvent + "," + pos + "," + vol);
            // If using position callback, set the position to zero
            if (mHasLevel6) pos = 0;
            // Any Throwable from the tagging calls, including a null getView() once the view is
            // gone, is logged here and not passed back to the controller.
            try {
                stmTagData.setVideoVolume(vol);
                stmTagData.setVideoCurrentPosition(pos);

                EVideoState state = EVideoState.UNDEFINED;

                // For example, code 2 becomes PAUSED and 5 becomes SEEKING; an unknown code such
                // as 9 is still sent, as UNDEFINED.
                switch (eStatEvent) {
                    case ESTAT_PLAY:
                        state = EVideoState.PLAYING;
                        break;
                    case ESTAT_STOP:
                        state = EVideoState.STOPPED;
                        break;
                    case ESTAT_PAUSE:
                        state = EVideoState.PAUSED;
                        break;
                    case ESTAT_CLOSE:
                        state = EVideoState.CLOSED;
                        break;
                    case ESTAT_END:
                        state = EVideoState.MEDIA_ENDED;
                        break;
                    case ESTAT_SEEK:
                        state = EVideoState.SEEKING;
                        break;
                    default:
                        Log.d(LOG_TAG, "unknown eStat event code " + eStatEvent);
                }

                // Passes this fragment as the position callback, which lets the library query
                // getPosition.
                EAndroidTagCtrl.notifyEvent(stmTagData, state, this, getView().getContext());
            } catch (Throwable t) {
                Log.e(LOG_TAG, "Error while sending eSTat event", t);
            }
        }
    }

    @Override
    public void initEStat(String videoID, String videoName, String UILevel1, String UILevel2, String UILevel3, String UILevel4, String UILevel5, String videoGender, int videoDuration, String videoProvider) {
        Log.d(LOG_TAG, "doInitEStat " + videoID + "," + videoName + "," + UILevel1 + "," + UILevel2 + "," + UILevel3 + "," + UILevel4 + "," + UILevel5 + "," + videoGender + "," + videoDuration + "," + videoProvider);
        try {
            // Each call builds fresh tag data for the new video and replaces the previous one; a
            // failure leaves whatever was assigned before the throw.
            stmTagData = new EStmTagData(videoID);
            stmTagData.setApplicationName(mController.config.hostingApplicationName);
            stmTagData.setApplicationVersion(mController.config.hostingApplicationVersion);
            stmTagData.setVideoDuration(videoDuration);
            stmTagData.setUILevel1(UILevel1);
            stmTagData.setUILevel2(UILevel2);
            stmTagData.setUILevel3(UILevel3);
            stmTagData.setUILevel4(UILevel4);
            stmTagData.setUILevel5(UILevel5);
            stmTagData.setVideoProvider(videoProvider);
            stmTagData.setVideoName(videoName);
            stmTagData.setVideoGender(videoGender);
            // Turns on the tagging library's logging each time a video's tag data is set up.
            EAndroidTagCtrl.setLogEnabled(true);
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Error while initializing edStats", t);
        }
    }

    @Override
    public void setEstatLevel4(String inLevel4) {
        // Ignored until initEStat has created the tag data.
        if (stmTagData != null) {
            stmTagData.setUILevel4(inLevel4);
        }
    }

    @Override
    public void setEstatLevel6(String inLevel6) {
        if (stmTagData != null) {
            stmTagData.setCdmTF12014(inLevel6);
            // A null value is still written to the tag data but does not set the flag.
            if (inLevel6 != null) mHasLevel6 = true;
        }
    }

    @Override
    public int getPosition() {
        // Returns whole seconds, truncated by the int cast (12.9 becomes 12), and 0 before start
        // or once a level 6 value has been set.
        return (isStarted() && !mHasLevel6) ? (int) mApiFunctions.get_currentTime() : 0;
    }


    // Listeners
    @Override
    public void networkChanged(ConnectivityHelper helper, ConnectivityHelper.Network networkType) {
        // Network types other than GSM, Wifi and LTE leave the bearer attribute at its last value.
        switch (networkType) {
            case GSM:
                setAttribute(ATTRIBUTE_BEARER, ATTRIBUTE_BEARER_CELLULAR);
                break;
            case Wifi:
                setAttribute(ATTRIBUTE_BEARER, ATTRIBUTE_BEARER_WIFI);
                break;
            case LTE:
                setAttribute(ATTRIBUTE_BEARER, ATTRIBUTE_BEARER_LTE);
                break;
        }
    }

    @Override
    public boolean shouldPerformAction(int actionIdentifier, Array<Object> parameters) {
        if (mListener != null) {
            // With no listener, every action is allowed; the Array is unwrapped to its backing
            // Java array through __a, and null stays null.
            return mListener.shouldPerformAction(this, actionIdentifier, parameters == null ? null : parameters.__a);
        }
        return true;
    }


    @Override
    public void onActionAvailabilityChanged(int actionIdentifier, boolean availability) {
        if (mListener != null) {
            mListener.onActionAvailabilityChanged(this, actionIdentifier, availability);
        }

    }

    @Override
    public void onActionPerformed(int actionIdentifier, Array<Object> parameters) {
        if (mListener != null) {
            // Same unwrapping as in shouldPerformAction, so the listener always sees a plain
            // Object array or null.
            mListener.onActionPerformed(this, actionIdentifier, parameters == null ? null : parameters.__a);
        }
    }

    @Override
    public void onShareVideo(String title, String previewUrl, String videoUrl) {
        // Builds a plain-text ACTION_SEND with the video URL as text, the preview URL as stream
        // and the current media id under EXTRA_VIDEO_ID, then shows a chooser so the user picks
        // the target app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.parse(videoUrl));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(previewUrl));
        sendIntent.putExtra("EXTRA_VIDEO_ID", mController.state.media.id);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_on)));
    }

    private void setDeviceType() {
        DeviceInformation deviceInformation = DeviceInformation.get(getActivity());
        String adTarget = deviceInformation.getDeviceType() == DeviceInformation.DeviceType.Pad ? ATTRIBUTE_AD_TARGET_TABLET : ATTRIBUTE_AD_TARGET_PHONE;
        // Brand, manufacturer and model are joined with slashes; for example, values a, b and c
        // give "a/b/c".
        mApiFunctions.setAttribute("platform", deviceInformation.getBrandName() + "/" + deviceInformation.getManufacturerName() + "/" + deviceInformation.getModelName());
        mApiFunctions.setAttribute("osVersion", deviceInformation.getOsVersion());
        setAttribute(ATTRIBUTE_AD_TARGET, adTarget);
        // The secure Android ID is sent to the controller as the "did" attribute.
        String did = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        setAttribute("did", did);
        // Application name and version from DeviceInformation fill the hosting-application
        // attributes.
        setAttribute(ATTRIBUTE_HOSTING_APPLICATION_NAME, deviceInformation.getApplicationName());
        setAttribute(ATTRIBUTE_HOSTING_APPLICATION_VERSION, deviceInformation.getApplicationVersion());
    }
}
