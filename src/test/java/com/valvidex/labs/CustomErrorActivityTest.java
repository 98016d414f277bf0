package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/**
 * An uncaught exception goes through the crash library's handler to the error screen, which
 * restarts the app and shares the stack trace. The library ends the process after each; the test
 * turns that exit into an exception so the JVM lives on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class CustomErrorActivityTest {
    @Test
    public void crashOpensTheErrorScreen() {
        // Calls the default handler directly, as the runtime would for an uncaught exception.
        Intent crash = withoutExit(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("list index gone")));
        assertEquals(CustomErrorActivity.class.getName(), crash.getComponent().getClassName());

        CustomErrorActivity error = Robolectric.buildActivity(CustomErrorActivity.class, crash).setup().get();
        // Sharing asks first in a dialog; its positive button confirms.
        error.findViewById(R.id.share_stacktrace_button).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent carries the share in EXTRA_INTENT, as a chooser does.
        Intent shared = shadowOf(error).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("list index gone"));

        // Restarting ends the process too, so it also runs under withoutExit.
        Intent restart = withoutExit(() -> error.restartButton.performClick());
        assertEquals(LabsLauncher.class.getName(), restart.getComponent().getClassName());

        // A crash in a parcel relaunches the forum twice, then the error screen shows.
        final IllegalStateException parcelFault = new IllegalStateException("bad parcel size");
        // This single frame in android.os.Parcel is what makes the crash a parcel crash.
        parcelFault.setStackTrace(new StackTraceElement[]{new StackTraceElement("android.os.Parcel", "readValue", "Parcel.java", 3000)});
        Intent parcelCrash = withoutExit(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), parcelFault));

        for (int i = 0; i < 2; i++) {
            CustomErrorActivity relaunch = Robolectric.buildActivity(CustomErrorActivity.class, parcelCrash).create().get();
            assertTrue(relaunch.isFinishing());
            assertEquals(com.valvidex.labs.one.ui.MainActivity.class.getName(), shadowOf(relaunch).getNextStartedActivity().getComponent().getClassName());
        }
        // The third start no longer relaunches and stays open.
        CustomErrorActivity shown = Robolectric.buildActivity(CustomErrorActivity.class, parcelCrash).create().get();
        assertFalse(shown.isFinishing());
    }

    /** Runs what ends in System.exit, stopping it there, and returns the activity it started. */
    @SuppressWarnings("removal")
    private static Intent withoutExit(Runnable r) {
        System.setSecurityManager(new SecurityManager() {
            // Turns System.exit into an exception at the exit check, before the process ends.
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            // Left empty so every other check passes, including setSecurityManager(null) in the
            // finally block.
            @Override public void checkPermission(Permission perm) { }
        });
        // The crash library passes over a crash that comes within two seconds of the last one.
        RuntimeEnvironment.getApplication().getSharedPreferences("custom_activity_on_crash", 0).edit().clear().commit();
        // Only the exit's SecurityException is swallowed; anything else the runnable throws fails
        // the test.
        try {
            r.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
