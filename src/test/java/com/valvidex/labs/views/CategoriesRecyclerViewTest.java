/*
 * Checks that the category picker, filled from Hub.mAppCategories, shows category names by row
 * position. A click on a name is expected to post both a RefreshApp and a CategoryFilter on the
 * Otto event bus. The test object is itself the subscriber and keeps each event in a field. It
 * registers only around the click, so the fields hold just the events that click caused.
 */
package com.valvidex.labs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AppCategory;
import com.valvidex.labs.entities.CategoryFilter;
import com.valvidex.labs.entities.RefreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The category picker lists a tab's categories by name; a pick sets that tab's category filter.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesRecyclerViewTest {
    /**
     * Last event of each type seen by the subscriber methods below; null until a click posts one.
     */
    RefreshApp refresh;
    CategoryFilter filter;

    @Subscribe public void onRefresh(RefreshApp r) { refresh = r; }
    @Subscribe public void onFilter(CategoryFilter f) { filter = f; }

    @Test
    public void pickingACategoryFiltersTheAppsTabByIt() {
        // The map is filled with ids 3 then 1, but position 1 is expected to show Tools (id 3), so
        // row order comes from the adapter and not from the order of the puts.
        Hub.mAppCategories = new HashMap<>();
        Hub.mAppCategories.put(3, category(3, "Tools"));
        Hub.mAppCategories.put(1, category(1, "Games"));

        CategoriesRecyclerView list = new CategoriesRecyclerView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), Utils.getSetTheme()), null);
        // 0 is the tab type handed to the picker; it must come back unchanged as the filter's
        // tabType.
        list.initialize(0);
        CategoriesRecyclerView.CategoriesAdapter.ViewHolder row = list.adapter.createViewHolder(list, 0);
        list.adapter.bindViewHolder(row, 1);
        assertEquals("Tools", row.name.getText().toString());

        Hub.getEventBus().register(this);
        row.name.performClick();
        Hub.getEventBus().unregister(this);

        // A pick both turns category filtering on and enforces it, and the picked id 3 is carried
        // in both events.
        assertTrue(refresh.filterCategory && refresh.enforceFilter);
        assertEquals(3, refresh.categoryId);
        assertEquals(0, filter.tabType);
        assertEquals(3, filter.categoryId);
    }

    private static AppCategory category(int id, String name) {
        AppCategory c = new AppCategory();
        c.id = id;
        c.name = name;
        return c;
    }
}
