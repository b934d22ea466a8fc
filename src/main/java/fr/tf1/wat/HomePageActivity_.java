/*
 * Final subclass of HomePageActivity that injects the managers, calls afterInject, binds the home
 * page views, the menu fragment and the menu and search buttons, then calls afterViews. The thread
 * used is chosen per method: progress dialog calls, updateUi and the user and channel bus events
 * are posted to the main thread, onHomePageLoaded runs the parent's handler on a background
 * thread, and the error and theme events call the parent directly on the delivering thread.
 * onCreate injects before super.onCreate and sets the layout after it, which triggers the binding.
 */
package fr.tf1.wat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;

import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.fragments.MenuFragment;
import fr.tf1.wat.network.DataManager_;
import fr.tf1.wat.network.WSEvents;
import fr.tf1.wat.utils.EventLaunchLoginForSubscription;
import fr.tf1.wat.utils.EventUserDisconnected;
import fr.tf1.wat.utils.EventUserLogged;
import fr.tf1.wat.utils.UserManager_;
import fr.tf1.wat.widgets.WatSlopeButton;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageActivity_
    extends HomePageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this activity alone; setContentView fires it to bind views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler used by every method below that must touch views.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so init_ registers on this activity's notifier,
        // and restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last runs onViewChanged, so views are bound after super.onCreate.
        setContentView(R.layout.activity_homepage);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mDataManager = DataManager_.getInstance_(this);
        mUserManager = UserManager_.getInstance_(this);
        // Runs once the managers are assigned and before super.onCreate, so it can use them but
        // not views bound here.
        afterInject();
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
        // Ids missing from the layout leave these fields null; present views must match the casts.
        mThemeName = ((TextView) hasViews.findViewById(R.id.themeName));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        mCirclePageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.circlePageIndicator));
        mProgressBar = ((ProgressBar) hasViews.findViewById(R.id.progress_bar));
        mWsErrorTextView = ((TextView) hasViews.findViewById(R.id.ws_error));
        mWatMenuButton = ((WatSlopeButton) hasViews.findViewById(R.id.watMenuButton));
        // The header and bottom areas are kept as plain Views.
        mActionBarView = hasViews.findViewById(R.id.headerView);
        mBottomButtonLayout = hasViews.findViewById(R.id.bottomLayout);
        mDrawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        // The menu fragment comes from the support fragment manager, not from hasViews; the field
        // is null if no fragment with this id is attached.
        mMenuFragment = ((MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_fragment));
        {
            // watMenuButton is both stored in a field above and given the drawer click handler
            // here.
            View view = hasViews.findViewById(R.id.watMenuButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomePageActivity_.this.onDrawerButtonClicked();
                    }

                });
            }
        }
        {
            // The search button has no field; only its click handler is attached.
            View view = hasViews.findViewById(R.id.searchImageButton);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomePageActivity_.this.onSearchClicked();
                    }

                });
            }
        }
        // Runs after all fields and listeners are set, and again on every setContentView.
        afterViews();
    }

    @Override
    public void showProgressDialog(final String pLoadingText) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomePageActivity_.super.showProgressDialog(pLoadingText);
            }

        });
    }

    @Override
    public void removeProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomePageActivity_.super.removeProgressDialog();
            }

        });
    }

    @Override
    @Subscribe
    public void onHomePageLoaded(final HomeContent homeContent) {
        // The parent's handler runs on a BackgroundExecutor worker, not the main thread, so it
        // must not touch views directly; updateUi posts back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HomePageActivity_.super.onHomePageLoaded(homeContent);
                } catch (Throwable e) {
                    // Any error is passed to the default uncaught exception handler, as if thrown
                    // on this worker thread, rather than staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void updateUi() {
        // Posting lets callers on any thread, including the background thread of onHomePageLoaded,
        // refresh the views on the main thread; the refresh happens later, not during the call.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomePageActivity_.super.updateUi();
            }

        });
    }

    @Override
    @Subscribe
    public void onHomePageWsError(final WSError error) {
        // No thread hop: the parent's handler runs on whatever thread the bus delivers the error
        // on.
        super.onHomePageWsError(error);
    }

    @Override
    @Subscribe
    public void onDisplayThemeEvent(final WSEvents.DisplayTheme event) {
        // Also called directly on the delivering thread, without posting.
        super.onDisplayThemeEvent(event);
    }

    @Override
    @Subscribe
    public void onEventUserDisconnectedEvent(final EventUserDisconnected event) {
        // User session events reach the parent on the main thread, after the bus call returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomePageActivity_.super.onEventUserDisconnectedEvent(event);
            }

        });
    }

    @Override
    @Subscribe
    public void onEventUserLoggedEvent(final EventUserLogged event) {
        // Login events take the same hop, so the parent's handler runs after earlier posted work.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomePageActivity_.super.onEventUserLoggedEvent(event);
            }

        });
    }

    @Override
    @Subscribe
    public void onEventLoggedChannelsChangeReceived(final LoggedChannels event) {
        // Changes to the channel list are likewise posted to the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomePageActivity_.super.onEventLoggedChannelsChangeReceived(event);
            }

        });
    }

    @Override
    @Subscribe
    public void onEventLaunchLoginForSubscriptionReceived(final EventLaunchLoginForSubscription event) {
        // Also posted, so the parent's handler runs on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomePageActivity_.super.onEventLaunchLoginForSubscriptionReceived(event);
            }

        });
    }

}
