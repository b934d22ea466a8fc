/*
 * Draws a time-window selector. A button whose width stands for the selection duration slides
 * along a bar whose width stands for the global duration, and dragging the button reports the
 * selection start to Haxe callbacks. Each constructor posts setup, so it runs after the layout's
 * children exist; setup finds the child views, applies the default durations and installs the
 * touch handler. Time and pixels map linearly: the button's margin offset from the bar equals
 * position × bar width ÷ global duration. onLayout reapplies width and position when the size
 * changes, and setPositionInSelection fills the button's level view by progress within the
 * selection.
 */
package tv.wat.playersdk.haxe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import haxe.lang.Function;

import tv.wat.playersdk.R;
import tv.wat.playersdk.view.ProportionalView;

public class InstantReplayView extends RelativeLayout {
	private static final int LOG_LEVEL = 4; // Log.INFO
	private static final int LOG_LEVEL_LOCAL = 2; // Log.VERBOSE
	private static final String LOG_TAG = InstantReplayView.class.getSimpleName();
	/**
	 * With these defaults the button covers the last quarter of the bar, starting at 90.
	 */
	private static final double DEFAULT_GLOBAL_DURATION = 120.0;
	private static final double DEFAULT_SELECTION_DURATION = 30.0;
	private double mGlobalDuration;
	private double mSelectionDuration;
	/**
	 * Stays -1 until setDurations stores a real start; the touch handler reports this value to
	 * both callbacks.
	 */
	private double mSelectionPosition = -1;
	private View mSyncBarView;
	private View mSyncButtonView;
	private ProportionalView mSyncButtonLevelView;
	private TextView mSyncButtonTextView;
	private TextView mTestTextView;

	/**
	 * Raw screen X of the last processed touch; it is updated after each move, so each delta is
	 * measured from the previous event.
	 */
	private float mDragStartPixelPosition;
	/**
	 * Id of the finger dragging the button; INVALID_POINTER_ID when no drag is active, which gates
	 * the down and move handling.
	 */
	private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

	public Function onSelectionDown;
	public Function onSelectionUp;

	//--- Lifecycle ----------------------------------------------------------------

