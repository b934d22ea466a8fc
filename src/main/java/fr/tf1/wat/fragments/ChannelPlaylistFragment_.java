/*
 * Subclass of ChannelPlaylistFragment that wires in its arguments, managers and views, then sends
 * most overridden calls to a chosen thread before running the parent's version. onCreate reads the
 * arguments and manager instances. onCreateView keeps the root view, and onViewCreated fires the
 * view-change notifier, which looks up the grid and progress bar and then calls afterViews. Bus
 * events for channel content, playlists and web-service errors run the parent handler on a
 * background executor. The subscription-change event and the view-updating methods are posted to
 * the main looper. FragmentBuilder_ puts the related-videos link into the arguments Bundle that
 * onCreate reads back.
 */
package fr.tf1.wat.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.channel.Channel;
import fr.tf1.wat.datamodel.channel.ChannelContent;
import fr.tf1.wat.datamodel.channel.ChannelItem;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylists;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylistsContent;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.EventChannelSubscribedChange;
import fr.tf1.wat.utils.UserManager_;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelPlaylistFragment_
    extends ChannelPlaylistFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    public final static String M_RELATED_VIDEOS_LINK_ARG = "mRelatedVideosLink";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls the
     * overridden method.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in around init_ so that
        // registerOnViewChangedListener there lands on it. The previous notifier is restored after
        // super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks up views only inside the root kept by onCreateView; before that is set, or if it stays
     * null, every lookup returns null.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; fragment_channel_playlist is inflated only when the
        // parent returns null, with attachToRoot false so the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_channel_playlist, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mDataManager = DataManager_.getInstance_(getActivity());
        mUserManager = UserManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs only after the parent's onViewCreated, so mGridView and mProgressBar
        // are bound from this point on and not earlier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChannelPlaylistFragment_.FragmentBuilder_ builder() {
        return new ChannelPlaylistFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        mGridView = ((WatStaggeredGridView) hasViews.findViewById(R.id.grid_view));
        mProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        // afterViews runs once both fields are set; a layout lacking either id leaves that field
        // null when afterViews starts.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments, or no such key, mRelatedVideosLink keeps whatever value the parent
        // gives it.
        if (args!= null) {
            if (args.containsKey(M_RELATED_VIDEOS_LINK_ARG)) {
                mRelatedVideosLink = args.getString(M_RELATED_VIDEOS_LINK_ARG);
            }
        }
    }

    @Override
    @Subscribe
    public void onEventChannelSubscribedChangeReceived(final EventChannelSubscribedChange event) {
        // Posted rather than run directly, so the parent handler runs later on the main thread
        // instead of inside the bus dispatch.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.onEventChannelSubscribedChangeReceived(event);
            }

        });
    }

    @Override
    @Subscribe
    public void onChannelContentVideosReceived(final Channel event) {
        // The parent handler runs on a background executor thread. Any Throwable is handed to the
        // default uncaught-exception handler, because nothing else on that thread would report it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChannelPlaylistFragment_.super.onChannelContentVideosReceived(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @Subscribe
    public void onWsError(final WSError event) {
        // Same background dispatch and error routing as onChannelContentVideosReceived, here for
        // web-service errors.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChannelPlaylistFragment_.super.onWsError(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @Subscribe
    public void onChannelPlaylistReceived(final ChannelPlaylists event) {
        // Same background dispatch and error routing as the other bus handlers, for received
        // playlists.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChannelPlaylistFragment_.super.onChannelPlaylistReceived(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void updatePlaylistList(final List<ChannelPlaylistsContent> list) {
        // This and the following view-updating overrides post to the main looper, so the
        // background handlers can call them from the executor thread. The call returns before the
        // update has run.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.updatePlaylistList(list);
            }

        });
    }

    @Override
    public void initPopup() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.initPopup();
            }

        });
    }

    @Override
    public void updateContent(final boolean isVideoTab) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.updateContent(isVideoTab);
            }

        });
    }

    @Override
    public void buildheaderView(final ChannelItem channel) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.buildheaderView(channel);
            }

        });
    }

    @Override
    public void hideHeaderFields(final boolean hide) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.hideHeaderFields(hide);
            }

        });
    }

    @Override
    public void updateHeaderContent(final String channelName, final String application, final int nbVideos, final int nbSubscriber, final String channelProfilUrl, final String channelBackgroundUrl, final String channelCgUrl) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.updateHeaderContent(channelName, application, nbVideos, nbSubscriber, channelProfilUrl, channelBackgroundUrl, channelCgUrl);
            }

        });
    }

    @Override
    public void updateVideoList(final List<ChannelContent> list) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.updateVideoList(list);
            }

        });
    }

    @Override
    public void showPopup(final View anchor) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistFragment_.super.showPopup(anchor);
            }

        });
    }

    /**
     * Collects arguments in one Bundle; build creates a new fragment on each call and gives it
     * that Bundle.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public ChannelPlaylistFragment build() {
            ChannelPlaylistFragment_ fragment_ = new ChannelPlaylistFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

        public ChannelPlaylistFragment_.FragmentBuilder_ mRelatedVideosLink(String mRelatedVideosLink) {
            // Writes the same key that injectFragmentArguments_ reads, written out literally here
            // rather than through M_RELATED_VIDEOS_LINK_ARG.
            args_.putString("mRelatedVideosLink", mRelatedVideosLink);
            return this;
        }

    }

}
