/*
 * Subclass of VideoGridFragment that handles its lifecycle setup and threading. onCreate installs
 * a view notifier, reads mThemeColor and mThemeUrl from the arguments and injects the managers.
 * onViewCreated then binds the grid and the progress bar and calls afterViews. The two bus
 * handlers hand the parent's filtering to BackgroundExecutor, and updateContent is posted to the
 * main looper, which is how the parent's @Background and @UiThread marks take effect.
 * FragmentBuilder_ stores the two arguments under the keys declared here.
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
import fr.tf1.wat.datamodel.theme.Content;
import fr.tf1.wat.datamodel.theme.ThemesContent;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoGridFragment_
    extends VideoGridFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder and injectFragmentArguments_; renaming only one side
     * leaves the field unset.
     */
    public static final String M_THEME_COLOR_ARG = "mThemeColor";
    public static final String M_THEME_URL_ARG = "mThemeUrl";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ targets whichever notifier is current, hence the
        // swap here and the restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and managers must be in place before super.onCreate, which registers on the
        // bus through mDataManager.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView has stored the root view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_video_grid, container, false);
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoGridFragment_.FragmentBuilder_ builder() {
        return new VideoGridFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mGridView = ((WatStaggeredGridView) hasViews.findViewById(R.id.grid_view));
        mProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        // afterViews calls refreshFragment, which loads mThemeUrl, so the arguments must already
        // be injected; onCreate ensures this.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing Bundle or key leaves the field unchanged, null on a fresh instance; a key
        // stored with a null value sets it to null.
        if (args_!= null) {
            if (args_.containsKey(M_THEME_COLOR_ARG)) {
                mThemeColor = args_.getString(M_THEME_COLOR_ARG);
            }
            if (args_.containsKey(M_THEME_URL_ARG)) {
                mThemeUrl = args_.getString(M_THEME_URL_ARG);
            }
        }
    }

    @Override
    @Subscribe
    public void onThemeContentReceived(final ThemesContent event) {
        // The parent's key check runs off the main thread. A Throwable from it goes to the default
        // uncaught-exception handler, called on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoGridFragment_.super.onThemeContentReceived(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @Subscribe
    public void onWsError(final WSError event) {
        // Errors take the same background path, so a matching error also ends in a posted
        // updateContent(null).
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoGridFragment_.super.onWsError(event);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void updateContent(final List<Content> page) {
        // Posted, so calls from the background handlers reach the views on the UI thread. Until
        // the post runs, mExpectedUrl stays set and the scroll listener starts no other load.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                VideoGridFragment_.super.updateContent(page);
            }

        });
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public VideoGridFragment build() {
            VideoGridFragment_ fragment_ = new VideoGridFragment_();
            // The builder's Bundle becomes the arguments that injectFragmentArguments_ reads back
            // during onCreate.
            fragment_.setArguments(args_);
            return fragment_;
        }

        /**
         * Returns the builder for chaining, as in builder().mThemeColor(c).mThemeUrl(u).build(); a
         * setter that is never called leaves its key absent.
         */
        public VideoGridFragment_.FragmentBuilder_ mThemeColor(String mThemeColor) {
            args_.putString(M_THEME_COLOR_ARG, mThemeColor);
            return this;
        }

        public VideoGridFragment_.FragmentBuilder_ mThemeUrl(String mThemeUrl) {
            args_.putString(M_THEME_URL_ARG, mThemeUrl);
            return this;
        }

    }

}
