/*
 * Checks what the player SDK shows and plays during a live: the server time delta, the programme
 * on air, the second stream, the match timeline's pictos, the camera list, instant replay, and the
 * move to the next video. Before each test MeasurementTest.mediaPlay prepares playback and
 * DeviceInformation's weak singleton reference is emptied; after each test, started screens are
 * destroyed. playLive opens the player and waits on playing, a condition the tests reuse with
 * other sources. showControls waits for the controls to hide before tapping, so that the tap
 * reveals them.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import tv.wat.playersdk.Player;
import tv.wat.playersdk.haxe.PlayerView;
import tv.wat.playersdk.utils.DeviceInformation;
import xplayer.Controller;

/**
 * The live media, played in the phone's player screen as the app plays a video, against the
 * replacement server with its clock set in the day's programme grid. The clock is yesterday's,
 * so that what the server dates (the streams of the match's events) is past on the device too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackTest.DeviceSurfaceView.class)
public class LiveTest {

    /**
     * Every live source is built on this base: index.m3u8 for the live, 2/ for the second stream,
     * 11/ for the third camera.
     */
    private static final String LIVE = "http://www.media.example/live/L_TF1/";

    /** A new device, whose media player plays before the screen starts asking it to. */
    @Before
    public void device() throws ReflectiveOperationException {
        MeasurementTest.mediaPlay();
        // An empty weak reference makes the SDK create a new DeviceInformation instead of reusing
        // one from an earlier test.
        ReflectionHelpers.setStaticField(DeviceInformation.class, "singletonReference", new WeakReference<DeviceInformation>(null));
    }

    @After
    public void close() {
        AppLauncher.destroyStarted();
    }

    /**
     * During a programme that gives a second stream: the player takes the server's time, shows
     * the name of the programme on air and the second stream's picture; touching the picture
     * plays the second stream.
     */
    @Test
    public void theLiveShowsTheProgrammeOnAirAndItsSecondStream() throws Exception {
        String clock = LocalDate.now(ZoneOffset.UTC).minusDays(1) + "T18:30:00Z";
        // offset is the server clock minus the real one. At 10:00 UTC it is minus 15.5 hours,
        // -55800 s.
        long offset = Instant.parse(clock).getEpochSecond() - Instant.now().getEpochSecond();
        try (ReplacementServerProcess server = ReplacementServerProcess.start(clock)) {
            PlayerActivity screen = playLive();
            Controller controller = ReflectionHelpers.getField(PlaybackTest.player(screen), "mController");
            assertEquals(offset, haxe.lang.Runtime.toDouble(controller.config.serverTimeDelta), 5);

            ImageButton secondStream = (ImageButton) screen.findViewById(tv.wat.playersdk.R.id.wat_player_second_stream);
            showControls(screen, controller);
            // The button counts as ready only once its drawable's current state is a loaded
            // bitmap.
            idleUntil(() -> secondStream.isShown() && secondStream.getDrawable().getCurrent() instanceof BitmapDrawable);
            idleUntil(() -> AppLauncher.visibleTexts(screen).contains("Le Grand Quiz"));
            secondStream.performClick();
            // The click must switch the played source to the second stream.
            idleUntil(playing(screen, LIVE + "2/index.m3u8"));
        }
    }

    /**
     * During a match, the phone in fullscreen: the timeline shows a picto for each event of the
     * match that has a stream, where it happened, and touching one shows its preview; the camera
     * list offers the live and the match's two cameras, and touching one plays its stream. The
     * instant replay of the last two minutes plays; dragging its selection pauses it, releasing
     * plays from the selection's start, and its sharing link names that moment. The list's next
     * video then plays in place of the live.
     */
    @Test
    public void aLiveMatchGivesItsEventsItsCamerasAndInstantReplay() throws Exception {
        // The clock is set 3 hours later than in the first test.
        try (ReplacementServerProcess server = ReplacementServerProcess.start(LocalDate.now(ZoneOffset.UTC).minusDays(1) + "T21:30:00Z")) {
            PlayerActivity screen = playLive();
            Player player = PlaybackTest.player(screen);
            Controller controller = ReflectionHelpers.getField(player, "mController");
            screen.findViewById(tv.wat.playersdk.R.id.wat_player_controls_fullscreen).performClick();
            // controller.state.match becomes non-null once the match data has loaded.
            idleUntil(() -> player.isFullscreen() && controller.state.match != null);

            showControls(screen, controller);
            // Only two pictos are expected, one for each event of the match that has a stream.
            idleUntil(() -> pictos(screen).size() == 2);
            List<View> pictos = pictos(screen);
            // Each tag is the picto's place as a fraction of the timeline: 12/90 ≈ 0.133 and 44/90
            // ≈ 0.489.
            assertEquals(Arrays.asList(12 / 90.0, 44 / 90.0), Arrays.asList(pictos.get(0).getTag(), pictos.get(1).getTag()));
            pictos.get(1).performClick();
            assertTrue(screen.findViewById(tv.wat.playersdk.R.id.wat_player_match_event_preview_play_button).isShown());
            idleUntil(() -> AppLauncher.visibleTexts(screen).contains("But de Nantes"));

            // The camera title bar shows the live as DIRECT, the first of three sources.
            idleUntil(() -> AppLauncher.visibleTexts(screen).containsAll(Arrays.asList("DIRECT", "1/3")));
            screen.findViewById(tv.wat.playersdk.R.id.wat_player_multicam_titlebar).performClick();
            ImageView background = (ImageView) screen.findViewById(tv.wat.playersdk.R.id.wat_player_multicam_background);
            // The open list shows cameras 1 to 3 and OFF over a background picture that has
            // loaded.
            idleUntil(() -> AppLauncher.visibleTexts(screen).containsAll(Arrays.asList("1", "2", "3", "OFF")) && background.getDrawable().getCurrent() instanceof BitmapDrawable);
            screen.findViewById(tv.wat.playersdk.R.id.wat_player_multicam_thumbnail_3).performClick();
            idleUntil(playing(screen, LIVE + "11/index.m3u8"));

            // now is taken before the request, which makes the bound on start meaningful.
            long now = System.currentTimeMillis() / 1000;
            player.setInstantReplaySource("L_TF1");
            PlayerView video = (PlayerView) screen.findViewById(tv.wat.playersdk.R.id.wat_player_video_view);
            idleUntil(() -> player.getPlayerState() == Player.PlayerState.Playing && video.getSource().startsWith(LIVE + "index.m3u8?"));
            int start = controller.state.media.startTimecode;
            // The replay starts 135 s before now, give or take 2 s, and covers 120 s, from tcin to
            // tcout.
            assertEquals(now - 135, start, 2);
            assertEquals(LIVE + "index.m3u8?tcin=" + start + "&tcout=" + (start + 120), video.getSource());
            // The selection, the last 30 s of the 120, is dragged a quarter of the bar back.
            View selection = screen.findViewById(tv.wat.playersdk.R.id.wat_player_instant_replay_sync_button);
            // The drag starts at the selection's centre and moves left by a quarter of the bar's
            // width.
            float x = selection.getWidth() / 2f, quarter = screen.findViewById(tv.wat.playersdk.R.id.wat_player_instant_replay_sync_bar).getWidth() / 4f;
            long time = SystemClock.uptimeMillis();
            selection.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 1, 0));
            selection.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x - quarter, 1, 0));
            // The player pauses while the selection is held.
            assertEquals(Player.PlayerState.Paused, player.getPlayerState());
            selection.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x - quarter, 1, 0));
            idleUntil(() -> player.getPlayerState() == Player.PlayerState.Playing);
            // Of a 120 s window the selection covers 90 to 120. A quarter of the bar is 30 s, so
            // releasing plays from 60.
            assertEquals(60, player.getElapsedTime(), 1);
            // The sharing link names the moment as start + 60, a timecode in seconds.
            assertEquals("http://connect.example/share/instant-replay/" + (start + 60), player.getInstantReplaySharingURL());

            // The user leaves fullscreen, scrolls the list and leaves the live for its next video.
            screen.findViewById(tv.wat.playersdk.R.id.wat_player_controls_fullscreen).performClick();
            ListView list = (ListView) screen.findViewById(R.id.playlistView);
            idleUntil(() -> !player.isFullscreen() && list.getChildCount() > 0);
            // Once the list scrolls to position 1, child 0 is the live's next video.
            list.setSelection(1);
            idleUntil(() -> list.getFirstVisiblePosition() == 1);
            list.getChildAt(0).performClick();
            // The next video replaces the live with a plain file source.
            idleUntil(playing(screen, "http://www.media.example/get/1200008.mp4"));
        }
    }

    /**
     * Launches the application and touches the Sport page's album, whose player list starts with
     * the live: the phone's player screen plays it.
     */
    private static PlayerActivity playLive() throws Exception {
        // The album is the first entry of page 3's list, and its player list starts with the live.
        PlayerActivity screen = PlaybackTest.open(3, "http://www.wat.tv/v4/appmobile/playlist/10006");
        idleUntil(playing(screen, LIVE + "index.m3u8"));
        return screen;
    }

    /** Whether the screen's player plays that source, as its media. */
    private static BooleanSupplier playing(PlayerActivity screen, String source) {
        // The player and the video view are looked up once; the returned check reads their current
        // state on every idle pass.
        Player player = PlaybackTest.player(screen);
        PlayerView video = (PlayerView) screen.findViewById(tv.wat.playersdk.R.id.wat_player_video_view);
        // A source alone is not enough: the player must be playing media, not an ad or other
        // content, and be in the Playing state.
        return () -> source.equals(video.getSource()) && player.getPlayerContent() == Player.PlayerContent.Media && player.getPlayerState() == Player.PlayerState.Playing;
    }

    /**
     * The pictos that the timeline shows, each tagged with its place on the timeline.
     */
    private static List<View> pictos(PlayerActivity screen) {
        List<View> pictos = new ArrayList<View>();
        ViewGroup main = (ViewGroup) screen.findViewById(tv.wat.playersdk.R.id.wat_player_main_view);
        for (int i = 0; i < main.getChildCount(); i++) {
            // A picto is told apart from other children of the main view by its Double tag and by
            // being shown.
            if (main.getChildAt(i) instanceof ImageView && main.getChildAt(i).getTag() instanceof Double && main.getChildAt(i).isShown()) {
                pictos.add(main.getChildAt(i));
            }
        }
        return pictos;
    }

    /**
     * Waits for the controls to hide as the user idles, then taps the video to show them.
     */
    private static void showControls(PlayerActivity screen, Controller controller) throws InterruptedException {
        // Tapping while the controls show could hide them, so the test waits until the user counts
        // as idle.
        idleUntil(() -> controller.state.userIdle);
        // The tap lands at the centre of the video view.
        PlaybackTest.tap(screen.findViewById(tv.wat.playersdk.R.id.wat_player_video_view), 0.5f);
        idleUntil(() -> !controller.state.userIdle);
    }
}
