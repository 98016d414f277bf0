/*
 * Checks that the main menu's downloads item narrows the modules tab to what the signed-in user
 * downloaded. One download record is appended to the loaded data before the server starts. The
 * test signs in through MainScreen.open with a username, calls the menu handler on the activity,
 * and compares the adapter's count and first item.
 */
package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.valvidex.labs.R;
import com.valvidex.labs.views.XposedRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import stubs.server.LabsServer;

/**
 * The main menu's downloads narrow the tab in front, here the modules, to what the user downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadsFilterTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void downloadsShowTheDownloadedModule() throws Exception {
        JsonObject data = LabsServer.loadData(null);
        JsonObject download = new JsonObject();
        // The record ties a user id to an item uuid; it has to be added before open, because
        // MainScreen.open builds the server from this same object.
        download.addProperty("userid", "1002");
        download.addProperty("uuid", "7b2d3e40-0002-4000-8000-000000000012");
        data.getAsJsonArray("downloads").add(download);
        // Passing credentials makes MainScreen fetch a token from the server and store it before
        // the activity starts, so the screen opens signed in.
        screen.open(data, "bob", "bob-secret");
        ((ViewPager) screen.activity.findViewById(R.id.pager)).setCurrentItem(1);
        XposedAdapter modules = (XposedAdapter) screen.find(XposedRecyclerView.class).getAdapter();
        assertEquals(3, modules.getItemCount());

        // The options handler is called directly with a fake item that holds only the id, so no
        // menu has to be inflated.
        screen.activity.onOptionsItemSelected(new RoboMenuItem(R.id.main_download));
        MainScreen.idle(1000);
        // Three rows drop to two once the downloads filter applies.
        assertEquals(2, modules.getItemCount());
        assertEquals("Key Remapper", modules.getItem(0).getTitle());
    }
}
