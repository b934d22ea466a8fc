package fr.tf1.wat.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.obrerex.logs.LogObreRex;
import fr.tf1.wat.HomePageActivity;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.adapters.LoggedChannelsSubscriptionAdapter;
import fr.tf1.wat.adapters.LoggedVideosSubscriptionAdapter;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.logged.Channel;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.datamodel.logged.LoggedVideos;
import fr.tf1.wat.datamodel.logged.Video;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.EventChangePage;
import fr.tf1.wat.utils.EventChannelSubscribedChange;
import fr.tf1.wat.widgets.SortPopupWindowWidget;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_logged_subscription)
public class LoggedSubscriptionsFragment extends ChannelPlaylistFragment {

	@ViewById(R.id.noresult)
	TextView mNoResultView;

	private ArrayList<Video> mListOfVideoResultContent = new ArrayList<Video>();
	private ArrayList<Channel> mListOfChannelResultContent = new ArrayList<Channel>();

	// the first Channel Url
	protected String mFirstChannelUrl = null;
	private boolean mIsPaused = false;

	/**
	 * Uses the logged user video link before the parent setup.
	 * 
	 * @see ChannelPlaylistFragment#afterViews()
	 */
	@Override
	protected void afterViews() {
		// Set before the parent setup so that its first load uses the logged user video link.
		super.mRelatedVideosLink = mDataManager.LOGGED_VIDEO;
		super.afterViews();
		// Set after the parent setup so it cannot be overwritten there; a disabled mVideos makes
		// onChannelReceived drop channel results.
		mIsAllowToManageHeader = false;
		mVideos.setEnabled(false);
		// The hosting activity must implement IScrollingDirection, or this cast throws.
		mGridView.setOnScrollingDirectionListener((WatStaggeredGridView.IScrollingDirection) getActivity());
	}

	@Override
	protected void initPopup() {
		// init the popup menu
		mSortPopup = new SortPopupWindowWidget(this.getActivity(), getString(R.string.sort_date), getString(R.string.sort_view), getString(R.string.sort_relevance));
		// set the listener
		mSortPopup.setPopupListener(this);

	}

	@Override
	protected void loadVideoContent(String url) {
		// A null url means there is no further page; it is handled as an empty result, which ends
		// video pagination.
		if (url == null) {
			updateVideoResultList(null);
		} else {
			// Only a first-page request shows the footer and re-enables loading; next-page
			// requests keep the current state.
			if (!mIsNextVideoPage.get()) {
				mFooterView.setVisibility(View.VISIBLE);
				mCanLoadMoreVideos = true;
			}
			// The response key is matched against this url, so replies for any earlier url are
			// discarded.
			mCurrentVideoExpectedUrlReturn = url;
			mDataManager.loadVideoForLoggedUser(url);
		}

	}

	@Override
	protected void loadPlaylistContent(String url) {
		// A null url loads nothing and, unlike the video case, does not update the list.
		if (url != null) {
			if (!mIsNextPlaylistPage.get()) {
				mFooterView.setVisibility(View.VISIBLE);
				mCanLoadMorePlaylist = true;
			}
			mCurrentPlaylistExpectedUrlReturn = url;
			mDataManager.loadChannelsForLoggedUser(url);
		}

	}

	// ##################### Handler Bus Event

