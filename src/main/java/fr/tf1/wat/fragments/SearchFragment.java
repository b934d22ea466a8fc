/*
 * Runs a search for a term and shows its videos or its channels in one grid. onWatSearchLaunched
 * builds the video URL and a channel variant, records both as expected, and asks the data manager
 * for both. The background bus handlers accept only replies whose key matches, store the next link
 * and pass the page to addVideos or addChannels on the UI thread. Scrolling to the end asks for
 * the shown tab's next page, updateResults keeps the progress bar and the no-result text in line
 * with that tab, and sorting repeats the last search in the new order.
 */
package fr.tf1.wat.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.adapters.SearchResultChannelGridAdapter;
import fr.tf1.wat.adapters.SearchResultVideoGridAdapter;
import fr.tf1.wat.adapters.SearchTermsAutoCompleteAdapter;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.search.ChannelsResult;
import fr.tf1.wat.datamodel.search.Result;
import fr.tf1.wat.datamodel.search.Search;
import fr.tf1.wat.datamodel.search.SearchChannel;
import fr.tf1.wat.interfaces.IWatSearchWidget;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.EventChannelSubscribedChange;
import fr.tf1.wat.widgets.SortPopupWindowWidget;
import fr.tf1.wat.widgets.WatSearchWidget;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Search: the search field with its recent terms, then the videos and the channels found for a
 * term, in two tabs loaded page by page and sorted by relevance, date or views. The selected tab is
 * the disabled one.
 */
@EFragment(R.layout.fragment_search_videos)
public class SearchFragment extends WatFragment implements IWatSearchWidget, SortPopupWindowWidget.PopupEventListener {

    @ViewById(R.id.grid_view)
    WatStaggeredGridView mGridView;
    @ViewById(R.id.progressBar)
    ProgressBar mProgressBar;
    @ViewById(R.id.noresult)
    TextView mNoResultView;
    @ViewById(R.id.watSearchView)
    WatSearchWidget mSearchWidget;

    private SearchTermsAutoCompleteAdapter mTermsAdapter;
    private SearchResultVideoGridAdapter mVideoAdapter;
    private SearchResultChannelGridAdapter mChannelAdapter;
    private TextView mVideosTab;
    private TextView mChannelsTab;
    private SortPopupWindowWidget mSortPopup;
    private String mTerm;
    /**
     * Sort parameter appended to each search URL; a sort choice changes it and repeats the search.
     */
    private String mSort = Constants.SORT_RELEVANCE;

    /**
     * Every page received for the current term, appended in order; a new search clears them.
     */
    private final List<Result> mVideos = new ArrayList<Result>();
    private final List<ChannelsResult> mChannels = new ArrayList<ChannelsResult>();
    /**
     * Per tab: the URL of the page asked for (null when none is) and of the next one (null after
     * the last).
     */
    private String mExpectedVideosUrl, mNextVideosUrl;
    private String mExpectedChannelsUrl, mNextChannelsUrl;

