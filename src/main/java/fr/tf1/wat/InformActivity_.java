/*
 * Sets up the reporting screen on top of its InformActivity base. Before the base onCreate runs,
 * it reads the video id extra and fetches the DataManager_ and UserManager_ instances. It then
 * inflates activity_inform, and every setContentView overload notifies the registered listener.
 * That makes onViewChanged fill the view fields, attach a click handler to each toggle row and
 * action-bar control, and call afterViews last. Progress-dialog calls and the two Otto @Subscribe
 * handlers are re-posted to a main-looper Handler, so the base-class logic behind them runs on the
 * UI thread whichever thread made the call.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.datamodel.InformResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformActivity_
    extends InformActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the caller stores the video id. injectExtras_ reads it only when present, so
     * an intent without it leaves mExtraVideoId at its earlier value.
     */
    public static final String M_EXTRA_VIDEO_ID_EXTRA = "EXTRA_VIDEO_ID";
    /**
     * Per-instance notifier that the setContentView overrides fire. It reaches this activity's
     * onViewChanged only because init_ registers the listener while this notifier is the current
     * one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread. A post queues the
     * work, so the wrapped call happens after the posting method has already returned.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current static one, so registerOnViewChangedListener
        // in init_ attaches to it. The previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras and manager fields are already set when the
        // base onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later registrations by other components do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating through the overridden setContentView fires onViewChanged. View fields and
        // afterViews are therefore ready only after this line, never during super.onCreate.
        setContentView(R.layout.activity_inform);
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
        // Fires after the base has inflated the layout, so findViewById in onViewChanged sees the
        // new hierarchy. Calling setContentView again rebinds every field and listener and runs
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
        // findViewById returns null for ids absent from the layout, so any field may end up null.
        // Each cast throws ClassCastException if the id names a view of a different type.
        mActionBar = hasViews.findViewById(R.id.actionBar);
        mActionBarTitle = ((TextView) hasViews.findViewById(R.id.title));
        mActionBarTextItemRight = ((Button) hasViews.findViewById(R.id.itemTextRight));
        // The same view is stored here and also gets the onRightTextButtonClicked listener further
        // down.
        mActionBarItemRight = hasViews.findViewById(R.id.itemTextRightClickable);
        mSendButton = ((TextView) hasViews.findViewById(R.id.send));
        mActionBarButtonItemRight = hasViews.findViewById(R.id.itemRightClickable);
        mInformationTitle = ((TextView) hasViews.findViewById(R.id.informationTitle));
        togglePornViolence = ((ToggleButton) hasViews.findViewById(R.id.togglePornViolence));
        togglePornChild = ((ToggleButton) hasViews.findViewById(R.id.togglePornChild));
        togglePrivateLife = ((ToggleButton) hasViews.findViewById(R.id.togglePrivateLife));
        toggleDiscrimination = ((ToggleButton) hasViews.findViewById(R.id.toggleDiscrimination));
        {
            View view = hasViews.findViewById(R.id.up);
            // The null check lets a layout omit a clickable id without crashing; that handler is
            // then simply left unbound.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.onUpButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.cancel);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.oCancelButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.itemTextRightClickable);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.onRightTextButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.send);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.onSendButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.pornViolence);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.onPornViolenceButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.pornChild);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.onPornChildButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.life);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.onLifeButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.discrimination);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.onDiscriminationButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.informYourAuthorRightButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformActivity_.this.onInformYourAuthorRightButtonClicked();
                    }

                });
            }
        }
        // Called last so that base-class setup can rely on every field and click listener above
        // being in place.
        afterViews();
    }

    private void injectExtras_() {
        // getIntent returns the intent last passed to setIntent. A null extras bundle leaves the
        // field untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_EXTRA_VIDEO_ID_EXTRA)) {
                mExtraVideoId = extras_.getString(M_EXTRA_VIDEO_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever the intent is replaced, so mExtraVideoId follows the newest
        // intent. A new intent that lacks the key keeps the old id.
        injectExtras_();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Both dialog methods post through the same handler. A show followed at once by a remove
        // therefore still runs in that order on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InformActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InformActivity_.super.removeProgressDialog();
            }

        });
    }

    /**
     * Otto calls subscribers on the thread that posted the event. Re-posting here moves the base
     * handling of the result onto the UI thread, one main-loop turn later.
     */
    @Override
    @Subscribe
    public void onInformResultReceived(final InformResult result) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InformActivity_.super.onInformResultReceived(result);
            }

        });
    }

    /**
     * Errors take the same deferred path as results, so the two are handled on the UI thread in
     * the order they were delivered.
     */
    @Override
    @Subscribe
    public void onWsErrorReceived(final WSError error) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InformActivity_.super.onWsErrorReceived(error);
            }

        });
    }

}
