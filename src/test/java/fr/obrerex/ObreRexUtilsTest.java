/*
 * Robolectric tests of the ObreRex helpers. They cover preferences stored under a name chosen at
 * initialisation, objects saved to and loaded from internal storage, e-mail validation, and the
 * placeholder image for an empty or null URL. Every test runs against the Robolectric application
 * context, so files and preferences stay inside the test environment.
 */
package fr.obrerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import fr.obrerex.files.FileUtils;
import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.regex.RegexUtils;
import fr.obrerex.sharedpreferences.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ObreRexUtilsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets this field afresh from
     * the Robolectric application.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesAreKeptInTheFileNamedAtStart() {
        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        // The manager is a singleton, so this initialisation has to come before the saves for them
        // to go into the named file. The direct getSharedPreferences read below checks that.
        preferences.intiSharedPreference("WatSharedPreferences", Context.MODE_PRIVATE);
        preferences.saveString(mContext, "SHARED_USER_TOKEN", "abc");
        preferences.saveLong(mContext, "SHARED_USER_TS", 42L);

        assertEquals("abc", mContext.getSharedPreferences("WatSharedPreferences", Context.MODE_PRIVATE).getString("SHARED_USER_TOKEN", null));
        // Reading back through the manager with default -1 shows that the stored long, and not the
        // default, is returned.
        assertEquals(42L, preferences.getLong(mContext, "SHARED_USER_TS", -1L));
        preferences.removePreferences(mContext, "SHARED_USER_TOKEN");
        // After removal the default null comes back, which shows the key is gone and not set to an
        // empty value.
        assertEquals(null, preferences.getString(mContext, "SHARED_USER_TOKEN", null));
    }

    @Test
    public void savedObjectsComeBackAndAMissingOneIsAFileNotFound() throws Exception {
        // The ArrayList is compared by contents after loading, so the assertion checks the round
        // trip through storage and not object identity.
        FileUtils.saveObjectInApplicationInternalMemory(mContext, "httpwwwexamplecomindex", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), FileUtils.loadObjectFromApplicationInternalMemory(mContext, "httpwwwexamplecomindex"));
        try {
            // Loading a name that was never saved must raise FileNotFoundException. The
            // AssertionError after the call fires only if it returns normally.
            FileUtils.loadObjectFromApplicationInternalMemory(mContext, "neverSaved");
            throw new AssertionError("a missing file must throw");
        } catch (FileNotFoundException expected) {
            // DataManager treats this as "not in cache"
        }
    }

    @Test
    public void emailRule() {
        // One address is accepted and two are rejected: one with no domain after '@', and one with
        // a space in the local part.
        assertTrue(RegexUtils.isEmailValid("jean.dupont@example.fr"));
        assertFalse(RegexUtils.isEmailValid("jean.dupont@"));
        assertFalse(RegexUtils.isEmailValid("jean dupont@example.fr"));
    }

    @Test
    public void anEmptyOrNullUrlShowsThePlaceholder() {
        ObreRexImageView view = new ObreRexImageView(mContext);
        // Two different resource ids show that each call replaces the drawable with the given
        // placeholder, for both "" and null. getCreatedFromResId reports which resource the
        // drawable came from.
        view.loadView("", android.R.drawable.ic_delete);
        assertNotNull(view.getDrawable());
        assertEquals(android.R.drawable.ic_delete, shadowOf(view.getDrawable()).getCreatedFromResId());
        view.loadView(null, android.R.drawable.ic_input_add);
        assertEquals(android.R.drawable.ic_input_add, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
