/*
 * Sizes itself as a fraction of the space its parent offers along one axis, and takes the full
 * offered size on the other axis. Weight and orientation are read from styled XML attributes at
 * construction. Setters can change them later and request a new layout only on a real change;
 * onMeasure then applies the new values.
 */
package tv.wat.playersdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import tv.wat.playersdk.R;

/**
 * A view allowing proportional horizontal and vertical sizing using
 * a double based weight instead of an integer one.
 */
public class ProportionalView
        extends View
{
	private static final String LOG_TAG = ProportionalView.class.getSimpleName();

	private static final int LOG_LEVEL = Log.INFO;
	private static final int LOG_LEVEL_LOCAL = Log.DEBUG;

	/***************************
	 * Dimensionality settings *
	 ***************************/

	public static final int HORIZONTAL = 0;
	/**
	 * Any orientation other than HORIZONTAL is measured as vertical.
	 */
	public static final int VERTICAL = 1;

	private int mOrientation = HORIZONTAL;
	/**
	 * The default weight of 0 measures the weighted axis as zero.
	 */
	private double mWeight = 0.0;

	/*******************
	 * Initialisation **
	 *******************/

	public ProportionalView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProportionalView_Layout);

		setup(a);
	}

	public ProportionalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
		                                              R.styleable.ProportionalView_Layout,
		                                              0,
		                                              defStyle);

		setup(a);
	}

	/**
	 * Local tool to setup view from whatever type arrays passed in.
	 */
	private void setup(TypedArray a) {
		//
		// Read configuration from XML and clean up.
		//

		mWeight = a.getFloat(0, 0.0f);
		// Index 0 is read as the weight and index 1 as the orientation; the XML weight isn't
		// clamped here, only setWeight limits it to 0..1.
		mOrientation = a.getInt(1, HORIZONTAL);

		// Recycling returns the TypedArray to the framework once both values are read.
		a.recycle();
	}

	/******************************
	 * Object state setter/getter *
	 ******************************/

	public int getOrientation() {
		return mOrientation;
	}

	public void setOrientation(int orientation) {
		if (orientation != this.mOrientation) {
			this.mOrientation = orientation;

			requestLayout();
		}
	}

	public double getWeight() {
		return mWeight;
	}

	public void setWeight(double weight) {
		// Out-of-range weights are clamped before the change check, so 1.4 becomes 1 and -0.2
		// becomes 0.
		if (weight < 0) {
			weight = 0;
		}

		if (weight > 1) {
			weight = 1;
		}

		if (weight != this.mWeight) {
			this.mWeight = weight;

			requestLayout();
		}
	}

	/*****************************
	 * View callbacks           **
	 *****************************/

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize;
		int heightSize;

		if (mOrientation == HORIZONTAL) {
			// The offered size is used whatever the spec mode, and the product is truncated: 1080
			// px × 0.33 = 356.4 gives 356.
			widthSize = (int)(MeasureSpec.getSize(widthMeasureSpec) * mWeight);
			heightSize = MeasureSpec.getSize(heightMeasureSpec);
		}
		else {
			heightSize = (int)(MeasureSpec.getSize(heightMeasureSpec) * mWeight);
			widthSize = MeasureSpec.getSize(widthMeasureSpec);
		}

		this.setMeasuredDimension(widthSize, heightSize);
	}
}
