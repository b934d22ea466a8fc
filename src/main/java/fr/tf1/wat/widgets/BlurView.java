/*
 * Draws part of a blurred bitmap at the same coordinates it has in the bitmap, over a cleared
 * transparent background. On tablets the part starts at the scroll offset and is bounded on the
 * right by a slanted line whose angle comes from the slope and whose top follows the vertical
 * scroll; on smartphones it is a fixed-height strip along the bottom. Nothing is drawn until
 * setBlurBitamp supplies a bitmap, and onDestroy recycles it.
 */
package fr.tf1.wat.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import fr.tf1.wat.R;

public class BlurView extends View {

	private Paint mMainPaint;
	private Path mPath;
	private Paint mBlurPaint;
	private float mSlope;
	private Bitmap mBlurBitmap;
	private int mScrollOffset;
	private int mTopWidth;
	private int mVerticalScrollOffset;
	private boolean isTablet;

	public BlurView(Context context) {
		super(context);
		buildView();
	}

	public BlurView(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildView();
	}

	public BlurView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		buildView();
	}

	private void buildView() {
		// A software layer gives the view its own offscreen bitmap, so the CLEAR-mode drawing
		// below erases this view's pixels only.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		isTablet = getResources().getBoolean(R.bool.isTablet);
		mPath = new Path();
		mSrcToDraw = new Rect(0, 0, 0, 0);
		mTopWidth = (int) getResources().getDimension(
				R.dimen.wat_menu_button_width);

		mMainPaint = new Paint();
		mMainPaint.setColor(Color.BLACK);
		mMainPaint.setStyle(Paint.Style.FILL);
		mMainPaint.setPathEffect(null);
		mMainPaint.setDither(true);
		mMainPaint.setAntiAlias(true);
		// CLEAR makes every shape drawn with this paint erase pixels to transparent instead of
		// painting black.
		mMainPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		mBlurPaint = new Paint(0);
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isTablet) {
			drawTabletView(canvas);
		} else {
			drawSmartphoneView(canvas);
		}
	}

	private void drawTabletView(Canvas canvas) {
		canvas.save();
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		mPath.reset();
		mPath.moveTo(mTopWidth + mScrollOffset, mVerticalScrollOffset);
		mPath.lineTo(getWidth(), mVerticalScrollOffset);
		mPath.lineTo(getWidth(), getHeight());
		// Bottom end of the slanted edge: with top width 100, no offsets, height 500 and slope 0.5
		// it is 100 + 500 * 0.5 = 350.
		int maxWidth = (int) (mTopWidth + mScrollOffset + (getHeight() - mVerticalScrollOffset)
				* mSlope);
		mPath.lineTo(maxWidth, getHeight());
		mPath.setFillType(Path.FillType.EVEN_ODD);
		mPath.close();
		if (mBlurBitmap != null) {
			if (mSrcToDraw.left != mScrollOffset
					|| mSrcToDraw.top != mVerticalScrollOffset
					|| mSrcToDraw.right != maxWidth) {
				mSrcToDraw.set(mScrollOffset, mVerticalScrollOffset, maxWidth,
						getHeight());
			}
			// The bitmap is drawn up to the bottom of the slanted edge, then the quadrilateral
			// right of the line from the top point to that bottom point is erased, leaving a
			// trapezoid.
			canvas.drawBitmap(mBlurBitmap, mSrcToDraw, mSrcToDraw, mBlurPaint);
			if (mPath != null) {
				canvas.drawPath(mPath, mMainPaint);
			}
		}
		canvas.restore();
	}

	private void drawSmartphoneView(Canvas canvas) {
		canvas.save();
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (mBlurBitmap != null) {
			// Used as both source and destination: a full-width strip of the dimension's height at
			// the bottom of the view.
			mSrcToDraw.set(
					0,
					(int) ((int) getHeight() - getResources()
							.getDimension(
									R.dimen.wat_blur_image_smartphoneheight)),
					getWidth(), getHeight());
			canvas.drawBitmap(mBlurBitmap, mSrcToDraw, mSrcToDraw, mBlurPaint);
		}
		canvas.restore();
	}

	public void setSlope(float slope) {
		// Slopes outside 0 to 1 are ignored and the previous slope stays.
		if ((slope < 0) || (slope > 1)) {
			return;
		}
		mSlope = slope;
		invalidate();
	}

	public void setBlurBitamp(Bitmap bitmap) {
		mRectToDraw = null;
		this.mBlurBitmap = bitmap;
		invalidate();
	}

	public void onDestroy() {
		if (mBlurBitmap != null) {
			// Nulling after recycle makes both draw paths skip the bitmap instead of touching a
			// recycled one.
			mBlurBitmap.recycle();
			mBlurBitmap = null;
		}
	}

	private Rect mRectToDraw = null;
	private Rect mSrcToDraw = null;

	public void propagateScroll(int offsetPixels) {
		mScrollOffset = 0;
		invalidate();
	}

	public void propagateVerticalScroll(int offsetPixels) {
		mVerticalScrollOffset = offsetPixels;
		invalidate();
	}
}
