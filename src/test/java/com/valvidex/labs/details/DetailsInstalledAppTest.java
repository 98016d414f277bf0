/*
 * Installs a catalogue app in the package manager shadow and checks that its details screen can
 * launch it and ask the system to uninstall it. data() writes the SHA-1 fingerprint of SIGNATURE
 * into the first catalogue app, and the installed package carries the same signature.
 * packageBroadcast plays the add and remove broadcasts to AppInstallReceiver by hand. After each
 * change the window focus callback is replayed so the floating button's tag shows the new state.
 */
package com.valvidex.labs.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.AppInstallReceiver;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;


/** Launching and uninstalling an installed app from its details screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsInstalledAppTest extends DetailsJobsRig {
    private static final String PKG = "org.notepad.quick";
    /**
     * Shared by the installed package and the fingerprint written into the catalogue data, so the
     * two agree.
     */
    private static final Signature SIGNATURE = new Signature(new byte[]{1, 2, 3, 4, 5, 6});

    @Override
    JsonObject data() throws Exception {
        JsonObject data = super.data();
        // Only the first entry of the apps array gets a fingerprint.
        data.getAsJsonArray("apps").get(0).getAsJsonObject().addProperty("fingerprint", fingerprint(SIGNATURE));
        return data;
    }

    /**
     * Robolectric registers manifest receivers by their actions only, so a broadcast carrying a
     * package: URI never reaches them; the system's delivery is played here.
     */
    private static void packageBroadcast(String action) {
        new AppInstallReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(action, Uri.parse("package:" + PKG)));
    }

    @Test
    public void launchThenUninstall() throws Exception {
        AppDetailsActivity a = open("5a1c2f30-0001-4000-8000-000000000001", PKG, 0);
        assertEquals(0, a.findViewById(R.id.fab).getTag());

        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionCode = 20;
        info.signatures = new Signature[]{SIGNATURE};
        pm.installPackage(info);
        // A main activity with a MAIN and LAUNCHER filter gives the package something to launch;
        // the tap below must start exactly this component.
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        // The list is read once before the broadcast and mCleanAppList is set true, so the
        // assertions after it show the receiver both added the package and cleared the flag.
        Utils.getInstalledAppsList(a);
        Hub.mCleanAppList = true;
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED);
        assertTrue(Utils.getInstalledAppsList(a).contains(PKG));
        assertFalse(Hub.mCleanAppList);

        // The tag only moves from 0 to 4 once focus is replayed after the install.
        a.onWindowFocusChanged(true);
        assertEquals(4, a.findViewById(R.id.fab).getTag());
        click(a.findViewById(R.id.fab));
        assertEquals(main, shadowOf(a).getNextStartedActivity().getComponent());

        click(a.findViewById(R.id.uninstall_button).findViewById(R.id.button_cont));
        // Lets the work posted by the tap run before the uninstall intent is read.
        idle(200);
        Intent uninstall = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:" + PKG, uninstall.getData().toString());

        // The package leaves the shadow before the removal broadcast, so afterwards the list no
        // longer holds it and a replayed focus brings the tag back to 0.
        pm.deletePackage(PKG);
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertFalse(Utils.getInstalledAppsList(a).contains(PKG));
        a.onWindowFocusChanged(true);
        assertEquals(0, a.findViewById(R.id.fab).getTag());
    }
}
