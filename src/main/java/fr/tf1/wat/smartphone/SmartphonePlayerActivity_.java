/*
 * AndroidAnnotations subclass of SmartphonePlayerActivity that does what the parent's annotations
 * ask. It reads the intent extra, fetches the singletons, binds the views and click handlers, and
 * moves the annotated methods onto the right thread. Control runs onCreate → init_ → parent
 * onCreate → setContentView → onViewChanged → afterViews. That order means the link and the
 * managers are set before afterViews starts loading the playlist.
 */
package fr.tf1.wat.smartphone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.obrerex.image.ObreRexImageView;
import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.playerlist.PlayerList;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmartphonePlayerActivity_
    extends SmartphonePlayerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Intent extra key; when the key is present, its string becomes mRelatedVideosLink, the link
     * whose playlist afterViews loads.
     */
    public static final String M_RELATED_VIDEOS_LINK_EXTRA = "EXTRA_RELATED_URL";
    /**
     * Per-activity notifier; each setContentView fires it, so onViewChanged binds the layout just
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler onto which the UI-thread methods post their bodies.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current, so the registration in init_ lands on it. The
        // previous notifier is put back afterwards, so objects created later do not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extra and the data and user managers are ready for
        // anything the parent's onCreate does.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which binds the views and runs afterViews.
        setContentView(R.layout.activity_player);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        mDataManager = DataManager_.getInstance_(this);
        mUserManager = UserManager_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged, which rebinds every field and calls
        // afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are read from the layout just set; an id missing from it leaves that field null.
        mActionBar = hasViews.findViewById(R.id.watActionBar);
        mPauseButton = ((Button) hasViews.findViewById(R.id.pauseButton));
        mPlaylistProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progress_bar));
        mNextProgramView = hasViews.findViewById(R.id.nextProgram);
        mNextProgramImageView = ((ObreRexImageView) hasViews.findViewById(R.id.obreRexImageView));
        mNextProgramTitle = ((TextView) hasViews.findViewById(R.id.titleFollowing));
        mNextProgramDscp = ((TextView) hasViews.findViewById(R.id.textFollowing));
        mPlaylistView = ((ListView) hasViews.findViewById(R.id.playlistView));
        mReportButton = ((Button) hasViews.findViewById(R.id.itemRight));
        {
            View view = hasViews.findViewById(R.id.nextactionbutton);
            // Each listener is attached only if its view exists, so a layout without one of these
            // ids simply offers no such action.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmartphonePlayerActivity_.this.goToNextVideo();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.nextVideo);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmartphonePlayerActivity_.this.onNextProgramPauseButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.title);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmartphonePlayerActivity_.this.onTitleClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.navigation_on);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmartphonePlayerActivity_.this.onUpButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.itemRight);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmartphonePlayerActivity_.this.onReportClicked();
                    }

                });
            }
        }
        // afterViews runs last, once every field and click handler is in place.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, or without the key, mRelatedVideosLink keeps the value it already had.
        if (extras_!= null) {
            if (extras_.containsKey(M_RELATED_VIDEOS_LINK_EXTRA)) {
                mRelatedVideosLink = extras_.getString(M_RELATED_VIDEOS_LINK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extra; nothing here reloads the playlist.
        injectExtras_();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Posting defers the dialog even when called on the main thread, so it appears only after
        // the current message has finished.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SmartphonePlayerActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SmartphonePlayerActivity_.super.removeProgressDialog();
            }

        });
    }

    @Override
    @Subscribe
    public void onPlaylistLoaded(final PlayerList aEvent) {
        // The parent's handler runs on BackgroundExecutor instead of the thread that posted the
        // event. Any throwable it raises goes to the default uncaught-exception handler, reported
        // for that worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SmartphonePlayerActivity_.super.onPlaylistLoaded(aEvent);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @Subscribe
    public void onPlaylistWsError(final WSError aEvent) {
        // No thread switch: the parent's handler runs on the thread that posted the error event.
        super.onPlaylistWsError(aEvent);
    }

    @Override
    public void updateList() {
        // updateList touches views, so whatever thread calls it, its body runs later on the main
        // looper.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SmartphonePlayerActivity_.super.updateList();
            }

        });
    }

}
