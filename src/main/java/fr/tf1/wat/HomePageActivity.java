/*
 * Hosts the home screen: a ViewPager whose page 0 is the subscriptions page and whose later pages
 * are themes, plus a drawer menu, a search entry and a circle page indicator. afterViews builds
 * the pager and its page listener, shows the progress bar and asks mDataManager to load the home
 * content. The bus then delivers that content to onHomePageLoaded, which fills the DataManager
 * endpoint fields on a background thread and hands the theme list to updateUi on the UI thread. A
 * home load error shows a message and retries after 15 seconds. Bus events for login, logout and
 * subscription changes refresh the adapter and the menu.
 */
package fr.tf1.wat;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.squareup.otto.Subscribe;

import fr.tf1.wat.adapters.ViewPagerHomePageAdapter;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.datamodel.home.Theme;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.fragments.MenuFragment;
import fr.tf1.wat.network.DataManager;
import fr.tf1.wat.network.WSEvents;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.utils.EventChangePage;
import fr.tf1.wat.utils.EventLaunchLoginForSubscription;
import fr.tf1.wat.utils.EventUserDisconnected;
import fr.tf1.wat.utils.EventUserLogged;
import fr.tf1.wat.utils.TaggageUtils;
import fr.tf1.wat.widgets.WatSlopeButton;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_homepage)
public class HomePageActivity extends WatActivity implements WatStaggeredGridView.IScrollingDirection
{

    /**
     * Static, so one handler is shared by every instance of this activity; it schedules the
     * delayed home reload after a load error.
     */
    public static final Handler REFRESH_HANDLER = new Handler();

    @FragmentById(R.id.menu_fragment)
    MenuFragment mMenuFragment;

    @ViewById(R.id.themeName)
    TextView mThemeName;

    @ViewById(R.id.viewPager)
    ViewPager mViewPager;

    @ViewById(R.id.circlePageIndicator)
    CirclePageIndicator mCirclePageIndicator;

    @ViewById(R.id.progress_bar)
    ProgressBar mProgressBar;

    @ViewById(R.id.ws_error)
    TextView mWsErrorTextView;

    @ViewById(R.id.watMenuButton)
    WatSlopeButton mWatMenuButton;

    @ViewById(R.id.headerView)
    View mActionBarView;

    @ViewById(R.id.bottomLayout)
    protected View mBottomButtonLayout;

