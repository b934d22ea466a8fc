package fr.obrerex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.util.TypedValue;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fr.tf1.wat.R;
import fr.tf1.wat.widgets.BlurView;

import java.io.IOException;

/**
 * Target for loading picasso images blurred
 */
public class BlurTarget implements Target {
    private ImageView mImageView;
    private BlurView mBlurView;
    private Context mContext;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private int mResLoadingFail = 0;
    private int mResLoadingPrepare = 0;
    private String mUrlBlurred;
    /**
     * Shared by all instances and computed only once, from the first context that loads a bitmap;
     * -1 marks them as not yet computed.
     */
    public static int sRatioWidth = -1;
    public static int sRatioHeight = -1;


    /**
     * Constructor
     *
     * @param context  the context, expected to be an Activity
     * @param imageView  the image view receiving the loaded bitmap
     * @param scaleType  the scale type applied to the image view
     * @param resDefault  the resource shown while loading and on failure
     * @param blurView the BlurView
     * @param urlBlurred the URL of the background
     */
    public BlurTarget(Context context, ImageView imageView, BlurView blurView, ImageView.ScaleType scaleType, String urlBlurred, int resDefault) {
        mContext = context;
        mImageView = imageView;
        mBlurView = blurView;
        mResLoadingFail = resDefault;
        mResLoadingPrepare = resDefault;
        mScaleType = scaleType;
        mUrlBlurred = urlBlurred;
    }

    /**
     * Constructor
     *
     * @param context  the context, expected to be an Activity
     * @param imageView  the image view receiving the loaded bitmap
     * @param scaleType  the scale type applied to the image view
     * @param resloadingfail  the resource shown when loading fails
     * @param resloadingperpare  the resource shown while loading
     * @param blurView the BlurView
     * @param urlBlurred the URL of the background
     */
    public BlurTarget(Context context, ImageView imageView, BlurView blurView, ImageView.ScaleType scaleType, String urlBlurred, int resloadingfail, int resloadingperpare) {
        mContext = context;
        mImageView = imageView;
        mBlurView = blurView;
        mResLoadingFail = resloadingfail;
        mResLoadingPrepare = resloadingperpare;
        mScaleType = scaleType;
        mUrlBlurred = urlBlurred;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
        if (mImageView != null) {

            // Picasso's get() loads synchronously, so the blurred background is fetched off the
            // main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                    if (sRatioHeight == -1 || sRatioWidth == -1) {
                        sRatioWidth = mContext.getResources().getDisplayMetrics().widthPixels;

                        TypedValue value = new TypedValue();
                        mContext.getResources().getValue(R.dimen.header_ratio, value, true);
                        float headerRatio = value.getFloat();

                        // Height follows the header ratio; for example, a width of 1080 with a
                        // ratio of 1.5 gives 720.
                        sRatioHeight = (int) (sRatioWidth / headerRatio);
                    }

                    Bitmap tmp = null;
                    try {
                        tmp = scaleCenterCrop(Picasso.with(mContext).load(mUrlBlurred).get(), sRatioWidth, sRatioHeight);
                    } catch (IOException e) {

                    }

                    final Bitmap ret = tmp;

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            mBlurView.setBlurBitamp(ret);

                            mImageView.setImageBitmap(bitmap);
                            mImageView.setScaleType(mScaleType);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        if (mImageView != null) {
            Picasso.with(mContext).load(mResLoadingFail).into(mImageView);
            mImageView.setScaleType(mScaleType);
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        if (mImageView != null) {
            Picasso.with(mContext).load(mResLoadingPrepare).into(mImageView);
            mImageView.setScaleType(mScaleType);
        }
    }

    //
    // Helper methods
    //

    public Bitmap scaleCenterCrop(Bitmap source, int newWidth, int newHeight) {
        // A null source yields null rather than an empty bitmap.
        if (source == null) {
            return null;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        // The larger scale makes the image cover both dimensions. For 1000x500 into 1080x720, the
        // scales are 1.08 and 1.44; 1.44 gives 1440x720, so left is -180 and top is 0, cropping
        // evenly on both sides.
        float scale = Math.max(xScale, yScale);

        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postTranslate(left, top);

        canvas.drawBitmap(source, m, null);

        return dest;
    }
}
