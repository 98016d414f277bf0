/*
 * Drives AppInstallReceiver with a package-added broadcast for a package that is both installed in
 * Robolectric's package manager and cached as an AppCache row in Realm, then reads that row's
 * out-of-date flag. install and cacheApp must both run before packageAdded, so the receiver has an
 * installed package and a catalogue row to compare. setUp nulls three static fields so nothing
 * cached in them by an earlier test carries over. The catalogue fingerprint is either the SHA-1 of
 * the same bytes the package is signed with, or a different string.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.valvidex.labs.realm.AppCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;
import java.util.Date;

import io.realm.Realm;

/**
 * Signature and version checks as the package receiver applies them when a package is added:
 * an older install signed like the catalogue entry is out of date, one signed by another key is
 * not counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class PackageChecksTest {
    /**
     * Raw signature bytes given to every installed package; sha1(CERT) yields the fingerprint that
     * matches them.
     */
    private static final byte[] CERT = {1, 2, 3, 4, 5};
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test in the same JVM, so they are reset before each one.
        SharedPrefsHelper.sInstance = null;
        Hub.mAppReleaseChans = null;
        Utils.mInstalledApps = null;
    }

    /**
     * Registers an enabled package with exactly one signature over CERT; versionCode is the
     * deprecated int field, hence the suppression.
     */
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

    /**
     * Writes one catalogue row in its own transaction and closes the Realm. The production build
     * gets id prodVersion + 1 and version prodVersion, so install 20 against prodVersion 25 leaves
     * the installed build five versions behind.
     */
    private void cacheApp(String pkg, String fingerprint, int prodVersion) {
        Realm realm = Hub.getRealmInstance(context);
        realm.beginTransaction();
        AppCache app = realm.createObject(AppCache.class);
        app.setUuid("uuid-" + pkg);
        app.setPackageName(pkg);
        app.setTitle(pkg);
        app.setFingerprint(fingerprint);
        app.setBuildProdId(prodVersion + 1);
        app.setBuildProdVersion(prodVersion);
        app.setBuildProdDate(new Date(2000));
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Reads the first row with that package name; assertNotNull fails if no row exists, and the
     * finally closes the Realm even then.
     */
    private boolean outOfDate(String pkg) {
        Realm realm = Hub.getRealmInstance(context);
        try {
            AppCache app = realm.where(AppCache.class).equalTo("packageName", pkg).findFirst();
            assertNotNull(app);
            return app.isOutOfDate();
        } finally {
            realm.close();
        }
    }

    private void packageAdded(String pkg) {
        // Set true first so the assertion after onReceive shows the receiver reset it to false.
        Hub.mCleanAppList = true;
        new AppInstallReceiver().onReceive(context,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        assertFalse(Hub.mCleanAppList);
    }

    /**
     * Uppercase hex with two digits per byte; the 20-byte SHA-1 digest of CERT becomes a
     * 40-character string.
     */
    private static String sha1(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @Test
    public void olderInstallSignedLikeTheCatalogueIsOutOfDate() throws Exception {
        // Installed 20, catalogue 25, matching fingerprint: the row is flagged out of date.
        install("org.example.older", 20);
        cacheApp("org.example.older", sha1(CERT), 25);

        packageAdded("org.example.older");

        assertTrue(outOfDate("org.example.older"));
    }

    @Test
    public void currentInstallIsUpToDate() throws Exception {
        // Equal versions, 25 and 25, leave the flag off.
        install("org.example.current", 25);
        cacheApp("org.example.current", sha1(CERT), 25);

        packageAdded("org.example.current");

        assertFalse(outOfDate("org.example.current"));
    }

    @Test
    public void installSignedByAnotherKeyIsNotCounted() {
        install("org.example.foreign", 20);
        // "00FF" is not the SHA-1 of CERT, so the flag stays off even though 20 is below 25.
        cacheApp("org.example.foreign", "00FF", 25);

        packageAdded("org.example.foreign");

        assertFalse(outOfDate("org.example.foreign"));
    }
}
