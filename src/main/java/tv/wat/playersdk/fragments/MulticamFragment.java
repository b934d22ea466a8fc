/*
 * Android support fragment for a multi-camera overlay: a title bar showing live or replay state
 * and the current camera, a collapsible list of six camera thumbnails plus an all-cameras button,
 * a timed tutorial panel and an event title. onCreateView inflates the layout and wires the views,
 * so every public setter depends on it having run first. The host drives the display through those
 * setters and learns of user choices through the two Haxe Function callbacks, which receive a
 * camera index or a tutorial flag. Camera indexes 0 to 5 are the thumbnails, and 6, the list size,
 * stands for all cameras.
 */
package tv.wat.playersdk.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import haxe.lang.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.wat.playersdk.R;
import tv.wat.playersdk.haxe.MulticamThumbnailView;
import tv.wat.playersdk.network.ImageDownloader;

import xplayer.model.MatchEventType;

public class MulticamFragment extends Fragment {

    private static final String LOG_TAG = MulticamFragment.class.getSimpleName();
    private static final int LOG_LEVEL = 4;
    private static final int LOG_LEVEL_LOCAL = 2;

    /**
     * Set by the host. It is invoked with true when the tutorial countdown ends and with false
     * when the panel is tapped, and null means nobody is notified.
     */
    public Function onTutorialClicked;
    /**
     * Invoked with the tapped thumbnail index 0 to 5, or with 6 from the all-cams button. Null is
     * skipped.
     */
    public Function onCameraClicked;
    private RelativeLayout mView;
    private RelativeLayout mTutorial;
    private RelativeLayout mListView;
    private LinearLayout mTitleView;
    private ImageView mArrowView;
    private TextView mLiveText;
    private TextView mCurrentCameraText;
    private TextView mTutorialCounter;
    private TextView mEventTitle;
    /**
     * This index and the count below feed updateCameraLabel.
     */
    private int mCurrentCamera;
    private int mCameraCount;
    private LayoutTransition mListTransition;
    private ProgressBar mTutorialProgress;
    private List<MulticamThumbnailView> mThumbnails;
    private boolean mIsLive;
    private Animation mSlideInAnimation;
    private Animation mSlideOutAnimation;
    /**
     * Seconds left on the tutorial countdown. showTutorial resets it to 5.
     */
    private int mTutorialRemaining;
    /**
     * Ticks once per second on mTutorial's queue: it decrements the count, refreshes the counter
     * and reposts itself until the count reaches zero, then reports completion with true. Posting
     * through mTutorial is what lets removeCallbacks on the same view cancel it.
     */
    private Runnable mTutorialCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            mTutorialRemaining -= 1;
            updateTutorialProgress();
            if (mTutorialRemaining > 0) {
                mTutorial.postDelayed(this, 1000);
            }
            else if(MulticamFragment.this.onTutorialClicked != null)
            {
              MulticamFragment.this.onTutorialClicked.__hx_invoke1_o(0.0, true);
            }
        }
    };
    private ImageButton mAllCamsButton;

    /**
     * Builds the list animations. mArrowView is read only inside the end listeners, so it can
     * still be unset here; initializeTitle assigns it right after initializeList returns.
     */
    private void setupAnimations() {
        mListTransition = new LayoutTransition();

        mListTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // Detaches the transition from mView once any transition ends, so later layout
                // changes are not animated unless it is set again.
                mView.setLayoutTransition(null);
            }
        });

        // Appearing views slide down 50 px into place and disappearing ones rise 100 px, each
        // using the transition's default duration for that phase.
        PropertyValuesHolder in = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -50f, 0f);
        ObjectAnimator appearingAnimator = ObjectAnimator.ofPropertyValuesHolder(mView, in).
                setDuration(mListTransition.getDuration(LayoutTransition.APPEARING));
        mListTransition.setAnimator(LayoutTransition.APPEARING, appearingAnimator);

        PropertyValuesHolder out = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -100f);
        ObjectAnimator disappearingAnimator = ObjectAnimator.ofPropertyValuesHolder(mView, out).
                setDuration(mListTransition.getDuration(LayoutTransition.DISAPPEARING));
        mListTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimator);

        mSlideInAnimation = AnimationUtils.loadAnimation(mListView.getContext(), R.anim.wat_player_slide_in_top);
        mSlideOutAnimation = AnimationUtils.loadAnimation(mListView.getContext(), R.anim.wat_player_slide_out_top);
        mSlideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The arrow switches to the up icon only after the list has fully slid in.
                mArrowView.setImageResource(R.drawable.fleche_haut);
            }
        });
        mSlideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the slide-out to finish, because setting GONE earlier would cut
                // the animation off.
                mListView.setVisibility(View.GONE);
                mArrowView.setImageResource(R.drawable.fleche_bas);
            }
        });
    }

    private void initializeList() {
        // The list starts collapsed, and showCameraList opens it.
        mListView.setVisibility(View.GONE);

        ImageView bg = (ImageView) mListView.findViewById(R.id.wat_player_multicam_background);
        ImageDownloader downloader = ImageDownloader.get(getActivity());
        String url = this.getString(R.string.visa_bg_url);
        Drawable existingDrawable = null;
        // A cached copy of the background becomes the placeholder drawable, and its cache entry is
        // removed before download is asked to load the same URL into bg.
        Bitmap existing = downloader.getBitmapFromCache(url, 0, 0);
        if (existing != null) {
            existingDrawable = new BitmapDrawable(getResources(), existing);
            downloader.removeImageFromCache(url);
        }
        downloader.download(url, bg, existingDrawable);

        // Order sets the camera index: list position i is thumbnail i+1 in the layout and camera
        // i.
        mThumbnails = new ArrayList<>();
        mThumbnails.add((MulticamThumbnailView) mListView.findViewById(R.id.wat_player_multicam_thumbnail_1));
        mThumbnails.add((MulticamThumbnailView) mListView.findViewById(R.id.wat_player_multicam_thumbnail_2));
        mThumbnails.add((MulticamThumbnailView) mListView.findViewById(R.id.wat_player_multicam_thumbnail_3));
        mThumbnails.add((MulticamThumbnailView) mListView.findViewById(R.id.wat_player_multicam_thumbnail_4));
        mThumbnails.add((MulticamThumbnailView) mListView.findViewById(R.id.wat_player_multicam_thumbnail_5));
        mThumbnails.add((MulticamThumbnailView) mListView.findViewById(R.id.wat_player_multicam_thumbnail_6));

        for (int i = 0; i < mThumbnails.size(); i++) {
            MulticamThumbnailView thumbnailView = mThumbnails.get(i);
            thumbnailView.clear();
            thumbnailView.setCameraIndex(i);
            // The listener needs a fixed value for each thumbnail, not the loop counter, so the
            // index is copied to a final local.
            final int index = i;
            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MulticamFragment.this.onCameraClicked != null) {
                        MulticamFragment.this.onCameraClicked.__hx_invoke1_o(0.0, index);
                    }
                }
            });
        }
        mAllCamsButton = (ImageButton) mListView.findViewById(R.id.wat_player_multicam_allcams);
        mAllCamsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MulticamFragment.this.onCameraClicked != null) {
                    // Passes the list size, 6, one past the last thumbnail index, to mean all
                    // cameras.
                    MulticamFragment.this.onCameraClicked.__hx_invoke1_o(0.0, MulticamFragment.this.mThumbnails.size());
                }
            }
        });
        setupAnimations();
    }

    private void initializeTitle() {
        mLiveText = (TextView) mTitleView.findViewById(R.id.direct_view);
        mCurrentCameraText = (TextView) mTitleView.findViewById(R.id.stream_view);
        mArrowView = (ImageView) mTitleView.findViewById(R.id.arrow_bottom_img);
    }

    private void initializeTutorial() {
        mTutorial = (RelativeLayout) mView.findViewById(R.id.wat_player_multicam_tutorial);
        mTutorialCounter = (TextView) mTutorial.findViewById(R.id.wat_player_multicam_tutorial_counter);
        mTutorialProgress = (ProgressBar) mTutorial.findViewById(R.id.wat_player_multicam_tutorial_progress);
        ImageView bg = (ImageView) mTutorial.findViewById(R.id.wat_player_multicam_tutorial_background);
        ImageDownloader downloader = ImageDownloader.get(getActivity());
        String url = this.getString(R.string.visa_tutorial_url);
        Drawable existingDrawable = null;
        Bitmap existing = downloader.getBitmapFromCache(url, 0, 0);
        if (existing != null) {
            existingDrawable = new BitmapDrawable(getResources(), existing);
            downloader.removeImageFromCache(url);
        }
        downloader.download(url, bg, existingDrawable);

        // A tap reports false and cancels the queued countdown tick, so the true callback cannot
        // follow. The panel stays visible until showTutorial(false).
        mTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MulticamFragment.this.onTutorialClicked != null)
                {
                  MulticamFragment.this.onTutorialClicked.__hx_invoke1_o(0.0, false);
                }
                mTutorial.removeCallbacks(mTutorialCountDownRunnable);
            }
        });
    }

    private void initializeEventTitle(ViewGroup container) {
        // findViewById may find nothing here, and updateEvent checks for that null.
        mEventTitle = (TextView) container.findViewById(R.id.wat_player_event_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = (RelativeLayout) inflater.inflate(R.layout.wat_player_multicam_fragment, container, false);
        mTitleView = (LinearLayout) mView.findViewById(R.id.wat_player_multicam_titlebar);
        mListView = (RelativeLayout) mView.findViewById(R.id.wat_player_multicam_list);
        initializeList();
        initializeTitle();
        initializeTutorial();
        // The event title is looked up in the container's parent, outside this fragment's layout,
        // so container must be non-null and already have a parent.
        initializeEventTitle((ViewGroup) container.getParent());
        return mView;
    }

    /**
     * Both arguments are unboxed, so null throws. An animated show makes the list visible first so
     * the slide-in can be seen, while an animated hide leaves it visible until the slide-out
     * listener sets GONE and flips the arrow.
     */
    public void showCameraList(Boolean show, Boolean animated) {
        if (animated) {
            if (show) {
                mListView.setVisibility(View.VISIBLE);
            }
            mListView.startAnimation(show ? mSlideInAnimation : mSlideOutAnimation);
        } else {
            // Without an animation the listeners never run, so visibility and the arrow are set
            // here directly.
            mListView.setVisibility(show ? View.VISIBLE : View.GONE);
            mArrowView.setImageResource(show ? R.drawable.fleche_haut : R.drawable.fleche_bas);
        }
    }

    private void setTitleLive(boolean live) {
        mLiveText.setText(live ? "DIRECT" : "REPLAY");
        mLiveText.setTextColor(mLiveText.getResources().getColor(live ? R.color.wat_player_direct_color : R.color.wat_player_replay_color));
    }

    /**
     * Fades the label out, swaps its text and colour in the fade-out end listener, then fades it
     * back in. setDuration on the set gives each child 500 ms, so the whole change takes about one
     * second.
     */
    private void animateSetTitleLive(boolean live) {
        final boolean finalLive = live;
        Animator fadeAnimation = ObjectAnimator.ofFloat(mLiveText, "alpha", 1.0f, 0.0f);
        fadeAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setTitleLive(finalLive);
            }
        });

        Animator unfadeAnimation = ObjectAnimator.ofFloat(mLiveText, "alpha", 0.0f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.play(unfadeAnimation).after(fadeAnimation);
        set.setDuration(500);
        set.start();
    }

    /**
     * Acts only on a change. mIsLive starts false, so a first call with false leaves the title and
     * thumbnails as inflated, and a null argument throws on unboxing.
     */
    public void setIsLive(final Boolean live) {
        if (live != mIsLive) {
            mIsLive = live;
            animateSetTitleLive(live);
            for (int i = 0; i < mThumbnails.size(); i++) {
                MulticamThumbnailView thumbnailView = mThumbnails.get(i);
                thumbnailView.setIsLive(live);
            }
        }
    }

    public void setAllCamsEnabled(final Boolean enabled) {
        mAllCamsButton.setEnabled(enabled);
    }

    /**
     * Needs index 0 to 5, because List.get throws for anything else.
     */
    public void setTeaserDate(int index, Date date) {
        mThumbnails.get(index).setTeaserModeWithDate(date);
    }

    private void updateCameraLabel() {
        // A count of 0 blanks the label whatever the current index is.
        if (mCameraCount == 0) {
            mCurrentCameraText.setText("");
        } else {
            // Index 6, the all-cameras choice, shows as 0. With index 6 and count 4 the label
            // reads 0/4, and with index 2 it reads 3/4.
            int visibleCurrentCamera = mCurrentCamera > 5 ? 0 : mCurrentCamera + 1;
            mCurrentCameraText.setText(visibleCurrentCamera + "/" + mCameraCount);
        }
    }

    public void setCameraCount(int count) {
        mCameraCount = count;
        updateCameraLabel();
    }

    /**
     * Selects only the thumbnail at index, so 6 or any out-of-range value leaves all six
     * unselected.
     */
    public void setCurrentCameraIndex(int index) {
        mCurrentCamera = index;
        updateCameraLabel();
        for (int i = 0; i < mThumbnails.size(); i++) {
            MulticamThumbnailView thumbnailView = mThumbnails.get(i);
            thumbnailView.setCameraSelected(index == i);
        }
    }

    public void setThumbnailURL(int index, String url) {
        // Out-of-range indexes are ignored, here and in the two methods below.
        if (index >= 0 && index < mThumbnails.size()) {
            mThumbnails.get(index).setThumbnailImageURL(url);
        }
    }

    public void clearThumbnail(int index) {
        if (index >= 0 && index < mThumbnails.size()) {
            mThumbnails.get(index).clear();
        }
    }

    public void setThumbnailTeaserMode(int index, double time) {
        if (index >= 0 && index < mThumbnails.size()) {
            // time is in seconds since the epoch, so 1500000000.5 becomes 1500000000500 ms. The
            // cast drops any fraction of a millisecond.
            Date date = new Date((long) (time * 1000));
            mThumbnails.get(index).setTeaserModeWithDate(date);
        }
    }


    private void updateTutorialProgress() {
        mTutorialCounter.setText(mTutorialRemaining + "");
    }

    /**
     * Starting only while the panel is hidden keeps repeated show calls from restarting the count
     * or queueing extra ticks.
     */
    public void showTutorial(final Boolean show) {
        if (show) {
            if (mTutorial.getVisibility() != View.VISIBLE) {
                mTutorial.setVisibility(View.VISIBLE);

                mTutorialRemaining = 5;

                // The bar falls from 49 to 0 over 5 × 1000 = 5000 ms, in step with the countdown
                // runnable's five one-second ticks.
                ObjectAnimator animation = ObjectAnimator.ofInt(mTutorialProgress,
                        "progress", 49, 0);
                animation.setDuration(mTutorialRemaining * 1000);
                animation.start();

                // The first tick comes after one second. After the fifth, mTutorialRemaining is 0
                // and onTutorialClicked gets true.
                mTutorial.postDelayed(mTutorialCountDownRunnable, 1000);
            }
        } else {
            mTutorial.setVisibility(View.GONE);
            // Removing the queued tick keeps a hidden tutorial from reporting completion later.
            mTutorial.removeCallbacks(mTutorialCountDownRunnable);
        }
    }

    public void updateEvent(MatchEventType eventType, String description) {
        // Does nothing when onCreateView found no title view.
        if (mEventTitle != null) {
            if (eventType != null && description != null) {
                mEventTitle.setText(description);
                // Event types without a case keep 0, which shows the description with no left
                // icon.
                int icon = 0;
                switch (eventType) {
                    case Goal:
                        icon = R.drawable.icon_but;
                        break;
                    case YellowCard:
                        icon = R.drawable.icon_carton_jaune;
                        break;
                    case RedCard:
                        icon = R.drawable.icon_carton_rouge;
                        break;
                    case DoubleYellowCard:
                        icon = R.drawable.icon_carton_jaune_rouge;
                        break;
                    case Change:
                        icon = R.drawable.icon_entrant_sortant;
                        break;
                }
                mEventTitle.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            } else {
                // A null type or description clears both the text and the icon.
                mEventTitle.setText("");
                mEventTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    public void setMosaicButtonVisible(boolean visible)
    {
      // GONE also frees the button's space in the layout.
      mAllCamsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


}
