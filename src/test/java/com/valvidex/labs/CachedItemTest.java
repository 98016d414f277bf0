/*
 * Checks under Robolectric that a cached app is found by package name or by uuid, and that the
 * item reports prod or alpha build numbers depending on the stored release channel. Each test
 * writes its own AppCache through Realm, then calls the lookup and compares fields.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valvidex.labs.realm.AppCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

import io.realm.Realm;

/**
 * The item the package receiver and the push service look up in the cache, and the build its
 * release channel selects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class CachedItemTest {
    private Context context;

    /**
     * The prefs helper instance and the release-channel map are static, so both are cleared before
     * each test to keep one test's state out of the next.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.sInstance = null;
        Hub.mAppReleaseChans = null;
    }

    /**
     * Alpha and prod get different numbers (id 31 and version 30 against 21 and 20), so each
     * assertion shows which group the item took.
     */
    private void cacheApp(String uuid, String pkg) {
        Realm realm = Hub.getRealmInstance(context);
        realm.beginTransaction();
        AppCache app = realm.createObject(AppCache.class);
        app.setUuid(uuid);
        app.setPackageName(pkg);
        app.setTitle("Title of " + pkg);
        app.setBuildAlphaId(31);
        app.setBuildAlphaVersion(30);
        app.setBuildAlphaDate(new Date(3000));
        app.setBuildProdId(21);
        app.setBuildProdVersion(20);
        app.setBuildProdDate(new Date(2000));
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void packageLookupFindsTheAppWithItsStableBuild() {
        cacheApp("uuid-a", "org.example.a");

        // With a null uuid the lookup goes by package and, with no channel stored, gives the prod
        // build: versionCode 20 and buildId "21" as a String.
        Hub.DetailsItem item = Utils.getRealmCacheData(context, null, "org.example.a");

        assertEquals(0, item.getTabType());
        assertEquals("Title of org.example.a", item.title);
        assertTrue(item.uuidMatch("uuid-a"));
        assertEquals(20, item.versionCode);
        assertEquals("21", item.buildId);
        assertEquals("ratings", item.ratingsUrl());
    }

    @Test
    public void chosenAlphaChannelSelectsTheAlphaBuildAndIsKept() {
        cacheApp("uuid-b", "org.example.b");

        // Channel 0 stored for the package makes the uuid lookup give alpha's version 30 and id
        // "31".
        assertTrue(ReleaseChanUtils.addReleaseChan(0, "org.example.b", 0));
        Hub.DetailsItem item = Utils.getRealmCacheData(context, "uuid-b");
        assertEquals(30, item.versionCode);
        assertEquals("31", item.buildId);

        // A new process has no map in memory and reads the channel back from the preferences.
        Hub.mAppReleaseChans = null;
        assertEquals(0, ReleaseChanUtils.getReleaseChan(0, "org.example.b"));
    }

    @Test
    public void packageMissingFromTheCacheGivesNoItem() {
        assertNull(Utils.getRealmCacheData(context, null, "org.example.none"));
    }
}
