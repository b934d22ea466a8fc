/*
 * Subclass of SearchFragment that handles its setup and threading for AndroidAnnotations. During
 * onCreate it installs its own view notifier, injects the two managers and registers itself as a
 * listener, so that once onViewCreated fires, onViewChanged can bind the four views by id and run
 * afterViews. The bus handlers for search results, channel-search results and web-service errors
 * move the superclass work onto BackgroundExecutor. The subscription-change handler and the two
 * add methods are posted to the main looper, so list and view changes happen on the UI thread.
 * FragmentBuilder_ gives each new instance an empty arguments Bundle.
 */
package fr.tf1.wat.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.search.ChannelsResult;
import fr.tf1.wat.datamodel.search.Result;
import fr.tf1.wat.datamodel.search.Search;
import fr.tf1.wat.datamodel.search.SearchChannel;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.EventChannelSubscribedChange;
import fr.tf1.wat.utils.UserManager_;
import fr.tf1.wat.widgets.WatSearchWidget;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFragment_
    extends SearchFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view kept from onCreateView; findViewById looks views up through it and returns null
     * until it is set.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, whatever thread
     * called the override.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this fragment's own notifier is swapped in first. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run before super.onCreate, because WatFragment.onCreate registers on the bus
        // through mDataManager, which would still be null otherwise.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept; only when it returns null is the search
        // layout inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search_videos, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mDataManager = DataManager_.getInstance_(getActivity());
        mUserManager = UserManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields and calls afterViews; contentView_ is
        // already set here, so the lookups can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchFragment_.FragmentBuilder_ builder() {
        return new SearchFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mGridView = ((WatStaggeredGridView) hasViews.findViewById(R.id.grid_view));
        mProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        mNoResultView = ((TextView) hasViews.findViewById(R.id.noresult));
        mSearchWidget = ((WatSearchWidget) hasViews.findViewById(R.id.watSearchView));
        // afterViews runs only after all four fields are assigned, so it can use any of them.
        afterViews();
    }

    @Override
    @Subscribe
    public void onSearchReceived(final Search event) {
        // The superclass handler runs off the main thread. Any Throwable it throws is passed to
        // the thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchFragment_.super.onSearchReceived(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @Subscribe
    public void onSearchChannelReceived(final SearchChannel event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchFragment_.super.onSearchChannelReceived(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @Subscribe
    public void onWsError(final WSError event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SearchFragment_.super.onWsError(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @Subscribe
    public void onEventChannelSubscribedChangeReceived(final EventChannelSubscribedChange event) {
        // Posted rather than called, so the superclass handler runs later on the UI thread, after
        // the bus delivery has returned.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SearchFragment_.super.onEventChannelSubscribedChangeReceived(event);
            }

        });
    }

    @Override
    public void addVideos(final List<Result> page) {
        // Whatever thread calls this, including the background bus handlers above, the superclass
        // addVideos runs on the UI thread with the same list reference.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SearchFragment_.super.addVideos(page);
            }

        });
    }

    @Override
    public void addChannels(final List<ChannelsResult> page) {
        // Same hand-off as addVideos: the channel page reaches the superclass on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SearchFragment_.super.addChannels(page);
            }

        });
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Every fragment built gets the builder's Bundle as its arguments. No setters exist here,
         * so that Bundle stays empty.
         */
        public SearchFragment build() {
            SearchFragment_ fragment_ = new SearchFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
