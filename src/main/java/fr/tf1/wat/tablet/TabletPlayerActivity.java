/*
 * Sets up the player screen once views are bound. It fills the playlist adapter, creates the
 * Player fragment with its listener, and asks the data manager for the related-videos playlist.
 * When the playlist arrives, updateList gives it to the adapter and displayVideoInformation plays
 * the current item. From then on, the player's listener drives the next-program countdown, moving
 * on to the next item when one ends, and the fullscreen hook. Subclasses change only
 * onFullscreenChange.
 */
package fr.tf1.wat.tablet;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import fr.tf1.wat.PlayerActivity;
import fr.tf1.wat.R;
import fr.tf1.wat.adapters.PlayListAdapter;
import fr.tf1.wat.datamodel.playerlist.PlayerListContent;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.widgets.WatActionBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import tv.wat.playersdk.Player;
import tv.wat.playersdk.SimplePlayerListener;

/**
 * The player screen: the player over the playlist of related videos, which plays its items one
 * after the other. The action bar's title shows or hides the playlist; its right item reports the
 * video playing.
 */
@EActivity(R.layout.activity_player)
public class TabletPlayerActivity extends PlayerActivity {

    @ViewById(R.id.playlistView)
    protected ListView mPlaylistView;
    @ViewById(R.id.itemRight)
    protected Button mReportButton;

    /**
     * Created in afterViews, so it is null until the views are bound.
     */
    protected Player mPlayer;

    @AfterViews
    protected void afterViews() {
        mAdapter = new PlayListAdapter(this);
        mPlaylistView.setAdapter(mAdapter);
        initializeAnimations();
        mReportButton.setText(R.string.activity_inform);
        mPlayer = new Player();
        mPlayer.setListener(new SimplePlayerListener() {

            @Override
            public void onPlayerTimeChanged(Player player, double time) {
                // Example: duration 120 and time 112.4 give remaining 7.6. The next-program view
                // then shows if 7.6 is under TIME_TO_SHOW_NEXT_PROGRAM, with a countdown of
                // ceil(7.6) = 8. At or past the end, remaining is 0 or less and the view is
                // hidden.
                double remaining = player.getDuration() - time;
                displayNextProgramView(remaining > 0 && remaining < Constants.TIME_TO_SHOW_NEXT_PROGRAM, (int) Math.ceil(remaining));
            }

            @Override
            public void onPlayerEnded(Player player) {
                // The last item plays no further.
                if (mIsAllowToPlayNextVideo && mAdapter.getReadingPosition() + 1 < mAdapter.getCount()) {
                    // Moves on only when mIsAllowToPlayNextVideo is set and another item exists.
                    // With 5 items and reading position 4, the test 4 + 1 < 5 fails and nothing
                    // follows.
                    goToNextVideo();
                }
            }

            @Override
            public void onPlayerFullscreenChange(Player player) {
                onFullscreenChange(player.isFullscreen());
            }
        });
        // The player fragment replaces whatever sits in player_container; commit schedules the
        // change instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.player_container, mPlayer).commit();
        // mRelatedVideosLink must already hold the extra here, which the subclass's init_ ensures
        // by running before the views are bound.
        mDataManager.loadPlayerPlayList(mRelatedVideosLink);
    }

    /**
     * Fullscreen is not offered on tablets.
     */
    protected void onFullscreenChange(boolean fullscreen) {
    }

    @UiThread
    protected void updateList() {
        // The spinner is hidden whether or not the playlist loaded.
        mPlaylistProgressBar.setVisibility(View.GONE);
        // A null playlist is still passed to the adapter, then reported with a toast and not
        // played.
        mAdapter.setContent(mPlayListsContents);
        if (mPlayListsContents == null) {
            Toast.makeText(this, R.string.player_error_loading_playlist, Toast.LENGTH_LONG).show();
        } else {
            displayVideoInformation();
        }
    }

    /**
     * Brings the item now read into view, and hides the announce of the next one.
     */
    @Override
    public void updateNavigationButton(boolean aUpdateAll) {
        mPlaylistView.smoothScrollToPosition(mAdapter.getReadingPosition());
        displayNextProgramView(false, 0);
    }

    /**
     * Shows the title of the item now read and plays it.
     */
    @Override
    public void displayVideoInformation() {
        // With no current content, nothing changes.
        PlayerListContent content = getCurrentContent();
        if (content != null) {
            ((WatActionBar) mActionBar).setActionBarTitle(content.getTitle());
            // A started player is reset before the new id is played on it.
            if (mPlayer.isStarted()) {
                mPlayer.reset();
            }
            play(content.getPlayerListContentId(), mPlayer);
        }
    }

    @Click(R.id.title)
    @Override
    protected void onTitleClicked() {
        // Each title click flips the playlist between shown and gone.
        mPlaylistView.setVisibility(mPlaylistView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.navigation_on)
    protected void onUpButtonClicked() {
        finish();
    }

    @Click(R.id.itemRight)
    protected void onReportClicked() {
        PlayerListContent content = getCurrentContent();
        // With no current item, the click does nothing.
        if (content != null) {
            reportVideo(content.getPlayerListContentId());
        }
    }
}
