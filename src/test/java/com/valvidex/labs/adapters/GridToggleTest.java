/*
 * Checks that the main menu's grid toggle switches the apps list to one column. The menu item is
 * passed straight to the activity's options handler. The result is read from the RecyclerView's
 * GridLayoutManager span count and from the views of a laid-out row.
 */
package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvidex.labs.R;
import com.valvidex.labs.views.AppsRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import stubs.server.LabsServer;

/**
 * The main menu switches the lists from the grid to the one-column list rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GridToggleTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void toggleShowsTheAppsAsAList() throws Exception {
        screen.open(LabsServer.loadData(null));
        RecyclerView apps = screen.find(AppsRecyclerView.class);

        screen.activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_grid_toggle));
        MainScreen.idle(300);
        // The cast expects the toggle to keep a GridLayoutManager and only lower its span count to
        // 1, not swap in another kind of layout manager.
        assertEquals(1, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        // the rows are the list layout, with the categories line
        assertNotNull(apps.getChildAt(1).findViewById(R.id.categories));
    }
}
