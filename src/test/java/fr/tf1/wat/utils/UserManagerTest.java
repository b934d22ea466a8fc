package fr.tf1.wat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.tf1.wat.ReplacementServerProcess;
import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.datamodel.login.LoginResult;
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

    private static final long DAY_IN_SECONDS = 86400L;

    private BusRecorder mBus;
    private UserManager mUserManager;

    @Before
    public void setUp() throws Exception {
        mBus = new BusRecorder();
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
            dataManager.loadHome();
            HomeContent home = mBus.await(HomeContent.class);
            dataManager.CONNEXION = home.getUserAPI().getAuthentication();
            dataManager.connectUser("marie", "secret12");
            LoginResult login = mBus.await(LoginResult.class);
            assertEquals(1, login.getSuccess());

            mUserManager.saveUser(login.getLogin(), login.getToken(), login.getTs(), login.getAvatar());

            assertFalse(mUserManager.isUserExpired());
            assertEquals("marie", mUserManager.getUserAuthenMap().get("login"));
            dataManager.loadChannelsForLoggedUser(home.getUserAPI().getSubscriptionsChannel());
            assertFalse(mBus.await(LoggedChannels.class).getChannels().isEmpty());
        }
    }

    @Test
    public void aLoginEndsTwentyFourHoursAfterItsTimestamp() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        mUserManager.saveUser("marie", "token", now - DAY_IN_SECONDS + 60, "");
        assertFalse(mUserManager.isUserExpired());

        mUserManager.saveUser("marie", "token", now - DAY_IN_SECONDS - 60, "");
        assertTrue(mUserManager.isUserExpired());

        mBus.await(EventUserDisconnected.class);
        assertNull(mUserManager.getUserToken());
        assertEquals(-1L, mUserManager.getUserTs());
        assertNull(mUserManager.getUserAuthenMap());
    }
}
