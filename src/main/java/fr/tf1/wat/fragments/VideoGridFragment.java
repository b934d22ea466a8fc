/*
 * Shows one theme's content as a grid under a headline header, asking the data manager for pages
 * and receiving them back from the bus. Each load stores its URL in mExpectedUrl. Replies and
 * errors are accepted only when their key matches the key derived from that URL. They are filtered
 * in the background, then applied on the UI thread by updateContent, which clears mExpectedUrl
 * again. Reaching the end of the grid asks for the next page only while no load is pending and a
 * next URL is known. refreshFragment restarts from mThemeUrl.
 */
package fr.tf1.wat.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.adapters.VideoGridAdapter;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.theme.Content;
import fr.tf1.wat.datamodel.theme.ThemesContent;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.widgets.BlurImageView;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One theme page of the home pager: the theme's first item as a headline over the grid of the
 * others, loaded page by page as the grid reaches its end.
 */
@EFragment(R.layout.fragment_video_grid)
public class VideoGridFragment extends WatFragment {

    @ViewById(R.id.grid_view)
    WatStaggeredGridView mGridView;
    @ViewById(R.id.progressBar)
    ProgressBar mProgressBar;

    @FragmentArg
    String mThemeColor;
    @FragmentArg
    String mThemeUrl;

    private VideoGridAdapter mAdapter;
    private BlurImageView mHeaderView;
    /**
     * Every item received since the last refresh, in arrival order. Index 0 is the headline and
     * the rest feed the adapter.
     */
    private final List<Content> mContents = new ArrayList<Content>();
    /**
     * The URL of the page asked for, null when none is; and of the next one, null after the last.
     */
    private String mExpectedUrl;
    private String mNextPageUrl;

    @AfterViews
    void afterViews() {
        mAdapter = new VideoGridAdapter(getActivity(), this);
        mHeaderView = (BlurImageView) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_grid_header, null);
        mGridView.addHeaderView(mHeaderView);
        mGridView.setAdapter(mAdapter);
        // The hosting activity must implement WatStaggeredGridView.IScrollingDirection, or this
        // cast throws ClassCastException.
        mGridView.setOnScrollingDirectionListener((WatStaggeredGridView.IScrollingDirection) getActivity());
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // End test, for example: 10 items with 4 visible starting at index 6 gives 6 + 4
                // >= 10, so the next page loads. Requiring mExpectedUrl == null stops the stream
                // of scroll callbacks from asking for the same page again while it is pending.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && mExpectedUrl == null && mNextPageUrl != null) {
                    loadPage(mNextPageUrl);
                }
            }
        });
        refreshFragment();
    }

    /**
     * Loads the theme again from its first page.
     */
    public void refreshFragment() {
        // The adapter and header keep showing the old items until the first page arrives. A reply
        // for an earlier URL no longer matches, because loadPage overwrites mExpectedUrl.
        mContents.clear();
        mNextPageUrl = null;
        mProgressBar.setVisibility(View.VISIBLE);
        loadPage(mThemeUrl);
    }

    private void loadPage(String url) {
        // Set before the request starts, so even a reply that comes back quickly is already
        // matched against it.
        mExpectedUrl = url;
        mDataManager.loadThemeContent(url);
    }

    /**
     * Moves the headline along with the pager: 0 when the page is in place.
     */
    public void propagateScroll(int scrollY) {
        if (mHeaderView != null) {
            mHeaderView.propagateScroll(scrollY);
        }
    }

    public void performOnItemClick(String themeContentId, String link) {
        ((WatActivity) getActivity()).launchPlayerView(link);
    }

    @Subscribe
    @Background
    public void onThemeContentReceived(ThemesContent event) {
        // Replies for every fragment share the bus; only the one whose key matches this fragment's
        // pending URL is taken.
        if (event != null && event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mExpectedUrl))) {
            // Set on the background thread before updateContent is posted, so the next URL is
            // known by the time the pending URL is cleared.
            mNextPageUrl = event.getNextPage();
            updateContent(event.getContents());
        }
    }

    @Subscribe
    @Background
    public void onWsError(WSError event) {
        if (event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mExpectedUrl))) {
            // A null page still clears the pending URL and hides the progress bar. A failed next
            // page is asked for again on the next scroll to the end, because mNextPageUrl keeps
            // its value.
            updateContent(null);
        }
    }

    @UiThread
    void updateContent(List<Content> page) {
        // Clearing this on the UI thread is what lets the scroll listener start the next page.
        mExpectedUrl = null;
        mProgressBar.setVisibility(View.GONE);
        if (page != null) {
            mContents.addAll(page);
        }
        // With no items at all, the header and the adapter keep their previous content.
        if (!mContents.isEmpty()) {
            final Content headline = mContents.get(0);
            // Without pictures, the header keeps its last images but still gets the new texts and
            // click target.
            if (headline.getPictures() != null) {
                mHeaderView.loadView(headline.getPictures().getLargeNoBlur(), headline.getPictures().getLargeAllBlur(), R.drawable.placeholder);
            }
            mHeaderView.setImageTexts(headline.getTitle(), null, headline.getChannelName(), mThemeColor);
            mHeaderView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    performOnItemClick(String.valueOf(headline.getThemeContentId()), headline.getLink());
                }
            });
            // The adapter gets a copy of items 1 to size - 1, so later additions to mContents do
            // not change its list. If only the headline exists, subList(1, 1) hands it an empty
            // list.
            mAdapter.updateContent(new ArrayList<Content>(mContents.subList(1, mContents.size())));
        }
    }
}
