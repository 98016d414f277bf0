/*
 * Checks that a presenter started while Hub holds a watch-list filter shows the filter header with
 * the watch-list title and its button. It also checks that clicking that button clears the
 * developer filter, hides the button and posts exactly one RefreshApp with enforceFilter set. The
 * Hub filter fields are static, so tearDown puts both back whatever the outcome.
 */
package com.valvidex.labs.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.entities.RefreshApp;
import com.valvidex.labs.interfaces.IMenuFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps list filter kept in Hub, as the filter header restores and clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class MenuFilterStateTest {
    /**
     * Records the title and button visibility the presenter pushes, so the test can read them
     * back; updateButton is ignored and getTabType always returns 0.
     */
    static class Header implements IMenuFilter {
        String title;
        boolean shown;

        @Override public void updateTitle(String title) { this.title = title; }
        @Override public void updateButton(String button) { }
        @Override public int getTabType() { return 0; }
        @Override public void hideButton() { shown = false; }
        @Override public void showButton() { shown = true; }
    }

    /**
     * Collects, in posting order, each RefreshApp the bus delivers while this object is
     * registered.
     */
    public static class Refreshes {
        final List<RefreshApp> posted = new ArrayList<>();

        @Subscribe
        public void onRefresh(RefreshApp refresh) {
            posted.add(refresh);
        }
    }

    /**
     * Hub's filter fields are static and outlive the test, so leaving them set would start later
     * tests with a watch-list filter already on.
     */
    @After
    public void tearDown() {
        Hub.getRa().filterinWatch = false;
        Hub.getRa().filterDeveloper = null;
    }

    @Test
    public void watchListFilterIsRestoredAndClearingItRefreshesTheList() {
        Context context = RuntimeEnvironment.getApplication();
        Hub.getRa().filterinWatch = true;
        Hub.getRa().filterDeveloper = "dev";

        Header header = new Header();
        MenuFilterPresenter presenter = new MenuFilterPresenter(context);
        // The listener has to be in place before init, since the assertions right after init
        // expect the restored filter to have reached it.
        presenter.listener = header;
        presenter.init();
        assertTrue(header.shown);
        assertEquals(context.getString(R.string.main_menu_watchlist), header.title);

        Refreshes refreshes = new Refreshes();
        Hub.getEventBus().register(refreshes);
        // Unregistering in finally keeps a failed click from leaving this subscriber on the shared
        // bus, where it would keep collecting other tests' events.
        try {
            presenter.buttonClicked();
        } finally {
            Hub.getEventBus().unregister(refreshes);
        }

        assertNull(Hub.getRa().filterDeveloper);
        assertFalse(header.shown);
        // Exactly one refresh is expected: no post, or a second one, both fail here.
        assertEquals(1, refreshes.posted.size());
        assertTrue(refreshes.posted.get(0).enforceFilter);
    }
}
