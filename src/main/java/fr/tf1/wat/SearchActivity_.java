/*
 * Extends the search activity so its managers and views are filled in before its own code uses
 * them. onCreate installs this instance's notifier, injects the data and user managers, runs the
 * parent onCreate, puts back the previous notifier, and then sets the search layout. Each
 * setContentView variant then notifies listeners, so onViewChanged finds the frame and fragment
 * and calls afterViews. Calls to show or remove the progress dialog are posted to the main
 * thread's handler, so any thread may make them.
 */
package fr.tf1.wat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import fr.tf1.wat.fragments.SearchFragment;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.utils.UserManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that every setContentView variant fires, so onViewChanged runs only
     * once views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so both managers are already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is put back; setContentView fires onViewChangedNotifier_
        // directly, so the listener registered in init_ still runs.
        setContentView(R.layout.activity_search);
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
        mSearchFrame = ((FrameLayout) hasViews.findViewById(R.id.search_frame));
        mSearchFragment = ((SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment));
        // Runs after both fields are assigned, and again after every setContentView call.
        afterViews();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        // Posting delays the call even on the main thread, so the dialog changes only after the
        // current message finishes.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SearchActivity_.super.removeProgressDialog();
            }

        });
    }

}
