/*
 * Tests the legal and terms pages that the home menu's about group opens. Their URLs are read from
 * the staticPages map that the server's home index gives. The legal page keeps the version hidden
 * until the third tap on its hidden area. Its licences dialog must show every name listed in the
 * app's raw notices file. about() clicks a child of group 3 and builds the screen the click
 * started, and all started screens are destroyed after the test.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.google.gson.Gson;

import fr.tf1.wat.network.DataManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @After
    public void tearDown() {
        AppLauncher.destroyStarted();
    }

    /**
     * The menu's about group opens the legal page that the home index names, with the licences
     * button, which lists the app's notices, and the version, shown at the third tap; then the
     * terms, without the button.
     */
    @Test
    public void theAboutGroupOpensTheLegalAndTermsPages() throws Exception {
        try (ReplacementServerProcess server = ReplacementServerProcess.start()) {
            HomePageActivity home = (HomePageActivity) AppLauncher.launch().get();
            idleUntil(() -> AppLauncher.homeFilled(home));
            // The home index is fetched again and parsed by Gson into a raw Map, from which only
            // staticPages is read.
            Map<?, ?> staticPages = (Map<?, ?>) new Gson().fromJson(ReplacementServerProcess.get(DataManager.HOME), Map.class).get("staticPages");

            InformationActivity legal = about(home, 0);
            assertEquals(home.getString(R.string.submenu_legal), legal.mInformationTitle.getText().toString());
            String page = shadowOf(legal.mWebview).getLastLoadedUrl();
            assertEquals(staticPages.get("mentionsLegales"), page);
            // The server must serve real HTML at that URL, not only name it.
            assertTrue(ReplacementServerProcess.get(page).contains("<html"));
            legal.findViewById(R.id.hidingVersion).performClick();
            legal.findViewById(R.id.hidingVersion).performClick();
            // After two taps the version is still hidden; only the third tap shows it.
            assertEquals(View.GONE, legal.mVersionNumber.getVisibility());
            legal.findViewById(R.id.hidingVersion).performClick();
            assertEquals(View.VISIBLE, legal.mVersionNumber.getVisibility());
            assertTrue(legal.mVersionNumber.getText().toString().startsWith("v1."));

            assertEquals(View.VISIBLE, legal.mLicenceOpenSource.getVisibility());
            // extraLogs is the licences button, which opens an alert dialog.
            legal.findViewById(R.id.extraLogs).performClick();
            AlertDialog licences = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(licences.isShowing());
            // The notices WebView is the first child of the dialog's custom view.
            WebView notices = (WebView) ((ViewGroup) licences.findViewById(android.R.id.custom)).getChildAt(0);
            String shown = shadowOf(notices).getLastLoadDataWithBaseURL().data;
            // The non-greedy group takes each name element on its own. The file is read from the
            // source tree as UTF-8.
            Matcher name = Pattern.compile("<name>(.*?)</name>").matcher(new String(Files.readAllBytes(Paths.get("src/main/res/raw/wat_notices.xml")), "UTF-8"));
            while (name.find()) {
                // The assertion message is the missing name, so a failure says which notice is
                // absent.
                assertTrue(name.group(1), shown.contains(name.group(1)));
            }

            InformationActivity terms = about(home, 1);
            assertEquals(home.getString(R.string.submenu_cgu), terms.mInformationTitle.getText().toString());
            assertEquals(staticPages.get("cgu"), shadowOf(terms.mWebview).getLastLoadedUrl());
            assertTrue(ReplacementServerProcess.get(shadowOf(terms.mWebview).getLastLoadedUrl()).contains("<html"));
            // The terms page shows no licences button.
            assertEquals(View.GONE, terms.mLicenceOpenSource.getVisibility());
        }
    }

    /** Taps the child of the menu's about group (group 3). */
    private static InformationActivity about(HomePageActivity home, int child) throws ClassNotFoundException {
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.menu_fragment);
        // The click passes no view and id 0. The row is the flat position of group 3's child in
        // the menu as it is now laid out.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, child)), 0);
        return (InformationActivity) AppLauncher.startNext(home);
    }
}
