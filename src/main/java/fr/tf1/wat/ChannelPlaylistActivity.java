/*
 * Shows a channel playlist screen. Once the views are bound, it builds a ChannelPlaylistFragment
 * for the related-videos link passed in the launch intent and puts it in the content frame. The
 * action bar and content view are registered together so that scroll-direction callbacks from the
 * grid, forwarded to inherited helpers, can move them as one. The up button closes the screen and
 * the right action-bar item opens search.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import fr.tf1.wat.fragments.ChannelPlaylistFragment;
import fr.tf1.wat.fragments.ChannelPlaylistFragment_;
import fr.tf1.wat.widgets.WatActionBar;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_channel_playlist)
public class ChannelPlaylistActivity extends WatActivity implements WatStaggeredGridView.IScrollingDirection
{
	public static final String	EXTRA_RELATED_URL	= "EXTRA_RELATED_URL";

	@ViewById(R.id.watActionBar)
	WatActionBar				mActionBar;

	@ViewById(R.id.frameLayout)
	View						mContentLayout;

	/**
	 * Read from the launching intent under EXTRA_RELATED_URL and passed as-is to the fragment
	 * builder; the activity itself never reads it.
	 */
	@Extra(EXTRA_RELATED_URL)
	String						mRelatedVideosLink;

	@ViewById(R.id.itemRight)
	Button						mActionBarItemRight;

	@Click(R.id.navigation_on)
	void onUpButtonClicked()
	{
		finish();
	}

	@Click(R.id.itemRight)
	void onRightButtonClicked()
	{
		Intent i = new Intent(this, SearchActivity_.class);
		startActivity(i);
	}

	@AfterViews
	void afterViews()
	{
		setViewToFollowScrollingDirection(mActionBar, mContentLayout);
		mActionBarItemRight.setBackgroundResource(R.drawable.ic_action_search);
		mActionBar.setActionBarTitle(getResources().getString(R.string.activity_channel));
		ChannelPlaylistFragment frag = ChannelPlaylistFragment_.builder().mRelatedVideosLink(mRelatedVideosLink).build();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.frameLayout, frag);
		// Allowing state loss means the commit does not throw if the activity's state has already
		// been saved; the transaction may then not survive a restore.
		ft.commitAllowingStateLoss();

		initContentAndActionBarPosition();

	}

	@Override
	public void onScrollingDown(boolean isFirstItemDisplayed)
	{
		manageScrollingDown(isFirstItemDisplayed);
	}

	@Override
	public void onScrollingUp()
	{
		manageScrollingUp();
	}

	@Override
	public void onOverScrollTop()
	{
        manageOverScrollTop();
	}

}
