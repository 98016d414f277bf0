/*
 * Drives the main screen's search field against a local LabsServer loaded with the default data.
 * Text is typed first with the apps tab in front and then with the modules tab in front, and each
 * time the title of the first result row is compared. The shared MainScreen helper opens the
 * activity, and tearDown closes it so the server's system properties do not carry into later
 * tests.
 */
package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.valvidex.labs.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LabsServer;

/**
 * The search bar of the main screen searches the tab in front: apps, then modules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogueSearchTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void searchFindsAnAppAndAModule() throws Exception {
        screen.open(LabsServer.loadData(null));

        assertEquals("Pro Camera", type("camera"));

        ((ViewPager) screen.activity.findViewById(R.id.pager)).setCurrentItem(1);
        // The pager has just been moved to index 1, so this search runs over the modules tab and a
        // module title is expected instead of an app.
        assertEquals("Key Remapper", type("remap"));
    }

    /** Types the text into the search bar and returns the first row it shows. */
    private String type(String text) throws Exception {
        ((EditText) screen.activity.findViewById(R.id.search_edit)).setText(text);
        // The pause lets the search's posted work fill the results layout before it is read.
        MainScreen.idle(1500);
        LinearLayout results = (LinearLayout) screen.activity.findViewById(R.id.search_results);
        // Child 0 of the results layout is skipped, so the first result row is child 1; each row
        // wraps its title TextView as the first child of a ripple layout.
        return ((TextView) ((MaterialRippleLayout) results.getChildAt(1)).getChildAt(0)).getText().toString();
    }
}
