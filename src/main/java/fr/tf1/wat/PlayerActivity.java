package fr.tf1.wat;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.obrerex.image.ObreRexImageView;
import fr.tf1.wat.adapters.PlayListAdapter;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.playerlist.PlayerList;
import fr.tf1.wat.datamodel.playerlist.PlayerListContent;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.TaggageUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang.SerializationUtils;

import tv.wat.playersdk.Player;

/**
 * Base class for the video player screens, dealing with the played video and its related videos playlist.
 */
@EActivity
public abstract class PlayerActivity extends WatActivity {

    public static final String EXTRA_RELATED_URL = "EXTRA_RELATED_URL";

    // Header attributes
    @ViewById(R.id.watActionBar)
    public View mActionBar;

    @ViewById(R.id.pauseButton)
    protected Button mPauseButton;

    @ViewById(R.id.progress_bar)
    protected ProgressBar mPlaylistProgressBar;

    // Playlist management
    protected PlayListAdapter mAdapter;

    // Playlist content, containing all informations about videos displayed in playlist
    protected List<PlayerListContent> mPlayListsContents;

    // Current video currently displayed, keeping here the current ID
    protected String mCurrentWatIdToRead = null;

    // Flag to know if the end of video triggers a new video
    protected boolean mIsAllowToPlayNextVideo = true;

    // Next program view
    @ViewById(R.id.nextProgram)
    protected View mNextProgramView;
    @ViewById(R.id.obreRexImageView)
    protected ObreRexImageView mNextProgramImageView;
    @ViewById(R.id.titleFollowing)
    protected TextView mNextProgramTitle;
    @ViewById(R.id.textFollowing)
    protected TextView mNextProgramDscp;

    // animations
    protected Animation mSlideRightToLeft;
    protected Animation mSlideLeftToRight;

    // Related videos URL.
    @Extra(EXTRA_RELATED_URL)
    protected String mRelatedVideosLink;

    protected String mCurrentPageTitle;

    /**
     * True while the slide-out runs, so displayNextProgramView does not restart it.
     */
    protected AtomicBoolean isAnimationRunning = new AtomicBoolean(false);

    // ***********************************************
    // ***********************************************
    // Play player and tag
    // ***********************************************
    // ***********************************************

    /**
     * Play a Wat id on the player.
     * 
     * @param aVdeoId
     *            : the id to read.
     * @param aWatPlayer
     *            : Wat player used to play function.
     */
    public void play(String aVdeoId, Player aWatPlayer) {

        // Stored even when the player is not ready, so the current id is always the last one
        // requested.
        mCurrentWatIdToRead = aVdeoId;

        // Only start when the player's ready state is 0 and a video id is set.
        if ((aWatPlayer.getReadyState() == 0) && (mCurrentWatIdToRead != null)) {

            aWatPlayer.setAttribute("host", "wat.tv");
            aWatPlayer.setAttribute("adAppName", "wat");
            aWatPlayer.setAutoplay(true);
            // Fullscreen is offered only on phones.
            aWatPlayer.setFullScreenEnabled(!getResources().getBoolean(R.bool.isTablet));
            aWatPlayer.setSharingEnabled(true);

            aWatPlayer.setSource(mCurrentWatIdToRead);
            aWatPlayer.play();

            // tagging management.
            final PlayerListContent content = getCurrentContent();
            // The tag is sent only when the adapter position points at a loaded item. Its label is
            // "title-id".
            if (content != null) {
                TaggageUtils.sendTag(this, "player", mCurrentPageTitle, null, content.getTitle() + "-" + content.getPlayerListContentId());
            }
        }
    }

    // ***********************************************
    // ***********************************************
    // Event management
    // ***********************************************
    // ***********************************************

