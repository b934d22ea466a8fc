/*
 * Shows one channel in a grid shared by two tabs. afterViews asks for the first video page. Its
 * result is matched by key against the last requested URL, fills the header once, and goes to
 * updateVideoList, which appends it and decides whether more can load. Scrolling to the end asks
 * for the next page of the shown tab, and the playlist tab loads its first page only when first
 * opened, from the channel's link. Sorting empties the shown tab and reloads it from a sort link,
 * and the background bus handlers post their view changes to the UI thread.
 */
package fr.tf1.wat.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.obrerex.image.ObreRexImageView;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.adapters.ChannelPlaylistGridAdapter;
import fr.tf1.wat.adapters.ChannelVideosGridAdapter;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.channel.Channel;
import fr.tf1.wat.datamodel.channel.ChannelContent;
import fr.tf1.wat.datamodel.channel.ChannelItem;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylists;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylistsContent;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylistsItem;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.EventChannelSubscribedChange;
import fr.tf1.wat.utils.UserManager;
import fr.tf1.wat.widgets.SortPopupWindowWidget;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A channel page: its header (picture, name, counts, subscribe button) over two tabs, the channel's
 * videos and its playlists, each loaded page by page as the grid reaches its end, and sortable.
 * The selected tab is the disabled one.
 */
@EFragment(R.layout.fragment_channel_playlist)
public class ChannelPlaylistFragment extends WatFragment implements SortPopupWindowWidget.PopupEventListener {