	public InstantReplayView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// Deferred to the message queue so that findViewById in setup sees the children added
		// after construction.
		post(new Runnable() {
			@Override
			public void run() {
				setup();
			}
		});
	}

	public InstantReplayView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		post(new Runnable() {
			@Override
			public void run() {
				setup();
			}
		});
	}

	public InstantReplayView(final Context context) {
		super(context);
		post(new Runnable() {
			@Override
			public void run() {
				setup();
			}
		});
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setup() {
		mSyncBarView = findViewById(R.id.wat_player_instant_replay_sync_bar);
		mSyncButtonView = findViewById(R.id.wat_player_instant_replay_sync_button);
		mSyncButtonLevelView = (ProportionalView) findViewById(R.id.wat_player_instant_replay_button_level);
		mSyncButtonTextView = (TextView) findViewById(R.id.wat_player_instant_replay_button_text);

		mTestTextView = new TextView(getContext());

		// If the bar has no width yet, only the fields are set here and onLayout applies the
		// pixels later.
		setDurations(DEFAULT_GLOBAL_DURATION, DEFAULT_SELECTION_DURATION);

		for (int i = 0; i < getChildCount(); ++i) {
			getChildAt(i);
		}

		mSyncButtonView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				final int action = event.getActionMasked();

				switch (action) {
					case MotionEvent.ACTION_DOWN: {
						// A second ACTION_DOWN while a drag is active is not consumed and returns
						// false.
						if (mActivePointerId == MotionEvent.INVALID_POINTER_ID) {
							// Remember where we started (for dragging)
							final int pointerIndex = event.getActionIndex();
							mActivePointerId = event.getPointerId(pointerIndex);
							mDragStartPixelPosition = event.getRawX();

							// Disallow parent layout to intercept events
							if (getParent() != null) {
								// Keeps a scrolling parent from taking over the gesture once the
								// drag starts.
								getParent().requestDisallowInterceptTouchEvent(true);
							}

							//========================================================================
							// onSelectionDown(start, end)
							//========================================================================
							if (onSelectionDown != null) {
								// Passes the current selection position, which is unchanged on
								// touch down.
								onSelectionDown.__hx_invoke1_f(mSelectionPosition, mSelectionPosition);
							}

							return true;
						}

						break;
					}
					case MotionEvent.ACTION_MOVE: {
						if (mActivePointerId != MotionEvent.INVALID_POINTER_ID) {
							// Find the index of the active pointer and fetch its position
							if (event.findPointerIndex(mActivePointerId) == -1) {
								// The tracked pointer is absent from this event, so the move is
								// not consumed.
								return false;
							}

							// pixel delta
							final float newPixelPosition = event.getRawX();
							// A zero delta moves nothing, and the event falls through to return
							// false.
							final double pixelDelta = newPixelPosition - mDragStartPixelPosition;

							// Update mSyncButtonView with the new position
							if (pixelDelta != 0) {
								final RelativeLayout.LayoutParams syncButtonLayoutParams = (RelativeLayout.LayoutParams)
										mSyncButtonView.getLayoutParams();
								final RelativeLayout.LayoutParams syncBarLayoutParams = (RelativeLayout.LayoutParams)
										mSyncBarView.getLayoutParams();

								// Clamp example: with a bar leftMargin of 20, a bar width of 600
								// and a button 150 wide, the button margin is limited to 20..470.
								int newPosition = syncButtonLayoutParams.leftMargin + (int) pixelDelta;

								// Avoid moving before the start of mSyncBarView
								if (newPosition < syncBarLayoutParams.leftMargin) {
									newPosition = syncBarLayoutParams.leftMargin;
								}

								// Avoid extending over the end of mSyncBarView
								if ((newPosition + mSyncButtonView.getWidth()) > (syncBarLayoutParams.leftMargin + mSyncBarView.getWidth())) {
									newPosition = syncBarLayoutParams.leftMargin + mSyncBarView.getWidth() - mSyncButtonView.getWidth();
								}

								// Update mSyncButtonView
								syncButtonLayoutParams.leftMargin = newPosition;
								// The start X then follows the finger even when the margin was
								// clamped, so reversing direction moves the button at once. The
								// position is recomputed from the clamped margin: (470 − 20) × 120
								// ÷ 600 = 90.
								mSyncButtonView.requestLayout();

								// Update local start pixel position
								mDragStartPixelPosition = newPixelPosition;

								// Update location
								mSelectionPosition = (syncButtonLayoutParams.leftMargin - syncBarLayoutParams.leftMargin)
										* mGlobalDuration / mSyncBarView.getWidth();

								//========================================================================
								// onSelectionDown(start, end)
								//========================================================================
								if (onSelectionDown != null) {
									onSelectionDown.__hx_invoke1_f(mSelectionPosition, mSelectionPosition);
								}

								return true;
							}
						}

						break;
					}
					case MotionEvent.ACTION_UP: {
						// Lifting the finger ends the drag and reports the final position through
						// onSelectionUp; ACTION_CANCEL below ends the drag without a callback.
						mActivePointerId = MotionEvent.INVALID_POINTER_ID;

						//========================================================================
						// onSelectionUp(start, end)
						//========================================================================
						if (onSelectionUp != null) {
							onSelectionUp.__hx_invoke1_f(mSelectionPosition, mSelectionPosition);
						}

						return true;
					}
					case MotionEvent.ACTION_CANCEL: {
						mActivePointerId = MotionEvent.INVALID_POINTER_ID;
						break;
					}
				}

				return false;
			}
		});
	}
	//--- Properties ---------------------------------------------------------------

	/**
	 * @exclude
	 */
	public void setDurations(final double global, final double selection) {
		mGlobalDuration = global;
		mSelectionDuration = selection;
		setButtonWidth();
		// Resets the selection to the latest start that still fits, global minus selection; for
		// example, 120 − 30 = 90.
		setSelectionPosition(mGlobalDuration - mSelectionDuration);
	}

	/**
	 * @exclude
	 */
	private boolean isPositionValid(final double position) {
		// Valid starts run from 0 to global − selection, so the whole window stays inside the
		// global duration.
		return (position >= 0) && ((position + mSelectionDuration) <= mGlobalDuration);
	}

	/**
	 * @see #setSelectionPosition(double, boolean)
	 * @exclude
	 */
	private void setSelectionPosition(final double position) {
		setSelectionPosition(position, false);
	}

	/**
	 * @exclude
	 */
	private void setSelectionPosition(final double position, final boolean force) {
		// Without force, an unchanged position is skipped; onLayout passes force so the pixels are
		// reapplied after a resize even though the stored position is the same.
		if (mSyncButtonView == null || mSyncBarView == null || (mSelectionPosition == position && !force) || !isPositionValid(position)) {
			return;
		}

		final int syncBarViewWidth = mSyncBarView.getWidth();

		// The position is stored even when the bar has no width yet, so the first layout pass can
		// place the button from it.
		mSelectionPosition = position;

		if (syncBarViewWidth > 0) {
			final RelativeLayout.LayoutParams syncButtonLayoutParams = (RelativeLayout.LayoutParams) mSyncButtonView.getLayoutParams();
			final RelativeLayout.LayoutParams syncbarLayoutParams = (RelativeLayout.LayoutParams) mSyncBarView.getLayoutParams();

			// Example with bar leftMargin 20, bar width 600, global 120 and position 90: 20 + 600
			// × 90 ÷ 120 = 470. A button 150 wide then ends exactly at 620, the bar's end, so no
			// clamp applies.
			double realPosition = syncbarLayoutParams.leftMargin + syncBarViewWidth * position / mGlobalDuration;

			// Avoid moving before the start of mSyncBarView
			if (realPosition < syncbarLayoutParams.leftMargin) {
				realPosition = syncbarLayoutParams.leftMargin;
			}

			// Avoid extending over the end of mSyncBarView
			if ((realPosition + syncButtonLayoutParams.width) > (syncbarLayoutParams.leftMargin + syncBarViewWidth)) {
				realPosition = syncbarLayoutParams.leftMargin + syncBarViewWidth - syncButtonLayoutParams.width;
			}

			syncButtonLayoutParams.leftMargin = (int) realPosition;
			requestLayout();
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);

		// Only a changed size needs the button width and margin recomputed, since both scale with
		// the bar width.
		if (changed && (mSyncBarView != null)) {
			setButtonWidth();
			setSelectionPosition(mSelectionPosition, true);
		}
	}

	/**
	 * @exclude
	 */
	public double getSelectionStart() {
		double position = 0.0;

		// Reads the start back from the laid-out margin, so the result reflects any clamping;
		// before the bar has a width it returns 0.
		if (mSyncButtonView != null && mSyncBarView != null && mSyncBarView.getWidth() > 0) {
			final RelativeLayout.LayoutParams syncButtonLayoutParams = (RelativeLayout.LayoutParams) mSyncButtonView.getLayoutParams();
			final RelativeLayout.LayoutParams syncbarLayoutParams = (RelativeLayout.LayoutParams) mSyncBarView.getLayoutParams();

			position = syncButtonLayoutParams.leftMargin - syncbarLayoutParams.leftMargin;
			position = position * mGlobalDuration / mSyncBarView.getWidth();
		}

		return position;
	}

	/**
	 * @exclude
	 */
	public double getSelectionEnd() {
		return getSelectionStart() + mSelectionDuration;
	}

	/**
	 * @exclude
	 */
	private void setButtonWidth() {
		if (mSyncButtonView == null || mSyncBarView == null || mSyncBarView.getWidth() <= 0) {
			return;
		}

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSyncButtonView.getLayoutParams();
		// The width is the selection's share of the bar: 30 ÷ 120 of 600 px gives 150 px.
		double width = mSelectionDuration * mSyncBarView.getWidth() / mGlobalDuration;
		params.width = (int) width;
		adjustTextSize((int) width);
	}

	/** Adjust the textSize of the text view to a width with a binary-search algorithm. */
	private void adjustTextSize(final int targetFieldWidth) {
		float mScaledDensityFactor;
		float fittingTextSize;
		float lowerTextSize = 10f;
		float upperTextSize = 400f;

		mSyncButtonTextView.setMaxWidth(targetFieldWidth);

		// Text with minus padding
		final int targetTextWidth = targetFieldWidth - getPaddingLeft() - getPaddingRight();
		// The target width subtracts this layout's padding, while the height subtracts the text
		// view's own padding.
		final int targetTextHeight = mSyncButtonTextView.getHeight() - mSyncButtonTextView.getPaddingTop() - mSyncButtonTextView.getPaddingBottom();
		mTestTextView.setLayoutParams(new LayoutParams(targetTextWidth, targetTextHeight));
		mTestTextView.setMaxWidth(targetTextWidth);

		// Sizes are searched in pixels and divided by the scaled density, so that setTextSize in
		// sp reproduces that pixel size.
		mScaledDensityFactor = getResources().getDisplayMetrics().scaledDensity;

		// The 10–400 range halves on each pass until it is at most 0.5 wide, which takes ten
		// passes.
		while ((upperTextSize - lowerTextSize) > .5) {
			fittingTextSize = (upperTextSize + lowerTextSize) / 2;
			mTestTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fittingTextSize / mScaledDensityFactor);
			mTestTextView.setText(mSyncButtonTextView.getText());
			// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
			// width at this size.
			mTestTextView.measure(0, 0);
			if (mTestTextView.getMeasuredWidth() >= targetTextWidth) {
				upperTextSize = fittingTextSize;
			} else {
				lowerTextSize = fittingTextSize;
			}
		}
		// lowerTextSize is the largest tried size that measured narrower than the target, or the
		// floor of 10 if none did.
		mSyncButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, lowerTextSize / mScaledDensityFactor);
	}

	/**
	 * @exclude
	 */
	public void setPositionInSelection(final double position) {
		final double selectionStart = getSelectionStart();
		double deltaPosition = position - selectionStart;

		if (deltaPosition < 0) {
			deltaPosition = 0;
		}

		if (deltaPosition > mSelectionDuration) {
			Log.w(LOG_TAG, "setPositionInSelection() position out of selection");
			deltaPosition = mSelectionDuration;
		}

		// Example: with start 90, selection 30 and position 105, the delta is 15 and the ratio is
		// 0.5. Positions before the start give 0, and positions past the end give 1.
		final double ratio = deltaPosition / mSelectionDuration ;

		if (mSyncButtonLevelView != null) {
			mSyncButtonLevelView.setWeight(ratio);
		}
	}
}
