/*
 * Lets a signed-in user change their password. Tapping save checks the three fields locally and
 * marks each with a check or error icon. Only when all pass and a network is available does it
 * send the request through the data manager, with a progress dialog shown. Results arrive as bus
 * events: an EditPasswordResult shows the server message and either closes the screen on success
 * or flags the old password. A WSError is acted on only if its key matches the last request. Back
 * and up both close with a slide-out animation.
 */
package fr.tf1.wat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import fr.obrerex.network.NetworkManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.datamodel.EditPasswordResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.utils.Constants;

import java.net.URLEncoder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * Parametres:
 * login {texte} : Login de l'utilisateur
 * ts {entier} : Timestamp
 * token {texte} : Token
 * oldPassword {texte} : Ancien mot de passe
 * newPassword {Texte} : Nouveau mot de passe
 * confirmNewPassword {Texte} : Confirmation du nouveau de passe
 * 
 */

@EActivity(R.layout.activity_edit_password)
public class EditPasswordActivity extends WatActivity
{

	@ViewById(R.id.old_password)
	EditText			mOldPassword;

	@ViewById(R.id.new_password)
	EditText			mNewPassword;

	@ViewById(R.id.confirm_new_password)
	EditText			mConfirmPassword;

	@ViewById(R.id.old_password_check)
	ImageView			mOldPasswordCheck;

	@ViewById(R.id.new_password_check)
	ImageView			mNewPasswordCheck;

	@ViewById(R.id.confirm_new_password_check)
	ImageView			mConfirmPasswordCheck;

	@ViewById(R.id.actionBar)
	View				mActionBar;

	@ViewById(R.id.title)
	TextView			mActionBarTitle;

	@ViewById(R.id.itemRight)
	Button				mActionBarItemRight;

	/**
	 * Key of the last request sent, compared with WSError keys so that errors from other requests
	 * are ignored. It is null until a request is sent.
	 */
	private String		mExpectedReturnKey	= null;

	@Click(R.id.navigation_on)
	void onUpButtonClicked()
	{
		finish();
		overridePendingTransition(0, R.anim.slide_out_left);
	}

	@Click(R.id.btn_save)
	void onSaveButtonClicked()
	{
		updateFieldsForErrors();
	}

	@AfterViews
	void afterViews()
	{
		mActionBarTitle.setText(getString(R.string.activity_edit_password));
		mActionBarItemRight.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onBackPressed()
	{
		onUpButtonClicked();
	}

	/**
	 * Checks every field instead of stopping at the first failure, so all three icons update on
	 * one tap. Each field needs at least 6 characters; for example, a 5-character old password
	 * gets the error icon. The new password must also differ from the old one, ignoring case, and
	 * the confirmation must equal the new one, ignoring case.
	 */
	private void updateFieldsForErrors()
	{
		boolean hasError = false;

		if (StringUtils.isNullOrEmpty(mOldPassword.getText().toString()) || mOldPassword.getText().length() < 6)
		{
			hasError = true;
			mOldPasswordCheck.setImageResource(R.drawable.ic_error);
		}
		else
		{
			mOldPasswordCheck.setImageResource(R.drawable.ic_check_white);
		}

		if (StringUtils.isNullOrEmpty(mNewPassword.getText().toString()) || mNewPassword.getText().length() < 6)
		{
			hasError = true;
			mNewPasswordCheck.setImageResource(R.drawable.ic_error);
		}
		else
		{
			if (mNewPassword.getText().toString().equalsIgnoreCase(mOldPassword.getText().toString()))
			{
				hasError = true;
				mNewPasswordCheck.setImageResource(R.drawable.ic_error);

			}
			else
			{
				mNewPasswordCheck.setImageResource(R.drawable.ic_check_white);
			}
		}

		if (StringUtils.isNullOrEmpty(mConfirmPassword.getText().toString()) || mConfirmPassword.getText().length() < 6)
		{
			hasError = true;
			mConfirmPasswordCheck.setImageResource(R.drawable.ic_error);
		}
		else
		{
			if (!mNewPassword.getText().toString().equalsIgnoreCase(mConfirmPassword.getText().toString()))
			{
				hasError = true;
				mConfirmPasswordCheck.setImageResource(R.drawable.ic_error);
			}
			else
			{
				mConfirmPasswordCheck.setImageResource(R.drawable.ic_check_white);
			}
		}

		if (!hasError)
		{
			// The icons were already set above, so an offline device shows them next to the toast.
			if (!NetworkManager.getInstance(this).isNetworkAvailable())
			{
				Toast.makeText(this, R.string.no_internet_connexion, Toast.LENGTH_LONG).show();
			}
			else
			{
				showProgressDialog(null);

				StringBuilder getParameter = new StringBuilder();
				// Each value is URL-encoded so that characters such as & or = in a password cannot
				// split the query. The passwords are trimmed before encoding.
				getParameter.append("login=").append(URLEncoder.encode(mUserManager.getUserLogin()));
				getParameter.append("&ts=").append(mUserManager.getUserTs());
				getParameter.append("&token=").append(URLEncoder.encode(mUserManager.getUserToken()));
				getParameter.append("&oldPassword=").append(URLEncoder.encode(mOldPassword.getText().toString().trim()));
				getParameter.append("&newPassword=").append(URLEncoder.encode(mNewPassword.getText().toString().trim()));
				getParameter.append("&confirmNewPassword=").append(URLEncoder.encode(mConfirmPassword.getText().toString().trim()));

				// The key comes from the exact query string that is sent, so it must be built from
				// the same string passed to callUserEditPassword.
				mExpectedReturnKey = Constants.generateKeyFormUrl(mDataManager.USER_EDIT_PASSWORD + getParameter.toString());
				mDataManager.callUserEditPassword(getParameter.toString());
			}
		}

	}

	// --------------------------------------------------------------//
	// ------------------------ EVENTS --------------------------- //
	// --------------------------------------------------------------//

	@Subscribe
	@UiThread
	public void onUserEditPasswordReceived(EditPasswordResult event)
	{
		removeProgressDialog();

		if (event != null)
		{
			if (!StringUtils.isNullOrEmpty(event.getMessage()))
			{
				Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
			}

			// The toast above stays visible even though finish() closes the screen.
			if (event.getSuccess() == 1)
			{
				finish();
			}
			else
			{
				mOldPasswordCheck.setImageResource(R.drawable.ic_error);
			}
		}

	}

	@Subscribe
	@UiThread
	public void onWsErrorReceived(WSError event)
	{
		// Errors that arrive before any request, or whose key differs from the last request's, are
		// ignored here, and the progress dialog stays up.
		if (event == null || mExpectedReturnKey == null || !mExpectedReturnKey.equalsIgnoreCase(event.getKey()))
		{
			return;
		}

		removeProgressDialog();

		Toast.makeText(this, R.string.global_error, Toast.LENGTH_LONG).show();
	}
}
