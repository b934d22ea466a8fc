/*
 * Drives the home screen in Robolectric against a replacement server process, checking the theme
 * grid's paging, the action bar that hides on scroll, and where the menu drawer's entries lead.
 * Each test starts the server in try-with-resources, launches through AppLauncher and waits with
 * idleUntil for the home to fill before it reads any view. Two helpers stand in for the user's
 * finger. touch brings an expandable list row on screen and then clicks it. drag feeds a down, ten
 * moves and an up, and returns true so that it can be repeated inside an idleUntil condition until
 * the wanted state appears.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.currentPage;
import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import fr.tf1.wat.datamodel.menu.ChildItem;
import fr.tf1.wat.datamodel.theme.Content;
import fr.tf1.wat.network.BusRecorder;
import fr.tf1.wat.smartphone.SmartphonePlayerActivity_;
import fr.tf1.wat.utils.Constants;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * The beans of an earlier test hold that test's application: each test starts with its own.
     */
    @Before
    public void freshBeans() throws ReflectiveOperationException {
        // The reset comes from closing a newly made BusRecorder, and nothing of that recorder is
        // kept. It runs before every test, so no test sees an earlier test's application.
        new BusRecorder().close();
    }

    /**
     * The first theme's grid shows its items with title, duration and picture, loads the next page
     * as the list reaches its end until the last one, hides the action bar while the list goes
     * down and brings it back when it goes up; touching a video opens the player on its link.
     */
    @Test
    public void themeGridPagesHidesTheBarAndOpensTheVideoTouched() throws Exception {
        // the first theme, the home page, holds every video and playlist; its first is the headline
        int items = Files.readAllLines(Paths.get("stubs/server/data/videos.tsv")).size() - 1
                + Files.readAllLines(Paths.get("stubs/server/data/playlists.tsv")).size() - 1;
        // The server stops even when an assertion fails. items counts the rows of both TSV files
        // less one header line each: 30 video lines and 6 playlist lines give 29 + 5 = 34 items.
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            ActivityController<? extends Activity> launched = AppLauncher.launch();
            HomePageActivity home = (HomePageActivity) launched.get();
            // The grid is read only once homeFilled holds, because until then its adapter may
            // still be empty.
            idleUntil(() -> AppLauncher.homeFilled(home));
            // The grid belongs to the view of the pager's current page, which is the first theme
            // right after launch.
            AdapterView<?> grid = (AdapterView<?>) currentPage(home).getView().findViewById(R.id.grid_view);
            // a page of 8, the first as the headline over the grid
            assertEquals(8, grid.getAdapter().getCount());

            // Child 1 is the first cell under the headline, and it matches adapter position 1 only
            // while nothing is scrolled, so it is read before any drag.
            View cell = grid.getChildAt(1);
            Content first = (Content) grid.getItemAtPosition(1);
            assertEquals(first.getTitle(), ((TextView) cell.findViewById(R.id.textview)).getText().toString());
            // The duration label must be exactly what Constants.getFormatedDuration makes of
            // getDuree cut to an int.
            assertEquals(Constants.getFormatedDuration((int) first.getDuree()), ((TextView) cell.findViewById(R.id.duration)).getText().toString());
            ImageView picture = (ImageView) cell.findViewById(R.id.imageViewSync);
            // The picture arrives later. The wait ends once the bitmap's shadow records the stream
            // it was created from.
            idleUntil(() -> shadowOf(((BitmapDrawable) picture.getDrawable()).getBitmap()).getCreatedFromStream() != null);

            // Each pass drags 400 px upward, which scrolls the list down and lets the next page
            // load. The loop ends only when index items - 1 is visible, so every page must have
            // arrived.
            idleUntil(() -> drag(grid, 400) && grid.getLastVisiblePosition() == items - 1);
            // Going down slides the bar fully out: its translation equals minus its height, for
            // example -56 for a 56 px bar.
            idleUntil(() -> home.mActionBarView.getTranslationY() == -home.mActionBarView.getHeight());
            // After the last page the adapter holds every item, not only the first page of 8.
            assertEquals(items, grid.getAdapter().getCount());

            // Dragging downward by 400 px per pass scrolls back up until the bar's translation
            // returns to 0.
            idleUntil(() -> drag(grid, -400) && home.mActionBarView.getTranslationY() == 0);
            // the grid does not map its cells to positions: the item touched is the one whose title shows
            String touched = ((TextView) grid.getChildAt(1).findViewById(R.id.textview)).getText().toString();
            // The title was read before the click, since the click may start another screen.
            grid.getChildAt(1).performClick();
            // Robolectric does not launch the started activity; the shadow only records its
            // intent, and this call takes it.
            Intent player = shadowOf(home).getNextStartedActivity();
            assertEquals(SmartphonePlayerActivity_.class.getName(), player.getComponent().getClassName());
            Content item = null;
            // Position 0, the headline, is skipped. endsWith lets the shown text hold something
            // before the title, and if titles repeat, the last match wins.
            for (int position = 1; position < items; position++) {
                if (touched.endsWith(((Content) grid.getItemAtPosition(position)).getTitle())) {
                    item = (Content) grid.getItemAtPosition(position);
                }
            }
            // item stays null when no title matched, and the test then fails on getLink.
            assertEquals(item.getLink(), player.getStringExtra("EXTRA_RELATED_URL"));
            // Destroying the launched screen here keeps it from outliving the server that the try
            // closes.
            launched.destroy();
        }
    }

    /**
     * The menu button opens and closes the drawer. It offers a way to log in, then shows the user
     * logged in; a theme moves the pager to that theme and closes the drawer; a popular channel
     * opens its page, a top the player, the about entries the information screen; the themes and
     * about groups stay as the user left them when the home page comes again.
     */
    @Test
    public void menuDrawerLeadsToThemesChannelsTopsInformationAndLogin() throws Exception {
        // This test shares the home's launch steps with the first test, then opens the drawer from
        // the start edge with the menu button.
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            ActivityController<? extends Activity> launched = AppLauncher.launch();
            HomePageActivity home = (HomePageActivity) launched.get();
            idleUntil(() -> AppLauncher.homeFilled(home));
            // The menu fragment's root view is the ExpandableListView itself, so rows are reached
            // through it.
            ExpandableListView menu = (ExpandableListView) home.mMenuFragment.getView();
            home.mWatMenuButton.performClick();
            idleUntil(() -> home.mDrawerLayout.isDrawerOpen(Gravity.START));

            // Child 1 of group 1 is a theme. Touching it must close the drawer, name that theme in
            // the title and move the pager to page 3.
            touch(menu, ExpandableListView.getPackedPositionForChild(1, 1));
            // Both conditions are awaited together because the drawer closes before the new
            // theme's page has filled.
            idleUntil(() -> !home.mDrawerLayout.isDrawerOpen(Gravity.START) && AppLauncher.homeFilled(home));
            assertEquals(((ChildItem) menu.getExpandableListAdapter().getChild(1, 1)).getName(), home.mThemeName.getText().toString());
            assertEquals(3, home.mViewPager.getCurrentItem());

            // The drawer is opened again, since touching the theme closed it.
            home.mWatMenuButton.performClick();
            idleUntil(() -> home.mDrawerLayout.isDrawerOpen(Gravity.START));
            // Group 2's first child is a popular channel, and its page opens on that channel's
            // link.
            touch(menu, ExpandableListView.getPackedPositionForChild(2, 0));
            Intent channel = shadowOf(home).getNextStartedActivity();
            assertEquals(ChannelPlaylistActivity_.class.getName(), channel.getComponent().getClassName());
            assertEquals("http://www.wat.tv/v4/appmobile/channel/3", channel.getStringExtra("EXTRA_RELATED_URL"));
            // The top is the third child from the end of group 2. With 7 children that is child 4,
            // so the index follows the group's size.
            touch(menu, ExpandableListView.getPackedPositionForChild(2, menu.getExpandableListAdapter().getChildrenCount(2) - 3));
            // The top's link must be DataManager's TOP_WAT.
            assertEquals(home.mDataManager.TOP_WAT, shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_RELATED_URL"));
            // Group 3 child 1 is the terms entry, which opens the information screen on CGU_URL.
            touch(menu, ExpandableListView.getPackedPositionForChild(3, 1));
            Intent about = shadowOf(home).getNextStartedActivity();
            assertEquals(InformationActivity_.class.getName(), about.getComponent().getClassName());
            assertEquals(home.mDataManager.CGU_URL, about.getStringExtra("EXTRA_WEBVIEW_URL"));

            // Touching the group headers toggles groups 1 and 3 so that both end up collapsed, the
            // state checked after the relaunch.
            touch(menu, ExpandableListView.getPackedPositionForGroup(1));
            touch(menu, ExpandableListView.getPackedPositionForGroup(3));
            // The list goes back to its top, where the connection row sits.
            menu.setSelection(0);
            idleUntil(() -> menu.findViewById(R.id.connection).isShown());
            menu.findViewById(R.id.connection).performClick();
            // The login screen is built from the intent the click recorded, because Robolectric
            // starts no activity by itself.
            ActivityController<LoginActivity_> login = Robolectric.buildActivity(LoginActivity_.class, shadowOf(home).getNextStartedActivity()).setup();
            ((EditText) login.get().findViewById(R.id.email)).setText("marie");
            ((EditText) login.get().findViewById(R.id.password)).setText("secret12");
            login.get().findViewById(R.id.button_connection).performClick();
            // The login screen finishing is the sign that the server accepted the credentials.
            idleUntil(() -> login.get().isFinishing());
            // Both screens go through pause, stop and destroy, so whatever they save on leaving is
            // what the relaunch reads.
            login.pause().stop().destroy();
            launched.pause().stop().destroy();

            // A second launch stands for the user coming back to the home page.
            ActivityController<? extends Activity> again = AppLauncher.launch();
            HomePageActivity back = (HomePageActivity) again.get();
            ExpandableListView backMenu = (ExpandableListView) back.mMenuFragment.getView();
            back.mWatMenuButton.performClick();
            // The drawer's adapter is awaited as well, since the relaunched menu fills only after
            // the drawer has opened.
            idleUntil(() -> back.mDrawerLayout.isDrawerOpen(Gravity.START) && backMenu.getExpandableListAdapter() != null);
            assertTrue(!backMenu.isGroupExpanded(1) && !backMenu.isGroupExpanded(3));
            // The logged-in user's name replaces the login offer in the menu.
            assertEquals("marie", ((TextView) backMenu.findViewById(R.id.user_name)).getText().toString());
            ImageView avatar = (ImageView) backMenu.findViewById(R.id.user_picture);
            // The avatar counts as loaded once it shows a bitmap decoded from a stream.
            idleUntil(() -> avatar.isShown() && shadowOf(((BitmapDrawable) avatar.getDrawable()).getBitmap()).getCreatedFromStream() != null);
            back.mWatMenuButton.performClick();
            idleUntil(() -> !back.mDrawerLayout.isDrawerOpen(Gravity.START));
            again.destroy();
        }
    }

    /**
     * Touches a menu entry: its row is brought on screen, then clicked.
     */
    private static void touch(ExpandableListView menu, long entry) throws InterruptedException {
        // The flat position counts group headers and the children of expanded groups, so it
        // depends on which groups are open.
        int row = menu.getFlatListPosition(entry);
        // setSelection takes effect only at the next layout, hence the wait that follows.
        menu.setSelection(row);
        idleUntil(() -> row >= menu.getFirstVisiblePosition() && row <= menu.getLastVisiblePosition());
        // getChildAt counts from the first visible row: row 12 with row 9 first visible is child
        // 3.
        menu.performItemClick(menu.getChildAt(row - menu.getFirstVisiblePosition()), row, menu.getItemIdAtPosition(row));
    }

    /**
     * A finger's drag over the view, upwards by dy pixels (downwards when negative). True, so that
     * it can repeat as a condition.
     */
    static boolean drag(View view, int dy) {
        // All events share one down time, as the events of a single gesture do.
        long time = SystemClock.uptimeMillis();
        // An upward drag starts at 90% of the height and a downward one at 10%, so that the
        // gesture stays inside the view. With a height of 800 and dy 400, it runs from y 720 to
        // 320.
        float x = view.getWidth() / 2f, y = dy > 0 ? view.getHeight() * 0.9f : view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are ten moves, 10 ms apart, each dy/10 further along.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y - dy * step / 10f, 0));
        }
        // The finger lifts at 110 ms, on the drag's final point.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y - dy, 0));
        return true;
    }
}
