package tv.wat.playersdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom TextView allowing dynamic resizing of text size.
 */
public class AutoResizeTextView
	extends TextView
	{
	/**
	 * Sizes in this class are in pixels. MAX_TEXT_SIZE is replaced in init() by the view's own
	 * text size, so text never grows past the size given in XML or style.
	 */
	private static final String LOG_TAG = AutoResizeTextView.class.getSimpleName();

	private static final int LOG_LEVEL = Log.INFO;
	private static final int LOG_LEVEL_LOCAL = Log.VERBOSE;

	private final int MIN_TEXT_SIZE = 5;
	private int MAX_TEXT_SIZE = 400;

	private boolean mSingleLine;

	private float mScaledDensityFactor;

	private final float mThreshold = 0.5f;

	private TextView mTestView;
	private Paint mTestPaint;

	public AutoResizeTextView(Context context) {
		this(context, null);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	/**
	 * This runs after the super constructor, so getTextSize() already reflects XML and style
	 * attributes and becomes the upper bound of every search.
	 */
	private void init(final Context context, AttributeSet attrs) {

		//
		// Get style information
		//
		MAX_TEXT_SIZE = (int) getTextSize();

		//
		// Initialize scale density information.
		//
		mScaledDensityFactor = context.getResources().getDisplayMetrics().scaledDensity;

		//
		// Initialize test paint information.
		//
		mTestView = new TextView(context);
		
		mTestPaint = new Paint();
		// The paint is copied once at construction, so a typeface set later through
		// setCustomFont() is not copied into mTestPaint.
		mTestPaint.set(this.getPaint());

		//
		// Wait for the first global layout so the resize only kicks in after
		// the view has been given its full width (i.e. after XML layout
		// inflation, rather than the moment onTextChanged() happens after
		// inflation).
		//
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Passing 0,0 as the old size makes the size-changed check in onSizeChanged
			// pass whenever the laid-out width and height are non-zero.
			@Override
			public void onGlobalLayout() {
				//
				// Force a refit for the laid out size.
				//
				onSizeChanged(getWidth(), getHeight(), 0, 0);

				//
				// Remove the listener so this doesn't happen all over again.
				//
				AutoResizeTextView.removeOnGlobalLayoutListener(AutoResizeTextView.this, this);
			}
		});
	}

	//
	// Attempt to set the font to the passed in asset.
	//
	// This isn't ideal for super-performance reasons, as it may load the file
	// every time it's applied (e.g. if view recycler re-uses the view for
	// something else later), but should only affect transitions.
	//
	public boolean setCustomFont(Context ctx, String asset) {
		Typeface tf = null;
		// On failure the current typeface is kept and false is returned.
		try {
			tf = Typeface.createFromAsset(ctx.getAssets(), asset);
		}
		catch (Exception e) {
			Log.e(LOG_TAG, "Could not get typeface: "+e.getMessage());

			return false;
		}

		setTypeface(tf);

		return true;
	}

	/**
	 * Helper method to choose the right listener based on device
     * @param v view which to look. it should be the view on which the global layout listener is set
     * @param listener global layout listener which will be detached.
     */
    @SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener){
        // API 16 renamed this method, and below 16 only the older name exists.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

	//
	// Attempt to determine optimal text size for the text to fit the target
	// space, also trying to fit multiline text properly.
	//
	private void refitText(String text, int targetFieldWidth, int targetFieldHeight) {

		/********************************
		 * Initialize range information *
		 ********************************/

		int availableWidth = 0;
		int availableHeight = 0;

		float lowerTextSize = MIN_TEXT_SIZE;
		float upperTextSize = MAX_TEXT_SIZE;

		// This keeps the view itself from growing wider than the field being fitted.
		this.setMaxWidth(targetFieldWidth);

		// Remove the padding
		availableWidth = targetFieldWidth - this.getPaddingLeft() - this.getPaddingRight();

		// Remove the padding
		availableHeight = targetFieldHeight - this.getPaddingTop() - this.getPaddingBottom();

		// Padding is removed so the test view measures content only. For example, width 300 with
		// 10 px padding on each side leaves 280.
		mTestView.setLayoutParams(new ViewGroup.LayoutParams(availableWidth, availableHeight));
	
		// Set MAX width so limit ok
		mTestView.setMaxWidth(availableWidth);
		mTestView.setTypeface(getTypeface());

		/****************************
		 * Perform binary search to determine the optimal size. 
		 ****************************/

		if (mSingleLine) {
			//
			// First check single line in case it fits
			//
			float testTextSize;
			// Binary search in pixels that stops once the range is within mThreshold. From 5 to
			// 400 that takes 10 halvings (395 / 1024 ≈ 0.39). lowerTextSize always holds the
			// largest size that fitted, or MIN_TEXT_SIZE if none did.
			while (upperTextSize - lowerTextSize > mThreshold) {

				// The test view takes sp, so dividing by scaledDensity renders exactly
				// testTextSize px. For example, 30 px at density 2.0 becomes 15 sp, which is 30 px
				// again.
				testTextSize = (upperTextSize + lowerTextSize) / 2;

				// Workaround temporary test view to allow us to properly
				// measure line length using a set text size. Note that we
				// still need to ensure the field fits in a single line
				// so this isn't sufficient for multi-line field checking.
				mTestView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
					testTextSize / mScaledDensityFactor);
				mTestView.setText(text);

				// measure(0, 0) is UNSPECIFIED in both directions, so only the max width caps the
				// result. Reaching availableWidth means the text needs more room than it has.
				mTestView.measure(0, 0);

				if (mTestView.getMeasuredWidth() >= availableWidth) {
					// Too big, so check smaller
					upperTextSize = testTextSize;
				}
				else {
					// Fits, so check larger
					lowerTextSize = testTextSize;
				}
			}

			// Test to see if it exceeds the available height for TextView
			mTestView.measure(0, 0);
			// If the single line is still taller than the space, fall back to a height-driven
			// search.
			if (mTestView.getMeasuredHeight() > availableHeight) {

				// It is failing with a single line, so we must now assume
				//   that multi-line is required.
				//
				// We reset and perform a binary search assuming we may have
				// a multi-line set.
				upperTextSize = lowerTextSize;
				// The height search only goes below the size that fitted the width.
				lowerTextSize = MIN_TEXT_SIZE;

				while (upperTextSize - lowerTextSize > mThreshold) {

					testTextSize = (upperTextSize + lowerTextSize) / 2;

					// Workaround temporary test view to allow us to properly
					// measure the height using a set text size.
					mTestView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
						testTextSize / mScaledDensityFactor);
					mTestView.setText(text);

					mTestView.measure(0, 0);

					if (mTestView.getMeasuredHeight() >= availableHeight) {
						// Too big, so check smaller
						upperTextSize = testTextSize;
					}
					else {
						// Fits, so check larger
						lowerTextSize = testTextSize;
					}
				}
			}
		}
		else {
			//
			// Not single line, so just force assumption of multi-line.
			//


			float testTextSize;
			// The width stays capped by the max width, so the text wraps and only the measured
			// height decides the size.
			while (upperTextSize - lowerTextSize > mThreshold) {

				testTextSize = (upperTextSize + lowerTextSize) / 2;

				// Workaround temporary test view to allow us to properly
				// measure the height using a set text size.
				mTestView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
					testTextSize / mScaledDensityFactor);
				mTestView.setText(text);

				mTestView.measure(0, 0);
				int tempHeight = mTestView.getMeasuredHeight();

				if (tempHeight >= availableHeight) {
					// Too big, so check smaller
					upperTextSize = testTextSize;
				}
				else {
					// Fits, so check larger
					lowerTextSize = testTextSize;
				}
			}

			//
			// At this point we should have a ~0.5 multi-line based text size.
			// Measure each word at that size against the available width.
			//
			mTestPaint.setTextSize(lowerTextSize);

			List<String> words = new ArrayList<String>();
			for (String word : text.split(" ")) {
				Log.i("tag", "Word: " + word);
				words.add(word);
			}

			for (String word : words) {
				if (mTestPaint.measureText(word) >= availableWidth) {
					List<String> segments = new ArrayList<String>();
				}
			}
		}

		// Set real text size
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, lowerTextSize / mScaledDensityFactor);
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Refit when either width or height differs from the old values.
		if (w != oldw || h != oldh) {
			refitText(this.getText().toString(), w, h);
		}
	};

	@Override
	public void setText(final CharSequence text, final BufferType type) {
		// Refit runs before super.setText so the new text is drawn at its fitted size. Before the
		// first layout (zero size) or for empty text it is skipped, and the global layout listener
		// fits it later.
		int targetFieldWidth = this.getWidth();
		int targetFieldHeight = this.getHeight();

		//
		// Perform resizing (if it looks like we can)
		//
		if (targetFieldWidth > 0 && targetFieldHeight > 0 && text != null && !text.equals("")) {

			refitText(text.toString(), targetFieldWidth, targetFieldHeight);
		}

		//
		// Continue processing normally now
		//
		super.setText(text, type);
	}

	@Override
	public void setMaxLines(int maxLines) {
		// Only one line, or no limit as setSingleLine(false) sets, is supported. Any other value throws.
		if (maxLines == 1) {
			setSingleLine(true);
		}
		else if (maxLines == Integer.MAX_VALUE) {
			super.setMaxLines(maxLines);
		}
		else {
			throw new UnsupportedOperationException("MaxLines != 1 are not implemented in AutoFitText yet, use TextView instead");
		}
	}

	@Override
	public void setSingleLine(boolean singleLine) {
		// This flag selects the width-first search in refitText.
		mSingleLine = singleLine;

		super.setSingleLine(singleLine);
	}
}
