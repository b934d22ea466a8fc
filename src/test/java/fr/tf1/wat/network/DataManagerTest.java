/*
 * Checks that DataManager's answers reach its bus, using a server started and a BusRecorder built
 * before each test. The tests cover the home loaded from the server, a home answered from its
 * saved file, and a failed load turned into an error. teardown unregisters the recorder before it
 * stops the server.
 */
package fr.tf1.wat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.obrerex.files.FileUtils;
import fr.tf1.wat.ReplacementServerProcess;
import fr.tf1.wat.datamodel.WSError;
import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.utils.Constants;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private ReplacementServerProcess mServer;
    private BusRecorder mBus;

    @Before
    public void setUp() throws Exception {
        // The server starts first, so its proxy settings are in place before any bean exists.
        mServer = ReplacementServerProcess.start();
        mBus = new BusRecorder();
    }

    @After
    public void tearDown() throws Exception {
        mBus.close();
        mServer.close();
    }

    @Test
    public void homeReachesTheBusWithTheApiUrls() throws Exception {
        mBus.mDataManager.loadHome();
        HomeContent home = mBus.await(HomeContent.class);

        // The answer carries a key made from the URL it was loaded from.
        assertEquals(Constants.generateKeyFormUrl(DataManager.HOME), home.getKey());
        assertFalse(home.getThemeList().isEmpty());
        for (String url : new String[] {home.getThemeList().get(0).getLink(), home.getSearchAPI().getUrl(), home.getUserAPI().getAuthentication(),
                home.getUserAPI().getSubscriptionsChannel(), home.getChannelAPI().getPopular(), home.getChannelAPI().getMostFollowed(),
                home.getTopsAPI().getWat(), home.getStaticPages().getCgu()}) {
            // The URL is the failure message, so a failure names the link at fault.
            assertTrue(url, url.startsWith("http://"));
        }
    }

    @Test
    public void aSecondHomeLoadIsAnsweredFromTheSavedFileWhenNotModified() throws Exception {
        mBus.mDataManager.loadHome();
        mBus.await(HomeContent.class);
        String key = Constants.generateKeyFormUrl(DataManager.HOME);
        // The first load saved its answer under the same key as the one made from the URL.
        HomeContent saved = (HomeContent) FileUtils.loadObjectFromApplicationInternalMemory(RuntimeEnvironment.getApplication(), key);
        // A value above zero shows that a last-modified time from the answer was stored with the
        // file.
        assertTrue(saved.getLastModifiedHeader() > 0);
        // marks the saved copy: only the file can hand back an empty theme list
        saved.setList(new ArrayList<>());
        FileUtils.saveObjectInApplicationInternalMemory(RuntimeEnvironment.getApplication(), key, saved);

        // This second load is expected to be answered "not modified", so the event comes from the
        // file written above.
        mBus.mDataManager.loadHome();

        assertTrue(mBus.await(HomeContent.class).getThemeList().isEmpty());
    }

    @Test
    public void aFailedLoadReachesTheBusAsAWSErrorWithItsKey() throws Exception {
        // A theme the server does not have, which it answers with a 404.
        String url = "http://www.wat.tv/v4/appmobile/theme/999";
        mBus.mDataManager.loadThemeContent(url);
        WSError error = mBus.await(WSError.class);

        // The error keeps the key of the URL that failed, so that its listener can tell which
        // request it answers.
        assertEquals(Constants.generateKeyFormUrl(url), error.getKey());
        assertEquals(404, error.getError_code());
    }
}
