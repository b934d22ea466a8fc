/*
 * Exercises channel pages and subscriptions through touches. setUp starts the server process and a
 * bus recorder, launches the app, waits for the home page to fill and jumps the pager to the
 * subscriptions page. Tests find views by their shown text, scrolling lists with synthetic drags
 * until the text appears, and click its nearest clickable ancestor. openStarted follows each
 * started intent and records its controller in mOpened, which tearDown destroys in reverse order.
 * Waits go through idleUntil; requestsDone also checks that the background executor has no work
 * left.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.idleUntil;
import static fr.tf1.wat.AppLauncher.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import fr.tf1.wat.datamodel.channel.ChannelContent;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylistsContent;
import fr.tf1.wat.datamodel.logged.LoggedChannels;
import fr.tf1.wat.datamodel.logged.Video;
import fr.tf1.wat.fragments.LoggedSubscriptionsFragment;
import fr.tf1.wat.fragments.NotLoggedSubscriptionFragment;
import fr.tf1.wat.network.BusRecorder;
import fr.tf1.wat.smartphone.SmartphonePlayerActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Channel pages and subscriptions, from the launcher, touched as a user touches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsAndSubscriptionsTest {

    private ReplacementServerProcess mServer;
    private BusRecorder mBus;
    /**
     * Controllers in the order opened; index 0 is the launched home page.
     */
    private final List<ActivityController<? extends Activity>> mOpened = new ArrayList<>();
    private HomePageActivity mHome;

    @Before
    public void setUp() throws Exception {
        mServer = ReplacementServerProcess.start();
        mBus = new BusRecorder();
        mOpened.add(AppLauncher.launch());
        mHome = (HomePageActivity) mOpened.get(0).get();
        idleUntil(() -> AppLauncher.homeFilled(mHome));
        // the subscriptions page, at once: a smooth scroll would need the screen to be drawn
        mHome.mViewPager.setCurrentItem(0, false);
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the latest opened first, the home page last, before closing the bus and the
        // server.
        for (int i = mOpened.size() - 1; i >= 0; i--) {
            mOpened.get(i).destroy();
        }
        mBus.close();
        mServer.close();
    }

    @Test
    public void aChannelPageShowsTheChannelItsListsAndPlaysItsVideos() throws Exception {
        touch(subscriptionsGrid(NotLoggedSubscriptionFragment.class), "Les Coulisses");
        Activity channel = openStarted();
        assertEquals(ChannelPlaylistActivity_.class, channel.getClass());
        AdapterView<?> grid = (AdapterView<?>) channel.findViewById(R.id.grid_view);
        // items() keeps only ChannelContent entries, so other adapter entries are not counted; 8
        // videos show at first.
        idleUntil(() -> items(grid, ChannelContent.class).size() == 8);
        assertTrue(visibleTexts(channel).containsAll(Arrays.asList("Les Coulisses", "par Agence Coulisses", "9 vidéos", "640 abonnés")));
        assertEquals("Clip : Les lumières de la ville", items(grid, ChannelContent.class).get(0).getTitle());

        touch(channel.findViewById(R.id.watPlaylistButton), "Playlists");
        // The same grid switches to playlist entries after the Playlists button.
        idleUntil(() -> items(grid, ChannelPlaylistsContent.class).size() == 1);
        assertEquals("Les coulisses en images", items(grid, ChannelPlaylistsContent.class).get(0).getTitle());
        touch(channel.findViewById(R.id.watVideosButton), "Toutes les vidéos");

        touch(channel.findViewById(R.id.sort), "Trier");
        // The sort choices open in a popup window, read from the application's shadow.
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Vues");
        drag(grid);
        idleUntil(() -> items(grid, ChannelContent.class).size() == 8
                && items(grid, ChannelContent.class).get(1).getTitle().equals("Portrait : une humoriste en tournée"));

        // Touching the video scrolls the grid until it shows, so afterwards all 9 videos are
        // loaded, as the header's count says, up from 8.
        touch(grid, "Reportage : l'atelier des marionnettes");
        assertEquals(9, items(grid, ChannelContent.class).size());
        // The player intent is only read, not started; its class and related URL extra are checked
        // directly.
        Intent player = shadowOf(channel).getNextStartedActivity();
        assertEquals(SmartphonePlayerActivity_.class.getName(), player.getComponent().getClassName());
        assertEquals("http://www.wat.tv/v4/appmobile/related/1200024", player.getStringExtra("EXTRA_RELATED_URL"));
    }

    @Test
    public void subscribingAsksForTheLoginThenSubscribesAndUnsubscribes() throws Exception {
        touch(subscriptionsGrid(NotLoggedSubscriptionFragment.class), "Pixel Arena");
        Activity channel = openStarted();
        View subscribe = channel.findViewById(R.id.subscribeLayout);
        View unsubscribe = channel.findViewById(R.id.unsubscribeLayout);
        idleUntil(subscribe::isShown);

        // Subscribing while logged out starts the login screen; once logged in, the channel page
        // shows the unsubscribe view instead.
        subscribe.performClick();
        logIn(openStarted(), "marie", "secret12");
        idleUntil(unsubscribe::isShown);
        assertFalse(subscribe.isShown());
        AdapterView<?> subscriptions = subscriptionsGrid(LoggedSubscriptionsFragment.class);
        idleUntil(() -> !items(subscriptions, Video.class).isEmpty());
        touch(subscriptions, "Chaînes");
        // and every list asked for has come back: one that comes after the unsubscribing brings the channel back
        idleUntil(() -> channelTitles().contains("Pixel Arena") && requestsDone());

        unsubscribe.performClick();
        // neither button while the request is pending
        assertFalse(subscribe.isShown() || unsubscribe.isShown());
        idleUntil(subscribe::isShown);
        // After unsubscribing, the channel list holds only the two other channels.
        idleUntil(() -> channelTitles().equals(Arrays.asList("Sport Replay", "Rire & Co")));
    }

    @Test
    public void theSubscriptionsPageFollowsTheLoginAndTheLogout() throws Exception {
        AdapterView<?> grid = subscriptionsGrid(NotLoggedSubscriptionFragment.class);
        idleUntil(() -> visibleTexts(mHome).containsAll(Arrays.asList("Connectez-vous pour retrouver vos abonnements", "Chaînes les plus suivies")));
        // The recommended section lies below the first screen, so it is reached by scrolling.
        assertNotNull(scrollUntil(grid, "Chaînes recommandées"));

        mHome.findViewById(R.id.connection).performClick();
        logIn(openStarted(), "marie", "secret12");
        // The count of new videos comes from the LoggedChannels object that mBus.await returns,
        // and is compared with the menu badge below.
        int newVideos = mBus.await(LoggedChannels.class).getNotificationVideos();
        AdapterView<?> videos = subscriptionsGrid(LoggedSubscriptionsFragment.class);
        idleUntil(() -> items(videos, Video.class).size() == 8);
        assertEquals("Tennis : la balle de match", items(videos, Video.class).get(0).getTitle());
        // the menu (a closed drawer here) shows the number of new videos in the subscriptions
        assertEquals(String.valueOf(newVideos), menuBadge().getVisibility() == View.VISIBLE ? menuBadge().getText().toString() : "0");
        touch(videos, "Chaînes");
        idleUntil(() -> channelTitles().equals(Arrays.asList("Sport Replay", "Rire & Co")));

        mHome.findViewById(R.id.user_connected).performClick();
        openStarted().findViewById(R.id.disconnect_text).performClick();
        // Waiting for the logged-out page again ensures the logout has been handled before the
        // badge is checked.
        subscriptionsGrid(NotLoggedSubscriptionFragment.class);
        assertEquals(View.GONE, menuBadge().getVisibility());
    }

    // ---------------------------------------------------------------- as a user does

    /** The home page's subscriptions page (pager page 0), once it is of that kind and holds items. */
    private AdapterView<?> subscriptionsGrid(Class<?> kind) throws InterruptedException {
        // More than one entry is required, so a grid holding a single entry is not yet taken as
        // loaded.
        idleUntil(() -> kind.isInstance(AppLauncher.currentPage(mHome)) && AppLauncher.currentPage(mHome).getView() != null
                && ((AdapterView<?>) AppLauncher.currentPage(mHome).getView().findViewById(R.id.grid_view)).getCount() > 1);
        return (AdapterView<?>) AppLauncher.currentPage(mHome).getView().findViewById(R.id.grid_view);
    }

    /** The count beside the menu's subscriptions entry. */
    private TextView menuBadge() {
        // The entry is found by its text in the menu fragment's views, and the badge is looked up
        // in the same parent.
        View entry = find(mHome.findViewById(R.id.menu_fragment), mHome.getString(R.string.submenu_abonnements));
        return (TextView) ((View) entry.getParent()).findViewById(R.id.lblListItemNotification);
    }

    /**
     * Titles of the Channel items in the current page's grid, in adapter order; other item types
     * are skipped.
     */
    private List<String> channelTitles() {
        List<String> titles = new ArrayList<>();
        for (fr.tf1.wat.datamodel.logged.Channel channel : items((AdapterView<?>) AppLauncher.currentPage(mHome).getView().findViewById(R.id.grid_view),
                fr.tf1.wat.datamodel.logged.Channel.class)) {
            titles.add(channel.getTitle());
        }
        return titles;
    }

    /** The requests that DataManager runs in the background have all come back. */
    private static boolean requestsDone() {
        // The cast requires BackgroundExecutor's default executor to be a ThreadPoolExecutor; done
        // means no running task and an empty queue.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        return requests.getActiveCount() == 0 && requests.getQueue().isEmpty();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    private Activity openStarted() throws ClassNotFoundException, InterruptedException {
        // The start may come from a background callback, so the intent is waited for with peek and
        // only then taken.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup();
        mOpened.add(opened);
        return opened.get();
    }

    private static void logIn(Activity login, String name, String password) throws InterruptedException {
        // The screen must be the login activity, and logIn waits until it finishes itself.
        assertEquals(LoginActivity_.class, login.getClass());
        ((TextView) login.findViewById(R.id.email)).setText(name);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.button_connection).performClick();
        idleUntil(login::isFinishing);
    }

    /** Touches the view that shows the text, scrolling a list until it shows. */
    private static void touch(View root, String text) throws InterruptedException {
        View view = root instanceof AdapterView ? scrollUntil((AdapterView<?>) root, text) : find(root, text);
        // The text usually sits in a child of the clickable row, so the walk climbs to the first
        // ancestor with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling after the click lets the work it posted run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View scrollUntil(AdapterView<?> list, String text) throws InterruptedException {
        // on for as long as a wait lasts: what is to be seen may still be on its way from the server
        for (long end = System.currentTimeMillis() + 20000; find(list, text) == null && System.currentTimeMillis() < end;) {
            drag(list);
            // Each drag is followed by 100 ms of looper time, so the scroll settles before the
            // next search.
            long moved = System.currentTimeMillis() + 100;
            idleUntil(() -> System.currentTimeMillis() > moved);
        }
        // Null when the text never showed before the deadline.
        return find(list, text);
    }

    /** Drags the list up by its height, as a finger does, slowly. */
    private static void drag(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The finger starts 5 px above the bottom and moves in 10 steps, 10 ms apart, to 5 px
        // below the top. For a 1000 px list, y goes 995, 896, … , 5.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, list.getHeight() - 5, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, list.getHeight() - 5 - step * (list.getHeight() - 10) / 10f, 0));
        }
        // held still before the finger lifts: no fling past what is to be seen
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** This view or the one under it that shows the text, through views that show. */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Children that are not VISIBLE are skipped; the search is depth-first, in child
            // order.
            View found = child.getVisibility() == View.VISIBLE ? find(child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> List<T> items(AdapterView<?> list, Class<T> type) {
        List<T> items = new ArrayList<>();
        // An adapter not yet set gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(list.getAdapter().getItem(i))) {
                items.add(type.cast(list.getAdapter().getItem(i)));
            }
        }
        return items;
    }
}
