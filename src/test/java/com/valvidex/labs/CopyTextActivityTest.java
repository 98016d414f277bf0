/*
 * Runs both activities under Robolectric and reads the results from the package manager and the
 * clipboard service.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Text shared to the app, once the settings switch offers it as a share target, lands on the
 * clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class CopyTextActivityTest {
    @Test
    public void sharedTextIsCopied() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so the null result just below means none of
        // its activities takes the share while the switch is off.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, "adb shell pm list packages");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNull(app.getPackageManager().resolveActivity(share, 0));

        // After one click the same intent resolves to CopyTextActivity, so the switch is what
        // turns the share target on.
        settings.clipboardCopySwitch.performClick();
        ResolveInfo target = app.getPackageManager().resolveActivity(share, 0);
        assertEquals(CopyTextActivity.class.getName(), target.activityInfo.name);

        // create() alone is enough here: the text is on the clipboard once onCreate has run.
        Robolectric.buildActivity(CopyTextActivity.class, share).create();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("adb shell pm list packages", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareWithoutTextLeavesTheClipboardAlone() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // With no EXTRA_TEXT the activity is already finishing after create and has put no clip on
        // the clipboard.
        CopyTextActivity copy = Robolectric.buildActivity(CopyTextActivity.class, share).create().get();

        assertTrue(copy.isFinishing());
        ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
    }
}
