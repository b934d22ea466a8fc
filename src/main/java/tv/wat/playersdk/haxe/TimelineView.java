/*
 * Turns touches on the timeline into a position from 0 to 1 across its width and reports it to
 * Haxe callbacks. onPositionDown fires while the finger presses or drags; onPositionUp fires on a
 * tap, fling, long press or release after a drag. mSeekEnabled gates both callbacks, and
 * onNewLayout fires after a layout pass that changed the bounds.
 */
package tv.wat.playersdk.haxe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import haxe.lang.Function;

public class TimelineView extends RelativeLayout {
	
	private static final String LOG_TAG = TimelineView.class.getSimpleName();
    private static final int LOG_LEVEL_LOCAL = 3;
    private static final int LOG_LEVEL = 4;
	
	private GestureDetector mGestureDetector;
	/**
	 * Set by a drag, so that onTouchEvent can report the release point when the detector leaves
	 * that up event unhandled.
	 */
	private boolean mIsScrolling;
	private boolean mSeekEnabled = true;
	
	public TimelineView(Context context) {
		super(context);
		// mGestureListener is a field initializer, which runs before this constructor body, so it
		// is already set here.
		mGestureDetector = new GestureDetector(context, mGestureListener);
	}

	public TimelineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, mGestureListener);
	}

	public TimelineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mGestureDetector = new GestureDetector(context, mGestureListener);
	}
	
	public Function onNewLayout, onPositionDown, onPositionUp;
	
	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event keeps the rest of the gesture coming to the detector.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			mIsScrolling = true;
			// Each scroll step reports the finger's current position.
			callOnPositionDown(getPosition(e2));
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			callOnPositionUp(getPosition(e2));
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			// A press held still briefly also reports a down position.
			callOnPositionDown(getPosition(e));
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			callOnPositionUp(getPosition(e));
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			callOnPositionUp(getPosition(e));
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mGestureDetector.onTouchEvent(event)) {
			// When a drag ends without a fling the detector returns false, so the up or cancel is
			// reported here and the drag flag is reset.
			if(mIsScrolling && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
				callOnPositionUp(getPosition(event));
				mIsScrolling = false;
			}
			return false;
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only a layout pass that changed the bounds sends a notification.
		if(changed && this.onNewLayout != null) {
			this.onNewLayout.__hx_invoke0_o();
		}
	}

	public boolean isSeekEnabled() {
		return mSeekEnabled;
	}

	public void setSeekEnabled(boolean mEnabled) {
		this.mSeekEnabled = mEnabled;
	}

	protected float getPosition(MotionEvent event) {
		float result = 0.0f;
		// Example: x 125 on a 500 px view gives 0.25, and x 620 is clamped to 1. A width of 0 or a
		// null event gives 0.
		if (event != null && getWidth() > 0) {
			result = event.getX() / getWidth();
			if (result > 1.0f)
				result = 1.0f;
			if (result < 0.0f)
				result = 0.0f;
		}
		return result;
	}
	protected void callOnPositionDown(float pos) {
		if(this.mSeekEnabled && this.onPositionDown != null) {
			// The callback must take exactly one argument, otherwise an IllegalStateException is
			// thrown; the position goes in both slots.
			if(this.onPositionDown.__hx_arity == 1)
				this.onPositionDown.__hx_invoke1_o(pos, pos);
			else
				throw new IllegalStateException("The onPositionDown function should take one argument");
		}
	}
	protected void callOnPositionUp(float pos) {
		if(this.mSeekEnabled && this.onPositionUp != null){
			// Same arity rule as onPositionDown, applied to the release callback.
			if(this.onPositionUp.__hx_arity == 1)
				this.onPositionUp.__hx_invoke1_o(pos, pos);
			else
				throw new IllegalStateException("The onPositionUp function should take one argument");
		}
	}
}
