/*
 * Final subclass of EditPasswordActivity that injects the data and user managers, binds the three
 * password fields, their check icons and the action bar, and routes the up and save buttons to
 * onUpButtonClicked and onSaveButtonClicked. onCreate injects before super.onCreate and sets the
 * layout after it, which triggers the binding and afterViews. Progress dialog calls and the two
 * bus events, a password change result and a web service error, are posted to the main thread
 * before they reach the parent's handlers.
 */
package fr.tf1.wat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.datamodel.EditPasswordResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPasswordActivity_
    extends EditPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this activity alone; each setContentView variant uses it to call onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler through which the dialog calls and bus events reach the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static current notifier so that init_ registers this activity on its own
        // notifier; the previous notifier comes back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs first, so both managers are set before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so the views are bound after super.onCreate has run.
        setContentView(R.layout.activity_edit_password);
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
        // Each cast needs the view under that id to be of that type; ids missing from the layout
        // leave the field null.
        mOldPassword = ((EditText) hasViews.findViewById(R.id.old_password));
        mNewPassword = ((EditText) hasViews.findViewById(R.id.new_password));
        mConfirmPassword = ((EditText) hasViews.findViewById(R.id.confirm_new_password));
        mOldPasswordCheck = ((ImageView) hasViews.findViewById(R.id.old_password_check));
        mNewPasswordCheck = ((ImageView) hasViews.findViewById(R.id.new_password_check));
        mConfirmPasswordCheck = ((ImageView) hasViews.findViewById(R.id.confirm_new_password_check));
        // Kept as a plain View, without a cast.
        mActionBar = hasViews.findViewById(R.id.actionBar);
        mActionBarTitle = ((TextView) hasViews.findViewById(R.id.title));
        mActionBarItemRight = ((Button) hasViews.findViewById(R.id.itemRight));
        {
            View view = hasViews.findViewById(R.id.navigation_on);
            // Listeners are attached only to views that exist in the layout.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EditPasswordActivity_.this.onUpButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_save);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EditPasswordActivity_.this.onSaveButtonClicked();
                    }

                });
            }
        }
        // Called last, once every field and listener is in place, and again whenever the content
        // view is replaced.
        afterViews();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Posted to the main thread and run after the caller returns, keeping order with
        // removeProgressDialog.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                EditPasswordActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                EditPasswordActivity_.super.removeProgressDialog();
            }

        });
    }

    @Override
    @Subscribe
    public void onUserEditPasswordReceived(final EditPasswordResult event) {
        // Whatever thread the bus delivers on, the parent's handler runs later on the main thread,
        // where it can touch the bound views.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                EditPasswordActivity_.super.onUserEditPasswordReceived(event);
            }

        });
    }

    @Override
    @Subscribe
    public void onWsErrorReceived(final WSError event) {
        // The error takes the same hop to the main thread; the event is final so the runnable can
        // capture it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                EditPasswordActivity_.super.onWsErrorReceived(event);
            }

        });
    }

}