    @Subscribe
    @Background
    public void onPlaylistLoaded(PlayerList aEvent) {
        // Runs on a background thread, so updateList implementations must move view work to the UI
        // thread. Only results whose key matches this screen's related URL are taken.
        if ((aEvent != null) && (aEvent.getResults() != null) && (aEvent.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mRelatedVideosLink)))) {

            mPlayListsContents = aEvent.getResults().getContent();
            mCurrentPageTitle = aEvent.getResults().getPageTitle();

            updateList();
        }
    }

    @Subscribe
    public void onPlaylistWsError(WSError aEvent) {
        // A failed related-videos request leaves the playlist null. updateList must handle that.
        if (aEvent.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mRelatedVideosLink))) {
            mPlayListsContents = null;
            updateList();
        }
    }

    /**
     * Internal method to update adapter list content.
     */
    protected abstract void updateList();

    // ***********************************************
    // ***********************************************
    // Layout methods
    // ***********************************************
    // ***********************************************

    /**
     * Generic method to refresh top header item when layout system visibility is modify.
     * 
     * @param aDisplay
     *            : true to display the top header, false otherwise.
     */
    protected void updateSystemUiVisiblity(boolean aDisplay, boolean aCloseRelatedOrDescription, Player aPlayer, View aPlayList) {
        // On tablets the action bar slides back in. On phones only the system UI is restored.
        if (aDisplay) {

            if (mActionBar.getVisibility() != View.VISIBLE) {
                if (getResources().getBoolean(R.bool.isTablet)) {
                    mActionBar.setVisibility(View.VISIBLE);
                    mActionBar.startAnimation(mActionBarTopToBottom);
                }
            }
            
            if (!getResources().getBoolean(R.bool.isTablet)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        } else {
            // The hiding flags depend on the API level. Immersive mode is used from KitKat,
            // fullscreen plus hidden navigation from Jelly Bean, and low profile below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // hide navigation bar for KITKAT device
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // hide navigation and go fullscreen for device until KITKAT
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

            } else {
                // low profile for lower device
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

            }

            // An open playlist is closed only when the caller asks for it.
            if ((aPlayList != null) && (aPlayList.getVisibility() == View.VISIBLE) && (aCloseRelatedOrDescription)) {
                onTitleClicked();
            }

            // Only the animation is started here. The action bar's visibility is not changed.
            if ((getResources().getBoolean(R.bool.isTablet)) && (mActionBar.getVisibility() == View.VISIBLE)) {
                mActionBar.startAnimation(mActionBarBottomToTop);
            }
        }

    }

    /**
     * Generic method to refresh playlist if top header item is clicked.
     */
    protected void onTitleClicked() {
        // To override in specific child class.
    }

    /**
     * @return the current {@link PlayerListContent} according to the adapter.
     */
    protected PlayerListContent getCurrentContent() {
        PlayerListContent content = null;

        // Check if we expect to have content according adapter and video list information.
        if ((mAdapter != null) && (mPlayListsContents != null)) {

            // Bounds check against the loaded list. A position of -1 or past the end gives null.
            if ((mAdapter.getReadingPosition() >= 0) && (mAdapter.getReadingPosition() < mPlayListsContents.size())) {
                // A deep copy, so callers can modify the result without touching the playlist.
                content = (PlayerListContent) SerializationUtils.clone(mPlayListsContents.get(mAdapter.getReadingPosition()));
            }
        }

        return content;
    }

    // ***********************************************
    // ***********************************************
    // Player related videos Layout methods
    // ***********************************************
    // ***********************************************

    /**
     * Update the navigation buttons.
     * 
     * @param aUpdateAll
     *            : flag to update all buttons according to the adapter position.
     */
    public abstract void updateNavigationButton(boolean aUpdateAll);

    /**
     * Update next program view information if we can currently know the next playlist video.
     * 
     * @param aDisplay
     *            : true to show the next program view, false to hide it.
     * @param aTimer
     *            : seconds left before the next video.
     */
    protected void displayNextProgramView(boolean aDisplay, int aTimer) {

        if (aDisplay && mIsAllowToPlayNextVideo) {
            // The countdown text is refreshed on every call, even while the view is already shown.
            mNextProgramTitle.setText(getString(R.string.next_video_title) + " " + aTimer + "s");

            // If already slide in it.
            if (mNextProgramView.getVisibility() == View.VISIBLE) {
                // Already shown, so the slide-in is not restarted.
                return;
            }

            // If I can determine the next video player list
            if ((mAdapter != null) && (mPlayListsContents != null)) {
                // For example, position 2 in a 3-item list gives 3. That is out of range, so the
                // code falls through and hides the view.
                int nextItem = mAdapter.getReadingPosition() + 1;

                if ((nextItem >= 0) && (nextItem < mPlayListsContents.size())) {
                    // Change texts to notify that the video will change soon.
                    final PlayerListContent currentContent = mPlayListsContents.get(nextItem);

                    mNextProgramDscp.setText(currentContent.getTitle());
                    if (currentContent.getPictures() != null) {
                        mNextProgramImageView.loadView(currentContent.getPictures().getNormal(), R.drawable.placeholder);
                    } else {
                        mNextProgramImageView.loadView("", R.drawable.placeholder);

                    }

                    mNextProgramView.setVisibility(View.VISIBLE);
                    // Returning here skips the hiding logic below.
                    mNextProgramView.startAnimation(mSlideLeftToRight);
                    return;
                }
            }
        }

        // Reached when the view is not to be shown or there is no next item. In landscape a
        // visible view slides out, and the listener sets it GONE at the end. Otherwise it is
        // hidden at once.
        if ((mNextProgramView.getVisibility() == View.VISIBLE) && (!mIsInPortrait)) {
            if (!isAnimationRunning.get()) {

                mNextProgramView.startAnimation(mSlideRightToLeft);
            }

        } else {
            mNextProgramView.setVisibility(View.GONE);
        }
    }

    /**
     * Method called to read the next playlist video.
     */
    @Click(R.id.nextactionbutton)
    protected void goToNextVideo() {
        if (mAdapter != null) {
            // Update playlist
            mAdapter.increaseReadingPosition();
            updateNavigationButton(true);
            displayVideoInformation();
        }

    }

    /**
     * Method to display information about the current video on the playlist.
     */
    public void displayVideoInformation() {
        // to override in child class
    }

    // Stops the automatic playback of the next video.
    @Click(R.id.nextVideo)
    protected void onNextProgramPauseButtonClicked() {
        // Once false, displayNextProgramView no longer shows the next-video view.
        mIsAllowToPlayNextVideo = false;
    }

    /**
     * Opens the screen to report the given video.
     */
    protected void reportVideo(String aVideoId) {
        final Intent reportIntent = new Intent(this, InformActivity_.class);
        // This extra name must match the one InformActivity reads.
        reportIntent.putExtra("EXTRA_VIDEO_ID", aVideoId);
        startActivity(reportIntent);
    }

    /**
     * Initialize animations and listener according to next program view visibility.
     */
    protected void initializeAnimations() {
        // Add animation on next video view
        mSlideLeftToRight = AnimationUtils.loadAnimation(PlayerActivity.this, R.anim.slide_left_to_right);
        mSlideRightToLeft = AnimationUtils.loadAnimation(PlayerActivity.this, R.anim.slide_right_to_left);
        // A listener exists only for the slide-out. The view stays visible while it runs and
        // becomes GONE when it ends.
        mSlideRightToLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationRunning.set(true);
                mNextProgramView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // not used.
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNextProgramView.setVisibility(View.GONE);
                isAnimationRunning.set(false);

            }
        });
        // Both slides use the system's long animation duration.
        mSlideLeftToRight.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        mSlideRightToLeft.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
    }
    
   
}
