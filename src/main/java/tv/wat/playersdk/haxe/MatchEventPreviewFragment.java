/*
 * Shows a preview card for a match event, with an image, a time, a title and a play button, and
 * exposes it to Haxe through get_/set_ accessors. The view fields are filled in onCreateView.
 * Until then, the text and visibility setters do nothing and the getters return false or null. The
 * image URL is the exception: it is stored first and downloaded once the view exists. Clicks on
 * either the play button or the image invoke the zero-argument onPlayButtonClicked function when
 * one is set.
 */
package tv.wat.playersdk.haxe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import haxe.lang.Function;

import tv.wat.playersdk.R;
import tv.wat.playersdk.network.ImageDownloader;

public class MatchEventPreviewFragment extends Fragment {
    /**
     * Invoked with no arguments by both click listeners; while it is null, clicks are ignored.
     */
    public Function onPlayButtonClicked;

    //================================================================================
    // Constants
    //================================================================================
    private static final int LOG_LEVEL = 4; // Log.INFO
    private static final int LOG_LEVEL_LOCAL = 2; // Log.VERBOSE

    private static final String LOG_TAG = MatchEventPreviewFragment.class.getSimpleName();

    private RelativeLayout mView;
    private ImageButton mPlayButton;
    private TextView mEventTimeText;
    private TextView mEventTitleText;
    private ImageView mImageView;
    private String mEventImageURL;

    public boolean get_visible() {
        return (mView != null && mView.getVisibility() == View.VISIBLE);
    }

    public void set_visible(final Boolean arg) {
        if (mView != null) {
            // Hiding uses GONE, so the card frees its layout space; get_visible reports true only
            // for VISIBLE.
            mView.setVisibility(arg ? View.VISIBLE : View.GONE);
        }
    }

    public boolean get_playButtonVisible() {
        return (mPlayButton != null && mPlayButton.getVisibility() == View.VISIBLE);
    }

    public void set_playButtonVisible(final Boolean arg) {
        if (mPlayButton != null) {
            mPlayButton.setVisibility(arg ? View.VISIBLE : View.GONE);
        }
    }

    public String get_eventTimeText() {
        return mEventTimeText == null ? null : mEventTimeText.getText().toString();
    }

    public void set_eventTimeText(final String arg) {
        if (mEventTimeText != null) {
            mEventTimeText.setText(arg);
        }
    }

    public String get_eventTitleText() {
        return mEventTitleText == null ? null : mEventTitleText.getText().toString();
    }

    public void set_eventTitleText(final String arg) {
        if (mEventTitleText != null) {
            mEventTitleText.setText(arg);
        }
    }

    public void set_eventImageURL(final String url) {
        // The check compares references, so an equal URL held in a different String object still
        // triggers a new download.
        if (mEventImageURL != url) {
            mEventImageURL = url;
            if (mImageView != null) {
                // Before onCreateView there is no image view; in that case the stored URL is
                // downloaded there instead.
                ImageDownloader.get(getActivity()).download(mEventImageURL, mImageView);
            }
        }
    }

    public String get_eventImageURL() {
        return mEventImageURL;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view to the container itself.
        mView = (RelativeLayout) inflater.inflate(R.layout.wat_player_match_event_preview, container, false);
        mPlayButton = (ImageButton) mView.findViewById(R.id.wat_player_match_event_preview_play_button);
        mEventTimeText = (TextView) mView.findViewById(R.id.wat_player_match_event_preview_time);
        mEventTitleText = (TextView) mView.findViewById(R.id.wat_player_match_event_preview_title);
        mImageView = (ImageView) mView.findViewById(R.id.wat_player_match_event_preview_image);
        // Applies a URL that was set before the view existed.
        if (mEventImageURL != null) {
            ImageDownloader.get(getActivity()).download(mEventImageURL, mImageView);
        }

        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onPlayButtonClicked != null) {
                    onPlayButtonClicked.__hx_invoke0_o();
                }
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (onPlayButtonClicked != null) {
                    onPlayButtonClicked.__hx_invoke0_o();
                }
            }
        });

        return mView;
    }

}
