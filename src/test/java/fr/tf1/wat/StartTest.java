/*
 * Launches the app the way the manifest does and checks the home pager against the server's own
 * data. The first test reads the themes table the server serves and walks every page. The second
 * makes the first load fail by sending it to a port where nothing listens, then restores the
 * server's port and advances the clock so the retry succeeds.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.currentPage;
import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import fr.tf1.wat.fragments.NotLoggedSubscriptionFragment;
import fr.tf1.wat.fragments.VideoGridFragment;
import fr.tf1.wat.utils.Constants;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The launcher that the manifest declares loads the home index from the server and shows one
     * page per theme, under the theme's name and with the page indicator in its colour, after the
     * subscriptions page.
     */
    @Test
    public void launcherShowsTheThemesAndTheSubscriptionsPage() throws Exception {
        List<String> themes = Files.readAllLines(Paths.get("stubs/server/data/themes.tsv"));
        // Drops the header row; in each remaining row, column 1 is the theme's name and column 2
        // its colour.
        themes = themes.subList(1, themes.size());
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            ActivityController<? extends Activity> launched = AppLauncher.launch();
            HomePageActivity home = (HomePageActivity) launched.get();
            assertEquals(HomePageActivity_.class, home.getClass());
            idleUntil(() -> AppLauncher.homeFilled(home));
            // One page per theme, plus the subscriptions page at index 0.
            assertEquals(themes.size() + 1, home.mHomeAdapter.getCount());

            for (int page = 1; page <= themes.size(); page++) {
                // Page n shows theme n - 1, because the subscriptions page comes first.
                home.mViewPager.setCurrentItem(page);
                // Each page loads its own content, which must arrive before its name and colour
                // are compared.
                idleUntil(() -> AppLauncher.homeFilled(home));
                assertEquals(themes.get(page - 1).split("\t")[1], home.mThemeName.getText().toString());
                assertEquals(Constants.getColor(themes.get(page - 1).split("\t")[2]), home.mCirclePageIndicator.getFillColor());
                assertTrue(currentPage(home) instanceof VideoGridFragment);
            }

            home.mViewPager.setCurrentItem(0);
            // The subscriptions page may not exist yet right after the switch, hence the null
            // check before its grid is looked at.
            idleUntil(() -> currentPage(home) != null && currentPage(home).getView().findViewById(R.id.grid_view).isShown());
            assertEquals(home.getString(R.string.submenu_abonnements), home.mThemeName.getText().toString());
            assertEquals(home.getResources().getColor(R.color.subscriptions_main_color), home.mCirclePageIndicator.getFillColor());
            assertTrue(currentPage(home) instanceof NotLoggedSubscriptionFragment);
            AdapterView<?> channels = (AdapterView<?>) currentPage(home).getView().findViewById(R.id.grid_view);
            assertTrue(channels.getAdapter().getCount() > 0);
            launched.destroy();
        }
    }

    /**
     * Without the server the home page says that it cannot load, and tries again 15 s later.
     */
    @Test
    public void homeErrorShowsAndRetries() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            int closedPort;
            // Closing the socket leaves a port that was just free and that nothing listens on, so
            // connections to it are refused.
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            }
            // This replaces the port start() set, so the home load fails while the server stays
            // up.
            System.setProperty("http.proxyPort", String.valueOf(closedPort));
            ActivityController<? extends Activity> launched = AppLauncher.launch();
            HomePageActivity home = (HomePageActivity) launched.get();
            idleUntil(() -> home.mWsErrorTextView.isShown());
            // The server's port is put back before the 15 seconds are run, so the retry reaches
            // it.
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(View.GONE, home.mWsErrorTextView.getVisibility());
            idleUntil(() -> AppLauncher.homeFilled(home));
            launched.destroy();
        }
    }
}
