/*
 * Opens a fresh Realm per test and checks AppCache and WallpaperCache rows against the queries the
 * adapters run. It covers sort order, results that follow later writes without a new query, rows
 * dropping out once deleted, and the failure of a write outside a transaction. Every write sits
 * between beginTransaction and commitTransaction, and the realm is closed after each test.
 */
package com.valvidex.labs.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.valvidex.labs.LabsMigration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Rows written through the models the way the adapters write them, read back with the adapters'
 * queries.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmCacheTest {
    private Realm realm;

    @Before
    public void open() {
        // The nanoTime name gives each test its own empty file, so rows from one test never reach
        // another's counts.
        realm = Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication())
                .name("cache-" + System.nanoTime() + ".realm").schemaVersion(10807)
                .migration(new LabsMigration()).build());
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Must run inside an open transaction because createObject writes. It returns the managed
     * object so a test can change or check it later.
     */
    private AppCache app(String uuid, int installed, boolean outOfDate, long built, String categoryIds) {
        AppCache app = realm.createObject(AppCache.class);
        app.setUuid(uuid);
        app.setInstalled(installed);
        app.setOutOfDate(outOfDate);
        app.setLastBuildDate(new Date(built));
        app.setCategoryIds(categoryIds);
        return app;
    }

    @Test
    public void installedFilterPutsOutOfDateFirstAndFollowsLaterWrites() {
        realm.beginTransaction();
        app("old", 3, false, 1000, ":1:");
        app("new", 3, false, 2000, ":1:");
        app("stale", 3, true, 500, ":2:");
        app("gone", 2, true, 3000, ":1:");
        realm.commitTransaction();

        // as AppsAdapter.filterInstalled
        RealmResults<AppCache> results = realm.where(AppCache.class).equalTo("installed", 3).equalTo("ignored", false)
                .findAllSorted("outOfDate", Sort.DESCENDING, "lastBuildDate", Sort.DESCENDING);
        // Only old, new and stale match installed 3 and not ignored; gone has 2. Sorting outOfDate
        // descending puts stale (true) first, then lastBuildDate descending gives new (2000)
        // before old (1000).
        RealmAppCacheAdapter adapter = new RealmAppCacheAdapter(RuntimeEnvironment.getApplication(), results);
        assertEquals(3, adapter.getCount());
        assertEquals("stale", adapter.getItem(0).getUuid());
        assertEquals("new", adapter.getItem(1).getUuid());
        assertEquals("old", adapter.getItem(2).getUuid());

        realm.beginTransaction();
        app("newest", 3, false, 2500, ":3:");
        realm.where(AppCache.class).equalTo("uuid", "stale").findFirst().setIgnored(true);
        realm.commitTransaction();

        // After the second write, newest (2500) joins and stale drops out as ignored, leaving
        // newest, new, old. The adapter sees this with no new query because the results are live.
        assertEquals(3, adapter.getCount());
        assertEquals("newest", adapter.getItem(0).getUuid());
        // Of the rows holding ":1:", only gone is out of date. The colons keep ":1:" from matching
        // ids such as ":11:".
        assertEquals(1, realm.where(AppCache.class).contains("categoryIds", ":1:").equalTo("outOfDate", true).count());
    }

    @Test
    public void uuidFilterOrsTheIdsAndDeletedRowsLeaveTheResults() {
        realm.beginTransaction();
        AppCache a = app("a", 0, false, 1, null);
        app("b", 0, false, 2, null);
        AppCache c = app("c", 0, false, 3, null);
        realm.commitTransaction();

        // as AppsAdapter.filterbyIds({"a", "c"})
        RealmResults<AppCache> results = realm.where(AppCache.class).equalTo("uuid", "a").or().equalTo("uuid", "c")
                .findAllSorted("lastBuildDate", Sort.DESCENDING);
        // b is left out; c (built 3) sorts before a (built 1).
        assertEquals(2, results.size());
        assertEquals("c", results.get(0).getUuid());

        // as AppDetailsActivity.onFailedLookup
        realm.beginTransaction();
        realm.where(AppCache.class).equalTo("uuid", "c").findFirst().deleteFromRealm();
        realm.commitTransaction();

        // The same results object shrinks to 1 once c is deleted. The old handle to c turns
        // invalid, while a is unaffected.
        assertEquals(1, results.size());
        assertFalse(RealmObject.isValid(c));
        assertNull(realm.where(AppCache.class).equalTo("uuid", "c").findFirst());
        assertEquals("a", a.getUuid());
    }

    /**
     * The row is committed, so calling its setter afterwards throws IllegalStateException, which
     * the test expects.
     */
    @Test(expected = IllegalStateException.class)
    public void writingOutsideATransactionFails() {
        realm.beginTransaction();
        AppCache app = app("a", 0, false, 1, null);
        realm.commitTransaction();

        // AppsAdapter catches this when it stores an accent colour
        app.setAccentColor(7);
    }

    @Test
    public void wallpapersListNewestFirstAndAnUpdateKeepsItsPlace() throws InterruptedException {
        realm.beginTransaction();
        WallpaperCache first = realm.createObject(WallpaperCache.class);
        first.setName("first");
        first.setImageUrl("http://localhost/1.png");
        // The pause keeps the two rows' timestamps apart, which fixes the newest-first order
        // checked below.
        Thread.sleep(5);
        WallpaperCache second = realm.createObject(WallpaperCache.class);
        second.setName("second");
        second.setImageUrl("http://localhost/2.png");
        realm.commitTransaction();

        // as WallpapersAdapter.checkDb, then its update of the row found
        realm.beginTransaction();
        // The row found by its imageUrl is changed in place: the count stays 2 and it keeps its
        // place after second.
        WallpaperCache found = realm.where(WallpaperCache.class).equalTo("imageUrl", "http://localhost/1.png").findFirst();
        found.setName("first again");
        found.setImageUrl("http://localhost/1.png");
        realm.commitTransaction();

        // as WallpapersPagerAdapter
        RealmResults<WallpaperCache> pages = realm.where(WallpaperCache.class).findAllSorted("timestamp", Sort.DESCENDING);
        assertEquals(2, realm.where(WallpaperCache.class).count());
        assertEquals("second", pages.get(0).getName());
        assertEquals("first again", pages.get(1).getName());
    }
}
