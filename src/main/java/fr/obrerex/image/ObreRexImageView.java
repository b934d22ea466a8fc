/*
 * Image view that fetches its picture with Picasso, from a URL or a drawable resource, with
 * placeholders shown meanwhile. It can also size its height from its measured width, using the
 * imageRatio attribute read once at construction.
 */
package fr.obrerex.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import fr.obrerex.text.StringUtils;
import fr.tf1.wat.R;

/**
 * ImageView loading its picture from a URL or a resource; with an imageRatio (width / height), its
 * height follows its width
 */
public class ObreRexImageView extends ImageView {
    /**
     * Width divided by height, taken from the imageRatio attribute; 0 when the attribute is
     * absent, which leaves measuring to ImageView.
     */
    private float mImageRatio;

    public ObreRexImageView(Context context) {
        this(context, null);
    }

    public ObreRexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ObreRexImageView);
        mImageRatio = a.getFloat(R.styleable.ObreRexImageView_imageRatio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero or negative ratio keeps ImageView's own size. Example: measured width 1080 with
        // ratio 1.5 gives height round(720.0) = 720, and ratio 0.75 gives 1440.
        if (mImageRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width / mImageRatio));
        }
    }

    /**
     * @param url            picture URL; null or empty shows the placeholder
     * @param resPlaceholder shown while loading and when loading fails
     */
    public void loadView(String url, int resPlaceholder) {
        if (StringUtils.isNullOrEmpty(url)) {
            // Cancelling first stops an earlier load that is still running from replacing the
            // placeholder when it finishes.
            Picasso.with(getContext()).cancelRequest(this);
            setImageResource(resPlaceholder);
            return;
        }
        Picasso.with(getContext()).load(url).placeholder(resPlaceholder).error(resPlaceholder).into(this);
    }

    /**
     * @param res        drawable resource to show
     * @param resLoading shown while loading
     * @param resFail    shown when loading fails
     */
    public void loadView(int res, int resLoading, int resFail) {
        Picasso.with(getContext()).load(res).placeholder(resLoading).error(resFail).into(this);
    }
}
