/*
 * Requests a password reset by login or by email. On send, the form is checked and one query
 * parameter is built. When a network is available, the request goes out through the data manager
 * with a progress dialog shown. The reply arrives as a ForgetPasswordResult event, which shows the
 * server message, closes the screen on success and otherwise flags the field that was used. A
 * WSError is handled only when its key matches the last request.
 */
package fr.tf1.wat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import fr.obrerex.network.NetworkManager;
import fr.obrerex.regex.RegexUtils;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.datamodel.ForgetPasswordResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.utils.Constants;

import java.net.URLEncoder;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends WatActivity
{

	@ViewById(R.id.pseudo)
	EditText			mPseudoFiled;

	@ViewById(R.id.email)
	EditText			mEmailFiled;

	@ViewById(R.id.pseudo_check)
	ImageView			mPseudoCheck;

	@ViewById(R.id.email_check)
	ImageView			mEmailCheck;

	private String		mExpectedReturnKey	= null;

	@Click(R.id.navigation_on)
	void onUpButtonClicked()
	{
		finish();
	}

	@Click(R.id.btn_send)
	void onSendButtonClicked()
	{
		updateFieldsForErrors();
	}

	private void updateFieldsForErrors()
	{
		// Stays null on any validation failure, which is what skips the network call below.
		String postParams = null;

		if (StringUtils.isNullOrEmpty(mPseudoFiled.getText().toString()) && StringUtils.isNullOrEmpty(mEmailFiled.getText().toString()))
		{
			mPseudoCheck.setImageResource(R.drawable.ic_error);
			mEmailCheck.setImageResource(R.drawable.ic_error);

			mPseudoCheck.setVisibility(View.VISIBLE);
			mEmailCheck.setVisibility(View.VISIBLE);
		}
		else
		{
			if (!StringUtils.isNullOrEmpty(mEmailFiled.getText().toString()) && !RegexUtils.isEmailValid(mEmailFiled.getText().toString()))
			{
				mEmailCheck.setImageResource(R.drawable.ic_error);

				mPseudoCheck.setVisibility(View.GONE);
				mEmailCheck.setVisibility(View.VISIBLE);
			}
			else
			{
				if (!StringUtils.isNullOrEmpty(mPseudoFiled.getText().toString()))
				{
					postParams = "login=" + URLEncoder.encode(mPseudoFiled.getText().toString().trim());
				}
				else
				{
					postParams = "email=" + URLEncoder.encode(mEmailFiled.getText().toString().trim());
				}

			}
		}

		if (postParams != null)
		{
			if (!NetworkManager.getInstance(this).isNetworkAvailable())
			{
				Toast.makeText(this, R.string.no_internet_connexion, Toast.LENGTH_LONG).show();
			}
			else
			{
				showProgressDialog(null);

				mExpectedReturnKey = Constants.generateKeyFormUrl(mDataManager.FORGET_PASSWORD + postParams.toString());
				mDataManager.callForgetPassword(postParams);
			}
		}
	}

	// --------------------------------------------------------------//
	// ------------------------ EVENTS --------------------------- //
	// --------------------------------------------------------------//

	@Subscribe
	@UiThread
	public void onForgetPasswordResultReceived(ForgetPasswordResult event)
	{
		removeProgressDialog();

		if (event != null)
		{
			if (!StringUtils.isNullOrEmpty(event.getMessage()))
			{
				Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
			}

			if (event.getSuccess() == 1)
			{
				finish();
			}
			else
			{
				// Uses the same rule as the request, pseudo first, to decide which field the
				// failure points at.
				if (!StringUtils.isNullOrEmpty(mPseudoFiled.getText().toString()))
				{
					mPseudoCheck.setImageResource(R.drawable.ic_error);

					mPseudoCheck.setVisibility(View.VISIBLE);
					mEmailCheck.setVisibility(View.GONE);
				}
				else
				{
					mEmailCheck.setImageResource(R.drawable.ic_error);

					mPseudoCheck.setVisibility(View.GONE);
					mEmailCheck.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	@Subscribe
	@UiThread
	public void onWsErrorReceived(WSError event)
	{
		// Errors that arrive before any request, or whose key differs from the last request's, are
		// ignored and leave the progress dialog showing.
		if (event == null || mExpectedReturnKey == null || !mExpectedReturnKey.equalsIgnoreCase(event.getKey()))
		{
			return;
		}

		removeProgressDialog();

		Toast.makeText(this, R.string.global_error, Toast.LENGTH_LONG).show();
	}
}
