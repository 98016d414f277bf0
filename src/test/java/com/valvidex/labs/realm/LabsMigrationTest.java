/*
 * Builds a Realm file by hand at schema version 10805 with four cache tables and one AppCache row.
 * It then opens that file at 10807 through LabsMigration and checks that the row survives and that
 * MessageCache can be written and queried afterwards. The nanoTime in the name gives each run a
 * new file.
 */
package com.valvidex.labs.realm;

import static org.junit.Assert.assertEquals;

import com.valvidex.labs.LabsMigration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import io.realm.AppCacheRealmProxy;
import io.realm.DiscoverCacheRealmProxy;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.WallpaperCacheRealmProxy;
import io.realm.XposedCacheRealmProxy;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

@RunWith(RobolectricTestRunner.class)
public class LabsMigrationTest {

    /** A store of version 10805, before the forum caches, holding one app. */
    @Test
    public void storeFrom10805GetsTheForumCachesAndKeepsItsRows() {
        String name = "old-" + System.nanoTime() + ".realm";
        // The tables are created through the proxies inside a single write, so the file has their
        // schema but no MessageCache table.
        ImplicitTransaction file = ImplicitTransaction.forPath(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), name).getAbsolutePath());
        file.beginWrite();
        Table apps = AppCacheRealmProxy.createTable(file);
        apps.addEmptyRow().setString(apps.getColumnIndex("uuid"), "kept");
        XposedCacheRealmProxy.createTable(file);
        DiscoverCacheRealmProxy.createTable(file);
        WallpaperCacheRealmProxy.createTable(file);
        // A stored version of 10805, below the configured 10807, is what makes Realm run
        // LabsMigration when the file is opened.
        file.setSchemaVersion(10805);
        file.endWrite();

        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication())
                .name(name).schemaVersion(10807).migration(new LabsMigration()).build());
        try {
            assertEquals("kept", realm.where(AppCache.class).findFirst().getUuid());
            realm.beginTransaction();
            // The row is stored through setPmId(12) but found by the field "id", so a count of 1
            // shows that setter writes "id".
            realm.createObject(MessageCache.class).setPmId(12);
            realm.commitTransaction();
            assertEquals(1, realm.where(MessageCache.class).equalTo("id", 12).count());
        } finally {
            realm.close();
        }
    }
}
