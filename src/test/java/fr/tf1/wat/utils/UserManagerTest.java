/*
 * Tests UserManager's session and subscription states. Each test gets its bus and a freshly built
 * UserManager_ from the BusRecorder reset. logIn() does what the login screen does: it loads the
 * home, points DataManager's login URL at the one the home gives, connects, and saves the user it
 * gets back. The server runs only in the tests that need it; the others check what happens with no
 * session or with an expired timestamp.
 */
package fr.tf1.wat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.tf1.wat.ReplacementServerProcess;
import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.datamodel.login.LoginResult;
import fr.tf1.wat.datamodel.subscriptions.StatusResult;
import fr.tf1.wat.network.BusRecorder;
import fr.tf1.wat.network.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * Login timestamps are in seconds, as now is computed in the expiry test.
     */
    private static final long DAY_IN_SECONDS = 86400L;

    private BusRecorder mBus;
    private UserManager mUserManager;

    @Before
    public void setUp() throws Exception {
        mBus = new BusRecorder();
        // Taken after the BusRecorder reset, so this is the new instance for this application.
        mUserManager = UserManager_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        mBus.close();
    }

    @Test
    public void aSavedLoginOpensTheSessionOfTheLoggedPages() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            DataManager dataManager = mBus.mDataManager;
            HomeContent home = logIn("marie", "secret12");

            assertFalse(mUserManager.isUserExpired());
            assertEquals("marie", mUserManager.getUserAuthenMap().get("login"));
            // The subscriptions list is asked for with the saved session, so an empty answer would
            // mean the session was not used.
            dataManager.loadChannelsForLoggedUser(home.getUserAPI().getSubscriptionsChannel());
            assertFalse(mBus.await(LoggedChannels.class).getChannels().isEmpty());
        }
    }

    /**
     * A channel is loading from the request until the server's answer, then subscribed, or no
     * longer subscribed; the user's channel list may come back before the answer, as after a login.
     */
    @Test
    public void aChannelIsLoadingUntilTheServerAnswersItsSubscribeOrUnsubscribe() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            HomeContent home = logIn("marie", "secret12");
            // The subscribe and unsubscribe URLs from the home, each given a trailing slash.
            mBus.mDataManager.SUBSCRIBE_CHANNEL = home.getUserAPI().getSubscribeToChannel() + "/";
            mBus.mDataManager.UNSUBSCRIBE_CHANNEL = home.getUserAPI().getUnsubscribeFromChannel() + "/";

            mUserManager.subscribeChannel(4);
            // The state is LOADING as soon as the request goes out, before any answer.
            assertEquals(UserManager.CHANNEL_STATE.LOADING, mUserManager.isChannelSusbscribeByUser(4));
            StatusResult subscribed = mBus.await(StatusResult.class);
            mBus.mDataManager.loadChannelsForLoggedUser(home.getUserAPI().getSubscriptionsChannel());
            // handed over in that order, as the bus does when the list arrives first
            mUserManager.onChannelReceived(mBus.await(LoggedChannels.class));
            mUserManager.onSubscribeStateUpdateReceived(subscribed);
            // The change event follows the status answer, and by then channel 4 is subscribed.
            mBus.await(EventChannelSubscribedChange.class);
            assertEquals(UserManager.CHANNEL_STATE.SUBSCRIBED, mUserManager.isChannelSusbscribeByUser(4));

            // the home page registers the user manager
            mBus.mDataManager.registerToBus(mUserManager);
            // Both channels go in one request, and both stay LOADING until the single change
            // event.
            mUserManager.unSubscribeChannel(new int[] {3, 4});
            assertEquals(UserManager.CHANNEL_STATE.LOADING, mUserManager.isChannelSusbscribeByUser(3));
            assertEquals(UserManager.CHANNEL_STATE.LOADING, mUserManager.isChannelSusbscribeByUser(4));
            mBus.await(EventChannelSubscribedChange.class);
            assertEquals(UserManager.CHANNEL_STATE.NOT_SUBSCRIBED, mUserManager.isChannelSusbscribeByUser(3));
            assertEquals(UserManager.CHANNEL_STATE.NOT_SUBSCRIBED, mUserManager.isChannelSusbscribeByUser(4));
            // Unregistered so the manager does not keep listening after this test.
            mBus.mDataManager.unRegisterToBus(mUserManager);
        }
    }

    /**
     * Without a session nothing is sent: the channel goes with the request for a login, which
     * subscribes it once the user has logged in.
     */
    @Test
    public void withoutASessionSubscribingAsksForTheLoginWithTheChannel() throws Exception {
        // No user has been saved, so there is no session.
        mUserManager.subscribeChannel(4);

        mBus.await(EventUserDisconnected.class);
        // The login request carries the channel id, and the channel stays not subscribed until
        // that login.
        assertEquals(4, mBus.await(EventLaunchLoginForSubscription.class).mChannelId);
        assertEquals(UserManager.CHANNEL_STATE.NOT_SUBSCRIBED, mUserManager.isChannelSusbscribeByUser(4));
    }

    @Test
    public void aLoginEndsTwentyFourHoursAfterItsTimestamp() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // 60 seconds inside the 24-hour window: still valid.
        mUserManager.saveUser("marie", "token", now - DAY_IN_SECONDS + 60, "");
        assertFalse(mUserManager.isUserExpired());

        // 60 seconds past the window: expired, and the check itself clears the user and posts a
        // disconnection.
        mUserManager.saveUser("marie", "token", now - DAY_IN_SECONDS - 60, "");
        assertTrue(mUserManager.isUserExpired());

        mBus.await(EventUserDisconnected.class);
        assertNull(mUserManager.getUserToken());
        // After clearing, the token is null, the timestamp is -1 and the authentication map is
        // null.
        assertEquals(-1L, mUserManager.getUserTs());
        assertNull(mUserManager.getUserAuthenMap());
    }

    /** Logs in through the server as the login screen does, and saves the user. */
    private HomeContent logIn(String name, String password) throws InterruptedException {
        mBus.mDataManager.loadHome();
        HomeContent home = mBus.await(HomeContent.class);
        // The login URL is the one the home names, so the request goes to the server.
        mBus.mDataManager.CONNEXION = home.getUserAPI().getAuthentication();
        mBus.mDataManager.connectUser(name, password);
        LoginResult login = mBus.await(LoginResult.class);
        // A success value of 1 means the server accepted the name and password.
        assertEquals(1, login.getSuccess());
        mUserManager.saveUser(login.getLogin(), login.getToken(), login.getTs(), login.getAvatar());
        return home;
    }
}
