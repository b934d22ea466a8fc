/*
 * Concrete NotLoggedSubscriptionFragment, made through builder(). With its own notifier current,
 * onCreate injects the data and user managers and registers for view binding; after onViewCreated,
 * onViewChanged binds the grid and the progress bar and runs afterViews. The channels result
 * handler is moved onto the BackgroundExecutor, while the two list updates are posted to the main
 * looper, so parsing and view changes each run on their own thread.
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
import fr.tf1.wat.datamodel.notlogged.Channel;
import fr.tf1.wat.datamodel.notlogged.NotLoggedChannel;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotLoggedSubscriptionFragment_
    extends NotLoggedSubscriptionFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's
        // registration goes to the notifier made current here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView, so a lookup that early finds nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation of fragment_not_logged_subscription without attaching it;
            // attachment is left to the fragment manager.
            contentView_ = inflater.inflate(R.layout.fragment_not_logged_subscription, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set in onCreate before super.onCreate runs, ahead of any view work.
        mDataManager = DataManager_.getInstance_(getActivity());
        mUserManager = UserManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NotLoggedSubscriptionFragment_.FragmentBuilder_ builder() {
        return new NotLoggedSubscriptionFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are bound before afterViews runs; either is null if the layout lacks its id.
        mGridView = ((WatStaggeredGridView) hasViews.findViewById(R.id.grid_view));
        mProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        afterViews();
    }

    @Override
    @Subscribe
    public void onChannelstReceived(final NotLoggedChannel notLoggedChannel) {
        // The bus delivery returns immediately, and the superclass handler runs on a background
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NotLoggedSubscriptionFragment_.super.onChannelstReceived(notLoggedChannel);
                } catch (Throwable e) {
                    // Failures are forwarded to the default uncaught-exception handler, with the
                    // worker thread as the failing one.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void updateFollowedChannels(final List<Channel> listChannels) {
        // The list reference is captured, not copied, so the superclass sees any change made to
        // that list before the post runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NotLoggedSubscriptionFragment_.super.updateFollowedChannels(listChannels);
            }

        });
    }

    @Override
    public void updateRecommendedChannels(final List<Channel> listChannels) {
        // Posted through the same handler as the followed channels, so the two updates run on the
        // main thread in the order they were posted.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NotLoggedSubscriptionFragment_.super.updateRecommendedChannels(listChannels);
            }

        });
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public NotLoggedSubscriptionFragment build() {
            // Nothing is put in the bundle before it is set on the fragment.
            NotLoggedSubscriptionFragment_ fragment_ = new NotLoggedSubscriptionFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