    @ViewById(R.id.grid_view)
    WatStaggeredGridView mGridView;
    @ViewById(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * The channel's videos URL, loaded first.
     */
    @FragmentArg
    protected String mRelatedVideosLink;

    /**
     * Set in afterViews; the header is built from the first video result only while this is set.
     */
    protected boolean mIsAllowToManageHeader;
    protected View mHeaderView;
    protected View mFooterView;
    protected View mSortView;
    protected TextView mVideos;
    protected TextView mPlaylists;
    protected SortPopupWindowWidget mSortPopup;
    /**
     * The grid swaps between these two adapters as the tab changes; each adapter is fed its own
     * accumulated list.
     */
    protected BaseAdapter mVideoAdapter;
    protected BaseAdapter mChannelPlaylistAdapter;

    /**
     * Set while a next page is asked for, cleared by its result; a first page leaves them clear.
     */
    protected AtomicBoolean mIsNextVideoPage = new AtomicBoolean(false);
    protected AtomicBoolean mIsNextPlaylistPage = new AtomicBoolean(false);
    /**
     * True from a first-page request until a page comes back empty, without a next link, or as an
     * error; it drives the footer and the scroll loading.
     */
    protected boolean mCanLoadMoreVideos;
    protected boolean mCanLoadMorePlaylist;
    /**
     * The URL of the last request of each tab: results and errors with another key are not ours.
     */
    protected String mCurrentVideoExpectedUrlReturn;
    protected String mCurrentPlaylistExpectedUrlReturn;
    /**
     * Next-page links from the last result of each tab; null after the last page, so the next
     * scroll load ends that tab instead of asking.
     */
    protected String mNextContentUrl;
    protected String mNextPlaylistUrl;

    /**
     * Every page received for each tab since its last sort, in order; the adapters are given these
     * whole lists.
     */
    private List<ChannelContent> mVideoList = new ArrayList<ChannelContent>();
    private List<ChannelPlaylistsContent> mPlaylistList = new ArrayList<ChannelPlaylistsContent>();
    /**
     * The first channel result, kept for its sort links and its playlist link; later pages do not
     * replace it.
     */
    private ChannelItem mChannel;
    /**
     * Replaced by each playlist page, so the sort links used are those of the latest page.
     */
    private ChannelPlaylistsItem mChannelPlaylists;

    @AfterViews
    protected void afterViews() {
        mIsAllowToManageHeader = true;
        initializeHeaderView();
        initializeAdapters();
        initPopup();
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_footer_view, null);
        // Header and footer are added before the first adapter is set; the videos tab is the first
        // one shown.
        mGridView.addHeaderView(mHeaderView);
        mGridView.addFooterView(mFooterView);
        mGridView.setAdapter(mVideoAdapter);
        // The footer shows the loading; the grid is never hidden behind the progress bar.
        mProgressBar.setVisibility(View.GONE);
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only once the tab holds items, so that the first page is not taken for the last.
                boolean endReached = firstVisibleItem + visibleItemCount >= totalItemCount
                        && totalItemCount > mGridView.getHeaderViewsCount() + mGridView.getFooterViewsCount();
                // Example: with one header and one footer, 20 items make a total of 22; when 7
                // cells from position 15 are visible, 15 + 7 = 22 reaches it and a page is asked.
                // With no item yet, a total of 2 never counts as the end.
                if (endReached) {
                    // Videos are shown when mVideos is disabled, playlists otherwise; each loads
                    // only while its tab can load more, and the next-page flag turns repeated
                    // scroll calls into one request.
                    if (!mVideos.isEnabled() && mCanLoadMoreVideos) {
                        loadNextVideoPage();
                    } else if (mVideos.isEnabled() && mCanLoadMorePlaylist) {
                        loadNextPlaylistPage();
                    }
                }
            }
        });
        // The hosting activity must implement IScrollingDirection, or this cast throws
        // ClassCastException.
        mGridView.setOnScrollingDirectionListener((WatStaggeredGridView.IScrollingDirection) getActivity());
        // Marks the videos tab as shown before its first page arrives, so updateVideoList updates
        // the footer for it.
        mVideos.setEnabled(false);
        loadVideoContent(mRelatedVideosLink);
    }

    protected void initializeHeaderView() {
        // The tab buttons and the sort view are taken from this header, but their click listeners
        // are set only once a channel has arrived, in buildheaderView.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.view_channel_playlist_header, null);
        mVideos = (TextView) mHeaderView.findViewById(R.id.watVideosButton);
        mPlaylists = (TextView) mHeaderView.findViewById(R.id.watPlaylistButton);
        mSortView = mHeaderView.findViewById(R.id.sort);
        // The channel's own fields wait for the channel.
        hideHeaderFields(true);
    }

    protected void initializeAdapters() {
        // Both adapters need the hosting activity to be a WatActivity.
        mVideoAdapter = new ChannelVideosGridAdapter((WatActivity) getActivity());
        mChannelPlaylistAdapter = new ChannelPlaylistGridAdapter((WatActivity) getActivity());
    }

    protected void loadVideoContent(String url) {
        // A null url means there is no further page: handled as an empty result.
        if (url == null) {
            updateVideoList(null);
        } else {
            // Only a first page shows the footer and reopens loading; a sort clears the flag
            // beforehand, so its reload counts as a first page.
            if (!mIsNextVideoPage.get()) {
                mFooterView.setVisibility(View.VISIBLE);
                mCanLoadMoreVideos = true;
            }
            // Remembered so that the result handlers and onWsError accept only the reply to this
            // request; a reply to an earlier URL no longer matches.
            mCurrentVideoExpectedUrlReturn = url;
            mDataManager.loadChannelVideosContent(url);
        }
    }

    protected void loadPlaylistContent(String url) {
        if (url == null) {
            updatePlaylistList(null);
        } else {
            if (!mIsNextPlaylistPage.get()) {
                mFooterView.setVisibility(View.VISIBLE);
                mCanLoadMorePlaylist = true;
            }
            mCurrentPlaylistExpectedUrlReturn = url;
            mDataManager.loadChannelPlaylistContent(url);
        }
    }

    public void loadNextVideoPage() {
        // The flag stays set until the page or an error comes back; when mNextContentUrl is null,
        // the call ends the tab instead of asking.
        if (!mIsNextVideoPage.get()) {
            mIsNextVideoPage.set(true);
            loadVideoContent(mNextContentUrl);
        }
    }

    public void loadNextPlaylistPage() {
        if (!mIsNextPlaylistPage.get()) {
            mIsNextPlaylistPage.set(true);
            loadPlaylistContent(mNextPlaylistUrl);
        }
    }

    /**
     * The playlists are loaded the first time their tab is shown, from the link the channel gave.
     */
    public void checkToLaunchSecondTab() {
        // An empty playlist list makes each reopening of the tab ask again; before the channel
        // arrives there is no link and nothing is asked.
        if (mPlaylistList.isEmpty() && mChannel != null && !mIsNextPlaylistPage.get()) {
            loadPlaylistContent(mChannel.getChannelplaylist());
        }
    }

    protected void setHeaderClickListerner() {
        // Switching tabs swaps the grid's adapter and refreshes only the footer; the pages already
        // loaded for that tab are kept.
        mVideos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mVideos.setEnabled(false);
                mPlaylists.setEnabled(true);
                mGridView.setAdapter(mVideoAdapter);
                updateContent(true);
            }
        });
        mPlaylists.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPlaylists.setEnabled(false);
                mVideos.setEnabled(true);
                mGridView.setAdapter(mChannelPlaylistAdapter);
                // Runs before updateContent, so a first load has already set mCanLoadMorePlaylist
                // when the footer is decided.
                checkToLaunchSecondTab();
                updateContent(false);
            }
        });
        mSortView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopup(mSortView);
            }
        });
    }

    // ##################### Handler Bus Event

    @Subscribe
    @Background
    public void onChannelContentVideosReceived(Channel event) {
        // A result is taken only when its key matches the one derived from the last video URL, so
        // replies to an earlier sort or page are dropped.
        if (event != null && event.getResults() != null
                && event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mCurrentVideoExpectedUrlReturn))) {
            ChannelItem channel = event.getResults();
            // Only the first channel result builds the header; later pages and sorted reloads keep
            // it.
            if (mChannel == null) {
                mChannel = channel;
                if (mIsAllowToManageHeader) {
                    buildheaderView(channel);
                }
            }
            // Stored before updateVideoList, which reads it to decide whether more pages can load;
            // the flag is cleared last, so the next scroll can ask again.
            mNextContentUrl = channel.getNextPage();
            updateVideoList(channel.getContents());
            mIsNextVideoPage.set(false);
        }
    }

    @Subscribe
    @Background
    public void onChannelPlaylistReceived(ChannelPlaylists event) {
        if (event != null && event.getResults() != null
                && event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mCurrentPlaylistExpectedUrlReturn))) {
            // Each playlist page replaces mChannelPlaylists, and the sort popup then uses its sort
            // links.
            mChannelPlaylists = event.getResults();
            mNextPlaylistUrl = mChannelPlaylists.getNextPage();
            updatePlaylistList(mChannelPlaylists.getContents());
            mIsNextPlaylistPage.set(false);
        }
    }

    @Subscribe
    @Background
    public void onWsError(WSError event) {
        // The video key is tried first, and an error matching neither tab is ignored. A matched
        // error ends that tab the way an empty page would, and clears its flag.
        if (event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mCurrentVideoExpectedUrlReturn))) {
            updateVideoList(null);
            mIsNextVideoPage.set(false);
        } else if (event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mCurrentPlaylistExpectedUrlReturn))) {
            updatePlaylistList(null);
            mIsNextPlaylistPage.set(false);
        }
    }

    @Subscribe
    @UiThread
    public void onEventChannelSubscribedChangeReceived(EventChannelSubscribedChange event) {
        // Before the channel has arrived there is no channel id to check the buttons against.
        if (mChannel != null) {
            updateSubscribeButton(mChannel.getChannelId());
        }
    }

    // ##################### Handler Bus Event : Updating View

    @UiThread
    protected void initPopup() {
        mSortPopup = new SortPopupWindowWidget(getActivity(), getString(R.string.sort_date), getString(R.string.sort_view),
                getString(R.string.sort_duration));
        mSortPopup.setPopupListener(this);
    }

    /**
     * Shows the tab's footer while it can load more.
     */
    @UiThread
    public void updateContent(boolean isVideoTab) {
        mFooterView.setVisibility((isVideoTab ? mCanLoadMoreVideos : mCanLoadMorePlaylist) ? View.VISIBLE : View.GONE);
    }

    /**
     * Appends a page; an empty or missing page, or the lack of a next page, ends the loading.
     */
    @UiThread
    void updateVideoList(List<ChannelContent> list) {
        if (list != null) {
            // Pages are appended, so mVideoList holds every page since the last sort.
            mVideoList.addAll(list);
        }
        // Example: a page of 12 items with a next link keeps loading open; a page of 12 without
        // one, an empty page, or the null page of an error closes it.
        if (list == null || list.isEmpty() || mNextContentUrl == null) {
            mCanLoadMoreVideos = false;
        }
        // The footer is touched only while the videos tab is shown; the playlists tab sets its own
        // footer when it is switched to.
        if (!mVideos.isEnabled()) {
            updateContent(true);
        }
        ((ChannelVideosGridAdapter) mVideoAdapter).setVideoContents(mVideoList);
    }

    @UiThread
    void updatePlaylistList(List<ChannelPlaylistsContent> list) {
        if (list != null) {
            mPlaylistList.addAll(list);
        }
        if (list == null || list.isEmpty() || mNextPlaylistUrl == null) {
            mCanLoadMorePlaylist = false;
        }
        if (!mPlaylists.isEnabled()) {
            updateContent(false);
        }
        ((ChannelPlaylistGridAdapter) mChannelPlaylistAdapter).setPlaylistContent(mPlaylistList);
    }

    @UiThread
    void buildheaderView(ChannelItem channel) {
        hideHeaderFields(false);
        updateHeaderContent(channel.getChannelName(), channel.getAuthor(), channel.getNumberVideos(), channel.getNumberSubscribers(),
                channel.getIcon(), channel.getImageBackground(), channel.getLegalInformation());
        final int channelId = channel.getChannelId();
        // channelId is captured as a final local, so the listeners keep the id of the channel this
        // header was built for.
        mHeaderView.findViewById(R.id.subscribeLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The state is read again at once; a change still pending hides both buttons until
                // the change event refreshes them.
                mUserManager.subscribeChannel(channelId);
                updateSubscribeButton(channelId);
            }
        });
        mHeaderView.findViewById(R.id.unsubscribeLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mUserManager.unSubscribeChannel(new int[] {channelId});
                updateSubscribeButton(channelId);
            }
        });
        updateSubscribeButton(channelId);
        // The tabs and the sort view become clickable only here, so neither can be used before the
        // channel is known.
        setHeaderClickListerner();
    }

    /**
     * Hides the channel's own fields, e.g. until it is loaded; the tabs stay.
     */
    @UiThread
    void hideHeaderFields(boolean hide) {
        // The background image and the subscribe buttons are not among these, so hiding leaves
        // them as they are.
        int visibility = hide ? View.GONE : View.VISIBLE;
        mHeaderView.findViewById(R.id.channelImage).setVisibility(visibility);
        mHeaderView.findViewById(R.id.channelTile).setVisibility(visibility);
        mHeaderView.findViewById(R.id.channelBy).setVisibility(visibility);
        mHeaderView.findViewById(R.id.channelVideos).setVisibility(visibility);
        mHeaderView.findViewById(R.id.channelClients).setVisibility(visibility);
        mHeaderView.findViewById(R.id.becomeFollower).setVisibility(visibility);
    }

    @UiThread
    void updateHeaderContent(String channelName, String application, int nbVideos, int nbSubscriber, String channelProfilUrl,
            String channelBackgroundUrl, String channelCgUrl) {
        ((TextView) mHeaderView.findViewById(R.id.channelTile)).setText(channelName);
        ((TextView) mHeaderView.findViewById(R.id.channelBy)).setText(getString(R.string.by) + " " + application);
        ((TextView) mHeaderView.findViewById(R.id.channelVideos)).setText(MessageFormat.format(getString(R.string.channel_videos), nbVideos));
        ((TextView) mHeaderView.findViewById(R.id.channelClients)).setText(MessageFormat.format(getString(R.string.channel_subscribers),
                nbSubscriber));
        ((ObreRexImageView) mHeaderView.findViewById(R.id.channelImage)).loadView(channelProfilUrl, R.drawable.placeholder);
        ((ObreRexImageView) mHeaderView.findViewById(R.id.backgroundImage)).loadView(channelBackgroundUrl, R.drawable.placeholder);
    }

    /**
     * Subscribe or unsubscribe, after what the user manager knows; neither while a change is
     * pending.
     */
    private void updateSubscribeButton(int channelId) {
        UserManager.CHANNEL_STATE state = mUserManager.isChannelSusbscribeByUser(channelId);
        mHeaderView.findViewById(R.id.subscribeLayout).setVisibility(state == UserManager.CHANNEL_STATE.NOT_SUBSCRIBED ? View.VISIBLE : View.GONE);
        mHeaderView.findViewById(R.id.unsubscribeLayout).setVisibility(state == UserManager.CHANNEL_STATE.SUBSCRIBED ? View.VISIBLE : View.GONE);
    }

    @UiThread
    void showPopup(View anchor) {
        mSortPopup.show(anchor);
    }

    // ##################### Sort

    @Override
    public void onRecentClicked() {
        // Video sort links come from the channel and playlist sort links from the latest playlist
        // page; either is null until its first result, and sort then does nothing for that tab.
        sort(mChannel == null ? null : mChannel.getSortByDate(), mChannelPlaylists == null ? null : mChannelPlaylists.getSortByDate());
    }

    @Override
    public void onViewClicked() {
        sort(mChannel == null ? null : mChannel.getSortByView(), mChannelPlaylists == null ? null : mChannelPlaylists.getSortByView());
    }

    @Override
    public void onDurationClicked() {
        sort(mChannel == null ? null : mChannel.getSortByDuration(), mChannelPlaylists == null ? null : mChannelPlaylists.getSortByDuration());
    }

    /**
     * Loads the shown tab again from its first page, in the order of the given link.
     */
    private void sort(String videosUrl, String playlistsUrl) {
        // Only the shown tab is reloaded; the other tab keeps its pages and its own order.
        if (!mVideos.isEnabled() && videosUrl != null) {
            // The list is emptied and the adapter told at once, so the grid shows no stale items
            // while the sorted first page loads.
            mVideoList.clear();
            mVideoAdapter.notifyDataSetChanged();
            // Cleared so that loadVideoContent treats the request as a first page: the footer
            // shows and loading reopens.
            mIsNextVideoPage.set(false);
            loadVideoContent(videosUrl);
        } else if (mVideos.isEnabled() && playlistsUrl != null) {
            mPlaylistList.clear();
            mChannelPlaylistAdapter.notifyDataSetChanged();
            mIsNextPlaylistPage.set(false);
            loadPlaylistContent(playlistsUrl);
        }
    }
}
