/*
 * Builds the account screen on top of its MyAccountActivity base. The two managers are set before
 * the base onCreate; no intent extras are read. activity_myaccount is then inflated, and
 * onViewChanged binds the action bar, user picture and name, and the yes/no controls. It wires
 * five click handlers and calls afterViews last. Progress-dialog calls, callWsForUpdate and three
 * Otto @Subscribe handlers are all re-posted to a main-looper Handler, so their base versions run
 * on the UI thread in the order they were posted.
 */
package fr.tf1.wat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.obrerex.image.ObreRexImageView;
import fr.tf1.wat.datamodel.EditNewsletterResult;
import fr.tf1.wat.datamodel.IsUserSubscribeToNewsletterResults;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountActivity_
    extends MyAccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier fired by each setContentView override. It reaches onViewChanged only because init_
     * registers this activity while the notifier is current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Every deferred method below shares this single main-looper handler, which keeps their
     * relative order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier for the duration of init_ and super.onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation goes through the overridden setContentView, which fires onViewChanged and then
        // afterViews. View fields are null during super.onCreate.
        setContentView(R.layout.activity_myaccount);
    }

    /**
     * Only the managers are injected here; this screen takes nothing from the intent.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        mActionBar = hasViews.findViewById(R.id.actionBar);
        // Looked up by id and cast. A layout without one of these ids leaves the field null, and a
        // mismatched view type makes the cast throw.
        mActionBarItemRight = ((Button) hasViews.findViewById(R.id.itemRight));
        mActionBarTitle = ((TextView) hasViews.findViewById(R.id.title));
        mNoButton = ((ImageView) hasViews.findViewById(R.id.no_button));
        // Must be an ObreRexImageView in the layout, or the cast fails when the view is bound.
        mUserImage = ((ObreRexImageView) hasViews.findViewById(R.id.user_picture));
        mUserName = ((TextView) hasViews.findViewById(R.id.user_name));
        // The same view as yes_button below, which also gets the onYesButtonClicked listener;
        // mNoButton likewise pairs with no_button.
        mYesButton = ((ImageView) hasViews.findViewById(R.id.yes_button));
        {
            // The itemLeft view drives onUpButtonClicked. It is separate from the itemRight view
            // stored in mActionBarItemRight.
            View view = hasViews.findViewById(R.id.itemLeft);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyAccountActivity_.this.onUpButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.edit_password);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyAccountActivity_.this.onEditPasswordClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.yes_button);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyAccountActivity_.this.onYesButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.no_button);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyAccountActivity_.this.onNoButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.disconnect_text);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyAccountActivity_.this.onDisconnectionButtonClicked();
                    }

                });
            }
        }
        // Called after every field and handler above is in place, so base setup may use any of
        // them.
        afterViews();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Posting queues the dialog on the UI thread. A remove posted right after still runs
        // second, because both go through the same handler.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyAccountActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyAccountActivity_.super.removeProgressDialog();
            }

        });
    }

    @Override
    public void callWsForUpdate() {
        // The web-service call is deferred too, so the caller does not wait for it to start. It
        // runs after the current main-loop message ends.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyAccountActivity_.super.callWsForUpdate();
            }

        });
    }

    @Override
    @Subscribe
    public void onUserEditNewsletterReceived(final EditNewsletterResult event) {
        // Otto delivers on the posting thread. The post moves the base handling of the newsletter
        // edit result onto the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyAccountActivity_.super.onUserEditNewsletterReceived(event);
            }

        });
    }

    @Override
    @Subscribe
    public void onUserIsSubscribedToNewsletterReceived(final IsUserSubscribeToNewsletterResults event) {
        // The subscription-status result takes the same deferred path, so its base handler sees
        // results in the order they arrived.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyAccountActivity_.super.onUserIsSubscribedToNewsletterReceived(event);
            }

        });
    }

    @Override
    @Subscribe
    public void onWsErrorReceived(final WSError event) {
        // Errors share the queue with the two result events and are handled on the UI thread in
        // arrival order.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyAccountActivity_.super.onWsErrorReceived(event);
            }

        });
    }

}
