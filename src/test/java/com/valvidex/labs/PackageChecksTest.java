package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;

/**
 * Signature and version checks of installed packages, as the details screen and the update
 * bookkeeping rely on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class PackageChecksTest {
    private static final byte[] CERT = {1, 2, 3, 4, 5};
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.sInstance = null;
        Utils.mInstalledApps = null;
    }

    @SuppressWarnings("deprecation")
    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.signatures = new Signature[]{new Signature(CERT)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.enabled = true;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static String sha1(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @Test
    public void catalogueFingerprintMustMatchTheInstalledSignature() throws Exception {
        install("org.example.signed", 3);

        assertTrue(Utils.isAppInstalled(context, "org.example.signed", sha1(CERT)));
        assertTrue(Utils.isAppInstalled(context, "org.example.signed", null));
        assertEquals(sha1(CERT), Utils.getAppSignature(context, "org.example.signed"));

        // Signed by someone else: not counted as installed, and the details screen offers to
        // uninstall before downloading.
        assertFalse(Utils.isAppInstalled(context, "org.example.signed", "00FF"));
        assertFalse(Utils.matchFingerprint(context, "org.example.signed", "00FF"));
        // Nothing installed under that name: nothing stands in the way of a download.
        assertTrue(Utils.matchFingerprint(context, "org.example.absent", "00FF"));
        assertFalse(Utils.isAppInstalled(context, "org.example.absent", null));
    }

    @Test
    public void versionCodeFollowsTheInstalledPackage() {
        install("org.example.updated", 5);
        assertEquals(5, Utils.getAppVersionCode(context, "org.example.updated"));

        install("org.example.updated", 6);
        assertEquals(6, Utils.getAppVersionCode(context, "org.example.updated"));
        assertEquals(0, Utils.getAppVersionCode(context, "org.example.absent"));
    }
}
