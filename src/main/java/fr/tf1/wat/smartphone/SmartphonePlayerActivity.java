/*
 * Phone version of the tablet player screen. It changes only the fullscreen hook that the player's
 * listener calls: on entering fullscreen it turns to landscape, hides the action bar and stretches
 * the player container; on leaving it turns back to portrait and restores them.
 */
package fr.tf1.wat.smartphone;

import android.view.View;
import android.widget.RelativeLayout;

import fr.tf1.wat.R;
import fr.tf1.wat.tablet.TabletPlayerActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The phone's player screen: the tablet's, held in portrait, whose player goes fullscreen in
 * landscape, alone on the screen.
 */
@EActivity(R.layout.activity_player)
public class SmartphonePlayerActivity extends TabletPlayerActivity {

    @Override
    protected void onFullscreenChange(boolean fullscreen) {
        View container = findViewById(R.id.player_container);
        // The cast holds only while the container's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        if (fullscreen) {
            changeOrientationToLandscape(false);
            mActionBar.setVisibility(View.GONE);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            changeOrientationToPortrait();
            mActionBar.setVisibility(View.VISIBLE);
            // Leaving fullscreen always shows the playlist again, even if a title click had hidden
            // it.
            mPlaylistView.setVisibility(View.VISIBLE);
            params.height = getResources().getDimensionPixelSize(R.dimen.player_height);
        }
        // The params are set back so the new height takes effect.
        container.setLayoutParams(params);
        updateSystemUiVisiblity(!fullscreen, fullscreen, mPlayer, mPlaylistView);
    }
}
