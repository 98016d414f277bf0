/*
 * Checks that categories handed to AppDetailsHandler survive in shared preferences:
 * Hub.mAppCategories is nulled to imitate a new process, and populateCategories then rebuilds it
 * without a fetch. setUp nulls the preference helper and the map, so nothing from earlier tests
 * leaks in.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvidex.labs.entities.AppCategory;
import com.valvidex.labs.messages.AppCategorySuccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Categories received once are kept in the preferences and restored without a new fetch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class SavedCategoriesTest {
    @Before
    public void setUp() {
        SharedPrefsHelper.sInstance = null;
        Hub.mAppCategories = null;
    }

    @Test
    public void receivedCategoriesAreRestoredInANewProcess() {
        // True while nothing is saved; after the handler has stored categories the same call
        // returns false.
        assertTrue(Utils.populateCategories(0));

        AppCategory tools = new AppCategory();
        tools.id = 3;
        tools.name = "Tools";
        // The handler is called directly, so the array is saved without a request.
        new AppDetailsHandler().onAppCategoryReceived(
                new AppCategorySuccess<>(1, new AppCategory[]{tools}));

        Hub.mAppCategories = null;
        assertFalse(Utils.populateCategories(0));
        // The restored map is keyed by category id, 3 here.
        assertEquals("Tools", Hub.mAppCategories.get(3).name);
    }
}
