/*
 * Shows an image with a BlurView over it and title, description and author texts, all inflated
 * from one layout into this RelativeLayout. loadView starts a Picasso load into a BlurTarget built
 * from the image view, the blur view, the blurred URL and a fallback resource, or loads the
 * fallback resource straight into the image view when the URL is null or empty. Scroll offsets
 * pass through to the BlurView and, on tablets, fade the title and description. Detaching recycles
 * the blur bitmap and forgets the URL, so the next loadView loads again.
 */
package fr.tf1.wat.widgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fr.obrerex.text.StringUtils;
import fr.obrerex.utils.BlurTarget;
import fr.tf1.wat.R;
import fr.tf1.wat.utils.Constants;

public class BlurImageView extends RelativeLayout {
	private BlurView mBlurView;
	private ImageView mImageView;
	private TextView mTitleTextView;
	private TextView mAuthorTextView;
	private TextView mDscpTextView;
	private String mUrl;
	private String mUrlBlurred;
	private int mHorizontalOffest;
	private int mVerticalOffset;
	private int ressourcenondispo;

	public void loadView(String url, String urlBlurred, int ressource) {
		// A call with the URL already loaded does nothing, while a null mUrl, as after detaching,
		// always leads to a new load.
		if ((mUrl == null) || !mUrl.equals(url)) {
			ressourcenondispo = ressource;
			this.mUrl = url;
			this.mUrlBlurred = urlBlurred;
			// Kept in a field so the target of the current load stays referenced by this view.
			mTarget = new BlurTarget(getContext(), mImageView, mBlurView,
					ImageView.ScaleType.CENTER_CROP, mUrlBlurred, ressourcenondispo);
			if (StringUtils.isNullOrEmpty(mUrl)) {
				Picasso.with(getContext()).load(ressource).into(mImageView);
			} else {
				Picasso.with(getContext()).load(Uri.parse(url)).into(mTarget);
			}
		}
	}

	public void setSlope(float slope) {
		if (mBlurView != null) {
			mBlurView.setSlope(slope);
		}
	}

	public BlurImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		instantiateView();
	}

	public BlurImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		instantiateView();
	}

	public BlurImageView(Context context) {
		super(context);
		instantiateView();
	}

	private void instantiateView() {
		mHorizontalOffest = 0;
		mVerticalOffset = 0;
		// Inflated without a parent, so the layout's root takes its size from the MATCH_PARENT
		// params given to addView below.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.widget_blurimageview, null);
		mImageView = (ImageView) view.findViewById(R.id.imgImageView);
		mBlurView = (BlurView) view.findViewById(R.id.blurImageView);
		mTitleTextView = (TextView) view.findViewById(R.id.titleText);
		mDscpTextView = (TextView) view.findViewById(R.id.descpText);
		mAuthorTextView = (TextView) view.findViewById(R.id.author);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	// =========================================================================
	// Picasso.
	// =========================================================================

	private Target mTarget;

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Recycles the blur bitmap. Until loadView is called again, the blur view has
		// nothing to draw.
		if (mBlurView != null) {
			mBlurView.onDestroy();
		}
		// Clearing the URL defeats the same-URL check in loadView, so a reattached view fetches
		// its image again.
		mUrl = null;

		if (mImageView != null) {
			mImageView.destroyDrawingCache();
		}
	}

	public void propagateScroll(int offsetPixels) {
		mHorizontalOffest = 0;
		mBlurView.propagateScroll(offsetPixels);
		updateAlpha();
	}

	public void propagateVerticalScroll(int offsetPixels) {
		mVerticalOffset = offsetPixels;
		mBlurView.propagateVerticalScroll(offsetPixels);
		updateAlpha();
	}

	private void updateAlpha() {
		if (getResources().getBoolean(R.bool.isTablet)) {
			final float coeff = 0.8f;
			// The integer division comes first: vertical offset 50 and horizontal 0 give (50 + 0)
			// / 2 = 25, then 1 - 25 * 0.8 / 100 = 0.8 alpha, and an offset of 250 brings alpha to
			// 0.
			float cal = 1.0f
					- ((Math.abs(mVerticalOffset) + Math
							.abs(mHorizontalOffest)) / 2) * coeff / 100.0f;
			mTitleTextView.setAlpha(cal);
			mDscpTextView.setAlpha(cal);
		}
	}

	public void setImageTexts(String title, String descp, String auhtor,
			String titleColor) {
		Constants.updateVisibilityOfTextView(mTitleTextView, title);
		Constants.updateVisibilityOfTextView(mDscpTextView, descp);
		mTitleTextView.setTextColor(Constants.getColor(titleColor));
		// The author view may be absent from the layout; when present it shows the localized by
		// string, a space and the name, or is removed from layout for a null or empty name.
		if (mAuthorTextView != null) {
			if (!StringUtils.isNullOrEmpty(auhtor)) {
				mAuthorTextView.setText(getContext().getString(R.string.by)
						+ " " + auhtor);
				mAuthorTextView.setVisibility(View.VISIBLE);
			} else {
				mAuthorTextView.setVisibility(View.GONE);
			}
		}
	}
}
