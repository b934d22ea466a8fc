/*
 * Drives the account screens through Robolectric, starting from the launcher's home page with the
 * server process running and a bus recorder open: login, registration, forgotten password, my
 * account and password change. Each test clicks views, and next() follows the intent a screen
 * started and builds that screen. closes() waits for a screen to finish itself, then ends it.
 * Every screen built here goes into mScreens, so tearDown can destroy those still alive before the
 * launched home, then closes the bus and the server. Results are read from toasts, the resource id
 * each check icon was created from, and the home page's UserManager.
 */
package fr.tf1.wat;

import static fr.tf1.wat.AppLauncher.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import fr.tf1.wat.fragments.LoggedSubscriptionsFragment;
import fr.tf1.wat.fragments.NotLoggedSubscriptionFragment;
import fr.tf1.wat.network.BusRecorder;
import fr.tf1.wat.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs, from the menu's user block of the launched app, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BusRecorder mBus;
    private ReplacementServerProcess mServer;
    /**
     * The launcher activity's controller; tearDown destroys it after the other screens.
     */
    private ActivityController<? extends Activity> mLaunched;
    private HomePageActivity mHome;
    /**
     * Every screen built by next() or directly in a test, so tearDown can destroy those the test
     * left open.
     */
    private final List<ActivityController<? extends Activity>> mScreens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mBus = new BusRecorder();
        mServer = ReplacementServerProcess.start();
        mLaunched = AppLauncher.launch();
        mHome = (HomePageActivity) mLaunched.get();
        // Tests start only once the home page shows a page with items, so the menu views and the
        // pager exist.
        idleUntil(() -> AppLauncher.homeFilled(mHome));
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<? extends Activity> screen : mScreens) {
            // Screens ended by closes() are already destroyed, so only the others are destroyed
            // here.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        mLaunched.destroy();
        // The bus and the server close only after every activity is destroyed.
        mBus.close();
        mServer.close();
    }

    @Test
    public void aStoredUserLogsInFromTheMenu() throws Exception {
        // Opens the login from the home page's menu, submits, and waits until the login screen
        // finishes itself.
        logIn("marie", "secret12");

        UserManager user = mHome.mUserManager;
        assertEquals("marie", user.getUserLogin());
        assertFalse(user.getUserToken().isEmpty());
        assertFalse(user.isUserExpired());
        assertTrue(user.getUserPicture().endsWith("user-marie-avatar.png"));
        homeShows(R.id.user_connected, R.id.connection, LoggedSubscriptionsFragment.class);
        assertEquals("marie", text(mHome, R.id.user_name));
    }

    @Test
    public void aNewUserRegistersFromTheLoginScreenThenLogsIn() throws Exception {
        ActivityController<LoginActivity_> login = openLogin();
        // The login screen stays open behind the register screen, so the same controller is used
        // afterwards to connect.
        click(login, R.id.inscription);
        ActivityController<RegisterActivity_> register = next(login.get(), RegisterActivity_.class);
        fillRegistration(register, "julie@example.org", "soleil42", "soleil42");
        click(register, R.id.yes_button);
        // The terms box must be clicked before createAccount is enabled, as the validation test
        // checks.
        click(register, R.id.cgu_button);
        click(register, R.id.createAccount);
        closes(register);
        assertEquals("Votre compte a été créé, vous pouvez vous connecter.", ShadowToast.getTextOfLatestToast());

        connect(login, "julie", "soleil42");
        closes(login);
        assertEquals("julie", mHome.mUserManager.getUserLogin());
    }

    @Test
    public void aForgottenPasswordRefusesABadEmailAndSendsAMailForAGoodOne() throws Exception {
        ActivityController<LoginActivity_> login = openLogin();
        click(login, R.id.forget_password);
        ActivityController<ForgetPasswordActivity_> forgot = next(login.get(), ForgetPasswordActivity_.class);
        type(forgot, R.id.email, "marie.example.org");
        click(forgot, R.id.btn_send);
        // An address without "@" is refused on the screen: the email check shows the error icon
        // and no dialog appears.
        assertEquals(R.drawable.ic_error, icon(forgot, R.id.email_check));
        assertNull(ShadowDialog.getLatestDialog());

        type(forgot, R.id.email, "marie@example.org");
        click(forgot, R.id.btn_send);
        closes(forgot);
        assertEquals("Un e-mail vous a été envoyé à marie@example.org.", ShadowToast.getTextOfLatestToast());
        // The server process records what it was asked to send, so the test reads its records to
        // confirm the reset request reached it.
        assertTrue(mServer.getRecords().contains("mail to marie@example.org: password reset"));
    }

    @Test
    public void myAccountShowsTheUserTogglesTheNewsletterAndDisconnects() throws Exception {
        logIn("marie", "secret12");
        ActivityController<MyAccountActivity_> account = openMyAccount();
        assertEquals("marie", text(account.get(), R.id.user_name));
        ImageView picture = (ImageView) account.get().findViewById(R.id.user_picture);
        // The picture loads asynchronously, so the test waits for a drawable of the loader's class
        // rather than for any drawable.
        idleUntil(() -> picture.getDrawable() != null && picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        // The yes box reflects the stored choice once the account is loaded; selected() compares
        // the box's icon with checkbox_selected_red.
        idleUntil(() -> selected(account, R.id.yes_button));
        click(account, R.id.no_button);
        idleUntil(() -> "Vos préférences ont été enregistrées.".equals(ShadowToast.getTextOfLatestToast()));
        // itemLeft must make the screen finish, since closes() waits for that.
        click(account, R.id.itemLeft);
        closes(account);

        ActivityController<MyAccountActivity_> again = openMyAccount();
        // openMyAccount reset the dialogs, so a dialog that was shown and then dismissed means the
        // reopened screen has loaded the account, and the no box now shows the saved choice.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(selected(again, R.id.no_button));
        click(again, R.id.disconnect_text);
        closes(again);
        // Disconnecting clears the token, and the home page switches back to the connection view
        // and the logged-out subscriptions page.
        assertNull(mHome.mUserManager.getUserToken());
        homeShows(R.id.connection, R.id.user_connected, NotLoggedSubscriptionFragment.class);
    }

    @Test
    public void aLoggedUserChangesThePassword() throws Exception {
        logIn("lucas", "azerty99");
        ActivityController<MyAccountActivity_> account = openMyAccount();
        click(account, R.id.edit_password);
        ActivityController<EditPasswordActivity_> edit = next(account.get(), EditPasswordActivity_.class);
        type(edit, R.id.old_password, "azerty99");
        type(edit, R.id.new_password, "nouveau7");
        type(edit, R.id.confirm_new_password, "nouveau7");
        click(edit, R.id.btn_save);
        closes(edit);
        assertEquals("Votre mot de passe a été modifié.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndShowsTheServersRefusal() throws Exception {
        ActivityController<LoginActivity_> login = openLogin();
        type(login, R.id.email, "marie");
        click(login, R.id.button_connection);
        // Only the password is empty here, so only its check shows the error icon; no dialog
        // appears.
        assertEquals(R.drawable.ic_check_white, icon(login, R.id.email_check));
        assertEquals(R.drawable.ic_error, icon(login, R.id.password_check));
        assertNull(ShadowDialog.getLatestDialog());

        connect(login, "marie", "secret13");
        // A wrong password reaches the server. Its refusal comes back as a toast, both check icons
        // turn to error, and no token is stored.
        idleUntil(() -> "Identifiant ou mot de passe incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_error, icon(login, R.id.email_check));
        assertEquals(R.drawable.ic_error, icon(login, R.id.password_check));
        assertNull(mHome.mUserManager.getUserToken());
    }

    @Test
    public void registrationRefusesABadEmailAShortPasswordADifferentConfirmationAndUncheckedTerms() throws Exception {
        ActivityController<LoginActivity_> login = openLogin();
        click(login, R.id.inscription);
        ActivityController<RegisterActivity_> register = next(login.get(), RegisterActivity_.class);
        // createAccount starts disabled and is enabled by the terms box.
        assertFalse(register.get().findViewById(R.id.createAccount).isEnabled());
        click(register, R.id.cgu_button);
        assertTrue(register.get().findViewById(R.id.createAccount).isEnabled());

        // Each pass breaks one rule. The first address lacks a domain suffix; the next password
        // has 5 characters where 8 pass; the last confirmation differs from the password.
        fillRegistration(register, "julie@example", "soleil42", "soleil42");
        click(register, R.id.createAccount);
        assertEquals(R.drawable.ic_error, icon(register, R.id.email_check));
        assertEquals(R.drawable.ic_check_white, icon(register, R.id.password_check));

        fillRegistration(register, "julie@example.org", "sol42", "sol42");
        click(register, R.id.createAccount);
        assertEquals(R.drawable.ic_check_white, icon(register, R.id.email_check));
        assertEquals(R.drawable.ic_error, icon(register, R.id.password_check));

        fillRegistration(register, "julie@example.org", "soleil42", "soleil24");
        click(register, R.id.createAccount);
        assertEquals(R.drawable.ic_check_white, icon(register, R.id.password_check));
        assertEquals(R.drawable.ic_error, icon(register, R.id.confirm_password_check));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPasswordChangeRefusesEmptyShortAndDifferentlyConfirmedPasswords() throws Exception {
        // Built directly, without a login, since only the screen's own checks are tested; it is
        // added to mScreens so tearDown destroys it.
        ActivityController<EditPasswordActivity_> edit = Robolectric.buildActivity(EditPasswordActivity_.class).setup();
        mScreens.add(edit);
        type(edit, R.id.old_password, "azerty99");
        type(edit, R.id.confirm_new_password, "nouveau7");
        // The new password is empty, so its check shows the error icon while the old password's
        // check passes.
        click(edit, R.id.btn_save);
        assertEquals(R.drawable.ic_check_white, icon(edit, R.id.old_password_check));
        assertEquals(R.drawable.ic_error, icon(edit, R.id.new_password_check));

        // A 5-character password is refused, as in registration.
        type(edit, R.id.new_password, "neuf7");
        click(edit, R.id.btn_save);
        assertEquals(R.drawable.ic_error, icon(edit, R.id.new_password_check));

        // An 8-character password passes, but the confirmation typed earlier differs, so only the
        // confirmation check fails.
        type(edit, R.id.new_password, "nouveau8");
        click(edit, R.id.btn_save);
        assertEquals(R.drawable.ic_check_white, icon(edit, R.id.new_password_check));
        assertEquals(R.drawable.ic_error, icon(edit, R.id.confirm_new_password_check));
        // The screen must stay open, since no save was accepted.
        assertFalse(edit.get().isFinishing());
    }

    /**
     * Without a network every account screen says so, and sends nothing.
     */
    @Test
    public void withoutANetworkEachAccountScreenSaysSo() throws Exception {
        logIn("marie", "secret12");
        // The ConnectivityManager is reached through the home activity, and its shadow is given no
        // active network, so the app sees no connection.
        ConnectivityManager connectivity = (ConnectivityManager) mHome.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String noNetwork = mHome.getString(R.string.no_internet_connexion);

        ActivityController<MyAccountActivity_> account = openMyAccount();
        // Opening the account screen already makes a request, which yields the no-network toast.
        assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
        // Toasts are reset before each action, so each assertion proves that this action, not an
        // earlier one, showed the toast.
        ShadowToast.reset();
        click(account, R.id.yes_button);
        assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
        click(account, R.id.edit_password);
        ActivityController<EditPasswordActivity_> edit = next(account.get(), EditPasswordActivity_.class);
        type(edit, R.id.old_password, "secret12");
        type(edit, R.id.new_password, "nouveau7");
        type(edit, R.id.confirm_new_password, "nouveau7");
        ShadowToast.reset();
        click(edit, R.id.btn_save);
        assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
        // The disconnect works offline and closes the screen, so the login screen can be reached
        // for the remaining checks.
        click(account, R.id.disconnect_text);
        closes(account);

        ActivityController<LoginActivity_> login = openLogin();
        ShadowToast.reset();
        connect(login, "marie", "secret12");
        assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
        click(login, R.id.forget_password);
        ActivityController<ForgetPasswordActivity_> forgot = next(login.get(), ForgetPasswordActivity_.class);
        type(forgot, R.id.email, "marie@example.org");
        ShadowToast.reset();
        click(forgot, R.id.btn_send);
        assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
        // The login screen is still open behind the forgotten-password screen, so its registration
        // link can be clicked next.
        click(login, R.id.inscription);
        ActivityController<RegisterActivity_> register = next(login.get(), RegisterActivity_.class);
        fillRegistration(register, "julie@example.org", "soleil42", "soleil42");
        click(register, R.id.cgu_button);
        ShadowToast.reset();
        click(register, R.id.createAccount);
        assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
        // openMyAccount reset the dialogs at the start, so none over the whole offline run means
        // no screen opened one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The menu's user block shows one of its two views, and the subscriptions page is filled by the given
     * fragment.
     */
    private void homeShows(int userBlock, int hiddenBlock, Class<?> subscriptionsPage) throws InterruptedException {
        idleUntil(() -> mHome.findViewById(userBlock).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mHome.findViewById(hiddenBlock).getVisibility());
        // Page 0 is the subscriptions page. Selecting it and waiting for it to fill lets the
        // page's fragment be checked after the login state changed.
        mHome.mViewPager.setCurrentItem(0);
        idleUntil(() -> AppLauncher.homeFilled(mHome));
        assertTrue(subscriptionsPage.isInstance(mHome.mHomeAdapter.getmFragments().get(0)));
    }

    /**
     * The caller must be on the home page with the connection view showing, since openLogin clicks
     * it.
     */
    private void logIn(String user, String password) throws InterruptedException {
        ActivityController<LoginActivity_> login = openLogin();
        connect(login, user, password);
        closes(login);
    }

    private static void connect(ActivityController<LoginActivity_> login, String user, String password) {
        type(login, R.id.email, user);
        type(login, R.id.password, password);
        click(login, R.id.button_connection);
    }

    private static void fillRegistration(ActivityController<RegisterActivity_> register, String email, String password, String confirmation) {
        type(register, R.id.pseudo, "julie");
        type(register, R.id.email, email);
        type(register, R.id.password, password);
        type(register, R.id.confirmPassword, confirmation);
    }

    private ActivityController<MyAccountActivity_> openMyAccount() {
        // Toasts and dialogs are reset so that later checks see only those of the account screen.
        ShadowToast.reset();
        ShadowDialog.reset();
        mHome.findViewById(R.id.user_connected).performClick();
        return next(mHome, MyAccountActivity_.class);
    }

    /**
     * Compares the resource id, not the image, so the state is read from which drawable the box
     * was given.
     */
    private static boolean selected(ActivityController<? extends Activity> screen, int box) {
        return icon(screen, box) == R.drawable.checkbox_selected_red;
    }

    private static int icon(ActivityController<? extends Activity> screen, int view) {
        // Icons are told apart by the resource id their drawable was created from, through
        // Robolectric's drawable shadow.
        return shadowOf(((ImageView) screen.get().findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    private ActivityController<LoginActivity_> openLogin() {
        mHome.findViewById(R.id.connection).performClick();
        return next(mHome, LoginActivity_.class);
    }

    /**
     * getNextStartedActivity takes the intent the given activity started last, so each start can
     * be followed once. The class assertion fails at once if the flow went to another screen. The
     * screen is then built with that intent and set up, as the system would.
     */
    private <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(screen);
        return screen;
    }

    /** Waits until the screen closes itself, then ends it as the system would. */
    private static void closes(ActivityController<? extends Activity> screen) throws InterruptedException {
        // Waits up to the 20 s of idleUntil for the screen to finish itself. Pause, stop and
        // destroy then run in order, so the screen's lifecycle callbacks run as on a device.
        idleUntil(() -> screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    private static void type(ActivityController<? extends Activity> screen, int field, String text) {
        ((EditText) screen.get().findViewById(field)).setText(text);
    }

    private static void click(ActivityController<? extends Activity> screen, int button) {
        // Runs the main looper after the click, so work the click posted (check icons, toasts,
        // finishing) is done before the test looks.
        screen.get().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the view's current text as a String.
     */
    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }
}
