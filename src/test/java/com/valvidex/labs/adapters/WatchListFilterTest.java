/*
 * Checks the watch list menu item signed out and then signed in. Signed out, both the downloads
 * and watch list items open the login modal on its login page. The test then signs in on that
 * page, hides the modal and selects the watch list again. It then reads the apps adapter and the
 * header's MenuFilterButton.
 */
package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvidex.labs.R;
import com.valvidex.labs.views.AppsRecyclerView;
import com.valvidex.labs.views.LoginModal;
import com.valvidex.labs.views.MenuFilterButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import stubs.server.LabsServer;

/**
 * The main menu's watch list narrows the apps tab to the signed-in user's watched apps; signed
 * out, it and the downloads ask the user to sign in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatchListFilterTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void watchListAsksToSignInThenShowsTheWatchedApp() throws Exception {
        screen.open(LabsServer.loadData(null));
        LoginModal modal = screen.find(LoginModal.class);
        // The first-run modal is hidden at once, so that it shows below only because of the menu
        // items.
        modal.hideModal();
        // The same adapter instance is read before and after filtering, so the filter changes its
        // contents and does not replace it.
        AppsAdapter apps = (AppsAdapter) screen.find(AppsRecyclerView.class).getAdapter();
        assertEquals(4, apps.getItemCount());

        // Signed out, the watch list and the downloads open the login page.
        for (int item : new int[]{R.id.main_download, R.id.main_watchlist}) {
            screen.activity.onOptionsItemSelected(new RoboMenuItem(item));
            MainScreen.idle(200);
            assertTrue(modal.isShowing());
            // Each item must open the modal on the login page, not just show the modal.
            assertEquals(R.id.login_page, modal.getCurrentPage());
        }
        ((EditText) screen.activity.findViewById(R.id.login_page_username)).setText("bob");
        ((EditText) screen.activity.findViewById(R.id.login_page_passwd)).setText("bob-secret");
        // Sign-in goes through the modal's own login page that the menu items opened.
        screen.activity.findViewById(R.id.login_page_submit).performClick();
        MainScreen.idle(2000);
        // The modal is hidden again after sign-in before the watch list is chosen.
        modal.hideModal();
        MainScreen.idle(1000);

        screen.activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_watchlist));
        MainScreen.idle(1000);
        // The watch list takes the list from four rows to two, with the watched camera app first.
        assertEquals(2, apps.getItemCount());
        assertEquals("Pro Camera", apps.getItem(0).getTitle());
        // The header's menu filter button takes the name of the active filter.
        assertEquals("Watch list", MainScreen.find(screen.find(AppsRecyclerView.class), MenuFilterButton.class).getTitle());
    }
}
