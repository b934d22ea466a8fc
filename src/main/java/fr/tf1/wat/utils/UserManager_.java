/*
 * Lazily builds the single UserManager_, gives it the application context and the DataManager_
 * singleton, and exposes the parent's two bus handlers through @Subscribe overrides.
 */
package fr.tf1.wat.utils;

import android.content.Context;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.datamodel.subscriptions.StatusResult;
import fr.tf1.wat.network.DataManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserManager_
    extends UserManager
{

    private Context context_;
    private static UserManager_ instance_;

    private UserManager_(Context context) {
        context_ = context;
    }

    public static UserManager_ getInstance_(Context context) {
        // The first call creates and initialises the instance; later calls return it, whatever
        // context they pass.
        if (instance_ == null) {
            // A null notifier during construction keeps anything built here from registering with
            // the notifier of an activity being created, such as from an activity's init_.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holds the application context, not the caller's, since the instance outlives any one
            // activity.
            instance_ = new UserManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mContext = context_;
        mDataManager = DataManager_.getInstance_(context_);
    }

    @Override
    @Subscribe
    public void onChannelReceived(LoggedChannels event) {
        super.onChannelReceived(event);
    }

    @Override
    @Subscribe
    public void onSubscribeStateUpdateReceived(StatusResult event) {
        super.onSubscribeStateUpdateReceived(event);
    }

}
