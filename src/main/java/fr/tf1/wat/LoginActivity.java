/*
 * Signs a user in from an email and password form. The connection button checks both fields,
 * showing an error or check icon on each. If both are filled and the network is up, it shows a
 * progress dialog and asks the data manager to connect. The LoginResult and WSError subscribers
 * close that dialog. A successful result stores the user, optionally subscribes a channel given as
 * an extra, reloads channels and posts a login event before finishing.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import fr.obrerex.network.NetworkManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.login.LoginResult;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.EventUserLogged;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginActivity extends WatActivity {

	/**
	 * Intent extra key for a channel id; when the caller sets it, that channel is subscribed right
	 * after a successful login.
	 */
	public static final String EXTRA_CHANNEL_TO_SUBSCRIBE_AFTER_LOGIN = "EXTRA_CHANNEL_TO_SUBSCRIBE_AFTER_LOGIN";

	@ViewById(R.id.email_check)
	ImageView mEmailCheck;

	@ViewById(R.id.email)
	EditText mEmailEdittext;

	@ViewById(R.id.password_check)
	ImageView mPasswordCheck;

	@ViewById(R.id.password)
	EditText mPasswordEdittext;

	@Extra(EXTRA_CHANNEL_TO_SUBSCRIBE_AFTER_LOGIN)
	int mChannelIdToSubscribe = -1;

	@Click(R.id.inscription)
	void onEmailInscriptionButtonClicked() {
		final Intent myIntent = new Intent(this, RegisterActivity_.class);
		startActivity(myIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.no_animation);
	}

	@Click(R.id.forget_password)
	void onForgetPasswordButtonClicked() {
		final Intent myIntent = new Intent(this, ForgetPasswordActivity_.class);
		startActivity(myIntent);
	}

	@Click(R.id.button_connection)
	void onConnectionButtonClicked() {

		// Both fields are always checked, even when the first one fails, so both icons are
		// refreshed by a single click.
		boolean hasError = false;

		// The email is trimmed before the emptiness test, so input made only of spaces is marked
		// as an error.
		if (StringUtils.isNullOrEmpty(mEmailEdittext.getText().toString().trim())) {
			mEmailCheck.setImageResource(R.drawable.ic_error);
			hasError = true;
		} else {
			mEmailCheck.setImageResource(R.drawable.ic_check_white);
		}

		if (StringUtils.isNullOrEmpty(mPasswordEdittext.getText().toString())) {
			mPasswordCheck.setImageResource(R.drawable.ic_error);
			hasError = true;
		} else {
			mPasswordCheck.setImageResource(R.drawable.ic_check_white);
		}

		if (!hasError) {
		    // The network is checked only once local validation passes; without a connection no
		    // request is sent and no dialog is shown.
		    if (!NetworkManager.getInstance(this).isNetworkAvailable()) {
		        Toast.makeText(this, R.string.no_internet_connexion, Toast.LENGTH_LONG).show();

		    } else {
		        // The dialog is removed in onConnexionLoginReceived or onWsError.
		        showProgressDialog(null);
		        mDataManager.connectUser(mEmailEdittext.getText().toString().trim(), mPasswordEdittext.getText().toString().trim());
		    }
		}
	}

	@Click(R.id.later_connection_button)
	void onLaterConnectionButtonClicked() {
		finish();
	}

	@Subscribe
	@UiThread
	public void onConnexionLoginReceived(LoginResult event) {
		removeProgressDialog();
		if (event != null) {
			// Only a success flag of 1 counts as a login; any other value marks both fields as
			// wrong.
			if (event.getSuccess() == 1) {
				mUserManager.saveUser(event.getLogin(), event.getToken(), event.getTs(), event.getAvatar());
				if (mChannelIdToSubscribe != -1) {
					mUserManager.subscribeChannel(mChannelIdToSubscribe);
				}
				mDataManager.loadChannelsForLoggedUser(mDataManager.LOGGED_CHANNEL);
				mDataManager.postToBus(new EventUserLogged());

				finish();
			} else {
				mEmailCheck.setImageResource(R.drawable.ic_error);
				mPasswordCheck.setImageResource(R.drawable.ic_error);
				// A toast appears only when the server sends a message; otherwise the two error
				// icons are the only sign of failure.
				if (!StringUtils.isNullOrEmpty(event.getMessage())) {
					Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	@Subscribe
	@UiThread
	public void onWsError(WSError event) {
		// The dialog is closed on any WSError, but the toast is shown only when the key matches
		// the one derived from the CONNEXION URL.
		removeProgressDialog();
		if ((event != null) && (event.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mDataManager.CONNEXION)))) {
			Toast.makeText(this, R.string.global_error, Toast.LENGTH_LONG).show();
		}
	}
}
