/*
 * Checks that page views and playback send their measurements against the replacement server.
 * ATTag.SENT collects the page tags, the server's records collect the player's statistics and ad
 * beacons, and ShadowLog collects the logged hits. ATTag.SENT is static, so each test clears it
 * before it acts. The package-visible devicePlays and mediaPlay stand in for the device's surfaces
 * and MediaPlayer, so playback can run in the test's JVM.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.at.ATTag;

import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.datamodel.login.LoginResult;
import fr.tf1.wat.network.BusRecorder;
import fr.tf1.wat.utils.TaggageUtils;
import fr.tf1.wat.utils.UserManager_;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

    /**
     * Every phone tag starts with this prefix, including its trailing space; a tablet's tag ends
     * the prefix in 9 instead of 8, as aTagIsThePlainFormOfItsParts asserts.
     */
    private static final String SITE = "logc169/YOUR_SITE_ID/8 ";

    @After
    public void tearDown() {
        // Destroys every activity AppLauncher started, so the next test begins with none.
        AppLauncher.destroyStarted();
    }

    /**
     * The home's pages and the player send their page tags; the video played sends the player's
     * statistics and its ad's tracking to the server, and its eStat hits, logged as the player turns
     * the tag's log on, with the values of the video.
     */
    @Test
    public void pagesAndPlaybackAreMeasured() throws Exception {
        ATTag.SENT.clear();
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            HomePageActivity home = (HomePageActivity) AppLauncher.launch().get();
            idleUntil(() -> AppLauncher.homeFilled(home));
            // Switching to the page already shown adds no tag: the asserted list holds a single
            // accueil tag before the other two pages.
            home.mViewPager.setCurrentItem(0);
            home.mViewPager.setCurrentItem(2);
            home.mViewPager.setCurrentItem(1);
            idleUntil(() -> AppLauncher.homeFilled(home));
            PlayerActivity player = AppLauncher.openHeadline(home);
            assertEquals(Arrays.asList(SITE + "accueil::accueil", SITE + "mon-compte::abonnement::page-abonnement", SITE + "themes::musique::musique-home",
                    SITE + "accueil::accueil", SITE + "player::tennis-:-la-balle-de-match::tennis-:-la-balle-de-match-1200008"), ATTag.SENT);

            // The player's surfaces and the media's durations must be supplied before playback can
            // begin.
            devicePlays(player);
            idleUntil(() -> records(server).contains("impression?ad=ad1&mediaId=1200005&slot=preroll"));
            // %s takes the event type; the id differs on each run, so it is written as ID here and
            // rewritten to ID in each record below.
            String qos = "beacon POST http://tracker-logs.example/logs {\"client\":\"MediaPlayerSDK/androsph/1.1\",\"context\":\"QOS_sdk\",\"evtype\":\"%s\",\"id\":ID,"
                    + "\"location\":\"wat.tv/wat\",\"title\":\"Tennis : la balle de match\",\"vidId\":\"1200008\",\"player_sdk_platform\":\"robolectric/robolectric/robolectric\","
                    + "\"player_sdk_os_version\":\"15\",\"player_sdk_bearer\":\"3g\",\"player_sdk_version\":\"1.1\"}";
            List<String> beacons = new ArrayList<String>();
            for (String record : records(server).split("\n")) {
                // Drops everything up to the record's first space and replaces the quoted numeric
                // id. For example, "X beacon POST …\"id\":\"12-3\"…" becomes "beacon POST
                // …\"id\":ID…".
                beacons.add(record.substring(record.indexOf(' ') + 1).replaceAll("\"id\":\"[\\d-]+\"", "\"id\":ID"));
            }
            // Only the first two beacons have a fixed order: init, then content play.
            assertEquals(Arrays.asList(String.format(qos, "sdk_init"), String.format(qos, "sdk_content_play")), beacons.subList(0, 2));
            // the end and the next video's quit go side by side, so either may reach the server first
            assertTrue(beacons.toString(), beacons.subList(2, 4).contains(String.format(qos, "sdk_content_end")));
            // The ad's start beacon may sit anywhere in the list, so only its presence is checked.
            assertTrue(beacons.toString(), beacons.contains("beacon GET http://ads.example/track/start?ad=ad1&mediaId=1200005&slot=preroll"));

            // %% stays a literal % after String.format, so the URL keeps %3A; the four %d fill
            // cmsST, cmsPS, cmsPO and cmsOP in that order.
            String hit = "hit not sent (WAT/1.0): ?serial=YOUR_ESTAT_ID&tv=4.2.2&app=WAT&appv=1.0&cmsVI=N&cmsSN=Tennis+%%3A+la+balle+de+match&cmsGR=Sport&dom=wat.tv&cmsDU=75"
                    + "&cmsST=%d&cmsPS=%d&cmsPO=%d&cmsOP=%d&cmsSD=1&cmsS1=Sport+Replay&cmsS2=Sport&cmsS3=wat&cmsS4=1200008&cmsS5=android&cdmTF12014=-&cmsEV=STATE&cmsRK=-1"
                    + "&cmsPL=Android&cmsPV=15&cmsME=-&cmsMV=2.2";
            List<String> hits = new ArrayList<String>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("estat")) {
                // item.type is the numeric log priority, hence the comparisons with Log.INFO and
                // Log.DEBUG; cmsVI and the ID line vary by run and are set to N.
                hits.add(item.type + " " + item.msg.replaceAll("cmsVI=\\d+", "cmsVI=N").replaceAll("\nID : \\d+\n", "\nID : N\n"));
            }
            // Formatting with 1, 0, 0, 0 gives cmsST=1&cmsPS=0&cmsPO=0&cmsOP=0 for the first hit.
            assertEquals(Log.INFO + " " + String.format(hit, 1, 0, 0, 0), hits.get(0));
            assertTrue(hits.get(1), hits.get(1).startsWith(Log.DEBUG + " SERIAL : YOUR_ESTAT_ID\nID : N\nNAME : Tennis : la balle de match\n"));
            // A later hit, with cmsST=2, cmsPS=1, cmsPO=75 and cmsOP=0, must appear, at no fixed
            // position.
            assertTrue(hits.toString(), hits.contains(Log.INFO + " " + String.format(hit, 2, 1, 75, 0)));
        }
    }

    /**
     * The account page of a logged-in user sends its tag each time it shows.
     */
    @Test
    public void theAccountPageIsMeasuredEachTimeItShows() throws Exception {
        ATTag.SENT.clear();
        // BusRecorder drives the data manager directly and waits for the events it posts; it is
        // created outside the try so that finally can always close it.
        BusRecorder bus = new BusRecorder();
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            bus.mDataManager.loadHome();
            // The authentication address comes from the loaded home content and must be set before
            // connectUser uses it.
            bus.mDataManager.CONNEXION = bus.await(HomeContent.class).getUserAPI().getAuthentication();
            bus.mDataManager.connectUser("marie", "secret12");
            LoginResult login = bus.await(LoginResult.class);
            // Saving the returned login makes the account screen open for a logged-in user.
            UserManager_.getInstance_(RuntimeEnvironment.getApplication()).saveUser(login.getLogin(), login.getToken(), login.getTs(), login.getAvatar());
            // Pausing and resuming shows the page a second time, which is why two identical tags
            // are expected.
            AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity_.class)).pause().resume();
            assertEquals(Arrays.asList(SITE + "mon-compte::profil::page-profil", SITE + "mon-compte::profil::page-profil"), ATTag.SENT);
        } finally {
            bus.close();
        }
    }

    /**
     * A tag joins the parts given, skipping the missing ones, in lower case without accents,
     * spaces or quotes; tablets count under their own second-level site.
     */
    @Test
    public void aTagIsThePlainFormOfItsParts() throws Exception {
        ATTag.SENT.clear();
        // Traced: "Thèmes" → themes, the null part is skipped, "L'été \"à\" Nice" → l-ete-a-nice,
        // "Top Vidéos" → top-videos, joined with "::".
        TaggageUtils.sendTag(RuntimeEnvironment.getApplication(), "Thèmes", null, "L'été \"à\" Nice", "Top Vidéos");
        // The sw600dp qualifier makes the device count as a tablet, which switches the prefix's
        // last part to 9.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        TaggageUtils.sendTag(RuntimeEnvironment.getApplication(), null, "Mon compte", null, null);
        assertEquals(Arrays.asList(SITE + "themes::l-ete-a-nice::top-videos", "logc169/YOUR_SITE_ID/9 mon-compte"), ATTag.SENT);
    }

    /**
     * Turns the IOException into an AssertionError, so the call can be made inside idleUntil
     * lambdas.
     */
    private static String records(ReplacementServerProcess server) {
        try {
            return server.getRecords();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The device's side of playback: the player's surfaces are ready, and the media play as
     * {@link #mediaPlay()} says.
     */
    static void devicePlays(Activity player) throws ReflectiveOperationException {
        // The info provider is installed first, so that every media player the playback prepares
        // afterwards gets a duration.
        mediaPlay();
        // Walks the whole decor view tree; each registered callback gets surfaceCreated and then
        // surfaceChanged at 640×360, in the order a device gives them.
        for (SurfaceView surface : surfaces(player.getWindow().getDecorView())) {
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
                callback.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 640, 360);
            }
        }
    }

    /**
     * Each video file lasts 5 s, a stream (an HLS playlist) an hour, and, once playing, reports its
     * size, as a device's MediaPlayer does.
     */
    static void mediaPlay() throws ReflectiveOperationException {
        // MediaPlayer keeps its size listener in a private field, and the shadow does not report
        // sizes by itself, so the listener is read through reflection.
        Field sizeListener = MediaPlayer.class.getDeclaredField("mOnVideoSizeChangedListener");
        sizeListener.setAccessible(true);
        Field url = DataSource.class.getDeclaredField("dataSource");
        url.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            MediaInfo file;
            try {
                // A source whose URL contains ".m3u8" lasts 3600000 ms and any other source 5000
                // ms; the second argument is a preparation delay of 0.
                file = new MediaInfo(((String) url.get(source)).contains(".m3u8") ? 3600000 : 5000, 0);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            // 200 ms into playback, the player reports a 640×360 picture to its own listener.
            file.scheduleEventAtOffset(200, (mediaPlayer, shadow) -> {
                try {
                    ((MediaPlayer.OnVideoSizeChangedListener) sizeListener.get(mediaPlayer)).onVideoSizeChanged(mediaPlayer, 640, 360);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            return file;
        });
    }

    /**
     * Depth-first: the view itself is counted first, then each child's subtree; a view that is not
     * a ViewGroup ends the loop at once.
     */
    private static List<SurfaceView> surfaces(View view) {
        List<SurfaceView> found = new ArrayList<SurfaceView>();
        if (view instanceof SurfaceView) {
            found.add((SurfaceView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(surfaces(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
