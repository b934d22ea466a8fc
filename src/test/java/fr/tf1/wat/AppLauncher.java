/*
 * Provides the launch and wait helpers that the app's Robolectric tests share, besides the start
 * test. launch and start build activities from intents and record each controller in the static
 * STARTED list, which destroyStarted empties from the end. startNext and openHeadline follow the
 * intent an activity started last. idleUntil is the common wait, advancing the main looper in
 * steps and drawing every window between checks. homeFilled and currentPage read the home page's
 * pager and its adapter's fragment list; visibleTexts walks the view tree.
 */
package fr.tf1.wat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): starts the replacement server, launches the activity that the manifest
 * declares as the launcher, under Robolectric, waits for its first screen to fill and prints the
 * texts it shows. Run by the Maven profile "start"; the tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Static, so it spans tests; only destroyStarted empties it.
     */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<ActivityController<? extends Activity>>();

    @Test
    public void start() throws Exception {
        // try-with-resources closes the server even when the wait times out.
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            HomePageActivity home = (HomePageActivity) launch().get();
            idleUntil(() -> homeFilled(home));
            System.out.println("First screen of " + home.getClass().getName() + ":");
            for (String text : visibleTexts(home)) {
                System.out.println("  " + text);
            }
        }
    }

    /**
     * Starts the application's MAIN/LAUNCHER activity, as a launcher would.
     */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // The launch intent is resolved from the package's manifest, so no activity class is named
        // here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("fr.tf1.wat");
        return start(intent);
    }

    /**
     * Starts the activity that the intent names, as Android would.
     */
    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> started = Robolectric.buildActivity(activity, intent).setup();
        STARTED.add(started);
        return started;
    }

    /**
     * Destroys, the last first, the activities started here that are still alive: the bus and the
     * beans outlive a test, and a live activity would still take their events.
     */
    static void destroyStarted() {
        while (!STARTED.isEmpty()) {
            // Taking from the end destroys the latest started first.
            ActivityController<? extends Activity> started = STARTED.remove(STARTED.size() - 1);
            if (!started.get().isDestroyed()) {
                started.destroy();
            }
        }
    }

    /**
     * Starts the activity that the given one asked for last.
     */
    static Activity startNext(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity()).get();
    }

    /**
     * Taps the headline of the page shown, as a user opens a video, and waits for the player
     * screen's playlist.
     */
    static PlayerActivity openHeadline(HomePageActivity home) throws Exception {
        // The pager's current item is the index into the adapter's fragment list, which must
        // already hold that page and its view.
        View headline = home.mHomeAdapter.getmFragments().get(home.mViewPager.getCurrentItem()).getView().findViewById(R.id.imageViewHeader);
        // The headline may not have its listener yet, and clicking it before then would start
        // nothing.
        idleUntil(headline::hasOnClickListeners);
        headline.performClick();
        PlayerActivity player = (PlayerActivity) startNext(home);
        idleUntil(() -> player.getCurrentContent() != null);
        return player;
    }

    /**
     * Runs the main thread, as its clock goes, until the condition holds; fails after 20 s. Each
     * step draws the windows, as a screen would: scrolls that move as they draw (a pager's swipe,
     * the drawer) go on.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, while the looper's clock moves 50 ms per pass. The 20
        // ms real sleep lets background threads deliver results between passes.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(window);
                root.draw(new Picture().beginRecording(root.getWidth(), root.getHeight()));
            }
            Thread.sleep(20);
        }
    }

    /**
     * The home page shows its pages, and the page shown holds the theme's items.
     */
    static boolean homeFilled(HomePageActivity home) {
        // The pager must be visible and the adapter must hold a fragment at the current index; for
        // example, current item 2 with only 2 fragments is not filled yet.
        if (home.mViewPager.getVisibility() != View.VISIBLE || home.mHomeAdapter.getmFragments().size() <= home.mViewPager.getCurrentItem()) {
            return false;
        }
        Fragment page = currentPage(home);
        // A page whose view is not created yet, or that has no grid, counts as not filled.
        View grid = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.grid_view);
        Adapter items = grid == null ? null : ((AdapterView<?>) grid).getAdapter();
        // the items, not a header view that the grid counts with them
        if (items instanceof WrapperListAdapter) {
            items = ((WrapperListAdapter) items).getWrappedAdapter();
        }
        // Filled means at least one item in the unwrapped adapter.
        return items != null && items.getCount() > 0;
    }

    /**
     * The pager's page that the home page shows.
     */
    static Fragment currentPage(HomePageActivity home) {
        return home.mHomeAdapter.getmFragments().get(home.mViewPager.getCurrentItem());
    }

    /**
     * The texts of the views that show on the screen, in the order of the view tree.
     */
    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown, or has no visible part on screen, is skipped with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
