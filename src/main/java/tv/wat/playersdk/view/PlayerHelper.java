/*
 * Drives a MediaPlayer that draws onto a TappableSurfaceView, and forwards both playback events
 * and surface gestures to one PlayerHelperListener. The helper registers itself as the surface
 * holder callback, so a source set before the surface exists is parked in waitingURL and loaded
 * from surfaceChanged. Loading is asynchronous: setSource calls prepareAsync, onPrepared leads to
 * endOfPrepared, and playback starts there if play() or autoPlay asked for it. When no video size
 * is known yet, the onVideoStarted report waits for a non-zero size. Playback state lives in
 * boolean flags that play, pause, the surface callbacks and the MediaPlayer callbacks all read and
 * reset.
 */
package tv.wat.playersdk.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import tv.wat.playersdk.utils.DeviceInformation;

/**
 * A MediaPlayer helper for an application's SurfaceView.
 *
 */
public class PlayerHelper
	implements
		SurfaceHolder.Callback,
		TappableSurfaceView.TapListener,
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener,
		MediaPlayer.OnVideoSizeChangedListener,
		MediaPlayer.OnSeekCompleteListener
	{
	private static final String LOG_TAG = PlayerHelper.class.getSimpleName();

	private static final int LOG_LEVEL = Log.INFO;
	private static final int LOG_LEVEL_LOCAL = Log.VERBOSE;

	/**
	 * Sentinel for initialSeekPosition meaning no start position; the checks test for a value of 0
	 * or more, so any negative value counts as none.
	 */
	public static final int NO_SEEK = -1;

	private final TappableSurfaceView surface;
	private SurfaceHolder holder;
	private MediaPlayer player;

	private final PlayerHelperListener listener;

	/**
	 * currentURL is the loaded source; setSource clears it until a player takes the new one, and
	 * completion, stop and release clear it too. waitingURL is a source parked until
	 * surfaceChanged can load it.
	 */
	private String currentURL;
	private String waitingURL;
	private boolean surfaceAvailable;
	private boolean prepared;
	private boolean paused;
	private boolean autoPlay;
	private boolean replayOnError;

	private boolean tapListenerAdded;

	/**
	 * Set when the surface is destroyed during playback, so that surfaceCreated resumes the
	 * player.
	 */
	private boolean playerWasPlayingWhenSurfaceDisappeared;
	private boolean surfaceWasDestroyed;

	/**
	 * waitingPlay asks endOfPrepared to start playback once preparation ends; playRequested defers
	 * the onVideoStarted report until onVideoSizeChanged sees a real size.
	 */
	private boolean waitingPlay;
	private boolean playRequested;

	private boolean hasVideoSize;
	/**
	 * Start position in seconds, turned into milliseconds when applied; NO_SEEK when there is
	 * none.
	 */
	private double initialSeekPosition;

	/**
	 * Marks a seek made inside the helper, so that onSeekComplete swallows its completion instead
	 * of reporting it.
	 */
	private boolean seekingAfterPrepared;

	/**
	 * Nicer logging string from MediaPlayer event code.
	 */
	public static String infoString(int what) {
		switch (what) {
		case 3: return "MEDIA_INFO_VIDEO_RENDERING_START";
		case 1: return "MEDIA_INFO_UNKNOWN";
		case 700: return "MEDIA_INFO_VIDEO_TRACK_LAGGING";
		case 701: return "MEDIA_INFO_BUFFERING_START";
		case 702: return "MEDIA_INFO_BUFFERING_END";
		case 800: return "MEDIA_INFO_BAD_INTERLEAVING";
		case 801: return "MEDIA_INFO_NOT_SEEKABLE";
		case 802: return "MEDIA_INFO_METADATA_UPDATE";
		case 901: return "MEDIA_INFO_UNSUPPORTED_SUBTITLE";
		case 902: return "MEDIA_INFO_SUBTITLE_TIMED_OUT";
		default: return "Unknown info "+what;
		}
	}

	/**
	 * Nicer logging string from MediaPlayer event code.
	 */
	public static String errorString(int what) {
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK: return "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED: return "MEDIA_ERROR_SERVER_DIED";
		case MediaPlayer.MEDIA_ERROR_UNKNOWN: return "MEDIA_ERROR_UNKNOWN";
		case MediaPlayer.MEDIA_ERROR_IO: return "MEDIA_ERROR_IO";
		case MediaPlayer.MEDIA_ERROR_MALFORMED: return "MEDIA_ERROR_MALFORMED";
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED: return "MEDIA_ERROR_UNSUPPORTED";
		default: return "Unknown Error "+what;
		}
	}

	/**
	 * Registering as the holder callback lets surfaceChanged load a parked source, and lets the
	 * destroy and create callbacks pause and resume playback.
	 */
	public PlayerHelper(final TappableSurfaceView surface, final PlayerHelperListener listener) {
		this.surface = surface;
		this.listener = listener;

		//
		// Configure callback settings.
		//
		holder = surface.getHolder();
		holder.setFormat(PixelFormat.TRANSPARENT);
		holder.addCallback(this);
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public boolean isReplayOnError() {
		return replayOnError;
	}

	public void setReplayOnError(boolean replayOnError) {
		this.replayOnError = replayOnError;
	}

	@Override
	public void onTap(MotionEvent e) {
		if (listener != null) {
			listener.onTapped();
		}
	}

	public boolean isPrepared() {
		return prepared;
	}

	@Override
	public void onSwipeLeft() {
		if (listener != null) {
			listener.onSwipeLeft();
		}
	}

	@Override
	public void onSwipeRight() {
		if (listener != null) {
			listener.onSwipeRight();
		}
	}

	@Override
	public void onZoomIn() {
		if (listener != null) {
			listener.onZoomedIn();
		}
	}

	@Override
	public void onZoomOut() {
		if (listener != null) {
			listener.onZoomedOut();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
	                           int height)
	{
		// A URL parked by setSource is loaded now with its stored start position. setSource resets
		// waitingPlay to autoPlay, so the earlier value is saved and ORed back in: with autoPlay
		// false and a play() already pending, waitingPlay stays true.
		surfaceAvailable = true;
		if (waitingURL != null) {
			boolean playWasWaiting = waitingPlay;
			setSource(waitingURL, initialSeekPosition);
			waitingPlay = waitingPlay || playWasWaiting;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// After a destroy, the recreated surface is attached again to the existing player.
		if (surfaceWasDestroyed) {
			surfaceWasDestroyed = false;
			if (player != null) {
				player.setDisplay(holder);
			}
		}

        if (playerWasPlayingWhenSurfaceDisappeared) {
            playerWasPlayingWhenSurfaceDisappeared = false;
            if (player != null) {
                player.start();
            }
        }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceAvailable = false;

		surfaceWasDestroyed = true;

        // The player is paused and detached from the dying surface, and the flag lets
        // surfaceCreated resume it; a player that wasn't playing stays stopped when the surface
        // returns.
        if (player != null && player.isPlaying()) {
            // surface disappeared, so we SURELY have to make the player stop
            playerWasPlayingWhenSurfaceDisappeared = true;
            player.pause();
            player.setDisplay(null);
            player.setSurface(null);
        } else {
            playerWasPlayingWhenSurfaceDisappeared = false;
        }
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (listener != null) {
			listener.onInfo(what, extra);
		}

		// Returning false reports the info as not handled to MediaPlayer; the listener only
		// observes it.
		return false;
	}

	public void replay() {
		// setSource resets waitingPlay to autoPlay, so the play request is forced after it; if the
		// reload is parked for the surface, surfaceChanged keeps the flag.
		setSource(currentURL);
		waitingPlay = true;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.w(LOG_TAG, "onError(): "+errorString(what)+", extra "+extra);

		// A listener decides alone: its return value goes back to MediaPlayer and the built-in
		// retry is skipped. Only without a listener does an unknown error with an I/O extra reload
		// the source, and only when replayOnError is set.
		if (listener != null) {
			return listener.onError(what, extra);
		}

		if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN
				&& extra == MediaPlayer.MEDIA_ERROR_IO
				&& replayOnError) {
			replay();

			return true;
		}

		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (listener != null) {
			listener.onBuffered(percent);
		}
	}

	//
	// Helper method for "concurrent" calls to start playing.
	//
	private void endOfPrepared() {
		// With a pending play request, this applies the stored start position and starts the
		// player; 30.0 s becomes seekTo(30000), flagged as internal. onVideoStarted is reported
		// now only if the video size is known; otherwise onVideoSizeChanged reports it. Without a
		// request, only onPrepared is reported.
		prepared = true;
		if (waitingPlay) {
			waitingPlay = false;

			if (hasVideoSize) {
				if (listener != null) {
					listener.onVideoStarted();
				}
			}
			else {
				//
				// If video size isn't known yet, we'll have to wait for that set.
				// This also ensures the peering view will have sensible
				// dimensionality.
				//
				playRequested = true;
			}

			if (initialSeekPosition >= 0) {
				seekingAfterPrepared = true;
				player.seekTo((int)(initialSeekPosition * 1000));
				initialSeekPosition = NO_SEEK;
			}

            player.start();
        } else {
			if (listener != null) {
				listener.onPrepared();
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		int width = player.getVideoWidth();
		int height = player.getVideoHeight();

		endOfPrepared();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The player is fully released, so the next setSource creates a new one. currentURL is
		// cleared, so getURL falls back to waitingURL or null.
		if (player != null) {
			player.setDisplay(null);
			player.stop();
			player.reset();
			player.release();

			player = null;
		}

		currentURL = null;

		if (listener != null) {
			listener.onVideoComplete();
		}
	}

	public String getURL() {
		// currentURL counts only while a player exists; otherwise a parked waitingURL is returned,
		// or null when neither is set.
		String url = null;
		if (player != null)
			url = currentURL;

		if (url == null
				&& waitingURL != null)
			url = waitingURL;

		return url;
	}

	public boolean isPlaying() {
		// Needs a source as well as a playing player, so a player left after currentURL was
		// cleared doesn't count.
		return player != null && getURL() != null && player.isPlaying();
	}

	public void setSource(final String url) {
		setSource(url, NO_SEEK);
	}

	public void setSource(final String url, double initialSeekPosition) {
		// Clearing currentURL first makes isPlaying false while the source changes. Each call also
		// resets prepared, paused and the pending play to autoPlay, and replaces the start
		// position.
		currentURL = null; // identifies check as non playing

		final Context context = surface.getContext().getApplicationContext();

        prepared = false;
        paused = false;
        waitingPlay = autoPlay;

        this.initialSeekPosition = initialSeekPosition;

		// Without a surface, only the URL is stored; surfaceChanged calls back here once the
		// surface exists.
		if (!surfaceAvailable) {
			waitingURL = url;
		}
		else {
			try {
				waitingURL = null;

				// A null URL with no player creates nothing; with a player, the player is stopped
				// and reset.
				if (player == null) {
					if (url != null)
						player = new MediaPlayer();
				}
				else {
					boolean currentlyPlaying = player.isPlaying();

					player.stop();
					player.reset();

					//
					// Only recycle the player on HTC devices ...
					//
					if (!"HTC".equals(DeviceInformation.get(context).getManufacturerName())) {
						//
						// Other devices release the player completely
						//   and wait for the surface to come back.
						//
						player.release();
						// When the manufacturer name differs from the one checked, the old player
						// is released instead of reused. The URL waits in waitingURL for
						// surfaceChanged to load it after the visibility toggle, and a player that
						// had been playing is reported as complete.
						player = null;

						// HACK: Re-add the surface as a hack to allow events
						//   to continue to be received.
						surface.setVisibility(View.GONE);
						waitingURL = url;
						surface.setVisibility(View.VISIBLE);

						if (currentlyPlaying
								&& listener != null)
							listener.onVideoComplete();

						return;
					}

					// The reused player gets the new source directly; a failure here is only
					// logged, and preparation is still attempted.
					try {
						player.setDataSource(context, Uri.parse(url));
					}
					catch (Exception ex) {
						Log.w(LOG_TAG, "setSource() Exception while recycling player", ex);
					}

					// Mark as playing
					currentURL = url;

					// Apply settings
					player.setDisplay(holder);
					player.setScreenOnWhilePlaying(true);

					// Prepare
					hasVideoSize = false;
					player.prepareAsync();
				}

				// Every callback of the player is pointed back at this helper before its data
				// source is set and it is prepared asynchronously; onPrepared continues the flow.
				// Any failure is caught and logged below, which leaves prepared false.
				if (url != null) {
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);

					player.setOnPreparedListener(this);
					player.setOnErrorListener(this);
					player.setOnBufferingUpdateListener(this);
					player.setOnCompletionListener(this);
					player.setOnVideoSizeChangedListener(this);
					player.setOnInfoListener(this);

					player.setDataSource(context, Uri.parse(url));
					player.setOnSeekCompleteListener(this);

					// Mark as playing
					currentURL = url;

					// Apply settings
					player.setDisplay(holder);
					player.setScreenOnWhilePlaying(true);

					// Prepare
					hasVideoSize = false;
					player.prepareAsync();
				}
			}
			catch (Throwable t) {
				Log.e(LOG_TAG, "setSource(): Exception in media prep", t);
			}
		}
	}

	public void play() {
		// Acts only when nothing is playing and a source exists; before preparation it just
		// records the request for endOfPrepared.
		if (!isPlaying()
				&& getURL() != null) {
			if (prepared) {
				// Seconds become milliseconds, with fractions truncated: 12.5 s becomes 12500 ms.
				// Without a pending start position, a first start moves the player to 100 ms and a
				// paused one resumes where it is. Either seek is flagged so onSeekComplete stays
				// internal.
				if (initialSeekPosition >= 0) {
					seekingAfterPrepared = true;
					player.seekTo((int)(initialSeekPosition * 1000));
					initialSeekPosition = NO_SEEK;
				} else if (!paused) {
                    seekingAfterPrepared = true;
                    player.seekTo(100);
                    initialSeekPosition = NO_SEEK;
                }
                player.start();

                // A resume reports onVideoStarted at once. A first start reports it only when the
                // video size is known; otherwise onVideoSizeChanged reports it through
                // playRequested.
                if (paused) {
					// resume
					paused = false;

					if (listener != null) {
						listener.onVideoStarted();
					}

                    return;
				}
				else {
					if (hasVideoSize) {
						if (listener != null) {
							listener.onVideoStarted();
						}

						return;
					}
					else {
						//
						// If video size isn't known yet, we'll have to wait for that set.
						// This also ensures the peering view will have sensible
						// dimensionality.
						//
						playRequested = true;

						return;
					}
				}
			}
			else {
				waitingPlay = true;
			}
		}
	}

	public void pause() {
		if (isPlaying()) {
			// paused tells play() to resume in place instead of seeking to 100 ms.
			paused = true;
			player.pause();
		}
	}

	public void seek(double seconds) {
		if (player != null && prepared) {
			// Seconds become milliseconds, truncated: 2.75 becomes 2750. This seek isn't flagged,
			// so its completion reaches the listener; the call is ignored before preparation.
			player.seekTo((int)(seconds * 1000.0));
		}
	}

	public double getPosition() {
		// Milliseconds become seconds, so 4500 gives 4.5; the result is 0 before preparation or
		// without a player.
		return player != null && prepared ? player.getCurrentPosition() / 1000.0 : 0;
	}

	public double getDuration() {
		if (player != null && prepared) {
			int duration = player.getDuration();
			// A duration of -1 from the player passes through unchanged; any other value becomes
			// seconds, so 90500 gives 90.5.
			return duration == -1 ? -1 : duration / 1000.0;
		}

		return 0;
	}

	private void addTapListener() {
		// The flag keeps repeated start() calls from registering the helper twice on the surface.
		if (!tapListenerAdded) {
			if (surface != null) {
				surface.addTapListener(this);
			}

			tapListenerAdded = true;
		}
	}

	private void removeTapListener() {
		if (tapListenerAdded) {
			if (surface != null) {
				surface.removeTapListener(this);
			}

			tapListenerAdded = false;
		}
	}

	public void start() {
		addTapListener();
	}

	public void stop() {
		// Only when a player exists does stop also hide the surface and drop the tap listener;
		// release drops the listener in every case.
		if (player != null) {
			player.setDisplay(null);
			player.stop();
			player.reset();
			player.release();

			player = null;

			currentURL = null;

			// Hide the surface
			surface.setVisibility(View.GONE);

			removeTapListener();
		}
	}

	public void release() {
		if (player != null) {
			player.setDisplay(null);
			player.stop();
			player.reset();
			player.release();

			player = null;

			currentURL = null;
		}

		removeTapListener();
	}

	/**
	 * MediaPlayer callbacks.
	 */
	@Override
	public void onVideoSizeChanged(MediaPlayer mp,
	                               int width,
	                               int height)
	{
		// Zero sizes are ignored, so hasVideoSize stays false and a deferred onVideoStarted keeps
		// waiting. A real size is passed to the surface and fixes the holder's buffer size.
		if (width == 0
                || height == 0) {
			return; // can't get playing into a zero sized surface!
		}

		surface.setContetSize(width, height);
		holder.setFixedSize(width, height);

		hasVideoSize = true;
		if (playRequested) {
			playRequested = false;

			if (listener != null) {
				listener.onVideoStarted();
			}
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Seeks made by play and endOfPrepared are absorbed once; seeks from seek() are reported.
		if (seekingAfterPrepared) {
			seekingAfterPrepared = false;
		}
		else {
			if (listener != null) {
				listener.onSeekComplete();
			}
		}
	}

	/**
	 * Listener for player helper events.
	 */
	public interface PlayerHelperListener {
		/**
		 * The return value of onError is handed back to MediaPlayer as its handled result.
		 */
		public void onPrepared();

		public void onBuffered(int percent);

		public void onVideoStarted();

		public void onVideoComplete();

		public void onSeekComplete();

		public void onInfo(int what,
		                   int extra);

		public boolean onError(int what,
		                       int extra);

		public void onTapped();

		public void onZoomedIn();

		public void onZoomedOut();

		public void onSwipeLeft();

		public void onSwipeRight();
	}
}
