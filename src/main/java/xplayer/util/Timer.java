/*
 * Repeating timer on Android's main looper. The constructor queues the first tick, and each tick
 * queues the next one and then calls run. stop removes the tick still queued, and delay builds a
 * one-shot call on top of this.
 */
package xplayer.util;

import android.os.Handler;
import android.os.Looper;

import haxe.lang.Function;

/**
 * A repeating timer, as Haxe's Timer: run is called every interval until stop. The calls are made
 * on Android's main thread, since the callbacks update views.
 */
public class Timer {
	/**
	 * Ticks start as soon as the object is built, so run must be set before the first interval
	 * ends, otherwise those ticks call nothing.
	 */
	public Timer(final int ms) {
		this.tick = new Runnable() {
			@Override public void run() {
				// The next tick is queued first, so a run that calls stop() removes it.
				Timer.this.handler.postDelayed(this, ms);
				if (Timer.this.run != null) {
					Timer.this.run.__hx_invoke0_o();
				}
			}
		};
		this.handler.postDelayed(this.tick, ms);
	}
	
	
	private final Handler handler = new Handler(Looper.getMainLooper());
	
	private final Runnable tick;
	
	/**
	 * May be null, and a tick with no run only queues the next one.
	 */
	public Function run;
	
	public void stop() {
		// This removes only the queued tick, so a run that is already executing finishes.
		this.handler.removeCallbacks(this.tick);
	}
	
	
	/**
	 * Calls f once, after ms milliseconds.
	 */
	public static Timer delay(final Function f, int ms) {
		final Timer timer = new Timer(ms);
		timer.run = new Function(0, 0) {
			@Override public Object __hx_invoke0_o() {
				// Stopping before calling f removes the tick that was just queued, so f runs once
				// even if it throws.
				timer.stop();
				f.__hx_invoke0_o();
				return null;
			}
		};
		return timer;
	}
	
	
}
