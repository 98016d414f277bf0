/*
 * Enables and disables two installed Xposed modules against a temporary device folder. The labs.su
 * property passes stubs/device/su as the shell command, with that folder as its argument. Each
 * toggle taps the details screen button and waits for the dialog the handler shows: the first tap
 * asks for root, and each change ends in a reboot prompt that is declined. After each step the
 * modules list file under the folder is parsed back into package names to check which modules are
 * enabled. The details activity is destroyed between screens so each open builds a new one.
 */
package com.valvidex.labs.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.R;
import com.valvidex.labs.xposed.XposedRootHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Enabling and disabling installed modules from their details screens, on a rooted device with
 * the Xposed framework (stubs/device/su, whose folder stands for the device's files): root is
 * offered the first time, and the modules list keeps every enabled module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsModuleToggleTest extends DetailsJobsRig {
    private static final String STATUSBAR = "org.tweaks.statusbar";
    private static final String KEYS = "org.tweaks.keys";
    /**
     * Signs both modules; data() writes its SHA-1 fingerprint into every xposed catalogue entry so
     * the installed packages match.
     */
    private static final Signature SIGNATURE = new Signature(new byte[]{7, 7, 7});

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created at the start of the test and read by enabled(), which resolves the modules list
     * inside it.
     */
    private File device;

    @Override
    JsonObject data() throws Exception {
        JsonObject data = super.data();
        for (JsonElement module : data.getAsJsonArray("xposed"))
            module.getAsJsonObject().addProperty("fingerprint", fingerprint(SIGNATURE));
        return data;
    }

    /**
     * labs.su is not among the server's settings, so the rig's stopServer does not clear it.
     */
    @After
    public void clearShell() {
        System.clearProperty("labs.su");
    }

    @Test
    public void firstToggleOffersRootThenModulesStayEnabledUntilDisabled() throws Exception {
        device = tmp.newFolder("device");
        // The empty XposedBridge.jar under system/framework is the framework's file in this device
        // folder.
        new File(device, "system/framework").mkdirs();
        new File(device, "system/framework/XposedBridge.jar").createNewFile();
        // The property holds the script's absolute path and the device folder, separated by one
        // space.
        System.setProperty("labs.su", new File("stubs/device/su").getAbsolutePath() + " " + device);
        install(STATUSBAR);
        install(KEYS);

        // The first tap offers root; granted, the next tap enables the module.
        AppDetailsActivity a = open("7b2d3e40-0001-4000-8000-000000000011", STATUSBAR, 1);
        assertEquals("Enable", toggleText(a));
        toggle(a);
        MaterialDialog root = dialog();
        assertEquals(a.getString(R.string.xposed_toggle_root_title), root.getTitleView().getText().toString());
        click(root.getActionButton(DialogAction.POSITIVE));
        // Granting root writes no module by itself; the list stays empty until the next tap
        // enables one.
        assertEquals(Collections.emptyList(), enabled());
        toggle(a);
        later();
        assertEquals(Arrays.asList(STATUSBAR), enabled());
        assertEquals("Disable", toggleText(a));

        // A second module joins the first.
        leave();
        a = open("7b2d3e40-0002-4000-8000-000000000012", KEYS, 1);
        toggle(a);
        later();
        assertEquals(Arrays.asList(STATUSBAR, KEYS), enabled());

        // On a later visit the first shows as enabled, and disabling it keeps the other.
        leave();
        a = open("7b2d3e40-0001-4000-8000-000000000011", STATUSBAR, 1);
        // Focus is replayed so the button text is read after the screen has checked the current
        // state.
        a.onWindowFocusChanged(true);
        assertEquals("Disable", toggleText(a));
        toggle(a);
        later();
        assertEquals(Arrays.asList(KEYS), enabled());
        assertEquals("Enable", toggleText(a));
    }

    /**
     * sourceDir has the form /data/app/<pkg>-1/base.apk that enabled() strips back, e.g.
     * /data/app/org.tweaks.keys-1/base.apk gives org.tweaks.keys.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{SIGNATURE};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "-1/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String toggleText(AppDetailsActivity a) {
        return ((TextView) a.findViewById(R.id.xposed_enable_toggle_button).findViewById(R.id.button_text)).getText().toString();
    }

    private static void toggle(AppDetailsActivity a) {
        // Clearing the shadow's dialogs first means dialog() can only match one raised by this
        // tap.
        ShadowDialog.reset();
        click(a.findViewById(R.id.xposed_enable_toggle_button).findViewById(R.id.button_cont));
    }

    /** The dialog the handler builds in the background and then shows. */
    private static MaterialDialog dialog() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Requiring isShowing as well as existence keeps a dialog that is built but not
                // yet shown from being taken.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The reboot that the change asks for, put off. */
    private static void later() throws Exception {
        MaterialDialog reboot = dialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.xposed_toggle_reboot_title), reboot.getTitleView().getText().toString());
        // The negative button puts the reboot off so the test goes on without it.
        click(reboot.getActionButton(DialogAction.NEGATIVE));
    }

    private void leave() {
        // Runs the screen through pause, stop and destroy so the next open builds a new activity
        // from a fresh intent.
        details.pause().stop().destroy();
    }

    /** The modules named in the device's modules list, as the Xposed framework reads it. */
    private java.util.List<String> enabled() throws Exception {
        File list = new File(device, XposedRootHandler.XPOSED_MODULES_LIST);
        java.util.List<String> packages = new java.util.ArrayList<>();
        // A missing file counts as no enabled modules, and blank lines are skipped.
        if (list.exists())
            for (String line : Files.readAllLines(list.toPath()))
                if (!line.isEmpty())
                    packages.add(line.replaceAll("^/data/app/(.*)-1/base.apk$", "$1"));
        return packages;
    }
}
