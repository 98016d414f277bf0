/*
 * Checks the ignored-apps list against a Realm store seeded inside the test, where the stored
 * app_install_num pref decides which cached apps belong to the current scan. A click on the bound
 * row flips the app's ignored flag, and InstalledAppsHelper is then expected to report the same
 * state by package name and to leave the app out of its out-of-date count. The pref and the Realm
 * rows are written before init, which is when the list builds its adapter from them.
 */
package com.valvidex.labs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.valvidex.labs.Hub;
import com.valvidex.labs.InstalledAppsHelper;
import com.valvidex.labs.Utils;
import com.valvidex.labs.realm.AppCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/**
 * The ignored-apps list: a click on a row ignores that app (no longer counted as pending), a
 * second click takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIgnoredRecyclerViewTest {

    @Test
    public void rowClickTogglesWhetherTheAppIsIgnored() {
        Context context = RuntimeEnvironment.getApplication();
        // 7041 marks the current scan: the first AppCache row carries 7041 and the second carries
        // 7040, so the list is expected to hold one item, not two.
        Hub.getSharedPrefsHelper().setPref("app_install_num", 7041);
        Realm realm = Hub.getRealmInstance(context);
        realm.beginTransaction();
        AppCache app = realm.createObject(AppCache.class);
        app.setPackageName("com.example.ignored");
        app.setTitle("Ignored");
        app.setInstalled(7041);
        app.setOutOfDate(true);
        realm.createObject(AppCache.class).setInstalled(7040); // from an older scan: not listed
        realm.commitTransaction();

        // Themed as AppIgnoredActivity is, for the row layout's theme attributes.
        AppIgnoredRecyclerView list = new AppIgnoredRecyclerView(new ContextThemeWrapper(context, Utils.getSetTheme()), null);
        list.init();
        assertEquals(1, list.adapter.getItemCount());
        AppIgnoredRecyclerView.IgnoredAdapter.ViewHolder row = list.adapter.createViewHolder(list, 0);
        list.adapter.bindViewHolder(row, 0);

        // The first click must agree in three places: on the live Realm object, in the helper's
        // lookup by package name, and in the out-of-date count, which drops from 1 to 0.
        row.itemView.performClick();
        assertTrue(app.isIgnored());
        assertTrue(new InstalledAppsHelper(context).isAppIgnored("com.example.ignored"));
        assertEquals(0, new InstalledAppsHelper(context).outOfDateCount());

        // A second click on the same bound row reverses the toggle, so the count rises from 0 back
        // to 1.
        row.itemView.performClick();
        assertFalse(app.isIgnored());
        assertFalse(new InstalledAppsHelper(context).isAppIgnored("com.example.ignored"));
        assertEquals(1, new InstalledAppsHelper(context).outOfDateCount());
        realm.close();
    }
}
