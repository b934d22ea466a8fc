/*
 * Sets up the login screen on top of its LoginActivity base. An optional channel id extra and the
 * two managers are injected before the base onCreate, and activity_login is then inflated.
 * Inflation runs onViewChanged, which binds the email and password fields with their check icons
 * and wires four buttons. That method calls no follow-up hook after binding. Progress-dialog calls
 * and the Otto login-result and error events are re-posted to a main-looper Handler, so the base
 * methods always run on the UI thread.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.login.LoginResult;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Read with getInt. If the key is present but holds a non-int value, the field receives 0.
     */
    public static final String M_CHANNEL_ID_TO_SUBSCRIBE_EXTRA = "EXTRA_CHANNEL_TO_SUBSCRIBE_AFTER_LOGIN";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mChannelIdToSubscribe and both managers are already set
        // when the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged through the overridden setContentView, so the
        // EditText and check fields are null until this call.
        setContentView(R.layout.activity_login);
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
        // Each icon and text field is looked up by id. A missing id leaves the field null, and a
        // view of a different type makes the cast throw.
        mEmailCheck = ((ImageView) hasViews.findViewById(R.id.email_check));
        mEmailEdittext = ((EditText) hasViews.findViewById(R.id.email));
        mPasswordCheck = ((ImageView) hasViews.findViewById(R.id.password_check));
        mPasswordEdittext = ((EditText) hasViews.findViewById(R.id.password));
        {
            // Every clickable id is optional; when findViewById returns null, that button's
            // handler is skipped without error.
            View view = hasViews.findViewById(R.id.inscription);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.onEmailInscriptionButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.forget_password);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.onForgetPasswordButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.button_connection);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.onConnectionButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.later_connection_button);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.onLaterConnectionButtonClicked();
                    }

                });
            }
        }
    }

    private void injectExtras_() {
        // A null extras bundle or an absent key leaves mChannelIdToSubscribe unchanged. With no
        // key present, it keeps whatever value the base class gave it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_CHANNEL_ID_TO_SUBSCRIBE_EXTRA)) {
                mChannelIdToSubscribe = extras_.getInt(M_CHANNEL_ID_TO_SUBSCRIBE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-applies the channel extra whenever the intent is replaced, so the latest intent that
        // carries the key wins.
        injectExtras_();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Posted rather than called directly so the dialog is shown on the UI thread. It appears
        // after the current message, not before this method returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LoginActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LoginActivity_.super.removeProgressDialog();
            }

        });
    }

    /**
     * Otto invokes subscribers on the posting thread. The post moves the base handling of the
     * login result onto the UI thread, after any dialog calls already queued.
     */
    @Override
    @Subscribe
    public void onConnexionLoginReceived(final LoginResult event) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LoginActivity_.super.onConnexionLoginReceived(event);
            }

        });
    }

    /**
     * WS errors follow the same queue as login results, so a result and an error are processed on
     * the UI thread in arrival order.
     */
    @Override
    @Subscribe
    public void onWsError(final WSError event) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                LoginActivity_.super.onWsError(event);
            }

        });
    }

}
