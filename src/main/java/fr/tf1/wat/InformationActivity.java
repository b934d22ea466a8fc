/*
 * Shows a web page given by an extra URL, with an optional title and an optional open-source
 * licence button, both set by extras. A hidden tap target reveals the version label on the third
 * tap. The licence click opens a dialog built from a raw notices resource.
 */
package fr.tf1.wat;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import de.psdev.licensesdialog.LicensesDialog;

import fr.obrerex.text.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_information)
public class InformationActivity extends WatActivity
{
	public static final String EXTRA_WEBVIEW_URL = "EXTRA_WEBVIEW_URL";
	public static final String EXTRA_HAVE_TO_DISPLAY_OPEN_SOURCE_LICENCE = "EXTRA_HAVE_TO_DISPLAY_OPEN_SOURCE_LICENCE";
	public static final String EXTRA_TITLE = "EXTRA_TITLE";

	@Extra(EXTRA_WEBVIEW_URL)
	String mExtraUrl;

	@Extra(EXTRA_HAVE_TO_DISPLAY_OPEN_SOURCE_LICENCE)
	boolean mExtraCanDisplayLicence;

	@Extra(EXTRA_TITLE)
	String mExtraTitle;

	@ViewById(R.id.actionBar)
	View mActionBar;

	@ViewById(R.id.itemRight)
	Button mActionBarItemRight;

	@ViewById(R.id.title)
	TextView mActionBarTitle;

	@ViewById(R.id.webview)
	WebView mWebview;

	@ViewById(R.id.versionNumber)
	TextView mVersionNumber;

	@ViewById(R.id.informationTitle)
	TextView mInformationTitle;

	@ViewById(R.id.licenceOpenSource)
	Button mLicenceOpenSource;

	/**
	 * Counts taps on the hidden version area. It is never reset, so taps after the third keep the
	 * label visible.
	 */
	private int mCounter = 0;

	@Click(R.id.up)
	void onUpButtonClicked()
	{
		finish();
	}
	
	@Click(R.id.hidingVersion)
	void onHidingVersionClicked()
	{
		// The version number appears after three taps
		mCounter++;
		if (mCounter >= 3)
		{
			mVersionNumber.setVisibility(View.VISIBLE);
		}
	}
	
	@Click(R.id.extraLogs)
	void onLicenceClicked()
	{
		LicensesDialog dialog = new LicensesDialog(this, R.raw.wat_notices, false, false);
		dialog.show();
	}

	@AfterViews
	void afterViews()
	{
		mActionBar.setBackgroundColor(Color.parseColor("#212022"));
		mActionBarTitle.setText(getString(R.string.activity_information));
		// A missing or empty title hides the title row.
		if (StringUtils.isNullOrEmpty(mExtraTitle))
		{
			mInformationTitle.setVisibility(View.GONE);
		}
		else
		{
			mInformationTitle.setVisibility(View.VISIBLE);
			mInformationTitle.setText(mExtraTitle);
		}
		
		mActionBarItemRight.setVisibility(View.GONE);
		
		if (mExtraCanDisplayLicence)
		{
			mLicenceOpenSource.setVisibility(View.VISIBLE);
		}
		else
		{
			mLicenceOpenSource.setVisibility(View.GONE);
		}
		
		// JavaScript is enabled before loadUrl, so the page's scripts run on the first load.
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.loadUrl(mExtraUrl);

		// onHidingVersionClicked makes this label visible on the third tap.
		mVersionNumber.setText("v1.1.b201407220852_prod");

	}

}
