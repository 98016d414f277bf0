/*
 * Checks that the apps tab's install filter narrows the list to apps present on the device. One
 * catalogue package is installed into Robolectric's package manager with version code 7. Its
 * computed signature is written into the matching catalogue entry before the server starts, so
 * that app counts as installed. The filter is then switched on through the InstallFilterButton in
 * the list's header.
 */
package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.views.AppsRecyclerView;
import com.valvidex.labs.views.InstallFilterButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.LabsServer;

/**
 * The install filter of the apps tab narrows the list to the apps installed on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InstalledFilterTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void installFilterShowsOnlyTheInstalledApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.camera.pro";
        info.versionCode = 7;
        info.signatures = new Signature[]{new Signature("c0ffee")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        JsonObject data = LabsServer.loadData(null);
        // The test relies on index 1 of the apps array being this package's entry; without a
        // matching fingerprint the installed copy would not count as that app.
        data.getAsJsonArray("apps").get(1).getAsJsonObject().addProperty("fingerprint",
                Utils.getAppSignature(RuntimeEnvironment.getApplication(), "org.camera.pro"));

        screen.open(data);
        RecyclerView apps = screen.find(AppsRecyclerView.class);
        // Four rows with no filter, read from the adapter.
        assertEquals(4, apps.getAdapter().getItemCount());

        // The button holds its layout once.
        assertEquals(1, MainScreen.find(apps, InstallFilterButton.class).getChildCount());
        // MainScreen.find searches depth first from the list, so the first InstallFilterButton
        // inside it is the one clicked.
        MainScreen.find(apps, InstallFilterButton.class).findViewById(R.id.button_cont).performClick();
        MainScreen.idle(500);
        // The filter drops the count from four rows to two.
        assertEquals(2, apps.getAdapter().getItemCount());
        // The first item is the installed package, so the apps not on the device are gone from the
        // list.
        assertEquals("org.camera.pro", ((AppsAdapter) apps.getAdapter()).getItem(0).getPackageName());
    }
}