    @ViewById(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    ViewPagerHomePageAdapter mHomeAdapter;

    /**
     * Theme list from the last successful home load. It is null before loading and after a home
     * load error, and then page selection skips all color, title, menu, tag and bus updates.
     */
    List<Theme> mThemesList;

    @Click(R.id.watMenuButton)
    void onDrawerButtonClicked()
    {
        // Toggles the drawer on the start edge. onDisplayThemeEvent also calls this after jumping
        // to a theme, so picking a theme from the menu toggles the drawer again.
        if (mDrawerLayout != null)
        {
            if (mDrawerLayout.isDrawerOpen(Gravity.START))
            {
                mDrawerLayout.closeDrawers();
            } else
            {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    @Click(R.id.searchImageButton)
    void onSearchClicked()
    {
        Intent intent = new Intent(this, SearchActivity_.class);
        startActivity(intent);
    }

    @AfterInject
    protected void afterInject()
    {
        // Bus registration here is paired with unRegisterToBus in onDestroy.
        mDataManager.registerToBus(mUserManager);
        mUserManager.loadUser();
    }

    @AfterViews
    protected void afterViews()
    {
        // The bottom layout starts hidden and is hidden again on every page change.
        mBottomButtonLayout.setVisibility(View.GONE);

        setViewToFollowScrollingDirection(mActionBarView, mDrawerLayout);

        // Screen width in pixels, captured by the page listener and passed to propagateScroll.
        final int width = getResources().getDisplayMetrics().widthPixels;

        mWatMenuButton.setSlope(0.75F);

        // Tablets are locked to landscape and phones to portrait; either sensor direction is
        // allowed.
        if (getResources().getBoolean(R.bool.isTablet))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        // Set Adapter
        mHomeAdapter = new ViewPagerHomePageAdapter(this, getSupportFragmentManager());

        mViewPager.setAdapter(mHomeAdapter);

        // The pager does not save its own state, so after recreation it does not restore an old
        // page; updateUi selects page 1 once themes arrive.
        mViewPager.setSaveEnabled(false);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener()
        {

            private int state = ViewPager.SCROLL_STATE_IDLE;
            private boolean inverse = false;

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
                state = arg0;
            }

            @Override
            public void onPageScrolled(int index, float offset, int width)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                mBottomButtonLayout.setVisibility(View.GONE);
                // Page 0 is the subscriptions page, themes start at page 1
                int index = position - 1;
                if (mThemesList == null || mThemesList.size() == 0)
                {
                    return;
                }
                Theme theme = null;
                // Page 0 gives index -1 and so no theme; a position past the end of the list also
                // leaves theme null.
                if (index >= 0 && index < mThemesList.size())
                {
                    theme = mThemesList.get(index);
                }

                if (theme != null)
                {
                    // The theme's color string is turned into a color for the menu button and the
                    // indicator fill. propagateScroll gets offset 0 because the page has settled.
                    final int color = Constants.getColor(theme.getColor());
                    mWatMenuButton.changeColor(color, 0, false);
                    mCirclePageIndicator.setFillColor(color);
                    mHomeAdapter.propagateScroll(width, position, 0);
                    mThemeName.setText(theme.getName());
                } else
                {
                    // The subscriptions page uses a fixed title and the subscriptions color.
                    mThemeName.setText(getString(R.string.submenu_abonnements));
                    mWatMenuButton.changeColor(getResources().getColor(R.color.subscriptions_main_color), 0, false);
                    mCirclePageIndicator.setFillColor(getResources().getColor(R.color.subscriptions_main_color));

                }

                if (mMenuFragment != null)
                {
                    // Menu selection by page: page 0 (index -1) gives (0,1), page 1 (index 0)
                    // gives (0,0), and page 3 (index 2) gives (1,1), so later themes go in group 1
                    // at index minus one.
                    if (index == -1)
                    {
                        mMenuFragment.setCurrentItemSelected(0, 1);
                    } else if (index == 0)
                    {
                        mMenuFragment.setCurrentItemSelected(0, index);
                    } else
                    {
                        mMenuFragment.setCurrentItemSelected(1, index - 1);
                    }
                }
                // Analytics tag per page: subscriptions, home for the first theme, or a theme tag
                // built from its name, e.g. a theme named "X" is tagged with page "X-home".
                if (index == -1)
                {
                    TaggageUtils.sendTag(HomePageActivity.this, "mon compte", "abonnement", null, "page-abonnement");
                } else if (index == 0)
                {
                    TaggageUtils.sendTag(HomePageActivity.this, "accueil", null, null, "accueil");
                } else if (theme.getName() != null)
                {
                    TaggageUtils.sendTag(HomePageActivity.this, "thèmes", theme.getName(), null, theme.getName() + "-home");
                }

                // Each handled page change is posted with the raw pager position, then the top
                // over-scroll handling runs.
                mDataManager.postToBus(new EventChangePage(position));
                manageOverScrollTop();

            }
        };

        // setViewPager comes first because the indicator registers itself as the pager's page
        // change listener and forwards events to the listener set next.
        mCirclePageIndicator.setViewPager(mViewPager);
        mCirclePageIndicator.setOnPageChangeListener(listener);
        // The pager and indicator stay hidden behind the progress bar until updateUi shows them.
        mCirclePageIndicator.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        initContentAndActionBarPosition();
        mDataManager.loadHome();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the menu's connection state whenever the screen returns to the foreground,
        // e.g. after the login screen closes.
        if (mMenuFragment != null)
        {
            mMenuFragment.updateUserConnectionState();
        }
    }

    @Subscribe
    @Background
    public void onHomePageLoaded(HomeContent homeContent)
    {
        // Runs off the UI thread. Each API section is applied only when present, so missing
        // sections leave the earlier DataManager values in place.
        if (homeContent != null)
        {
            if (homeContent.getSearchAPI() != null)
            {
                // SEARCH ends with "parameter=" so the query text can be appended; a url U and
                // parameter q give "U?q=".
                mDataManager.SEARCH = homeContent.getSearchAPI().getUrl() + "?" + homeContent.getSearchAPI().getSearchContentParameter() + "=";
            }
            if (homeContent.getUserAPI() != null)
            {
                mDataManager.LOGGED_CHANNEL = homeContent.getUserAPI().getSubscriptionsChannel();
                mDataManager.LOGGED_VIDEO = homeContent.getUserAPI().getSubscriptionsVideos();
                mDataManager.CONNEXION = homeContent.getUserAPI().getAuthentication();
                // The trailing "/" or "?" lets callers append a channel id or query parameters
                // directly.
                mDataManager.SUBSCRIBE_CHANNEL = homeContent.getUserAPI().getSubscribeToChannel() + "/";
                mDataManager.UNSUBSCRIBE_CHANNEL = homeContent.getUserAPI().getUnsubscribeFromChannel() + "/";
                mDataManager.FORGET_PASSWORD = homeContent.getUserAPI().getForgetPassword() + "?";
                mDataManager.USER_REGISTRATION = homeContent.getUserAPI().getRegistration() + "?";
                mDataManager.USER_EDIT_PASSWORD = homeContent.getUserAPI().getChangePassword() + "?";
                mDataManager.USER_EDIT_NEWSLETTER = homeContent.getUserAPI().getNewsletter() + "?";
                mDataManager.INFORM_ABUSE = homeContent.getUserAPI().getAlertPlayer() + "?";
                mDataManager.USER_SUBSCRIBED_TO_NEWSLETTER = homeContent.getUserAPI().getIsSubscribeNewsletter() + "?";
            }
            if (homeContent.getChannelAPI() != null)
            {
                mDataManager.NOT_LOGGED_RECOMMENDED = homeContent.getChannelAPI().getRecommendation();
                mDataManager.NOT_LOGGED_MOST_FOLLOWED = homeContent.getChannelAPI().getMostFollowed();
                mDataManager.POPULAR = homeContent.getChannelAPI().getPopular();
            }
            if (homeContent.getTopsAPI() != null)
            {
                mDataManager.TOP_WAT = homeContent.getTopsAPI().getWat();
                mDataManager.TOP_FACEBOOK = homeContent.getTopsAPI().getFacebook();
                mDataManager.TOP_TWITTER = homeContent.getTopsAPI().getTwitter();
            }
            if (homeContent.getStaticPages() != null)
            {
                mDataManager.CGU_URL = homeContent.getStaticPages().getCgu();
                mDataManager.INFO_LEGALS_URL = homeContent.getStaticPages().getMentionsLegales();
	            mDataManager.INSCRIPTION_CGU_URL = homeContent.getStaticPages().getCgu();
            }

            // These loads start only after LOGGED_CHANNEL has been set, because its value is
            // passed in.
            mDataManager.loadPopular();
            mDataManager.loadChannelsForLoggedUser(mDataManager.LOGGED_CHANNEL);
            mThemesList = homeContent.getThemeList();

        }

        // Called even when homeContent is null; mThemesList then keeps its previous value.
        updateUi();

    }

    @UiThread
    protected void updateUi()
    {
        // Touches views, so it runs on the UI thread. Selecting item 1 opens the first theme
        // rather than the subscriptions page.
        mHomeAdapter.setThemeList(mThemesList);
        mProgressBar.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        mCirclePageIndicator.setVisibility(View.VISIBLE);
        mCirclePageIndicator.setCurrentItem(1);
        mCirclePageIndicator.postInvalidate();
    }

    @Subscribe
    public void onHomePageWsError(WSError error)
    {
        // Only an error whose key matches the key derived from the home URL is handled here;
        // errors from other requests are ignored.
        if (error.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(DataManager.HOME)))
        {
            mProgressBar.setVisibility(View.GONE);
            mWsErrorTextView.setVisibility(View.VISIBLE);
            // Clearing the themes makes page selection ignore pages until a reload succeeds.
            mThemesList = null;

            // After 15000 ms the progress bar returns and loadHome is issued again; another
            // failure schedules another retry.
            REFRESH_HANDLER.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mWsErrorTextView.setVisibility(View.GONE);
                    mDataManager.loadHome();
                }
            }, 15000L);
        }
    }

    @Subscribe
    public void onDisplayThemeEvent(WSEvents.DisplayTheme event)
    {
        // Jumps the pager through the indicator, then toggles the drawer.
        mCirclePageIndicator.setCurrentItem(event.indexTheme);
        onDrawerButtonClicked();
    }

    @Subscribe
    @UiThread
    public void onEventUserDisconnectedEvent(EventUserDisconnected event)
    {
        // Login and logout both redraw the pages through notifyDataSetChanged and refresh the
        // menu's connection state.
        if (event != null)
        {
            if (mHomeAdapter != null)
            {
                mHomeAdapter.notifyDataSetChanged();
            }

            if (mMenuFragment != null)
            {
                mMenuFragment.updateUserConnectionState();
            }
        }
    }

    @Subscribe
    @UiThread
    public void onEventUserLoggedEvent(EventUserLogged event)
    {
        if (event != null)
        {
            if (mHomeAdapter != null)
            {
                mHomeAdapter.notifyDataSetChanged();
            }

            if (mMenuFragment != null)
            {
                mMenuFragment.updateUserConnectionState();
            }
        }
    }

    @Subscribe
    @UiThread
    public void onEventLoggedChannelsChangeReceived(LoggedChannels event)
    {
        if (event != null && mMenuFragment != null)
        {
            mMenuFragment.updateUserConnectionState();
        }
    }

    @Subscribe
    @UiThread
    public void onEventLaunchLoginForSubscriptionReceived(EventLaunchLoginForSubscription event)
    {
        if (event != null)
        {
            Intent intent = new Intent(this, LoginActivity_.class);
            // The id of the channel that triggered the login is passed under this extra key.
            intent.putExtra("EXTRA_CHANNEL_TO_SUBSCRIBE_AFTER_LOGIN", event.mChannelId);
            startActivity(intent);
        }
    }


	/*---------------------------------                    SCROLLING ACTION     	------------------------------*/

	@Override
	public void onScrollingDown(boolean isFirstItemDisplayed)
	{
		// Grid scroll callbacks are forwarded unchanged; manageOverScrollTop also runs after each
		// page selection.
		manageScrollingDown(isFirstItemDisplayed);
	}

	@Override
	public void onScrollingUp()
	{
		manageScrollingUp();
	}

	@Override
	public void onOverScrollTop()
	{
		manageOverScrollTop();
	}

	/**
	 * Exposes the bottom layout that onPageSelected hides.
	 */
	public View getBottomLayout()
	{
		return mBottomButtonLayout;
	}

	/*---------------------------------                     Life CYCLE               	------------------------------*/

	@Override
	protected void onPause()
	{
		// Drawers are closed before pausing, so the screen comes back with them shut.
		if (mDrawerLayout != null)
		{
			mDrawerLayout.closeDrawers();
		}

		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// Pairs with registerToBus in afterInject.
		mDataManager.unRegisterToBus(mUserManager);
		super.onDestroy();
	}

}
