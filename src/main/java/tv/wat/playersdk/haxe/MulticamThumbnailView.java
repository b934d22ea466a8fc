/*
 * Shows one camera's thumbnail in a multi-camera picker, switching among three displays. Cleared
 * shows a grey badge, "OFF" and no image. Image mode loads a picture from a URL and shows the
 * camera number. Teaser mode shows a start time and a title. Every public method first calls
 * setup, which looks up the child views lazily. setIsOn sets the badge's colour and number,
 * setCameraSelected sets the background, and mIsLive drives the live icon, which
 * setThumbnailImageURL reapplies after each image.
 */
package tv.wat.playersdk.haxe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.wat.playersdk.R;
import tv.wat.playersdk.network.ImageDownloader;

public class MulticamThumbnailView extends RelativeLayout {

    private static final int LOG_LEVEL = 4; // Log.INFO
    private static final int LOG_LEVEL_LOCAL = 2; // Log.VERBOSE

    private static final String LOG_TAG = MulticamThumbnailView.class.getSimpleName();

    private ImageView mThumbnailView;

    private ImageView mLiveView;

    private TextView mTitleView;

    private TextView mTimeView;

    private TextView mCameraNumberView;

    /**
     * Zero-based; shown to the user as index + 1.
     */
    private int mCameraIndex;

    /**
     * Kept so setThumbnailImageURL can restore the live icon after each image update.
     */
    private boolean mIsLive;

    private void setup() {
        // When the view is built from a layout, its children may not be attached during
        // construction, so the lookup repeats on each call while mThumbnailView is still null.
        if (mThumbnailView == null) {
            mThumbnailView = (ImageView) findViewById(R.id.wat_player_multicam_thumbnail_image);
            mLiveView = (ImageView) findViewById(R.id.wat_player_multicam_thumbnail_direct);
            mTitleView = (TextView) findViewById(R.id.wat_player_multicam_thumbnail_title);
            mTimeView = (TextView) findViewById(R.id.wat_player_multicam_thumbnail_time);
            mCameraNumberView = (TextView) findViewById(R.id.wat_player_multicam_thumbnail_camera_index);
        }
    }

    public MulticamThumbnailView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public MulticamThumbnailView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MulticamThumbnailView(final Context context) {
        super(context);
        setup();
    }

    public void clear() {
        setup();

        mLiveView.setVisibility(View.INVISIBLE);
        mTitleView.setVisibility(View.GONE);
        mTimeView.setText("OFF");
        mTimeView.setVisibility(View.VISIBLE);
        mCameraNumberView.setText("");

        // Switching off also blanks the camera number written just above; the selection highlight
        // is cleared too.
        setIsOn(false);
        setCameraSelected(false);
        mThumbnailView.setImageDrawable(null);
    }

    private void setIsOn(final boolean isOn) {
        setup();
        mCameraNumberView.setCompoundDrawablesWithIntrinsicBounds(
                isOn ? R.drawable.cam_vignette : R.drawable.cam_vignette_gray, 0, 0, 0);
        mCameraNumberView.setTextColor(getResources().getColor(isOn
                ? R.color.wat_player_multicam_thumbnail_camera_index
                : R.color.wat_player_multicam_thumbnail_camera_index_off));

        // With index 2 the badge shows "3"; when off, it stays empty.
        mCameraNumberView.setText(isOn ? "" + (mCameraIndex + 1) : "");
    }

    public void setCameraSelected(final Boolean isCameraSelected) {
        setup();
        setBackgroundColor(getResources().getColor(
                isCameraSelected ? R.color.wat_player_multicam_thumbnail_background_selected : R.color.wat_player_multicam_thumbnail_background));
    }

    public void setCameraIndex(final int index) {
        setup();
        mCameraIndex = index;
        // A negative index blanks the number; otherwise the number is one-based, so 0 becomes "1".
        if (index < 0) {
            mCameraNumberView.setText("");
        } else {
            mCameraNumberView.setText(""+(index + 1));
        }
    }

    public void setThumbnailImageURL(final String url) {
        setup();
        if (url == null) {
            mThumbnailView.setImageDrawable(null);
        } else {
            final ImageDownloader imageDownloader = ImageDownloader.get(getContext());

            // Use the cached image as placeholder and drop it from the cache before downloading again
            Drawable existingDrawable = null;
            final Bitmap existing = imageDownloader.getBitmapFromCache(url, 0, 0);
            if (existing != null) {
                existingDrawable = new BitmapDrawable(getResources(), existing);
                imageDownloader.removeImageFromCache(url);
            }
            imageDownloader.download(url, mThumbnailView, existingDrawable);
        }

        // Reapplies the stored live flag, switches the badge on and hides the teaser title and
        // time, so the image display always shows the camera number.
        setIsLive(mIsLive); // update live icon
        setIsOn(true);
        mTitleView.setVisibility(View.GONE);
        mTimeView.setVisibility(View.GONE);
    }

    public boolean isLive() {
        return mIsLive;
    }

    public void setIsLive(final boolean isLive) {
        setup();
        mIsLive = isLive;
        mLiveView.setVisibility(isLive ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTeaserModeWithDate(final Date date) {
        setup();
        // "HH:mm" gives 24-hour time, such as 21:05, formatted for the default locale.
        final DateFormat inFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        mTimeView.setText(inFormat.format(date));
        mTimeView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);

        setIsOn(false);
        // Teaser mode is off and shows no image until setThumbnailImageURL is called.
        mThumbnailView.setImageDrawable(null);
    }

}