	@Override
	public void onWsError(WSError event) {
		// Errors whose key matches neither expected url are ignored.
		if (event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mCurrentVideoExpectedUrlReturn))) {
			updateVideoResultList(null);
		} else if (event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mCurrentPlaylistExpectedUrlReturn))) {
			updateChannelResultList(null);
		}
	}

	@Subscribe
	@Background
	public void onVideosResultReceived(LoggedVideos event) {
		// A null event or a reply for another url counts as empty, which stops video pagination.
		if (event != null && event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mCurrentVideoExpectedUrlReturn))) {
			// keep the first channel url to load the channel tab later
			if (mFirstChannelUrl == null) {
				// Only the first matching reply stores the channel url; later pages never replace
				// it.
				mFirstChannelUrl = event.getSubscriptionChannels();
			}
			if (!mIsNextVideoPage.get()) {
				buildheaderView();
			}

			mNextContentUrl = event.getNextPage();
			// Cleared whatever the outcome, before the list update, so that loadNextVideoPage can issue the next request.
			mIsNextVideoPage.set(false);
			updateVideoResultList(event.getVideos());
		} else {
			mIsNextVideoPage.set(false);
			updateVideoResultList(null);
		}

	}

	@Subscribe
	@Background
	public void onChannelReceived(LoggedChannels event) {

		// only handle the result while the channel subscription tab is shown
		if (mVideos.isEnabled()) {
			if (event != null && event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mCurrentPlaylistExpectedUrlReturn))) {

				updateChannelResultList(event.getChannels());
				mNextPlaylistUrl = event.getNextPage();
			} else {
				updateChannelResultList(null);
			}
			// Cleared here as well, but only while mVideos is enabled; otherwise the flag stays
			// set.
			mIsNextPlaylistPage.set(false);
		}
	}

	// ##################### Handler Bus Event : Updating View

	@UiThread
	void updateVideoResultList(List<Video> list) {
		mNoResultView.setVisibility(View.GONE);
		mGridView.setVisibility(View.VISIBLE);
		// the adapter may not be instantiated yet
		if (mVideoAdapter != null) {
			if (list != null && !list.isEmpty()) {
				mNoResultView.setVisibility(View.GONE);
				mListOfVideoResultContent.addAll(list);
				// load the next page while there are only a few videos
				if (mListOfVideoResultContent.size() > 0 && mListOfVideoResultContent.size() < 9 && mCanLoadMoreVideos) {
					loadNextVideoPage();
				}

			} else {
				// disable more load when it's a stop for pagination
				mFooterView.setVisibility(View.GONE);
				// Any empty or null page ends video pagination for good, until a first-page load
				// enables it again.
				mCanLoadMoreVideos = false;
				// no result at all
				if (mListOfVideoResultContent.isEmpty()) {
					mNoResultView.setVisibility(View.VISIBLE);
				}
			}
			((LoggedVideosSubscriptionAdapter) mVideoAdapter).setVideoResults(mListOfVideoResultContent);
		}
	}

	@UiThread
	void updateChannelResultList(List<Channel> list) {

		mNoResultView.setVisibility(View.GONE);
		mGridView.setVisibility(View.VISIBLE);
		// check if mChannelPlaylistAdapter is well instantiated
		if (mChannelPlaylistAdapter != null) {

			if (list != null && !list.isEmpty()) {
				mNoResultView.setVisibility(View.GONE);
				// clear before the update since we only display Channel subscription .
				mListOfChannelResultContent.clear();
				// Channels are replaced, not appended, and pagination is turned off after any
				// result, so only one page is ever shown.
				mListOfChannelResultContent.addAll(list);
				mFooterView.setVisibility(View.GONE);
				mCanLoadMorePlaylist = false;

			} else {
				mFooterView.setVisibility(View.GONE);
				mCanLoadMorePlaylist = false;

				// no result at all
				if (mListOfChannelResultContent.isEmpty()) {
					mNoResultView.setVisibility(View.VISIBLE);
				}

			}

			// update the List for pagination to work
			((LoggedChannelsSubscriptionAdapter) mChannelPlaylistAdapter).setChannelResults(mListOfChannelResultContent);

		}
	}

	// ####################### Util Method

	/**
	 * Only sets the header click listener, no header content is shown here.
	 */
	@UiThread
	protected void buildheaderView() {
		setHeaderClickListerner();

	}

	// ###################### Inflate

	@Override
	protected void initializeHeaderView() {
		mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.view_subscription_header, null);
		mVideos = (TextView) mHeaderView.findViewById(R.id.watVideosButton);

		mPlaylists = (TextView) mHeaderView.findViewById(R.id.watChannelButton);

		mSortView = mHeaderView.findViewById(R.id.sort);
		mSortView.setVisibility(View.GONE);
		mHeaderView.findViewById(R.id.barChooser).setVisibility(View.GONE);

	}

	@Override
	protected void initializeAdapters() {
		// instantiate the adapter
		mVideoAdapter = new LoggedVideosSubscriptionAdapter((WatActivity) getActivity());
		mChannelPlaylistAdapter = new LoggedChannelsSubscriptionAdapter((WatActivity) getActivity(), this);

	}

	// ############### Pagination

	@Override
	public void loadNextVideoPage() {
		if (!mIsNextVideoPage.get()) {
			// The flag is set before the request so repeated calls cannot start a second load; the
			// result handler clears it.
			mIsNextVideoPage.set(true);
			loadVideoContent(mNextContentUrl);
		}
	}

	@Override
	public void loadNextPlaylistPage() {
		if (!mIsNextPlaylistPage.get()) {
			mIsNextPlaylistPage.set(true);
			loadPlaylistContent(mNextPlaylistUrl);
		}
	}

	// ############# TabView manager

	@Override
	public void updateContent(boolean isVideoTab) {
		// the delete button is useless when we change the tab
		mNoResultView.setVisibility(View.GONE);
		if (isVideoTab) {
			updateDeleteButton(false);
			if (mChannelPlaylistAdapter != null) {
				((LoggedChannelsSubscriptionAdapter) mChannelPlaylistAdapter).updateDeletionState(false);
			}

			// no video result at all
			if (!mCanLoadMoreVideos && mListOfVideoResultContent.isEmpty()) {
				mNoResultView.setVisibility(View.VISIBLE);
			}
		} else {
			if (!mCanLoadMorePlaylist && mListOfChannelResultContent.isEmpty()) {
				mNoResultView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void updateDeleteButton(boolean shouldIsDisplay) {
		if (getActivity() != null) {
			// display or not the delete button
			View bottomView = ((HomePageActivity) getActivity()).getBottomLayout();
			if (bottomView != null) {
				if (shouldIsDisplay) {

					bottomView.setVisibility(View.VISIBLE);
					// call the delete method
					bottomView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (mChannelPlaylistAdapter != null) {
								((WatActivity) getActivity()).showProgressDialog(null);
								List<Channel> list = ((LoggedChannelsSubscriptionAdapter) mChannelPlaylistAdapter)
										.getListOfSelectedChannel();
								if (list != null) {
									// The ids follow the order in which the adapter returns the
									// selected channels.
									int[] array = new int[list.size()];
									int count = 0;
									for (Channel channel : list) {
										array[count] = channel.getId();
										count++;
									}

									mUserManager.unSubscribeChannel(array);

									// leave the deletion mode
									((LoggedChannelsSubscriptionAdapter) mChannelPlaylistAdapter).updateDeletionState(false);

								}
							}

						}
					});
				} else {

					bottomView.setVisibility(View.GONE);
				}
			}
		}

	}

	@Override
	public void onEventChannelSubscribedChangeReceived(EventChannelSubscribedChange event) {

		if (event != null && mChannelPlaylistAdapter != null) {
			// need to reset the adapter
			mListOfChannelResultContent.clear();

			((LoggedChannelsSubscriptionAdapter) mChannelPlaylistAdapter).setChannelResults(mListOfChannelResultContent);
			mChannelPlaylistAdapter.notifyDataSetChanged();

			// While paused the list stays empty; onResume reloads the first channel page.
			if (!mIsPaused) {
				// load channel content to update data
				loadPlaylistContent(mFirstChannelUrl);
			}

			((WatActivity) getActivity()).removeProgressDialog();

		}
	}

	@Override
	public void onResume() {
		mIsPaused = false;
		// we load just the first Channel.
		loadPlaylistContent(mFirstChannelUrl);
		super.onResume();
	}

	@Override
	public void onPause() {
		mIsPaused = true;
		super.onPause();
	}

	@Override
	public void checkToLaunchSecondTab() {
		// load the channels only once, when none are loaded yet
		if (mListOfChannelResultContent.isEmpty() && mFirstChannelUrl != null && !mIsNextPlaylistPage.get()) {
			loadPlaylistContent(mFirstChannelUrl);
		} else {
			LogObreRex.d("load channel failled");
		}

	}

	// hide the delete button when the first page is shown
	@Subscribe
	@UiThread
	public void onEventChangePageReceived(EventChangePage event) {
		if (event != null) {
			if (event.mPage == 0) {
				updateDeleteButton(false);
				if (mChannelPlaylistAdapter != null) {
					((LoggedChannelsSubscriptionAdapter) mChannelPlaylistAdapter).updateDeletionState(false);
				}
			}

		}
	}

}
