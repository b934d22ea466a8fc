/*
 * Final subclass of ForgetPasswordActivity that injects the managers, binds the pseudo and email
 * fields with their check icons, and routes the up and send buttons to their handlers. onCreate
 * injects before calling super.onCreate and sets the layout after it, which fires onViewChanged
 * for the binding. Progress dialog calls and the bus events for a forgotten password result or a
 * web service error reach the parent from the main thread.
 */
package fr.tf1.wat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.datamodel.ForgetPasswordResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetPasswordActivity_
    extends ForgetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this activity alone, fired by every setContentView variant.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; everything posted through it runs on the UI thread in posting
     * order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced for the time of init_ and super.onCreate so this
        // activity registers on its own notifier, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Managers are set before super.onCreate so the parent can use them there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here leads to onViewChanged and the view binding.
        setContentView(R.layout.activity_forget_password);
    }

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
        // Ids absent from the layout leave these fields null; views that are present must match
        // the cast types.
        mPseudoFiled = ((EditText) hasViews.findViewById(R.id.pseudo));
        mEmailFiled = ((EditText) hasViews.findViewById(R.id.email));
        mPseudoCheck = ((ImageView) hasViews.findViewById(R.id.pseudo_check));
        mEmailCheck = ((ImageView) hasViews.findViewById(R.id.email_check));
        {
            View view = hasViews.findViewById(R.id.navigation_on);
            // The up button calls onUpButtonClicked, but only if the layout contains it.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ForgetPasswordActivity_.this.onUpButtonClicked();
                    }

                });
            }
        }
        {
            // Send calls onSendButtonClicked; a layout without btn_send leaves the send action
            // unwired.
            View view = hasViews.findViewById(R.id.btn_send);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ForgetPasswordActivity_.this.onSendButtonClicked();
                    }

                });
            }
        }
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Runs the parent's dialog code later on the main thread, in call order with
        // removeProgressDialog.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForgetPasswordActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        // Queued after any earlier show, so the dialog is removed only once it has been shown.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForgetPasswordActivity_.super.removeProgressDialog();
            }

        });
    }

    @Override
    @Subscribe
    public void onForgetPasswordResultReceived(final ForgetPasswordResult event) {
        // The parent's result handler runs on the main thread after this delivery returns,
        // whatever thread the bus used.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForgetPasswordActivity_.super.onForgetPasswordResultReceived(event);
            }

        });
    }

    @Override
    @Subscribe
    public void onWsErrorReceived(final WSError event) {
        // Errors take the same hop to the main thread before the parent handles them.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForgetPasswordActivity_.super.onWsErrorReceived(event);
            }

        });
    }

}
