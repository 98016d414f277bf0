package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;

import com.valvidex.labs.R;
import com.valvidex.labs.views.AppsRecyclerView;
import com.valvidex.labs.views.MenuFilterButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import stubs.server.LabsServer;

/**
 * The main menu's watch list narrows the apps tab to the signed-in user's watched apps.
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
    public void watchListShowsTheWatchedApp() throws Exception {
        screen.open(LabsServer.loadData(null), "bob", "bob-secret");
        AppsAdapter apps = (AppsAdapter) screen.find(AppsRecyclerView.class).getAdapter();
        assertEquals(4, apps.getItemCount());

        screen.activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_watchlist));
        MainScreen.idle(1000);
        assertEquals(2, apps.getItemCount());
        assertEquals("Pro Camera", apps.getItem(0).getTitle());
        assertEquals("Watch list", MainScreen.find(screen.find(AppsRecyclerView.class), MenuFilterButton.class).getTitle());
    }
}
