/*
 * Tracks which installed packages have been seen and compares them against Realm caches to find
 * out-of-date apps. The outer helper holds a JSON map from package name to version code, loaded
 * from and saved to the installed_apps preference, plus a lazily loaded ignored_apps map. DbCache
 * walks the device's installed packages for one type (0 for AppCache, 1 for XposedCache). For each
 * matching cache row it stamps a fresh install number and marks the row out of date when the
 * cached build is newer. outOfDateCount counts only rows carrying the current install number, so
 * each update run replaces the previous run's set.
 */
package com.valvidex.labs;

import android.content.Context;

import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.XposedCache;

import io.realm.Realm;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import trikita.log.Log;

public class InstalledAppsHelper {
    /**
     * Null until the first isAppIgnored call. After that it is loaded once and never reloaded.
     */
    JSONObject mIgnoredApps;
    Context mContext;
    /**
     * Maps each package name to the version code recorded when add was called.
     * storedVersionsDiffer compares against it.
     */
    JSONObject mInstalledApps;

    public InstalledAppsHelper(Context c) {
        mContext = c;
        mInstalledApps = getJsonApps("installed_apps");
    }

    /**
     * Reads the counter written by DbCache.incrementInstallNum. Type 0 selects the app counter and
     * any other type the xposed counter. Before any update it returns -1, and since stamped
     * numbers start at 1, that matches no row stamped by update.
     */
    private int getInstallNum(int type) {
        return Hub.getSharedPrefsHelper().getInt(type == 0
                ? "app_install_num"
                : "xposed_install_num", -1 /* not found */);
    }

    /**
     * Missing or malformed JSON makes the constructor throw. The exception is swallowed and the
     * empty object created first is returned, so callers never get null.
     */
    private JSONObject getJsonApps(String pref) {
        JSONObject installedApps = new JSONObject();

        String appsJson = Hub.getSharedPrefsHelper().getPref(pref, "");
        try {
            installedApps = new JSONObject(appsJson);
        } catch (JSONException ignored) {

        }

        return installedApps;
    }

    /**
     * Returns true only when pkg was not already present. An existing entry is overwritten with
     * the current version code but reports false. A JSONException also reports false.
     */
    public boolean add(String pkg) {
        boolean answer = false;
        try {
            answer = !mInstalledApps.has(pkg);
            mInstalledApps.put(pkg, Utils.getAppVersionCode(mContext, pkg));
        } catch (JSONException e) {
            Log.d("Couldn't add [%s] to JSONObject: %s", pkg, e.getMessage());
            answer = false;
        }
        return answer;
    }

    public Context getContext() {
        return mContext;
    }

    public String getString() {
        return mInstalledApps.toString();
    }

    public boolean isAppIgnored(String pkg) {
        if (mIgnoredApps == null) {
            mIgnoredApps = getJsonApps("ignored_apps");
        }

        return mIgnoredApps.has(pkg);
    }

