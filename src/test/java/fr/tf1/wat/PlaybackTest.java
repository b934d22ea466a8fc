/*
 * Runs playback scenarios end to end with Robolectric. device() runs before each test: it resets
 * the player SDK's device-information singleton, records every MediaPlayer created, and registers
 * each video's and ad's duration from the server's TSV data. Tests reach the player through
 * open(), which goes through the home grid as a user does. They wait with idleUntil on conditions
 * wrapped by onDevice, which first gives each newly prepared player its one size report. The
 * DeviceSurfaceView shadow, installed through @Config, makes and unmakes surfaces as the video
 * view shows and hides. open, player and tap are package-visible so that other tests can use them.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fr.tf1.wat.datamodel.playerlist.PlayerListContent;
import fr.tf1.wat.datamodel.theme.Content;
import fr.tf1.wat.smartphone.SmartphonePlayerActivity_;
import fr.tf1.wat.tablet.TabletPlayerActivity_;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import tv.wat.playersdk.Player;
import tv.wat.playersdk.haxe.PlayerView;
import tv.wat.playersdk.haxe.TimelineView;
import tv.wat.playersdk.utils.DeviceInformation;

/**
 * Video playback as a user meets it, from a grid of the launcher to the player screen, against the
 * replacement server. What the device does by itself is done as the device does it: the video's
 * surface is made and unmade as its view shows and hides, each prepared media player reports its
 * picture's size, and a file lasts as long as the data set says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackTest.DeviceSurfaceView.class)
public class PlaybackTest {

    /**
     * Base of the related-list links; a grid item's link must equal this base plus related/ and
     * its id.
     */
    private static final String APP = "http://www.wat.tv/v4/appmobile/";

    /** A device's SurfaceView: setting its visibility makes or unmakes its surface at once. */
    @Implements(SurfaceView.class)
    public static class DeviceSurfaceView extends ShadowSurfaceView {
        @RealObject
        private SurfaceView mView;

        @Implementation
        protected void setVisibility(int visibility) {
            // Read before the real call, because afterwards getVisibility would already return the
            // new value.
            boolean shown = mView.getVisibility() == View.VISIBLE;
            // The @Direct reflector calls SurfaceView's own setVisibility and bypasses this
            // shadow, so the call does not come back here.
            Reflector.reflector(SurfaceViewReflector.class, mView).setVisibility(visibility);
            // Only a change into or out of VISIBLE, on an attached view, fires callbacks:
            // VISIBLE→GONE destroys the surface, while INVISIBLE→GONE does nothing.
            if (shown != (visibility == View.VISIBLE) && mView.isAttachedToWindow()) {
                // Iterates over a copy, so a callback may add or remove callbacks without breaking
                // the loop.
                for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(getFakeSurfaceHolder().getCallbacks())) {
                    if (shown) {
                        callback.surfaceDestroyed(mView.getHolder());
                    } else {
                        callback.surfaceCreated(mView.getHolder());
                        // The surface takes the view's current laid-out size.
                        callback.surfaceChanged(mView.getHolder(), PixelFormat.TRANSPARENT, mView.getWidth(), mView.getHeight());
                    }
                }
            }
        }
    }

    /**
     * Reflector interface through which the shadow reaches SurfaceView's real setVisibility.
     */
    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void setVisibility(int visibility);
    }

    /**
     * Every MediaPlayer created in the test, in creation order; mSized holds those already given a
     * size report, so each player gets exactly one.
     */
    private final List<MediaPlayer> mMediaPlayers = new ArrayList<MediaPlayer>();
    private final Set<MediaPlayer> mSized = new HashSet<MediaPlayer>();

    @Before
    public void device() throws Exception {
        // Each test is a new device: the player's device information of an earlier test goes.
        ReflectionHelpers.setStaticField(DeviceInformation.class, "singletonReference", new WeakReference<DeviceInformation>(null));
        // The listener is replaced on each test run, so it adds only to this instance's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mMediaPlayers.add(player));
        // The files that the server's delivery and VAST name, with the durations of the data set.
        for (String[] table : new String[][] {{"videos", "http://www.media.example/get/", "4"}, {"ads", "http://www.media-host.example/get/android5/", "3"}}) {
            List<String> rows = Files.readAllLines(Paths.get("stubs/server/data", table[0] + ".tsv"));
            // The first line is a header and is skipped.
            for (String row : rows.subList(1, rows.size())) {
                String[] cells = row.split("\t");
                // The duration cell is read in seconds and registered in milliseconds, with a
                // preparation delay of 100 ms.
                int seconds = Integer.parseInt(cells[Integer.parseInt(table[2])]);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(table[1] + cells[0] + ".mp4"), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 100));
            }
        }
    }

    @After
    public void close() {
        AppLauncher.destroyStarted();
    }

    /**
     * A phone: the video touched in a grid opens the phone's player screen, which plays the
     * video's preroll (its beacons reach the server), then the video under its picture; the user
     * pauses and plays it again, goes fullscreen and seeks near the end on the timeline, leaves
     * fullscreen; the next video of the related list is announced, then plays; the report button
     * opens the report screen for it.
     */
    @Test
    public void videoTouchedInAGridPlaysItsPrerollThenItThenTheNextVideo() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            // Page 2 of the home pager holds the grid item that links to related/1200004.
            PlayerActivity screen = open(2, APP + "related/1200004");
            assertEquals(SmartphonePlayerActivity_.class, screen.getClass());
            Player player = player(screen);
            PlayerView video = (PlayerView) screen.findViewById(tv.wat.playersdk.R.id.wat_player_video_view);
            // The preroll ad must play before the media; waiting in this order also checks that
            // order.
            idleUntil(playing(player, Player.PlayerContent.LinearAdvertising));
            idleUntil(playing(player, Player.PlayerContent.Media));
            assertEquals("http://www.media.example/get/1200004.mp4", video.getSource());
            idleUntil(() -> beacon(server, "impression", "mediaId=1200004&slot=preroll") && beacon(server, "complete", "mediaId=1200004&slot=preroll"));
            // The poster has been loaded into a bitmap, not left as a placeholder.
            assertTrue(((ImageView) screen.findViewById(tv.wat.playersdk.R.id.wat_player_actions_poster)).getDrawable().getCurrent() instanceof BitmapDrawable);
            ListView related = (ListView) screen.findViewById(R.id.playlistView);
            // The related list's first item is the video now playing and its second is the next
            // video; next is kept for later checks.
            assertEquals("1200004", ((PlayerListContent) related.getAdapter().getItem(0)).getPlayerListContentId());
            PlayerListContent next = (PlayerListContent) related.getAdapter().getItem(1);

            View play = screen.findViewById(tv.wat.playersdk.R.id.wat_player_actions_play);
            // The play button is only usable while the controls are shown.
            showControls(screen);
            play.performClick();
            idleUntil(onDevice(() -> player.getPlayerState() == Player.PlayerState.Paused));
            play.performClick();
            idleUntil(playing(player, Player.PlayerContent.Media));

            View fullscreen = screen.findViewById(tv.wat.playersdk.R.id.wat_player_controls_fullscreen);
            assertTrue(fullscreen.isShown());
            fullscreen.performClick();
            idleUntil(onDevice(player::isFullscreen));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
            assertEquals(View.GONE, screen.mActionBar.getVisibility());
            // Taps at 95% of the timeline's width to seek near the end; the wait checks that
            // elapsed time passed 235.
            tap(seekableTimeline(screen), 0.95f);
            idleUntil(onDevice(() -> player.getElapsedTime() > 235));
            fullscreen.performClick();
            idleUntil(onDevice(() -> !player.isFullscreen()));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
            assertEquals(View.VISIBLE, screen.mActionBar.getVisibility());

            // The next-program banner appears as the current video nears its end, and it must show
            // the next item's title.
            idleUntil(onDevice(screen.mNextProgramView::isShown));
            assertEquals(next.getTitle(), screen.mNextProgramDscp.getText().toString());
            idleUntil(onDevice(() -> ("http://www.media.example/get/" + next.getPlayerListContentId() + ".mp4").equals(video.getSource())));
            idleUntil(playing(player, Player.PlayerContent.Media));
            // Reading position 1 is the related list's second item, the one now playing.
            assertEquals(1, screen.mAdapter.getReadingPosition());

            screen.findViewById(R.id.itemRight).performClick();
            // The report screen is only asserted as started, not shown; its intent must carry the
            // next video's id.
            Intent report = shadowOf(screen).getNextStartedActivity();
            assertEquals(InformActivity_.class.getName(), report.getComponent().getClassName());
            assertEquals(next.getPlayerListContentId(), report.getStringExtra(InformActivity.EXTRA_VIDEO_ID));
        }
    }

    /**
     * A tablet: the tablet's player screen, no fullscreen, the timeline shown beside the video.
     * Once the user stops the next video, the end of the video plays its postroll and the screen
     * stays on it.
     */
    @Test
    @Config(qualifiers = "w960dp-h600dp")
    public void onATabletStoppingTheNextVideoLetsThePostrollPlayAtTheEnd() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            // Page 3 of the pager holds the grid item that links to related/1200005.
            PlayerActivity screen = open(3, APP + "related/1200005");
            assertEquals(TabletPlayerActivity_.class, screen.getClass());
            Player player = player(screen);
            idleUntil(playing(player, Player.PlayerContent.Media));
            TimelineView timeline = seekableTimeline(screen);
            assertFalse(screen.findViewById(tv.wat.playersdk.R.id.wat_player_controls_fullscreen).isShown());
            // Taps at 97% of the timeline to reach the end, which brings up the next-program
            // banner.
            tap(timeline, 0.97f);
            idleUntil(onDevice(screen.mNextProgramView::isShown));
            // After this click the postroll ad plays, the state reaches Ended, reading position
            // stays 0 and the banner hides.
            screen.findViewById(R.id.nextVideo).performClick();

            idleUntil(playing(player, Player.PlayerContent.LinearAdvertising));
            idleUntil(onDevice(() -> player.getPlayerState() == Player.PlayerState.Ended));
            idleUntil(() -> beacon(server, "impression", "mediaId=1200005&slot=postroll") && beacon(server, "complete", "mediaId=1200005&slot=postroll"));
            assertEquals(0, screen.mAdapter.getReadingPosition());
            assertFalse(screen.mNextProgramView.isShown());
        }
    }

    /**
     * A video that the geo check refuses shows the player's message and plays nothing.
     */
    @Test
    public void videoThatTheGeoCheckRefusesEndsInThePlayersMessage() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            // The player screen is started directly with the related URL, without going through
            // the home page.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartphonePlayerActivity_.class).putExtra(PlayerActivity.EXTRA_RELATED_URL, APP + "related/1200007");
            PlayerActivity screen = (PlayerActivity) AppLauncher.start(intent).get();
            Player player = player(screen);
            idleUntil(onDevice(() -> player.getPlayerState() == Player.PlayerState.Error));
            long later = System.currentTimeMillis() + 3000;
            // Idles another 3 s of wall-clock time, so the Error state is shown to last and not to
            // pass.
            idleUntil(onDevice(() -> System.currentTimeMillis() > later));
            assertEquals(Player.PlayerState.Error, player.getPlayerState());
            assertTrue(AppLauncher.visibleTexts(screen).contains("Ce contenu n'est pas disponible dans votre zone géographique"));
            // A null source means no media was ever set on the video view.
            assertNull(((PlayerView) screen.findViewById(tv.wat.playersdk.R.id.wat_player_video_view)).getSource());
        }
    }

    /**
     * Launches the application, shows the home page's page, drags its grid as a user scrolls until
     * the cell of the item that links there shows, and touches it, which starts the player screen.
     */
    static PlayerActivity open(int page, String link) throws Exception {
        HomePageActivity home = (HomePageActivity) AppLauncher.launch().get();
        idleUntil(() -> AppLauncher.homeFilled(home));
        home.mViewPager.setCurrentItem(page);
        // Waits both for the page's content and for the item to be in the grid's adapter, not
        // necessarily on screen.
        idleUntil(() -> AppLauncher.homeFilled(home) && item(home, link) != null);
        // the grid does not map its cells to positions once scrolled: a cell is known by its text
        Content item = item(home, link);
        // A cell's text may be the title alone or the selection string, a space and the title;
        // either one matches.
        String album = home.getString(R.string.video_grid_item_selection) + " " + item.getTitle();
        // Each check drags the grid by 100 until a matching cell lies within the grid or drag
        // returns false.
        idleUntil(() -> cell(home, item.getTitle(), album) != null || !HomePageTest.drag(grid(home), 100));
        cell(home, item.getTitle(), album).performClick();
        PlayerActivity screen = (PlayerActivity) AppLauncher.startNext(home);
        assertEquals(link, screen.getIntent().getStringExtra(PlayerActivity.EXTRA_RELATED_URL));
        return screen;
    }

    private static AdapterView<?> grid(HomePageActivity home) {
        // The grid of the fragment behind the page the pager now shows.
        return (AdapterView<?>) home.mHomeAdapter.getmFragments().get(home.mViewPager.getCurrentItem()).getView().findViewById(R.id.grid_view);
    }

    private static Content item(HomePageActivity home, String link) {
        AdapterView<?> grid = grid(home);
        // Scans the adapter's items, so it also finds items whose cells are scrolled off screen.
        for (int position = 0; position < grid.getCount(); position++) {
            Object item = grid.getItemAtPosition(position);
            if (item instanceof Content && link.equals(((Content) item).getLink())) {
                return (Content) item;
            }
        }
        return null;
    }

    /** The grid's cell on screen that shows the text, or null. */
    private static View cell(HomePageActivity home, String... texts) {
        AdapterView<?> grid = grid(home);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView text = (TextView) cell.findViewById(R.id.textview);
            // Counts only a cell that overlaps the grid's visible height: its bottom is below 0
            // and its top is above the grid's height.
            if (text != null && Arrays.asList(texts).contains(text.getText().toString()) && cell.getBottom() > 0 && cell.getTop() < grid.getHeight()) {
                return cell;
            }
        }
        return null;
    }

    /**
     * The condition, checked after each prepared media player has reported its picture's size.
     */
    private BooleanSupplier onDevice(BooleanSupplier condition) {
        return () -> {
            for (MediaPlayer mediaPlayer : mMediaPlayers) {
                // mSized.add returns false for a player already reported, so a player prepared
                // before several checks gets only one report.
                if (shadowOf(mediaPlayer).isPrepared() && mSized.add(mediaPlayer)) {
                    MediaPlayer.OnVideoSizeChangedListener listener = ReflectionHelpers.getField(mediaPlayer, "mOnVideoSizeChangedListener");
                    listener.onVideoSizeChanged(mediaPlayer, 640, 360);
                }
            }
            return condition.getAsBoolean();
        };
    }

    private BooleanSupplier playing(Player player, Player.PlayerContent content) {
        // Both the content type and the Playing state must match, so a paused media or a playing
        // ad does not count.
        return onDevice(() -> player.getPlayerContent() == content && player.getPlayerState() == Player.PlayerState.Playing);
    }

    static Player player(PlayerActivity screen) {
        // The player is the fragment in the player_container, looked up each time it is needed.
        return (Player) screen.getSupportFragmentManager().findFragmentById(R.id.player_container);
    }

    /**
     * Shows the controls, and waits for the timeline to take a touch.
     */
    private TimelineView seekableTimeline(PlayerActivity screen) throws InterruptedException {
        showControls(screen);
        TimelineView timeline = (TimelineView) screen.findViewById(tv.wat.playersdk.R.id.wat_player_timeline_seekzone);
        // A width above 0 is required because tap places its touch at a fraction of the width.
        idleUntil(onDevice(() -> timeline.isShown() && timeline.getWidth() > 0 && timeline.isSeekEnabled()));
        return timeline;
    }

    /**
     * Waits for the controls to hide as the user idles, then taps the video to show them.
     */
    private void showControls(PlayerActivity screen) throws InterruptedException {
        View play = screen.findViewById(tv.wat.playersdk.R.id.wat_player_actions_play);
        idleUntil(onDevice(() -> !play.isShown()));
        // Taps at half the video's width.
        tap(screen.findViewById(tv.wat.playersdk.R.id.wat_player_video_view), 0.5f);
        idleUntil(onDevice(play::isShown));
    }

    /**
     * Whether the server has recorded the ad beacon of that event with that query.
     */
    private static boolean beacon(ReplacementServerProcess server, String event, String query) {
        try {
            // A record matches when it contains "/track/<event>?" and the query text, in any order
            // in the line.
            return Arrays.stream(server.getRecords().split("\n")).anyMatch(r -> r.contains("/track/" + event + "?") && r.contains(query));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void tap(View view, float x) {
        long time = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later, at the same x and y=1, make a tap; x is a fraction of
        // the width, so 0.95 on a 1000-px view touches at 950.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() * x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, view.getWidth() * x, 1, 0));
    }
}
