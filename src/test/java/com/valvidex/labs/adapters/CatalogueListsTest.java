package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;

import com.valvidex.labs.views.AppsRecyclerView;
import com.valvidex.labs.views.XposedRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LabsServer;

/**
 * The two catalogue tabs of the main screen fill from the server stand-in through the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogueListsTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void bothListsFillFromTheServer() throws Exception {
        screen.open(LabsServer.loadData(null));
        // a filter header, then one row per item of the stand-in
        assertEquals(4, screen.find(AppsRecyclerView.class).getAdapter().getItemCount());
        assertEquals(3, screen.find(XposedRecyclerView.class).getAdapter().getItemCount());
    }
}
