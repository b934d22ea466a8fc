/*
 * Prepares the information screen on top of its InformationActivity base. Three optional extras
 * (URL, licence flag and title) and the two managers are set before the base onCreate runs. Then
 * activity_information is inflated, and onViewChanged binds the web view, version and title fields
 * plus three click handlers before calling afterViews. The notifier swap in onCreate and the
 * setContentView overrides are what tie inflation to onViewChanged. Progress-dialog calls are
 * re-posted to the main looper so they run on the UI thread.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformationActivity_
    extends InformationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each of these keys is applied only if present, so a caller may pass any subset and the
     * remaining fields keep their earlier values.
     */
    public static final String M_EXTRA_URL_EXTRA = "EXTRA_WEBVIEW_URL";
    /**
     * Read with getBoolean, which yields false when the stored value is not a boolean.
     */
    public static final String M_EXTRA_CAN_DISPLAY_LICENCE_EXTRA = "EXTRA_HAVE_TO_DISPLAY_OPEN_SOURCE_LICENCE";
    public static final String M_EXTRA_TITLE_EXTRA = "EXTRA_TITLE";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so that init_ registers this activity on its own notifier; the previous one
        // is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras must be injected before super.onCreate, so the base can read mExtraUrl,
        // mExtraCanDisplayLicence and mExtraTitle there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, which binds the views and then calls
        // afterViews.
        setContentView(R.layout.activity_information);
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
        mActionBar = hasViews.findViewById(R.id.actionBar);
        mActionBarItemRight = ((Button) hasViews.findViewById(R.id.itemRight));
        mActionBarTitle = ((TextView) hasViews.findViewById(R.id.title));
        // Null when the layout has no webview id, so base code that loads mExtraUrl depends on
        // this id existing.
        mWebview = ((WebView) hasViews.findViewById(R.id.webview));
        mVersionNumber = ((TextView) hasViews.findViewById(R.id.versionNumber));
        mInformationTitle = ((TextView) hasViews.findViewById(R.id.informationTitle));
        mLicenceOpenSource = ((Button) hasViews.findViewById(R.id.licenceOpenSource));
        {
            View view = hasViews.findViewById(R.id.up);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformationActivity_.this.onUpButtonClicked();
                    }

                });
            }
        }
        {
            // This view gets only a click handler; no field keeps a reference to it.
            View view = hasViews.findViewById(R.id.hidingVersion);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformationActivity_.this.onHidingVersionClicked();
                    }

                });
            }
        }
        {
            // The extraLogs view is what triggers onLicenceClicked. The mLicenceOpenSource field
            // bound above gets no listener in this method.
            View view = hasViews.findViewById(R.id.extraLogs);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InformationActivity_.this.onLicenceClicked();
                    }

                });
            }
        }
        // Runs after every field and listener above is set.
        afterViews();
    }

    private void injectExtras_() {
        // Re-run from setIntent, so these fields always reflect the latest intent that carried
        // each key.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_EXTRA_URL_EXTRA)) {
                mExtraUrl = extras_.getString(M_EXTRA_URL_EXTRA);
            }
            if (extras_.containsKey(M_EXTRA_CAN_DISPLAY_LICENCE_EXTRA)) {
                mExtraCanDisplayLicence = extras_.getBoolean(M_EXTRA_CAN_DISPLAY_LICENCE_EXTRA);
            }
            if (extras_.containsKey(M_EXTRA_TITLE_EXTRA)) {
                mExtraTitle = extras_.getString(M_EXTRA_TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the three extras from the new intent. Keys that the new intent lacks keep
        // their previous values.
        injectExtras_();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Deferring to the main looper means the dialog appears only once the current UI message
        // finishes, even when this is called from the UI thread itself.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InformationActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InformationActivity_.super.removeProgressDialog();
            }

        });
    }

}
