package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.JsonObject;
import com.valvidex.labs.AppInstallReceiver;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.views.NavDrawer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.LabsServer;

/**
 * The main screen's drawer rows: the pending-updates row and the apps tab count the installed apps with
 * an update, and follow the packages the system adds and removes once the main screen shows again;
 * the Labs row offers the newer build of the app itself that the list answer names; the forum's
 * search row hands on to the forum screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainDrawerRowsTest {
    private static final String CAMERA = "org.camera.pro";
    private final MainScreen screen = new MainScreen();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void rowsShowTheUpdatesThatApply() throws Exception {
        install();
        JsonObject data = LabsServer.loadData(null);
        // Apps entry 1 is this package; with the fingerprint matching, the installed version 6
        // counts as one update.
        data.getAsJsonArray("apps").get(1).getAsJsonObject().addProperty("fingerprint", Utils.getAppSignature(app, CAMERA));
        screen.open(data);
        assertPending(View.VISIBLE, "1", "Apps (1)");
        NavDrawer drawer = (NavDrawer) screen.activity.findViewById(R.id.navdrawer);
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.labs_update_cont).getVisibility());
        drawer.findViewById(R.id.labs_update_cont).performClick();
        // The label changes at once on the click, before any idle.
        assertEquals(screen.activity.getString(R.string.navdrawer_labs_update_downloading),
                ((TextView) drawer.findViewById(R.id.labs_update_label)).getText().toString());

        // The package leaves the package manager before the receiver is told, the order the system
        // uses.
        shadowOf(app.getPackageManager()).removePackage(CAMERA);
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // The counts are checked only after the screen stops and shows again.
        screen.stopAndReturn();
        assertPending(View.GONE, "0", "Apps");

        install();
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        screen.stopAndReturn();
        assertPending(View.VISIBLE, "1", "Apps (1)");

        LinearLayout forumRows = (LinearLayout) drawer.findViewById(R.id.item_list);
        ((MaterialRippleLayout) forumRows.getChildAt(0)).getChildView().performClick();
        MainScreen.idle(200);
        Intent forum = shadowOf(screen.activity).getNextStartedActivity();
        // The forum screen is a different MainActivity, in the one.ui package.
        assertEquals(com.valvidex.labs.one.ui.MainActivity.class.getName(), forum.getComponent().getClassName());
    }

    /** One version behind the catalogue's build. */
    private void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = CAMERA;
        info.versionCode = 6;
        info.signatures = new Signature[]{new Signature("c0ffee")};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The system tells the app's receiver, as it does for a package of the scheme it declares. */
    private void broadcast(String action) {
        // A new receiver is called directly, with a package: URI naming the camera app.
        new AppInstallReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + CAMERA)));
    }

    /**
     * Visibility of the drawer row, its count text and the first tab's title are checked together;
     * the three must agree.
     */
    private void assertPending(int visibility, String count, String tab) {
        NavDrawer drawer = (NavDrawer) screen.activity.findViewById(R.id.navdrawer);
        assertEquals(visibility, drawer.findViewById(R.id.pending_apps_cont).getVisibility());
        assertEquals(count, ((TextView) drawer.findViewById(R.id.pending_apps_button)).getText().toString());
        assertEquals(tab, ((TabLayout) screen.activity.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
    }
}