    /**
     * Marks one cached row out of date and stamps it with the current install number, so
     * outOfDateCount includes it. A missing row is skipped silently. A type other than 0 or 1
     * changes nothing but still commits an empty transaction.
     */
    public void markOutOfDate(int type, String packageName) {
        Realm realm = Hub.getRealmInstance(mContext);
        realm.beginTransaction();

        if (type == 0) {
            final AppCache appCache = realm.where(AppCache.class)
                    .equalTo("packageName", packageName).findFirst();
            if (appCache != null) {
                appCache.setOutOfDate(true);
                appCache.setInstalled(getInstallNum(type));
            }
        }

        if (type == 1) {
            final XposedCache xposedCache = realm.where(XposedCache.class)
                    .equalTo("packageName", packageName).findFirst();
            if (xposedCache != null) {
                xposedCache.setOutOfDate(true);
                xposedCache.setInstalled(getInstallNum(type));
            }
        }

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Counts, for each type, the rows stamped by the latest update run that are out of date. The
     * ignored filter applies to AppCache only, so every out-of-date XposedCache row is counted.
     */
    public int outOfDateCount() {
        Realm realm = Hub.getRealmInstance(mContext);

        int appCount = (int) realm.where(AppCache.class)
                .equalTo("installed", getInstallNum(0))
                .equalTo("outOfDate", true)
                .equalTo("ignored", false) // ignored apps aren't counted
                .count();

        int xposedCount = (int) realm.where(XposedCache.class)
                .equalTo("installed", getInstallNum(1))
                .equalTo("outOfDate", true)
                .count();

        realm.close();

        return appCount + xposedCount;
    }

    /**
     * Changes memory only; saveToPrefs must run for the removal to persist.
     */
    public boolean remove(String pkg) {
        return mInstalledApps.remove(pkg) != null;
    }

    public boolean removeAndSave(String pkg) {
        boolean answer = remove(pkg);
        // Saves even when nothing was removed.
        saveToPrefs();
        return answer;
    }

    public void saveToPrefs() {
        Hub.getSharedPrefsHelper().setPref("installed_apps", getString());
    }

    /**
     * Defaults to true, so a package with no stored entry (getInt throws) counts as differing.
     * Example: stored 41 and installed 42 gives true.
     */
    public boolean storedVersionsDiffer(String pkg) {
        boolean answer = true;
        try {
            answer = Utils.getAppVersionCode(mContext, pkg) != mInstalledApps.getInt(pkg);
        } catch (JSONException ignored) { }
        return answer;
    }

    public void updateTeslaUnread() {
        updateTeslaUnread(-1);
    }

    /**
     * A count of -1 means compute it from Realm through outOfDateCount. Any other value, including
     * 0, is passed on as given.
     */
    public void updateTeslaUnread(int count) {
        Utils.updateTeslaUnreadCount("/.LabsLauncher", count == -1 ? outOfDateCount() : count);
    }

    /**
     * Takes a snapshot of installed packages at construction. Every update call then walks that
     * same list, whatever its type.
     */
    public static class DbCache {
        /**
         * Rebuilt by each update call: cached packages whose installed version differs from the
         * one stored in the helper.
         */
        public ArrayList<String> needsSubscription;
        InstalledAppsHelper installedAppsHelper;
        Context mContext;
        ArrayList<String> installedApps;

        public DbCache(InstalledAppsHelper installedAppsHelper) {
            this.installedAppsHelper = installedAppsHelper;
            mContext = this.installedAppsHelper.getContext();
            installedApps = Utils.getInstalledAppsList(mContext);
        }

        /**
         * Increments the counter, saves it and returns the new value. On a fresh install the first
         * call returns 1.
         */
        private int incrementInstallNum(String preferenceToIncrement) {
            int installedNumber = Hub.getSharedPrefsHelper().getInt(preferenceToIncrement, 0);
            Hub.getSharedPrefsHelper().setPref(preferenceToIncrement, ++installedNumber); // set the preference to the next number
            return installedNumber;
        }

        /**
         * A package that is not installed never counts as differing, even with no stored version.
         */
        public boolean checkIfVersionsDiffer(String pkg) {
            if (Utils.isAppInstalled(mContext, pkg, null)) {
                return installedAppsHelper.storedVersionsDiffer(pkg);
            }

            return false;
        }

        /**
         * A row with no stored fingerprint matches any signature. Otherwise the package's current
         * signature must equal the stored one exactly.
         */
        public boolean fingerprintMatch(Context context, String cacheFingerprint, String pkg) {
            return cacheFingerprint == null ||
                    cacheFingerprint.equals(Utils.getAppSignature(context, pkg));
        }

        // Returns the number of out-of-date packages
        public int update(int type) {
            int outOfDate = 0;
            // Incremented before the loop so every row touched in this run shares one new number.
            // Rows of packages no longer installed keep an older number and drop out of
            // outOfDateCount.
            final int installedNumber = incrementInstallNum(type == 0
                    ? "app_install_num"
                    : "xposed_install_num");

            needsSubscription = new ArrayList<>();

            Realm realm = Hub.getRealmInstance(mContext);

            String pkg;
            for (int i = 0, len = installedApps.size(); i < len; i++) {
                pkg = installedApps.get(i);
                String cachePackage = null;
                // 2 is the default that blocks the release-channel step below. Only a cache hit
                // can lower it.
                int releaseChan = 2;

                if (type == 0) {
                    final AppCache appCache = realm.where(AppCache.class)
                            .equalTo("packageName", pkg).findFirst();
                    if (appCache != null) {
                        cachePackage = appCache.getPackageName();
                        final int version = Utils.getAppVersionCode(mContext, pkg);

                        // A signature mismatch skips the row entirely. It is not stamped and is
                        // not considered for the release channel or for subscription.
                        if (!fingerprintMatch(mContext, appCache.getFingerprint(), pkg)) {
                            continue;
                        }

                        // Index 1 holds the cached version to compare against and index 2 the
                        // release channel. Index 0 is not read here.
                        int[] buildInfo = ReleaseChanUtils.getBuildInfo(appCache, version);
                        int cacheVersion = buildInfo[1];
                        releaseChan = buildInfo[2];

                        // Example: a cached 120 against an installed 118 gives true; equal
                        // versions give false.
                        boolean appUpdate = cacheVersion > version;

                        realm.beginTransaction();
                        // A disabled app is stored as not out of date even when a newer build
                        // exists.
                        appCache.setOutOfDate(appUpdate && Utils.getAppEnabled(mContext, pkg));
                        appCache.setInstalled(installedNumber);
                        realm.commitTransaction();

                        Log.d("setInstalled==%s outOfDate==%s", pkg, appUpdate);

                        // An ignored app is still stored as out of date but left out of the return
                        // value, matching outOfDateCount's filter.
                        if (appUpdate && Utils.getAppEnabled(mContext, pkg)
                                && !installedAppsHelper.isAppIgnored(pkg)) {
                            outOfDate++;
                        }
                    }
                } else if (type == 1) {
                    final XposedCache xposedCache = realm.where(XposedCache.class)
                            .equalTo("packageName", pkg).findFirst();
                    if (xposedCache != null) {
                        cachePackage = xposedCache.getPackageName();
                        final int version = Utils.getAppVersionCode(mContext, pkg);

                        if (!fingerprintMatch(mContext, xposedCache.getFingerprint(), pkg)) {
                            continue;
                        }

                        int[] buildInfo = ReleaseChanUtils.getBuildInfo(xposedCache, version);
                        int cacheVersion = buildInfo[1];
                        releaseChan = buildInfo[2];

                        boolean xposedUpdate = cacheVersion > version;

                        realm.beginTransaction();
                        xposedCache.setOutOfDate(xposedUpdate && Utils.getAppEnabled(mContext, pkg));
                        xposedCache.setInstalled(installedNumber);
                        realm.commitTransaction();

                        Log.d("setInstalled==%s outOfDate==%s ", pkg, xposedUpdate);

                        if (xposedUpdate && Utils.getAppEnabled(mContext, pkg)) {
                            outOfDate++;
                        }

                        // Registration is skipped while Hub.mXposedRootHandler is null.
                        if (Hub.mXposedRootHandler != null) {
                            Hub.mXposedRootHandler.addInstalled(pkg);
                        }
                    }
                }

                // Stores a release channel below 2 once per package. A package already in the
                // preference keeps its stored value.
                if (cachePackage != null && releaseChan < 2
                        && !ReleaseChanUtils.isReleaseChanPref(type, cachePackage)) {
                    Log.d("Package [%s] with release channel [%s] added to Prefs!", cachePackage, releaseChan);
                    ReleaseChanUtils.addReleaseChan(type, cachePackage, releaseChan);
                }

                // cachePackage is non-null only after a cache hit that passed the fingerprint
                // check.
                if (cachePackage != null && checkIfVersionsDiffer(pkg)) {
                    Log.d("Package [%s] needs Subscription!", pkg);
                    needsSubscription.add(cachePackage);
                }

            }

            realm.close();
            return outOfDate;
        }
    }
}
