/*
 * Drives the login modal end to end against a local LabsServer that is started for each test and
 * whose settings reach the app as system properties. Each test fills the modal's fields and clicks
 * submit, then calls await, which sleeps and idles the main looper until a pref or view state
 * shows the asynchronous work has finished. Setup clears the stored session prefs first, so each
 * test starts logged out. Teardown stops the modal, clears the properties and stops the server, in
 * that order.
 */
package com.valvidex.labs.views;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.SharedPrefsHelper;
import com.valvidex.labs.XDALabsApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.LabsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, registration and the end of a session through the login modal, its presenter and
 * OAuthHandler, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginModalSignInTest {
    private LabsServer server;
    private LoginModal modal;
    private SharedPrefsHelper prefs;

    @Before
    public void setUp() throws Exception {
        // loadData(null) supplies the server's default data. The settings are copied into system
        // properties before Hub is initialized, so they are already in place when the app reads
        // them.
        server = new LabsServer(LabsServer.loadData(null)).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme_Light);
        prefs = Hub.getSharedPrefsHelper();
        // Removing these keys is what makes each test start logged out; because the prefs helper
        // comes from Hub and not from this test, a session saved earlier could otherwise carry
        // over.
        for (String key : new String[]{"access_token", "refresh_token", "username", "expires_at", "mqtt_user_topic"})
            prefs.deletePref(key);
        Hub.ensureInitialized(activity);

        modal = new LoginModal(activity, null);
        // The modal is constructed rather than inflated, so onFinishInflate is called by hand
        // before the modal is attached and resumed.
        modal.onFinishInflate();
        // Attached, as in a screen: the bound click listeners re-arm through the view's queue.
        activity.setContentView(modal);
        modal.onResume();
        modal.showPage(modal.getPage(R.id.login_page));
    }

    @After
    public void tearDown() {
        modal.onStop();
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    @Test
    public void signInWithUserOfTheServer() {
        modal.loginUsername.setText("ann");
        modal.loginPasswd.setText("ann-secret");
        modal.loginSubmit.performClick();

        // The wait is on mqtt_user_topic rather than the username, so the asserts run only once
        // the topic has also been stored; user/1001 is the value this server gives ann.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return prefs.getPref("mqtt_user_topic") != null;
            }
        });
        assertTrue(Hub.isLoggedIn());
        assertEquals("ann", prefs.getPref("username"));
        assertEquals("user/1001", prefs.getPref("mqtt_user_topic"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        modal.loginUsername.setText("ann");
        modal.loginPasswd.setText("not-her-password");
        modal.loginSubmit.performClick();

        // A refused login is expected to end with an error set on the password field, so the wait
        // ends as soon as getError is non-null.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return modal.loginPasswd.getError() != null;
            }
        });
        assertEquals(modal.getContext().getString(R.string.login_error_invalid_login), modal.loginPasswd.getError().toString());
        assertFalse(Hub.isLoggedIn());
    }

    @Test
    public void registerThenSignedInAsTheNewUser() {
        modal.showPage(modal.getPage(R.id.register_page));
        modal.registerUsername.setText("dee");
        modal.registerPasswd.setText("dee-secret");
        modal.registerEmail.setText("dee@mail.example");
        modal.findViewById(R.id.register_page_submit).performClick();
        // Idling runs the work the register submit posted, which leaves mChallenge set before the
        // server is asked for that challenge's code.
        shadowOf(Looper.getMainLooper()).idle();

        // captchaCode gives the answer for the challenge the modal received, typed into the field
        // as a user would.
        modal.recaptchaInput.setText(server.captchaCode(modal.mChallenge));
        modal.recaptchaSubmit.performClick();

        await(new Callable<Boolean>() {
            public Boolean call() {
                return "dee".equals(prefs.getPref("username"));
            }
        });
        assertTrue(Hub.isLoggedIn());
    }

    @Test
    public void refusedRefreshEndsTheSession() {
        modal.loginUsername.setText("bob");
        modal.loginPasswd.setText("bob-secret");
        modal.loginSubmit.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return prefs.getPref("mqtt_user_topic") != null;
            }
        });

        // The token has run out and the server no longer knows the refresh token.
        prefs.setPref("expires_at", Long.valueOf(1L));
        prefs.setPref("refresh_token", "unknown");
        XDALabsApp.authStart();

        await(new Callable<Boolean>() {
            public Boolean call() {
                return !Hub.isLoggedIn();
            }
        });
        assertNull(prefs.getPref("username"));
    }

    @Test
    public void signOutFromTheDrawerMenu() {
        modal.loginUsername.setText("ann");
        modal.loginPasswd.setText("ann-secret");
        modal.loginSubmit.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return prefs.getPref("mqtt_user_topic") != null;
            }
        });

        // The drawer is inflated from the main layout to reach its popup menu. The asserts follow
        // the logout action with no wait, so that action is expected to end the session
        // synchronously.
        NavDrawer drawer = (NavDrawer) LayoutInflater.from(modal.getContext())
                .inflate(R.layout.one_activity_main, null).findViewById(R.id.navdrawer);
        assertTrue(drawer.mPopup.getMenu().findItem(R.id.logout).isVisible());
        drawer.mPopup.getMenu().performIdentifierAction(R.id.logout, 0);

        assertFalse(Hub.isLoggedIn());
        assertNull(prefs.getPref("username"));
        assertNull(prefs.getPref("refresh_token"));
    }

    /**
     * The first run as the main screen opens the modal: welcome, going on without an account, then
     * the analytics page (left off) and the test-build opt-in, stored where the app reads them.
     */
    @Test
    public void firstRunPagesStoreTheOptIns() {
        // A null saved state is expected to start the modal again at the welcome page, as on a
        // first run.
        modal.loadInstanceState(null);
        assertEquals(R.id.welcome_page, modal.getCurrentPage());
        click(R.id.welcome_page_submit);
        click(R.id.login_page_skip);
        assertEquals(R.id.analytics_page, modal.getCurrentPage());
        // Analytics is left off: opting in would start the analytics service, an outside address.
        modal.analyticsPageToggleCheck.setChecked(false);
        click(R.id.analytics_page_button);
        assertEquals(R.id.finished_page, modal.getCurrentPage());
        modal.testBuildOptInCheck.setChecked(true);
        click(R.id.finished_page_button);

        assertFalse(modal.isShowing());
        assertFalse(prefs.getBoolean("analytics_opt_in", false));
        // With the test-build box checked, labs_release_chan is expected to be 0; the default of 1
        // makes the assert fail if nothing was stored.
        assertEquals(0, prefs.getInt("labs_release_chan", 1));
        assertFalse(modal.firstTime());
    }

    /**
     * Idles after the click, so the work the click posted to the main looper finishes before the
     * next step.
     */
    private void click(int id) {
        modal.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 seconds, idling the main looper each round
     * so callbacks posted to it can run. A final check asserts the condition, and any exception
     * from the condition or the sleep is rethrown as an AssertionError.
     */
    private static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400 && !condition.call(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("condition not met in time", condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
