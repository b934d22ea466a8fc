/*
 * Robolectric tests of the search screen, run against the replacement server. The expected results
 * are never hard-coded: served() fetches the same search URLs through the server, following every
 * nextPage, and the test compares those titles or links with what shown() reads from the grid's
 * adapter. The other helpers stand in for the user: typing and validating, tapping, dragging and
 * the back key. Some of them idle the main looper so their effects are visible to the next
 * assertion.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import fr.tf1.wat.datamodel.search.ChannelsResult;
import fr.tf1.wat.datamodel.search.Result;
import fr.tf1.wat.datamodel.search.Search;
import fr.tf1.wat.datamodel.search.SearchChannel;
import fr.tf1.wat.network.BusRecorder;
import fr.tf1.wat.smartphone.SmartphonePlayerActivity_;
import fr.tf1.wat.utils.Constants;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The base URL; the term is appended as is, so callers add query parameters directly, as in
     * SEARCH + "le&sort=view".
     */
    private static final String SEARCH = "http://www.wat.tv/v4/appmobile/search?q=";

    /**
     * From the home screen's search button: a term lists what the server finds, page by page as the
     * grid reaches its end, in the order picked in the sort popup; channels open their page and
     * videos the player; no result says so; the keyboard's back and the back key close the recent
     * terms, then the search; the terms are offered the next time.
     */
    @Test
    public void searchFromTheHomeScreen() throws Exception {
        // The whole test runs inside the try block, so the proxy properties are cleared even when
        // an assertion fails.
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            ActivityController<? extends Activity> launched = AppLauncher.launch();
            HomePageActivity home = (HomePageActivity) launched.get();
            idleUntil(() -> AppLauncher.homeFilled(home));
            SearchActivity search = openSearch(home);
            assertTrue(AppLauncher.visibleTexts(search).contains(search.getString(R.string.search_widget_recent)));
            EditText field = (EditText) search.findViewById(R.id.searchEdittext);
            AdapterView<?> grid = (AdapterView<?>) search.findViewById(R.id.grid_view);

            // With no sort chosen the app asks for relevance, and the URL without a sort parameter
            // gives the same list.
            type(field, "le");
            List<String> relevant = served(server, SEARCH + "le", "title");
            // Only the first page is expected before any scrolling; subList(0, 8) assumes the
            // server holds at least eight results for "le".
            idleUntil(() -> shown(grid).equals(relevant.subList(0, 8)));
            assertTrue(AppLauncher.visibleTexts(search).contains(relevant.get(0)));

            // Child 0 of the grid is its header, which holds the sort button and the channels and
            // videos buttons.
            click(grid.getChildAt(0).findViewById(R.id.sort));
            // The popup opened by the sort button is the latest one the application has shown.
            click(shadowOf(search.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sort_by_view));
            List<String> byViews = served(server, SEARCH + "le&sort=view", "title");
            idleUntil(() -> shown(grid).equals(byViews.subList(0, 8)));

            click(grid.getChildAt(0).findViewById(R.id.watChannelButton));
            // The channels query keeps the sort picked before, hence "&sort=view&type=channel".
            List<String> channels = served(server, SEARCH + "le&sort=view&type=channel", "title");
            // The whole list is compared, so every channel must arrive without any scrolling.
            idleUntil(() -> shown(grid).equals(channels));
            // Child 1 is the first result, after the header, so its expected link is the first one
            // served.
            click(grid.getChildAt(1));
            Intent channel = shadowOf(search).getNextStartedActivity();
            assertEquals(ChannelPlaylistActivity_.class.getName(), channel.getComponent().getClassName());
            assertEquals(served(server, SEARCH + "le&sort=view&type=channel", "link").get(0), channel.getStringExtra("EXTRA_RELATED_URL"));

            click(grid.getChildAt(0).findViewById(R.id.watVideosButton));
            click(grid.getChildAt(1));
            Intent player = shadowOf(search).getNextStartedActivity();
            assertEquals(SmartphonePlayerActivity_.class.getName(), player.getComponent().getClassName());
            assertEquals(served(server, SEARCH + "le&sort=view", "link").get(0), player.getStringExtra("EXTRA_RELATED_URL"));
            // Each retry drags from 80% to 20% of the grid's height, which scrolls towards the end
            // and makes the grid load its next page, until it holds every page sorted by views.
            idleUntil(() -> {
                drag(grid, 0.8f, 0.2f);
                return shown(grid).equals(byViews);
            });

            touch(field);
            // "zzz" is a term for which the server returns nothing.
            type(field, "zzz");
            idleUntil(() -> search.findViewById(R.id.noresult).isShown());

            View recent = search.findViewById(R.id.listSearch);
            touch(field);
            assertTrue(recent.isShown());
            // A back key sent before the IME is how the field sees the keyboard being closed; the
            // recent terms must hide then, within the second of looper time allowed.
            field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(recent.isShown());
            touch(field);
            // This first back only closes the recent terms list; the next one finishes the
            // activity.
            back(search);
            assertFalse(recent.isShown() || search.isFinishing());
            back(search);
            assertTrue(search.isFinishing());

            SearchActivity again = openSearch(home);
            ListView terms = (ListView) again.findViewById(R.id.listSearch);
            // Position 0 of the recent list is not a term, so the newest term is at position 1:
            // "zzz" comes before "le".
            assertEquals("zzz", terms.getItemAtPosition(1));
            assertEquals("le", terms.getItemAtPosition(2));
            terms.performItemClick(terms.getChildAt(2), 2, 2);
            AdapterView<?> grid2 = (AdapterView<?>) again.findViewById(R.id.grid_view);
            // Picking "le" again must show the same first page as the first relevance search.
            idleUntil(() -> shown(grid2).equals(relevant.subList(0, 8)));
            launched.destroy();
        }
    }

    /**
     * An empty term searches nothing and saves nothing; the last five terms are offered, newest
     * first, a term searched again keeping its place.
     */
    @Test
    public void emptyTermIsNotSearchedAndFiveTermsAreKeptNewestFirst() throws Exception {
        BusRecorder bus = new BusRecorder();
        // No server runs here; the BusRecorder is only there to rebuild the beans for this test's
        // application.
        SearchActivity search = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        EditText field = (EditText) search.findViewById(R.id.searchEdittext);
        ListView terms = (ListView) search.findViewById(R.id.listSearch);

        type(field, "");
        assertEquals(View.GONE, search.findViewById(R.id.grid_view).getVisibility());
        // Only the list's first row remains, so the empty term was not saved.
        assertEquals(1, terms.getCount());

        // Trace: the terms are un, deux, trois, then deux again, which stays in its place without
        // a duplicate, then quatre, cinq, six. Newest first that is six, cinq, quatre, trois,
        // deux, un, and keeping five drops un.
        for (String term : new String[] {"un", "deux", "trois", "deux", "quatre", "cinq", "six"}) {
            type(field, term);
        }
        List<Object> offered = new ArrayList<Object>();
        for (int i = 1; i < terms.getCount(); i++) {
            offered.add(terms.getItemAtPosition(i));
        }
        assertEquals(List.of("six", "cinq", "quatre", "trois", "deux"), offered);
        bus.close();
    }

    /**
     * A term is sent encoded, with the sort picked (relevance first), for the videos and for the
     * channels.
     */
    @Test
    public void theSearchAsksForTheTermInTheSortPicked() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            BusRecorder bus = new BusRecorder();
            // The DataManager's search URL is set to the same base, so the expected keys can be
            // built from SEARCH.
            bus.mDataManager.SEARCH = SEARCH;
            SearchActivity search = Robolectric.buildActivity(SearchActivity_.class).setup().get();
            // The term is form-encoded as UTF-8: the apostrophe becomes %27, each accented letter
            // two %XX bytes, and each space a plus sign.
            String term = SEARCH + "l%27%C3%A9t%C3%A9+%C3%A0+Nice&sort=";

            // Launching a search posts two answers, one for the videos and one for the channels,
            // each keyed by its request URL.
            search.mSearchFragment.onWatSearchLaunched("l'été à Nice");
            assertEquals(Constants.generateKeyFormUrl(term + "relevance"), bus.await(Search.class).getKey());
            assertEquals(Constants.generateKeyFormUrl(term + "relevance&type=channel"), bus.await(SearchChannel.class).getKey());
            // Each sort button that follows asks only for the videos again, so each awaits a
            // single Search.
            search.mSearchFragment.onRecentClicked();
            assertEquals(Constants.generateKeyFormUrl(term + "created"), bus.await(Search.class).getKey());
            search.mSearchFragment.onViewClicked();
            assertEquals(Constants.generateKeyFormUrl(term + "view"), bus.await(Search.class).getKey());
            search.mSearchFragment.onDurationClicked();
            assertEquals(Constants.generateKeyFormUrl(term + "relevance"), bus.await(Search.class).getKey());
            bus.close();
        }
    }

    private static SearchActivity openSearch(HomePageActivity home) {
        home.findViewById(R.id.searchImageButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the started activity but does not launch it, so the activity is
        // built from the same intent.
        return Robolectric.buildActivity(SearchActivity_.class, intent).setup().get();
    }

    /**
     * Types the text and validates it with the keyboard's action.
     */
    private static void type(EditText field, String text) {
        field.setText(text);
        // Nothing is idled here, so callers wait for the results with idleUntil.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted, for instance a popup or an adapter change, before
        // the next line looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses and releases the back key.
     */
    private static void back(Activity activity) {
        // Both halves of the key press are sent, and the looper is given a second to run what the
        // back press posts.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(View view) {
        // The time comes from Robolectric's clock; the up event 50 ms after the down event at (1,
        // 1) makes a plain tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Drags a finger over the view, from and to these fractions of its height.
     */
    private static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() * from, 0));
        // Ten moves, 10 ms apart. For a grid 1000 px high going from 0.8 to 0.2, y runs 740, 680,
        // … down to 200.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, view.getHeight() * (from + (to - from) * i / 10), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, view.getHeight() * to, 0));
    }

    /**
     * The titles of the results that the grid holds, after its header.
     */
    private static List<String> shown(AdapterView<?> grid) {
        List<String> titles = new ArrayList<String>();
        // Starts at 1 to skip the header; without an adapter the list is empty. Any item that is
        // not a Result is cast to ChannelsResult.
        for (int i = 1; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            titles.add(item instanceof Result ? ((Result) item).getTitle() : ((ChannelsResult) item).getTitle());
        }
        return titles;
    }

    /**
     * A field of each result that the server gives for the URL, over all its pages.
     */
    @SuppressWarnings("unchecked")
    private static List<String> served(ReplacementServerProcess server, String url, String field) throws IOException {
        List<String> values = new ArrayList<String>();
        // An explicit proxy keeps this working even when a test has changed the http.proxyPort
        // property.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort()));
        // Follows nextPage until the answer has none; every value of the field is read as a
        // string.
        for (String page = url; page != null;) {
            Map<String, Object> answer = new Gson().fromJson(new InputStreamReader(new URL(page).openConnection(proxy).getInputStream(), StandardCharsets.UTF_8),
                    Map.class);
            for (Map<String, Object> result : (List<Map<String, Object>>) answer.get("results")) {
                values.add((String) result.get(field));
            }
            page = (String) answer.get("nextPage");
        }
        return values;
    }
}
