/*
 * Shows the logged-in user's name and picture and lets them edit their password, disconnect or
 * toggle a newsletter subscription. After the views are bound, afterViews asks the web service for
 * the current subscription state, whose answer or error sets mIsYesSelected. A yes or no click
 * flips that flag at once, redraws both checkboxes and sends the new value. A failure result or a
 * matching error event flips it back and redraws without a new call. Each request builds a key
 * from its URL plus query string, and WSError keys are compared to these to tell which request
 * failed.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.network.NetworkManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.datamodel.EditNewsletterResult;
import fr.tf1.wat.datamodel.IsUserSubscribeToNewsletterResults;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.EventUserDisconnected;
import fr.tf1.wat.utils.TaggageUtils;

import java.net.URLEncoder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myaccount)
public class MyAccountActivity extends WatActivity {

	// widgets
	@ViewById(R.id.actionBar)
	View mActionBar;

	@ViewById(R.id.itemRight)
	Button mActionBarItemRight;

	@ViewById(R.id.title)
	TextView mActionBarTitle;

	@ViewById(R.id.no_button)
	ImageView mNoButton;

	@ViewById(R.id.user_picture)
	ObreRexImageView mUserImage;

	@ViewById(R.id.user_name)
	TextView mUserName;

	@ViewById(R.id.yes_button)
	ImageView mYesButton;

	// internal attributes
	private String mExpectedSendReturnKey = null;
	/**
	 * Keys built from a request URL and its parameters; they stay null until the matching request
	 * is sent, so unrelated errors match neither.
	 */
	private String mExpectedGetReturnKey = null;
	/**
	 * Local copy of the subscription state; it stays false until the server answers, so the "no"
	 * box is drawn first.
	 */
	private boolean mIsYesSelected = false;

	@Click(R.id.itemLeft)
	void onUpButtonClicked() {
		finish();
	}

	@Click(R.id.edit_password)
	void onEditPasswordClicked() {
		final Intent intent = new Intent(this, EditPasswordActivity_.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.no_animation);
	}

	@Click(R.id.yes_button)
	void onYesButtonClicked() {
		// Clicking the box that is already selected does nothing, which avoids a redundant web
		// service call.
		if (!mIsYesSelected) {
			mIsYesSelected = true;
			updateNewsletterButtons(true);
		}
	}

	@Click(R.id.no_button)
	void onNoButtonClicked() {
		if (mIsYesSelected) {
			mIsYesSelected = false;
			updateNewsletterButtons(true);
		}
	}

	@Click(R.id.disconnect_text)
	void onDisconnectionButtonClicked() {
		// Clears the stored user, tells other bus subscribers about the disconnection, then closes
		// the screen.
		mUserManager.removeUser();
		mDataManager.postToBus(new EventUserDisconnected());
		finish();
	}

	@AfterViews
	void afterViews() {
		mActionBarTitle.setText(getString(R.string.activity_myaccount));
		mActionBarItemRight.setVisibility(View.INVISIBLE);

		mUserName.setText(mUserManager.getUserLogin());
		mUserImage.loadView(mUserManager.getUserPicture(), R.drawable.placeholder);

		// Draws the default "no" state without calling the web service, before the real state is
		// known.
		updateNewsletterButtons(false);

		// Initialize the newsletter checkbox
		if (!NetworkManager.getInstance(this).isNetworkAvailable()) {
			Toast.makeText(this, R.string.no_internet_connexion, Toast.LENGTH_LONG).show();
		} else {
			showProgressDialog(null);
			final StringBuilder getParameter = new StringBuilder();
			// Login and token are URL-encoded because they go into a query string, so "a b"
			// becomes "a+b"; ts is appended as is.
			getParameter.append("login=").append(URLEncoder.encode(mUserManager.getUserLogin()));
			getParameter.append("&ts=").append(mUserManager.getUserTs());
			getParameter.append("&token=").append(URLEncoder.encode(mUserManager.getUserToken()));
			// The key is built from the same string passed to hasUserSubscribedToChannel, so
			// onWsErrorReceived can recognize this request's failure.
			mExpectedGetReturnKey = Constants.generateKeyFormUrl(mDataManager.USER_SUBSCRIBED_TO_NEWSLETTER + getParameter.toString());
			mDataManager.hasUserSubscribedToChannel(getParameter.toString());
		}
	}

	/**
	 * callWs is true only from user clicks; server answers and rollbacks pass false so that
	 * redrawing never sends the value again.
	 */
	private void updateNewsletterButtons(boolean callWs) {
		if (mIsYesSelected) {
			mYesButton.setImageResource(R.drawable.checkbox_selected_red);
			mNoButton.setImageResource(R.drawable.checkbox_enable);
		} else {
			mNoButton.setImageResource(R.drawable.checkbox_selected_red);
			mYesButton.setImageResource(R.drawable.checkbox_enable);
		}

		if (callWs) {
			callWsForUpdate();
		}
	}

	@UiThread
	protected void callWsForUpdate() {
		if (!NetworkManager.getInstance(this).isNetworkAvailable()) {
			Toast.makeText(this, R.string.no_internet_connexion, Toast.LENGTH_LONG).show();
		} else {
			showProgressDialog(null);
			final StringBuilder getParameter = new StringBuilder();
			getParameter.append("login=").append(URLEncoder.encode(mUserManager.getUserLogin()));
			getParameter.append("&ts=").append(mUserManager.getUserTs());
			getParameter.append("&token=").append(URLEncoder.encode(mUserManager.getUserToken()));
			// Sends 1 for yes and 0 for no, giving for example
			// "login=a%40b.c&ts=…&token=…&newsletter=1".
			getParameter.append("&newsletter=").append(mIsYesSelected ? "1" : "0");

			mExpectedSendReturnKey = Constants.generateKeyFormUrl(mDataManager.USER_EDIT_NEWSLETTER + getParameter.toString());
			mDataManager.callUserEditNewsletter(getParameter.toString());
		}
	}

	@Subscribe
	@UiThread
	public void onUserEditNewsletterReceived(EditNewsletterResult event) {
		removeProgressDialog();
		if (event != null) {
			if (!StringUtils.isNullOrEmpty(event.getMessage())) {
				Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
			}
			// Any success value other than 1 undoes the toggle made on click; the server message,
			// if present, is shown in both cases.
			if (event.getSuccess() != 1) {
				mIsYesSelected = !mIsYesSelected;
				updateNewsletterButtons(false);
			}
		}
	}

	@Subscribe
	@UiThread
	public void onUserIsSubscribedToNewsletterReceived(IsUserSubscribeToNewsletterResults event) {
		removeProgressDialog();
		if (event != null) {
			// The server's state replaces the default, and the redraw triggers no call.
			mIsYesSelected = event.isSubscribe();
			updateNewsletterButtons(false);
		}
	}

	@Subscribe
	@UiThread
	public void onWsErrorReceived(WSError event) {
		// The dialog is closed on every error. A failed send undoes the toggle and shows a generic
		// error; a failed read silently falls back to "no".
		removeProgressDialog();
		if (event != null) {
			if ((mExpectedSendReturnKey != null) && (mExpectedSendReturnKey.equalsIgnoreCase(event.getKey()))) {
				mIsYesSelected = !mIsYesSelected;
				updateNewsletterButtons(false);
				Toast.makeText(this, R.string.global_error, Toast.LENGTH_LONG).show();
			} else if ((mExpectedGetReturnKey != null) && (mExpectedGetReturnKey.equalsIgnoreCase(event.getKey()))) {
				mIsYesSelected = false;
				updateNewsletterButtons(false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics tag is sent each time the screen resumes, not only when it is first
		// created.
		TaggageUtils.sendTag(this, "mon compte", "profil", null, "page-profil");
	}
}
