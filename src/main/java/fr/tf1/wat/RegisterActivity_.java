/*
 * Sets up the registration screen on top of its RegisterActivity base. The two managers are
 * injected before the base onCreate, and activity_register is then inflated. Inflation fires
 * onViewChanged, which binds four text fields, each with a check icon, plus the yes, no and cgu
 * image buttons and the create-account view. It wires six click handlers and calls afterViews
 * last. Progress-dialog calls and the Otto registration-result and error events are re-posted to a
 * main-looper Handler, so the base methods always run on the UI thread.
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

import fr.tf1.wat.datamodel.UserRegistrationResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView override. It reaches onViewChanged only because init_
     * registers this activity while the notifier is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Shared by all the deferred methods below, so they run on the UI thread in the order they
     * were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in init_ attaches to it. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so both managers exist when the base onCreate uses them; no
        // intent extras are read.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView. The EditText and check
        // fields stay null until this call.
        setContentView(R.layout.activity_register);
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
        // Kept as a plain View; the same createAccount view also gets the onCreateAccountClicked
        // listener further down.
        mCreateAccountButton = hasViews.findViewById(R.id.createAccount);
        // The yes, no and cgu images are stored here and also receive their own click handlers
        // below.
        mNoButton = ((ImageView) hasViews.findViewById(R.id.no_button));
        mYesButton = ((ImageView) hasViews.findViewById(R.id.yes_button));
        mCguButton = ((ImageView) hasViews.findViewById(R.id.cgu_button));
        // Each text field pairs with the check icon bound below: pseudo with pseudo_check, email
        // with email_check, and so on.
        mPseudo = ((EditText) hasViews.findViewById(R.id.pseudo));
        mEmail = ((EditText) hasViews.findViewById(R.id.email));
        mPassword = ((EditText) hasViews.findViewById(R.id.password));
        mConfirmPassword = ((EditText) hasViews.findViewById(R.id.confirmPassword));
        // Check icons are cast to ImageView. A missing id leaves the field null, and a different
        // view type makes the cast throw.
        mPseudoCheck = ((ImageView) hasViews.findViewById(R.id.pseudo_check));
        mEmailCheck = ((ImageView) hasViews.findViewById(R.id.email_check));
        mPasswordCheck = ((ImageView) hasViews.findViewById(R.id.password_check));
        mConfirmPasswordCheck = ((ImageView) hasViews.findViewById(R.id.confirm_password_check));
        {
            // Uses the up_button id. The click is bound only when the layout contains it;
            // otherwise it is skipped.
            View view = hasViews.findViewById(R.id.up_button);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_.this.onUpButtonClicked();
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
                        RegisterActivity_.this.onYesButtonClicked();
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
                        RegisterActivity_.this.onNoButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.cgu_button);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_.this.onCguButtonClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.createAccount);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_.this.onCreateAccountClicked();
                    }

                });
            }
        }
        {
            // The cgu_text view has its own handler, onCguTextClicked, separate from the
            // onCguButtonClicked bound to cgu_button.
            View view = hasViews.findViewById(R.id.cgu_text);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_.this.onCguTextClicked();
                    }

                });
            }
        }
        // Runs after all fields and listeners are set, so base setup can use every one of them.
        afterViews();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Queued on the main looper, so the dialog shows after the current message. A remove
        // posted later still runs after it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterActivity_.super.removeProgressDialog();
            }

        });
    }

    @Override
    @Subscribe
    public void onUserRegistrationResultReceived(final UserRegistrationResult pRegistrationResult) {
        // Otto calls subscribers on the posting thread. This post moves the base handling of the
        // registration result onto the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterActivity_.super.onUserRegistrationResultReceived(pRegistrationResult);
            }

        });
    }

    @Override
    @Subscribe
    public void onWsErrorReceived(final WSError pError) {
        // Errors go through the same handler as registration results, so the two are handled on
        // the UI thread in arrival order.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterActivity_.super.onWsErrorReceived(pError);
            }

        });
    }

}
