/*
 * Abuse-report form for one video, whose id arrives as an extra. The four toggles act as a single
 * choice: each row click clears all of them, checks its own, and enables the send control, which
 * is the bottom send button on phones and the action bar text item on tablets. sendForm maps the
 * choice to an alert type, builds the query, records the expected response key and calls the data
 * manager. The bus then delivers either an InformResult or a WSError matched against that key.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.squareup.otto.Subscribe;

import fr.obrerex.network.NetworkManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.datamodel.InformResult;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.network.DataManager;
import fr.tf1.wat.utils.Constants;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_inform)
public class InformActivity extends WatActivity
{
	public static final String EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID";

	@Extra(EXTRA_VIDEO_ID)
	String mExtraVideoId;

	@ViewById(R.id.actionBar)
	View mActionBar;

	@ViewById(R.id.title)
	TextView mActionBarTitle;

	@ViewById(R.id.itemTextRight)
	Button mActionBarTextItemRight;
	
	@ViewById(R.id.itemTextRightClickable)
	View mActionBarItemRight;

	@ViewById(R.id.send)
	TextView mSendButton;

	@ViewById(R.id.itemRightClickable)
	View mActionBarButtonItemRight;

	@ViewById(R.id.informationTitle)
	TextView mInformationTitle;

	@ViewById(R.id.togglePornViolence)
	ToggleButton togglePornViolence;

	@ViewById(R.id.togglePornChild)
	ToggleButton togglePornChild;

	@ViewById(R.id.togglePrivateLife)
	ToggleButton togglePrivateLife;

	@ViewById(R.id.toggleDiscrimination)
	ToggleButton toggleDiscrimination;
	
	/**
	 * Key for the pending request, built from the full inform URL. It is null until the first
	 * send, so errors that arrive before then are ignored.
	 */
	private String mExpectedReturnKey = null;

	@Click(R.id.up)
	void onUpButtonClicked()
	{
		finish();
	}

	@Click(R.id.cancel)
	void oCancelButtonClicked()
	{
		finish();
	}

	@Click(R.id.itemTextRightClickable)
	void onRightTextButtonClicked()
	{
		sendForm();
	}

	@Click(R.id.send)
	void onSendButtonClicked()
	{
		sendForm();
	}

	@Click(R.id.pornViolence)
	void onPornViolenceButtonClicked()
	{
		unCheckedAllToggle();
		// unCheckedAllToggle has just run, so isChecked() reads false and the clicked toggle
		// always ends up checked; a second tap does not uncheck it.
		togglePornViolence.setChecked(!togglePornViolence.isChecked());
		// A layout without the bottom send button falls back to the action bar item.
		if (mSendButton != null)
		{
			mSendButton.setEnabled(true);
		}
		else
		{
			mActionBarItemRight.setEnabled(true);
		}
	}

	@Click(R.id.pornChild)
	void onPornChildButtonClicked()
	{
		unCheckedAllToggle();
		togglePornChild.setChecked(!togglePornChild.isChecked());
		if (mSendButton != null)
		{
			mSendButton.setEnabled(true);
		}
		else
		{
			mActionBarItemRight.setEnabled(true);
		}
	}

	@Click(R.id.life)
	void onLifeButtonClicked()
	{
		unCheckedAllToggle();
		togglePrivateLife.setChecked(!togglePrivateLife.isChecked());
		if (mSendButton != null)
		{
			mSendButton.setEnabled(true);
		}
		else
		{
			mActionBarItemRight.setEnabled(true);
		}
	}

	@Click(R.id.discrimination)
	void onDiscriminationButtonClicked()
	{
		unCheckedAllToggle();
		toggleDiscrimination.setChecked(!toggleDiscrimination.isChecked());
		if (mSendButton != null)
		{
			mSendButton.setEnabled(true);
		}
		else
		{
			mActionBarItemRight.setEnabled(true);
		}
	}

	@Click(R.id.informYourAuthorRightButton)
	void onInformYourAuthorRightButtonClicked()
	{
		Intent intent = new Intent(this, InformationActivity_.class);
		intent.putExtra(InformationActivity.EXTRA_TITLE, "");
		// REPORT_AUTHOR_RIGHTS is a format string filled with the video id. The empty title hides
		// the title row in InformationActivity, and false hides its licence button.
		intent.putExtra(InformationActivity.EXTRA_WEBVIEW_URL, String.format(DataManager.REPORT_AUTHOR_RIGHTS, mExtraVideoId));
		intent.putExtra(InformationActivity.EXTRA_HAVE_TO_DISPLAY_OPEN_SOURCE_LICENCE, false);
		startActivity(intent);
	}

	private void unCheckedAllToggle()
	{
		togglePornViolence.setChecked(false);
		togglePornChild.setChecked(false);
		togglePrivateLife.setChecked(false);
		toggleDiscrimination.setChecked(false);
	}

	@AfterViews
	void afterViews()
	{
		mActionBarTitle.setText(getString(R.string.activity_inform));

		// Tablets send from the action bar text item and phones from the bottom button; either one
		// starts disabled until a category is chosen.
		if (getResources().getBoolean(R.bool.isTablet))
		{
			mActionBarItemRight.setVisibility(View.VISIBLE);
			mActionBarItemRight.setEnabled(false);
			mActionBarTextItemRight.setBackgroundColor(Color.TRANSPARENT);
			mActionBarTextItemRight.setText(getString(R.string.inform_send));
		}
		else
		{
			mActionBarItemRight.setVisibility(View.GONE);
			mSendButton.setEnabled(false);
		}
		// The icon action on the right is hidden on this screen.
		mActionBarButtonItemRight.setVisibility(View.GONE);
	}
	
	private void sendForm()
	{
		// Codes 1, 2 and 3 cover the first three toggles; 4 is the fallback, which covers
		// discrimination. With private life checked and video id V, the query is
		// "entryId=V&alertType=3".
		int alertType = 4;

		if (togglePornViolence.isChecked())
		{
			alertType = 1;
		}
		else if (togglePornChild.isChecked())
		{
			alertType = 2;
		}
		else if (togglePrivateLife.isChecked())
		{
			alertType = 3;
		}

		StringBuilder getParameter = new StringBuilder();
		getParameter.append("entryId=").append(mExtraVideoId);
		getParameter.append("&alertType=").append(alertType);

		// Offline, only a toast is shown: no request is made and no progress dialog opens.
		if (!NetworkManager.getInstance(this).isNetworkAvailable())
		{
			Toast.makeText(this, R.string.no_internet_connexion, Toast.LENGTH_LONG).show();
		}
		else
		{
			showProgressDialog(null);
			// The key is built from INFORM_ABUSE plus the same query string passed to callInfrom,
			// so a later WSError can be matched to this request.
			mExpectedReturnKey = Constants.generateKeyFormUrl(mDataManager.INFORM_ABUSE + getParameter.toString());
			mDataManager.callInfrom(getParameter.toString());
		}
	}
	
	@Subscribe
	@UiThread
	public void onInformResultReceived(InformResult result)
	{
		// The dialog is removed for any result and a non-empty message is shown. The screen closes
		// only when success equals 1; otherwise the user stays on the form.
		removeProgressDialog();
		if (result != null)
		{
			if (!StringUtils.isNullOrEmpty(result.getMessage()))
			{
				Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
			}

			if (result.getSuccess() == 1)
			{
				finish();
			}
		}
	}

	@Subscribe
	@UiThread
	public void onWsErrorReceived(WSError error)
	{

		// Matching is case-insensitive; errors for other requests leave the dialog open.
		if (error != null && mExpectedReturnKey != null && mExpectedReturnKey.equalsIgnoreCase(error.getKey()))
		{
			removeProgressDialog();
			Toast.makeText(this, R.string.global_error, Toast.LENGTH_LONG).show();
		}
	}
}
