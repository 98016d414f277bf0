/*
 * Walks one installed app through being ignored and then no longer ignored, checking the drawer's
 * pending row, the apps tab title and the pending-updates filter. A package one version code below
 * the catalogue build is installed, and its signature is copied into the catalogue entry so the
 * installed copy matches. The ignored-apps activity is built by hand from the intent the drawer
 * menu fires. The main activity is paused and stopped before it and restarted after it, so the
 * main screen runs its return path and refreshes its counts.
 */
package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvidex.labs.AppIgnoredActivity;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.views.AppIgnoredRecyclerView;
import com.valvidex.labs.views.AppsRecyclerView;
import com.valvidex.labs.views.NavDrawer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.LabsServer;

/**
 * An installed app chosen in the ignored-apps screen no longer shows under the pending updates,
 * nor in the counts of the drawer and the tab, until it is no longer ignored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IgnoredAppTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void ignoredAppShowsNoUpdate() throws Exception {
        // installed one version behind the catalogue's build
        PackageInfo info = new PackageInfo();
        info.packageName = "org.camera.pro";
        info.versionCode = 6;
        info.signatures = new Signature[]{new Signature("c0ffee")};
        // Registering with Robolectric's package manager lets later lookups see the package,
        // including the signature read just after.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        JsonObject data = LabsServer.loadData(null);
        // The test relies on index 1 of the apps array being this package's entry; giving it the
        // installed copy's signature lets the device copy count as that app.
        data.getAsJsonArray("apps").get(1).getAsJsonObject().addProperty("fingerprint",
                Utils.getAppSignature(RuntimeEnvironment.getApplication(), "org.camera.pro"));
        screen.open(data);
        NavDrawer drawer = (NavDrawer) screen.activity.findViewById(R.id.navdrawer);
        // One pending update: installed version code 6 against the catalogue's newer build.
        assertEquals("1", ((TextView) drawer.findViewById(R.id.pending_apps_button)).getText().toString());

        Activity ignored = openIgnoredApps(drawer);
        AppIgnoredRecyclerView list = (AppIgnoredRecyclerView) ignored.findViewById(R.id.app_ignored_list);
        // Only the one installed catalogue app is offered for ignoring.
        assertEquals(1, list.getAdapter().getItemCount());
        // This click marks the row ignored; the same click further down marks it back.
        list.getChildAt(0).performClick();
        closeIgnoredApps(ignored);
        // With the only update ignored, the drawer's pending row hides and the tab title loses its
        // count.
        assertEquals(View.GONE, drawer.findViewById(R.id.pending_apps_cont).getVisibility());
        assertEquals("Apps", ((TabLayout) screen.activity.findViewById(R.id.tabs)).getTabAt(0).getText().toString());

        // The hidden row is still clicked to apply the pending-updates filter, which shows the
        // apps list keeps the ignored app out as well.
        drawer.findViewById(R.id.pending_apps_cont).performClick();
        MainScreen.idle(500);
        AppsAdapter apps = (AppsAdapter) screen.find(AppsRecyclerView.class).getAdapter();
        // the filter header and the row saying nothing matches
        assertEquals(2, apps.getItemCount());
        // Position 1, after the header, is the empty-result row.
        assertTrue(apps.isEmpty(1));

        // Not ignored any more: the update counts again.
        ignored = openIgnoredApps(drawer);
        ((AppIgnoredRecyclerView) ignored.findViewById(R.id.app_ignored_list)).getChildAt(0).performClick();
        closeIgnoredApps(ignored);
        assertEquals("1", ((TextView) drawer.findViewById(R.id.pending_apps_button)).getText().toString());
        // The tab carries the count in parentheses while there is an update and reads plain Apps
        // otherwise, as asserted earlier.
        assertEquals("Apps (1)", ((TabLayout) screen.activity.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
    }

    /** Opened from the drawer's menu, over the main screen, which stops. */
    private Activity openIgnoredApps(NavDrawer drawer) throws Exception {
        // The drawer's popup menu is driven by item id, which runs the same action as a tap on
        // that entry.
        drawer.mPopup.getMenu().performIdentifierAction(R.id.ignored_apps, 0);
        // Robolectric does not launch the started activity; it only records the intent, so it is
        // read from the shadow and built below.
        Intent next = shadowOf(screen.activity).getNextStartedActivity();
        // Pausing and stopping the main screen first follows the real lifecycle order, so the
        // restart in closeIgnoredApps runs its return path.
        screen.controller.pause().stop();
        Activity ignored = Robolectric.buildActivity(AppIgnoredActivity.class, next).setup().visible().get();
        // A continue button may cover the list on first open, so it is dismissed only when shown.
        if (ignored.findViewById(R.id.continue_btn).isShown())
            ignored.findViewById(R.id.continue_btn).performClick();
        AppIgnoredRecyclerView list = (AppIgnoredRecyclerView) ignored.findViewById(R.id.app_ignored_list);
        list.measure(0, 0);
        // Robolectric does not lay this list out by itself, so it is measured and placed in a 1000
        // by 1000 box to create the rows that getChildAt reads.
        list.layout(0, 0, 1000, 1000);
        return ignored;
    }

    /** The done button, then the main screen shows again. */
    private void closeIgnoredApps(Activity ignored) throws Exception {
        ignored.findViewById(R.id.fab).performClick();
        // Restart and then resume brings the main screen back in the order Android uses after a
        // stop.
        screen.controller.restart().resume();
        // The long pause lets the refresh reach the drawer and tabs before they are checked.
        MainScreen.idle(1500);
    }
}
