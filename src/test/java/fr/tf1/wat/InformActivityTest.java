/*
 * Tests the abuse report screen. It is opened from the player with the played video's id, it lets
 * a report be sent only once exactly one reason is checked, and it reports success or failure with
 * a toast. The first test goes through the replacement server and checks what the server recorded.
 * The other two start the screen directly through report() with a fixed video id. After each test,
 * everything AppLauncher started is destroyed. The failure test clears NetworkManager's singleton
 * and changes the platform's connectivity and HTTP proxy properties, and a finally block clears
 * the proxy again.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import fr.obrerex.network.NetworkManager;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformActivityTest {

    @After
    public void tearDown() {
        // Without this teardown, screens started in one test would stay alive into the next.
        AppLauncher.destroyStarted();
    }

    /**
     * The player's report button opens the report of the video it plays: the copyright choice
     * opens that video's copyright page; the reason chosen reaches the server, which thanks, and
     * the form closes.
     */
    @Test
    public void theReasonChosenForThePlayersVideoReachesTheServer() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            HomePageActivity home = (HomePageActivity) AppLauncher.launch().get();
            idleUntil(() -> AppLauncher.homeFilled(home));
            // openHeadline gives the phone player screen for the home's headline video.
            PlayerActivity player = AppLauncher.openHeadline(home);
            String videoId = player.getCurrentContent().getPlayerListContentId();
            // itemRight is the player's report button; startNext builds the screen that the click
            // recorded.
            player.findViewById(R.id.itemRight).performClick();
            InformActivity report = (InformActivity) AppLauncher.startNext(player);
            assertEquals(videoId, report.mExtraVideoId);

            report.findViewById(R.id.informYourAuthorRightButton).performClick();
            InformationActivity copyright = (InformationActivity) AppLauncher.startNext(report);
            String page = shadowOf(copyright.mWebview).getLastLoadedUrl();
            assertEquals("http://www.wat.tv/abuse/copyright/" + videoId + "?mobile=1", page);
            // The page is fetched from the replacement server to check that it is about that very
            // video.
            assertTrue(ReplacementServerProcess.get(page).contains(player.getCurrentContent().getTitle()));

            report.findViewById(R.id.pornChild).performClick();
            report.findViewById(R.id.send).performClick();
            // The form finishing marks the end of the server round trip.
            idleUntil(report::isFinishing);
            // The main looper is idled so that the toast posted after the reply is shown before it
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Merci, votre signalement a été transmis.", ShadowToast.getTextOfLatestToast());
            // The chosen reason reaches the server as type 2, recorded together with the video's
            // id.
            assertTrue(server.getRecords().contains(" abuse video " + videoId + " type 2\n"));
            // The progress dialog opened for sending must be gone once the reply has come.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * Sending stays off until a reason is chosen, and one reason is chosen at a time: on phones
     * with the send button, on tablets with the action bar's item.
     */
    @Test
    public void noReportGoesWithoutAReason() throws Exception {
        // Before any choice, the send button is off.
        InformActivity phone = report();
        assertFalse(phone.mSendButton.isEnabled());
        phone.findViewById(R.id.pornViolence).performClick();
        // Checking a second reason unchecks the first, and clicking the checked one again leaves
        // it checked, so the choice can move but never be cleared.
        phone.findViewById(R.id.life).performClick();
        phone.findViewById(R.id.life).performClick();
        assertFalse(phone.togglePornViolence.isChecked());
        assertTrue(phone.togglePrivateLife.isChecked());
        assertTrue(phone.mSendButton.isEnabled());

        // The sw600dp qualifier makes the next screen use the tablet layout, which has no send
        // button.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        InformActivity tablet = report();
        assertNull(tablet.mSendButton);
        // On tablets the action bar's right item does the send button's job and follows the same
        // rule.
        assertFalse(tablet.mActionBarItemRight.isEnabled());
        tablet.findViewById(R.id.discrimination).performClick();
        assertTrue(tablet.mActionBarItemRight.isEnabled());
    }

    /**
     * Without a network the screen says so and opens no progress dialog; when the request fails,
     * the dialog goes, the screen says that an error occurred and the form stays open.
     */
    @Test
    public void aReportThatCannotGoSaysWhy() throws Exception {
        Field network = NetworkManager.class.getDeclaredField("sInstance");
        network.setAccessible(true);
        // Setting NetworkManager's static sInstance to null drops any instance kept from earlier
        // tests.
        network.set(null, null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept so that it can be restored for the second half of the
        // test.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        InformActivity report = report();
        report.findViewById(R.id.pornChild).performClick();
        report.findViewById(R.id.send).performClick();
        // The main looper is idled so that the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(report.getString(R.string.no_internet_connexion), ShadowToast.getTextOfLatestToast());
        // No dialog is ever created when no network is available.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // INFORM_ABUSE is pointed at a plain HTTP address so that the request goes through the
        // proxy set below.
        report.mDataManager.INFORM_ABUSE = "http://www.wat.tv/v4/appmobile/user/alert?";
        // A free port is taken and closed at once, so the proxy points where nothing listens and
        // the request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // The proxy properties are cleared in finally, even if the wait fails, so later tests
        // connect directly.
        try {
            report.findViewById(R.id.send).performClick();
            idleUntil(() -> report.getString(R.string.global_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // The dialog closes on failure too, but the form stays open so that the user can try
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(report.isFinishing());
    }

    /**
     * The screen is built directly from an intent carrying a fixed video id, with no server or
     * home screen behind it.
     */
    private static InformActivity report() throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformActivity_.class).putExtra(InformActivity_.M_EXTRA_VIDEO_ID_EXTRA, "1200008");
        return (InformActivity) AppLauncher.start(intent).get();
    }
}
