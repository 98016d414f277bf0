/*
 * Exercises the layers drawn over the main screen: the search panel and the first-run login modal.
 * The first test clicks through each page of the modal to clear it, opens the search through the
 * categories button, and checks that Back closes only the search. The second test signs in on the
 * login page, first with a wrong password and then with the right one, against the local server
 * and follows the modal's current page. Both use click, which pauses briefly after each tap so
 * posted work can land.
 */
package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valvidex.labs.R;
import com.valvidex.labs.views.CategoriesButton;
import com.valvidex.labs.views.LoginModal;
import com.valvidex.labs.views.Search;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LabsServer;

/**
 * What lies over the main screen: the search, which Back closes, and the first run's login modal,
 * whose pages follow the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenOverlaysTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void backClosesTheOpenSearch() throws Exception {
        screen.open(LabsServer.loadData(null));
        // The first-run modal covers the screen, so its pages are clicked through, skipping login,
        // before the search can be reached.
        click(R.id.welcome_page_submit);
        click(R.id.login_page_skip);
        click(R.id.analytics_page_button);
        click(R.id.finished_page_button);

        // The panel is looked up before it opens, because the view already exists while hidden.
        Search search = screen.find(Search.class);
        screen.find(CategoriesButton.class).findViewById(R.id.button_cont).performClick();
        MainScreen.idle(500);
        assertTrue(search.isShowing());
        ((EditText) screen.activity.findViewById(R.id.search_edit)).setText("camera");
        MainScreen.idle(1500);
        // After typing and a pause the results are showing, so Back below has both the panel and
        // its results in front.
        assertTrue(search.isResultsShowing());

        screen.activity.onBackPressed();
        MainScreen.idle(500);
        assertFalse(search.isShowing());
        // The search took the Back press, so the activity is not finishing.
        assertFalse(screen.activity.isFinishing());
    }

    @Test
    public void signInAnswersShowOnTheirPage() throws Exception {
        screen.open(LabsServer.loadData(null));
        LoginModal modal = screen.find(LoginModal.class);
        click(R.id.welcome_page_submit);

        // A wrong password: the login page comes back with its error, and no spinner covers it.
        signIn("ann", "not-her-password");
        // After the failed attempt the modal stays on the login page.
        assertEquals(R.id.login_page, modal.getCurrentPage());
        EditText password = (EditText) screen.activity.findViewById(R.id.login_page_passwd);
        assertEquals(screen.activity.getString(R.string.login_error_invalid_login), password.getError().toString());
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.login_page).getVisibility());

        // Signed in: the analytics page stays, off unless the user ticks it, then the finished page.
        signIn("ann", "ann-secret");
        assertEquals(R.id.analytics_page, modal.getCurrentPage());
        // The analytics choice starts unticked after sign-in.
        assertFalse(((CheckBox) screen.activity.findViewById(R.id.analytics_page_toggle_check)).isChecked());
        click(R.id.analytics_page_button);
        assertEquals(R.id.finished_page, modal.getCurrentPage());
    }

    private void signIn(String username, String password) throws Exception {
        ((EditText) screen.activity.findViewById(R.id.login_page_username)).setText(username);
        ((EditText) screen.activity.findViewById(R.id.login_page_passwd)).setText(password);
        click(R.id.login_page_submit);
        // Two seconds covers the token request to the local server and the page change that
        // follows its answer.
        MainScreen.idle(2000);
    }

    private void click(int id) throws Exception {
        screen.activity.findViewById(id).performClick();
        // Each click is followed by a short pause so the modal's page change is posted before the
        // next step reads it.
        MainScreen.idle(200);
    }
}
