/*
 * Final subclass of ChannelPlaylistActivity that supplies its managers, its intent extra and its
 * views. onCreate injects the data and user managers and the related videos link, then sets the
 * layout, which binds views and click handlers and calls afterViews. Progress dialog calls are
 * posted to the main thread. Every setContentView variant triggers the binding, so a new layout
 * rebinds all fields.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;
import fr.tf1.wat.widgets.WatActionBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelPlaylistActivity_
    extends ChannelPlaylistActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Intent extra key for mRelatedVideosLink; callers must put the link under this name.
     */
    public static final String M_RELATED_VIDEOS_LINK_EXTRA = "EXTRA_RELATED_URL";
    /**
     * Notifier for this activity alone; setContentView uses it to call onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that the registration in init_ lands on this
        // activity's notifier; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the managers and the extra are already set while the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the override below, so the view fields
        // are bound from this point on at the latest.
        setContentView(R.layout.activity_channel_playlist);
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
        // findViewById returns null for ids missing from the layout, so these fields can be null;
        // the casts fail if an id names a view of another type.
        mActionBar = ((WatActionBar) hasViews.findViewById(R.id.watActionBar));
        mContentLayout = hasViews.findViewById(R.id.frameLayout);
        mActionBarItemRight = ((Button) hasViews.findViewById(R.id.itemRight));
        {
            View view = hasViews.findViewById(R.id.navigation_on);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChannelPlaylistActivity_.this.onUpButtonClicked();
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
                        ChannelPlaylistActivity_.this.onRightButtonClicked();
                    }

                });
            }
        }
        // Runs after every field and listener is bound, and again on each setContentView.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // When the key is absent the field keeps its earlier value, so a new intent without
            // the extra does not clear it.
            if (extras_.containsKey(M_RELATED_VIDEOS_LINK_EXTRA)) {
                mRelatedVideosLink = extras_.getString(M_RELATED_VIDEOS_LINK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extra again so that mRelatedVideosLink follows the latest intent.
        injectExtras_();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Posting makes the call asynchronous even on the UI thread: the dialog appears after the
        // caller returns, and show and remove keep the order they were called in.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        // Removal is queued behind any show posted earlier, so a quick show then remove still ends
        // with no dialog.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ChannelPlaylistActivity_.super.removeProgressDialog();
            }

        });
    }

}
