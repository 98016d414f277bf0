/*
 * Checks that a category picked from the modules list's header narrows that list. The test moves
 * the pager to the modules page and opens the category picker through the CategoriesButton found
 * inside the list. It clicks the first category, then reads the adapter count, the first item and
 * the title of the filter button.
 */
package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.labs.R;
import com.valvidex.labs.views.CategoriesButton;
import com.valvidex.labs.views.CategoriesRecyclerView;
import com.valvidex.labs.views.CategoryFilterButton;
import com.valvidex.labs.views.XposedRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LabsServer;

/**
 * A category picked from the modules tab's header narrows that list to the category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryFilterTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void categoryNarrowsTheModulesList() throws Exception {
        screen.open(LabsServer.loadData(null));
        ((ViewPager) screen.activity.findViewById(R.id.pager)).setCurrentItem(1);
        MainScreen.idle(200);
        RecyclerView modules = screen.find(XposedRecyclerView.class);
        // Three rows with no filter; the count comes from the adapter, not from the laid-out
        // children.
        assertEquals(3, modules.getAdapter().getItemCount());

        // MainScreen.find walks the list's view tree depth first, so the CategoriesButton must
        // already be among the list's laid-out children when this runs.
        MainScreen.find(modules, CategoriesButton.class).findViewById(R.id.button_cont).performClick();
        MainScreen.idle(1000);
        // The picker is searched for only after the pause, once it has been shown.
        CategoriesRecyclerView picker = screen.find(CategoriesRecyclerView.class);
        // sorted by name: System UI, Tweaks
        ViewGroup row = (ViewGroup) picker.getChildAt(0);
        assertEquals("System UI", ((TextView) row.getChildAt(0)).getText().toString());
        // Clicking the row's first child, the label checked just above, applies that category.
        row.getChildAt(0).performClick();
        MainScreen.idle(500);

        // The filter takes the list from three rows to two, and the first item is the status bar
        // module.
        assertEquals(2, modules.getAdapter().getItemCount());
        assertEquals("Status Bar Tweaks", ((XposedAdapter) modules.getAdapter()).getItem(0).getTitle());
        // The header's filter button now carries the chosen category's name as its title.
        assertEquals("System UI", MainScreen.find(modules, CategoryFilterButton.class).getTitle());
    }
}
