/*
 * Runs the sign-up screen, where the user fills four fields, picks a newsletter answer and must
 * tick the terms box before the create button is enabled. Tapping create checks every field and
 * marks each one with a check or error icon. Only when all fields pass and the network is up does
 * it send a form-encoded request through mDataManager, with a progress dialog shown. The outcome
 * arrives later over the event bus that WatActivity registers. A result event closes the screen on
 * success, and an error event is matched to this request through mExpectedReturnKey.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import fr.obrerex.network.NetworkManager;
import fr.obrerex.regex.RegexUtils;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.datamodel.UserRegistrationResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.utils.Constants;

import java.net.URLEncoder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity (R.layout.activity_register)
public class RegisterActivity extends WatActivity {

    //--------------------
    //-  Attributes
    //--------------------
    @ViewById(R.id.createAccount)
    View mCreateAccountButton;
    @ViewById(R.id.no_button)
    ImageView mNoButton;
    @ViewById(R.id.yes_button)
    ImageView mYesButton;
    @ViewById(R.id.cgu_button)
    ImageView mCguButton;

    @ViewById(R.id.pseudo)
    EditText mPseudo;
    @ViewById(R.id.email)
    EditText mEmail;
    @ViewById(R.id.password)
    EditText mPassword;
    @ViewById(R.id.confirmPassword)
    EditText mConfirmPassword;

    @ViewById(R.id.pseudo_check)
    ImageView mPseudoCheck;
    @ViewById(R.id.email_check)
    ImageView mEmailCheck;
    @ViewById(R.id.password_check)
    ImageView mPasswordCheck;
    @ViewById(R.id.confirm_password_check)
    ImageView mConfirmPasswordCheck;

    // Newsletter answer, where false means No and is sent as newsletter=0. It starts false, and no
    // radio image is set until the answer first changes, since tapping No at start is ignored.
    private boolean mIsYesSelected = false;
    // Whether the terms box is ticked; this alone decides whether the create button is enabled.
    private boolean mIsCguSelected = false;
    // Key of the registration request last sent, computed from the same URL text as the request.
    // Error events are ignored while it is null, and it keeps the old key when a later tap fails
    // validation.
    private String mExpectedReturnKey = null;

    //--------------------
    //-  ON CLICK
    // -------------------
    @Click(R.id.up_button)
    void onUpButtonClicked(){
        // overridePendingTransition must follow finish to apply to this exit: 0 gives the screen
        // below no enter animation, while this one slides out to the left.
        finish();
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    @Click(R.id.yes_button)
    void onYesButtonClicked() {
        // Acting only on a change avoids redrawing when Yes is tapped while already chosen.
        if(!mIsYesSelected){
            mIsYesSelected = true;
            updateNewsletterButtons();
        }
    }

    @Click(R.id.no_button)
    void onNoButtonClicked() {
        if(mIsYesSelected){
            mIsYesSelected = false;
            updateNewsletterButtons();
        }
    }

    @Click(R.id.cgu_button)
    void onCguButtonClicked() {
        if(!mIsCguSelected){
            mIsCguSelected = true;
            mCguButton.setImageResource(R.drawable.checkbox_selected_red);
        }else{
            mIsCguSelected = false;
            mCguButton.setImageResource(R.drawable.checkbox_enable);
        }
        // The button follows the box, so unticking disables it again.
        mCreateAccountButton.setEnabled(mIsCguSelected);
    }

    @Click(R.id.createAccount)
    void onCreateAccountClicked() {
        updateFieldsForErrors();
    }

    @Click(R.id.cgu_text)
    void onCguTextClicked(){
        Intent intent;
        // Opens the terms page with a title, the URL held by mDataManager and a false licence
        // flag, all passed as string-keyed extras.
        intent = new Intent(this, InformationActivity_.class);
        intent.putExtra("EXTRA_TITLE", getResources().getString(R.string.submenu_cgu));
        intent.putExtra("EXTRA_WEBVIEW_URL", mDataManager.INSCRIPTION_CGU_URL);
        intent.putExtra("EXTRA_HAVE_TO_DISPLAY_OPEN_SOURCE_LICENCE", false);
        startActivity(intent);
    }

    @AfterViews
    void afterViews() {
        // Starts disabled because mIsCguSelected is false until the box is tapped; the views are
        // bound only by now, so this cannot be done earlier.
        mCreateAccountButton.setEnabled(mIsCguSelected);
    }

    //--------------------
    //-  PRIVATE METHODS
    // -------------------
    private void updateNewsletterButtons(){
        if (mIsYesSelected) {
            mYesButton.setImageResource(R.drawable.checkbox_selected_red);
            mNoButton.setImageResource(R.drawable.checkbox_enable);
        } else {
            mNoButton.setImageResource(R.drawable.checkbox_selected_red);
            mYesButton.setImageResource(R.drawable.checkbox_enable);
        }
    }

    private void updateFieldsForErrors() {
        // Every field is checked with no early return, so each icon is refreshed on every tap and
        // isErrors collects any failure.
        boolean isErrors = false;
        if (StringUtils.isNullOrEmpty(mPseudo.getText().toString())) {
            mPseudoCheck.setImageResource(R.drawable.ic_error);
            isErrors = true;
        } else {
            mPseudoCheck.setImageResource(R.drawable.ic_check_white);
        }
        if (!StringUtils.isNullOrEmpty(mEmail.getText().toString()) && RegexUtils.isEmailValid(mEmail.getText().toString())) {
            mEmailCheck.setImageResource(R.drawable.ic_check_white);
        } else {
            mEmailCheck.setImageResource(R.drawable.ic_error);
            isErrors = true;
        }
        // The length of at least 6 is measured on the text as typed, before any trimming.
        if (!StringUtils.isNullOrEmpty(mPassword.getText().toString()) && mPassword.getText().toString().length() >= 6) {
            mPasswordCheck.setImageResource(R.drawable.ic_check_white);
        } else {
            mPasswordCheck.setImageResource(R.drawable.ic_error);
            isErrors = true;
        }
        // The confirmation is marked wrong when it is empty or when the password itself is too
        // short, so a 5-character password flags both fields even if they match.
        if (StringUtils.isNullOrEmpty(mConfirmPassword.getText().toString()) || (mPassword.getText().toString().length() < 6)) {
            mConfirmPasswordCheck.setImageResource(R.drawable.ic_error);
            isErrors = true;
        } else {
            if (!mPassword.getText().toString().equalsIgnoreCase(mConfirmPassword.getText().toString())) {
                mConfirmPasswordCheck.setImageResource(R.drawable.ic_error);
                isErrors = true;
            } else {
                mConfirmPasswordCheck.setImageResource(R.drawable.ic_check_white);
            }
        }

        if(!isErrors){
            // With no network only a toast appears: no dialog is shown and no key is stored.
            if(!NetworkManager.getInstance(this).isNetworkAvailable()){
                Toast.makeText(this, R.string.no_internet_connexion, Toast.LENGTH_LONG).show();
            }else{
                showProgressDialog(null);
                StringBuilder params = new StringBuilder();
                params.append("login=");
                params.append(URLEncoder.encode(mPseudo.getText().toString().trim()));
                params.append("&email=");
                params.append(URLEncoder.encode(mEmail.getText().toString().trim()));
                params.append("&password=");
                params.append(URLEncoder.encode(mPassword.getText().toString().trim()));
                params.append("&confirmPassword=");
                params.append(URLEncoder.encode(mConfirmPassword.getText().toString().trim()));
                params.append("&newsletter=");
                params.append(mIsYesSelected ? "1": "0");
                // The key is stored before the request starts, so an error event posted for this
                // request finds it already in place.
                mExpectedReturnKey = Constants.generateKeyFormUrl(mDataManager.USER_REGISTRATION + params.toString());
                mDataManager.callUserRegistration(params.toString());
            }
        }
    }

    //--------------------
    //-  R2A
    // -------------------
    @Subscribe @UiThread
    public void onUserRegistrationResultReceived(UserRegistrationResult pRegistrationResult) {
        // Any UserRegistrationResult posted on the bus is handled here with no key check, and the
        // dialog is removed first whatever the outcome. Success means getSuccess() == 1 and closes
        // the screen. Any other value keeps the screen open so the form can be corrected. The
        // server message is toasted in both cases when present.
        removeProgressDialog();
        if(pRegistrationResult != null){
            if(pRegistrationResult.getSuccess() == 1){
                if(!StringUtils.isNullOrEmpty(pRegistrationResult.getMessage())){
                    Toast.makeText(this, pRegistrationResult.getMessage(), Toast.LENGTH_LONG).show();
                }
                finish();
            }else{
                if(!StringUtils.isNullOrEmpty(pRegistrationResult.getMessage())){
                    Toast.makeText(this, pRegistrationResult.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Subscribe @UiThread
    public void onWsErrorReceived(WSError pError) {
        // Only an error whose key equals mExpectedReturnKey, ignoring case, counts as this
        // screen's failure; any other error leaves the progress dialog showing.
        if(pError != null && mExpectedReturnKey != null && mExpectedReturnKey.equalsIgnoreCase(pError.getKey())){
            removeProgressDialog();
            Toast.makeText(this, R.string.global_error, Toast.LENGTH_LONG).show();
        }
    }
}
