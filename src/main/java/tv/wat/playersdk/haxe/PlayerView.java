/*
 * Wraps a PlayerHelper in a surface view and relays the helper's events to Haxe callbacks. Each
 * listener method calls the matching public Function field when one is set and otherwise does
 * nothing. The playback methods and the two static string lookups delegate straight to the helper.
 */
package tv.wat.playersdk.haxe;

import android.content.Context;
import android.util.AttributeSet;

import haxe.lang.Function;

import tv.wat.playersdk.view.PlayerHelper;
import tv.wat.playersdk.view.TappableSurfaceView;

public class PlayerView extends TappableSurfaceView implements PlayerHelper.PlayerHelperListener {
	
	/**
	 * Created in the constructor with this view passed as both arguments; every playback method
	 * goes through it.
	 */
	private PlayerHelper mPlayer;
	
	public static String infoString(int what) {
		return PlayerHelper.infoString(what);
	}
	
	public static String errorString(int what) {
		return PlayerHelper.errorString(what);
	}
	
	//Listener Handlers
	public Function onError, onInfo, onPrepared, onBuffered, onTapped, onSwipeLeft, onSwipeRight, onZoomedIn, onZoomedOut, onVideoStarted, onVideoComplete, onSeekComplete;
	
	public PlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mPlayer = new PlayerHelper(this, this);
	}

	/**
	 * Returns the handler's result unboxed as a boolean, or false when no handler is set.
	 */
	@Override
	public boolean onError(int errorCode, int extra) {
		if(this.onError != null) {
			// Integer arguments go in the numeric slots, with null in each paired object slot.
			return (Boolean) this.onError.__hx_invoke2_o(errorCode, null, extra, null);
		}
		return false;
	}

	@Override
	public void onInfo(int info, int extra) {
		if(this.onInfo != null)
			this.onInfo.__hx_invoke2_f(info, null, extra, null);
	}

	@Override
	public void onPrepared() {
		if(this.onPrepared != null) {
			this.onPrepared.__hx_invoke0_o();
		}
	}

	@Override
	public void onBuffered(int percent) {
		if(this.onBuffered != null) {
			// The percentage is passed in both the numeric slot and the object slot.
			this.onBuffered.__hx_invoke1_o(percent, percent);
		}
	}

	@Override
	public void onTapped() {
		if(this.onTapped != null) {
			this.onTapped.__hx_invoke0_o();
		}
	}

	@Override
	public void onSwipeLeft() {
		if(this.onSwipeLeft != null) {
			this.onSwipeLeft.__hx_invoke0_o();
		}
	}

	@Override
	public void onSwipeRight() {
		if(this.onSwipeRight != null) {
			this.onSwipeRight.__hx_invoke0_o();
		}
	}

	@Override
	public void onZoomedIn() {
		if(this.onZoomedIn != null) {
			this.onZoomedIn.__hx_invoke0_o();
		}
	}

	@Override
	public void onZoomedOut() {
		if(this.onZoomedOut != null) {
			this.onZoomedOut.__hx_invoke0_o();
		}
	}
	
	@Override
	public void onVideoStarted() {
		if(this.onVideoStarted != null) {
			this.onVideoStarted.__hx_invoke0_o();
		}
	}
	
	@Override
	public void onVideoComplete() {
		if(this.onVideoComplete != null) {
			this.onVideoComplete.__hx_invoke0_o();
		}
	}

	@Override
	public void onSeekComplete() {
		if(this.onSeekComplete != null) {
			this.onSeekComplete.__hx_invoke0_o();
		}
	}
	
	//Methods
	public void start() {
		// Forwards to the helper, as every method below does.
		this.mPlayer.start();
	}
	
	public void release() {
		this.mPlayer.release();
	}

	public void setSource(String url, double startPosition) {
		this.mPlayer.setSource(url, startPosition);
	}
	
	public String getSource() {
		// Returns the URL the helper reports; this view stores no source of its own.
		return this.mPlayer.getURL();
	}

	public void play() {
		this.mPlayer.play();
	}

	public void pause() {
		this.mPlayer.pause();
	}

	public void seek(double seconds) {
		this.mPlayer.seek(seconds);
	}
	
	public double getPosition() {
		return this.mPlayer.getPosition();	
	}
	
	public double getDuration() {
		return this.mPlayer.getDuration();	
	}

	public void stop() {
		this.mPlayer.stop();
	}
	
	public boolean isPrepared() {
		return this.mPlayer.isPrepared();		
	}
}
