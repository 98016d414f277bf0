/*
 * Checks XposedRootHandler.writeEnableModule with the su command taken from the labs.su system
 * property. With the su script from stubs/device, commands are logged to .commands under a
 * temporary device folder. Enabling a module is then expected to write the module's APK path into
 * the modules list, check for XposedBridge.jar and show a reboot dialog whose positive button
 * sends reboot. With an su path that does not exist, a root_failed toast is expected instead, with
 * no dialog and nothing logged. Setup installs the module package, marks the root dialog as
 * accepted and makes AsyncTasks run inline, so only main-looper work is left for idle.
 */
package com.valvidex.labs.xposed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.XDALabsApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Enabling a module from the details screen, with the root shell pointed at the device stand-in
 * (stubs/device/su, which runs no command and keeps the files under a folder of its own) or at a
 * missing su.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class XposedRootHandlerTest {
    private static final String MODULE = "org.example.module";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File mDevice;
    private Activity mActivity;

    @Before
    public void setUp() {
        mDevice = new File(tmp.getRoot(), "device");
        PackageInfo info = new PackageInfo();
        info.packageName = MODULE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = MODULE;
        // This sourceDir is the exact line the modules-list assertion below expects the handler to
        // write.
        info.applicationInfo.sourceDir = "/data/app/" + MODULE + "-1/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        // The user accepted the root dialog earlier.
        Hub.getSharedPrefsHelper().setPref("shown_root_dialog", true);
        Hub.getSharedPrefsHelper().setPref("skip_root_dialog", false);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set on the activity before setup runs, so the dialogs built later on this
        // activity use it.
        controller.get().setTheme(R.style.AppTheme_Light);
        mActivity = controller.setup().get();
        // As Hub.ensureInitialized joins it, and the details screen hands it its activity.
        Hub.mXposedRootHandler = new XposedRootHandler(RuntimeEnvironment.getApplication());
        Hub.mXposedRootHandler.setInstance(mActivity);
        // The handler's dialogs are built in AsyncTasks; these run at once, then on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                // Running each task on the calling thread means its background work finishes
                // inside writeEnableModule, leaving only its main-looper results for the idle
                // call.
                task.run();
            }
        });
    }

    @After
    public void tearDown() {
        // labs.su is cleared after each test because system properties outlive a test and each
        // test sets its own value.
        System.clearProperty("labs.su");
    }

    private List<String> recorded() throws Exception {
        File log = new File(mDevice, ".commands");
        // A missing log means su ran no command, so it is read as an empty list.
        return log.exists() ? Files.readAllLines(log.toPath()) : Collections.<String>emptyList();
    }

    @Test
    public void enablingWritesTheListAndOffersTheReboot() throws Exception {
        // The property holds the script path followed by the device folder; the script keeps its
        // files and its .commands log under that folder.
        System.setProperty("labs.su", new File("stubs/device/su").getAbsolutePath() + " " + mDevice);
        // The device has the Xposed framework.
        new File(mDevice, "system/framework").mkdirs();
        // With XposedBridge.jar present under the device folder, the ls check finds it, and that
        // is the case in which this test expects the reboot dialog.
        new File(mDevice, "system/framework/XposedBridge.jar").createNewFile();

        Hub.mXposedRootHandler.writeEnableModule(MODULE);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> commands = recorded();
        assertTrue(commands.contains("mkdir -p " + XposedRootHandler.XPOSED_INSTALLER_CONF_DIR));
        assertEquals(Collections.singletonList("/data/app/" + MODULE + "-1/base.apk"),
                Files.readAllLines(new File(mDevice, XposedRootHandler.XPOSED_MODULES_LIST).toPath()));
        assertTrue(commands.contains("ls /system/framework/XposedBridge.jar"));
        // Reboot is not expected until the user accepts the dialog.
        assertFalse(commands.contains("reboot"));

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(mActivity.getString(R.string.xposed_toggle_reboot_title), dialog.getTitleView().getText().toString());

        // Accepting asks the shell to reboot; the stand-in only records it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting is expected to make reboot the last logged command.
        assertEquals("reboot", recorded().get(recorded().size() - 1));
    }

    @Test
    public void withoutRootNothingIsWrittenAndTheUserIsTold() throws Exception {
        // This path inside the temporary folder is never created, so no su can be started from it.
        System.setProperty("labs.su", new File(tmp.getRoot(), "no-su").getPath());

        Hub.mXposedRootHandler.writeEnableModule(MODULE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(mActivity.getString(R.string.root_failed), ShadowToast.getTextOfLatestToast());
        // No dialog and an empty log show that the handler stopped once the shell failed.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(recorded().isEmpty());
    }
}