    @AfterViews
    void afterViews() {
        mTermsAdapter = new SearchTermsAutoCompleteAdapter(getActivity());
        mSearchWidget.setWatSearchListener(this);
        mSearchWidget.setAdapter(mTermsAdapter);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_header, null);
        mVideosTab = (TextView) header.findViewById(R.id.watVideosButton);
        mChannelsTab = (TextView) header.findViewById(R.id.watChannelButton);
        final View sortView = header.findViewById(R.id.sort);
        // The third entry, the duration one elsewhere, is relevance here, the first sort.
        mSortPopup = new SortPopupWindowWidget(getActivity(), getString(R.string.sort_date), getString(R.string.sort_view),
                getString(R.string.sort_relevance));
        mSortPopup.setPopupListener(this);
        // Marks that third entry as the current sort, matching the initial value of mSort.
        mSortPopup.setCurrentSort(SortPopupWindowWidget.SORT_DURATION);
        sortView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSortPopup.show(sortView);
            }
        });
        mVideosTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        mChannelsTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        // Both adapters need the hosting activity to be a WatActivity, and the activity must also
        // implement IScrollingDirection for the grid below.
        mVideoAdapter = new SearchResultVideoGridAdapter((WatActivity) getActivity());
        mChannelAdapter = new SearchResultChannelGridAdapter((WatActivity) getActivity(), mUserManager);
        mGridView.addHeaderView(header);
        mGridView.setOnScrollingDirectionListener((WatStaggeredGridView.IScrollingDirection) getActivity());
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // The shown tab is the disabled one. A null expected URL means no page is
                    // pending, so a scroll end asks for at most one page; the next URL is recorded
                    // as expected before the request, so its reply's key matches.
                    if (!mVideosTab.isEnabled() && mExpectedVideosUrl == null && mNextVideosUrl != null) {
                        mExpectedVideosUrl = mNextVideosUrl;
                        mDataManager.launchSearch(mNextVideosUrl);
                    } else if (!mChannelsTab.isEnabled() && mExpectedChannelsUrl == null && mNextChannelsUrl != null) {
                        mExpectedChannelsUrl = mNextChannelsUrl;
                        mDataManager.launchSearchChannel(mNextChannelsUrl);
                    }
                }
            }
        });
        // Hidden until a search runs, which also keeps the no-result text hidden, since
        // updateResults shows it only while the grid is visible.
        mGridView.setVisibility(View.GONE);
        showTab(true);
    }

    private void showTab(boolean videos) {
        mVideosTab.setEnabled(!videos);
        mChannelsTab.setEnabled(videos);
        // The column count depends on the device kind and on the tab, giving one of four
        // constants.
        boolean tablet = getResources().getBoolean(R.bool.isTablet);
        if (videos) {
            mGridView.setColumnCount(tablet ? Constants.SEARCH_TABLET_VIDEOS_NUMBER_COLUMN : Constants.SEARCH_SMARTPHONE_VIDEOS_NUMBER_COLUMN);
        } else {
            mGridView.setColumnCount(tablet ? Constants.SEARCH_TABLET_CHANNELS_NUMBER_COLUMN : Constants.SEARCH_SMARTPHONE_CHANNELS_NUMBER_COLUMN);
        }
        mGridView.setAdapter(videos ? mVideoAdapter : mChannelAdapter);
        updateResults();
    }

    /**
     * Searches the term in both tabs, from their first page, in the chosen order.
     */
    @Override
    public void onWatSearchLaunched(String query) {
        // The widget has just stored the term among the recent ones.
        mTermsAdapter.loadList();
        mTerm = query;
        // Lists and next links are reset and the expected URLs replaced below, so pages of the
        // previous term are neither appended nor fetched by scrolling.
        mVideos.clear();
        mChannels.clear();
        mNextVideosUrl = null;
        mNextChannelsUrl = null;
        // The grids are told the lists are empty, or they throw at their next layout.
        mVideoAdapter.notifyDataSetChanged();
        mChannelAdapter.notifyDataSetChanged();
        String url;
        try {
            // Example: the term tom & jerry encodes to tom+%26+jerry, giving SEARCH +
            // tom+%26+jerry + &sort= + mSort; the channel request adds &type=channel.
            url = mDataManager.SEARCH + URLEncoder.encode(query, "UTF-8") + "&sort=" + mSort;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this return is not expected in
            // practice; it leaves the lists cleared.
            return;
        }
        mGridView.setVisibility(View.VISIBLE);
        // Unknown until the home index has given the search address.
        if (mDataManager.SEARCH == null) {
            // With no search address nothing is asked and no URL is pending, so updateResults
            // shows the no-result text over the now visible grid.
            mExpectedVideosUrl = null;
            mExpectedChannelsUrl = null;
        } else {
            mExpectedVideosUrl = url;
            mExpectedChannelsUrl = url + "&type=channel";
            mDataManager.launchSearch(mExpectedVideosUrl);
            mDataManager.launchSearchChannel(mExpectedChannelsUrl);
        }
        updateResults();
    }

    public void onFragmentVisibilityChange(boolean visible) {
        if (visible) {
            // When shown, the search offers its suggestions and the keyboard; when hidden, both
            // are put away.
            mSearchWidget.showSearchSuggestionAndKeyboard();
        } else {
            mSearchWidget.hideKeyBoardAndDropDown();
        }
    }

    /**
     * @return true when the back key is left to the activity, false when it closed the recent
     *         terms.
     */
    public boolean onBackPressed() {
        return mSearchWidget.onBackPressed();
    }

    @Override
    public void onRecentClicked() {
        sort(Constants.SORT_CREATED);
    }

    @Override
    public void onViewClicked() {
        sort(Constants.SORT_VIEW);
    }

    @Override
    public void onDurationClicked() {
        sort(Constants.SORT_RELEVANCE);
    }

    /**
     * Searches the last term again in this order.
     */
    private void sort(String sort) {
        // Without a term the order is only kept for the next search; with one, the whole search
        // restarts from the first pages of both tabs.
        mSort = sort;
        if (mTerm != null) {
            onWatSearchLaunched(mTerm);
        }
    }

    @Subscribe
    @Background
    public void onSearchReceived(Search event) {
        // A reply is taken only when its key matches the one derived from the expected video URL;
        // a page of a previous term or order is dropped.
        if (event != null && event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mExpectedVideosUrl))) {
            // Stored for onScroll; null after the last page, which stops further requests.
            mNextVideosUrl = event.getNextPage();
            addVideos(event.getResults());
        }
    }

    @Subscribe
    @Background
    public void onSearchChannelReceived(SearchChannel event) {
        if (event != null && event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mExpectedChannelsUrl))) {
            mNextChannelsUrl = event.getNextPage();
            addChannels(event.getResults());
        }
    }

    @Subscribe
    @Background
    public void onWsError(WSError event) {
        // The video key is checked first, and an error matching neither request is ignored. A
        // matched error ends that tab: there is no next page, and the null page clears the pending
        // request.
        if (event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mExpectedVideosUrl))) {
            mNextVideosUrl = null;
            addVideos(null);
        } else if (event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mExpectedChannelsUrl))) {
            mNextChannelsUrl = null;
            addChannels(null);
        }
    }

    /**
     * A subscription asked from a channel cell is done: the cell shows it.
     */
    @Subscribe
    @UiThread
    public void onEventChannelSubscribedChangeReceived(EventChannelSubscribedChange event) {
        mChannelAdapter.notifyDataSetChanged();
    }

    @UiThread
    void addVideos(List<Result> page) {
        // Cleared first, also for the null page of an error, so onScroll may ask for the next page
        // and updateResults stops showing the progress bar.
        mExpectedVideosUrl = null;
        if (page != null) {
            mVideos.addAll(page);
        }
        // The adapter is given the whole accumulated list, not just the new page.
        mVideoAdapter.setVideoResults(mVideos);
        updateResults();
    }

    @UiThread
    void addChannels(List<ChannelsResult> page) {
        mExpectedChannelsUrl = null;
        if (page != null) {
            mChannels.addAll(page);
        }
        mChannelAdapter.setChannelContent(mChannels);
        updateResults();
    }

    /**
     * The shown tab's state: loading, nothing found, or its results.
     */
    private void updateResults() {
        boolean videos = !mVideosTab.isEnabled();
        boolean loading = videos ? mExpectedVideosUrl != null : mExpectedChannelsUrl != null;
        boolean empty = videos ? mVideos.isEmpty() : mChannels.isEmpty();
        // Example: a pending request with no items shows the progress bar; a pending request after
        // earlier pages shows neither, since the grid holds them; nothing pending and nothing
        // found shows the no-result text once the grid is visible.
        mProgressBar.setVisibility(loading && empty ? View.VISIBLE : View.GONE);
        mNoResultView.setVisibility(!loading && empty && mGridView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }
}
