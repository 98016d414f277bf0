/*
 * Handles package added and removed broadcasts. It looks up the package in the cached details
 * store and fires an installed or uninstalled event for a known app. It then invalidates the
 * installed-app state held in Hub and Utils and rebuilds the installed-apps database cache.
 */
package com.valvidex.labs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class AppInstallReceiver extends BroadcastReceiver {

    private void updateInstalledApps() {
        // The version cache is replaced only when it already exists; when it is null it stays
        // null.
        if (Hub.mAppVersionCache != null) {
            Hub.mAppVersionCache = new HashMap<>();
        }

        InstalledAppsHelper mInstalledHelper = new InstalledAppsHelper(XDALabsApp.getAppContext());
        InstalledAppsHelper.DbCache dbCache = new InstalledAppsHelper.DbCache(mInstalledHelper);
        try {
            // update(0) and update(1) each return a count, and their sum feeds updateTeslaUnread;
            // any exception is swallowed and the counter is left unchanged.
            int nonSystemApps = dbCache.update(0);
            int allApps = nonSystemApps + dbCache.update(1);

            mInstalledHelper.updateTeslaUnread(allApps);
        } catch (Exception e) { }
    }

    @Override
    public void onReceive(Context context, Intent i) {
        String action = "";

        try {
            action = i.getAction();
        } catch (Exception ignored) { }

        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            String data = i.getData().toString();
            // Package URIs have the form package:name, so "package:com.example" yields
            // "com.example"; without a colon, data becomes null.
            String[] realData = data.split(":");

            data = realData.length > 1 ? realData[1] : null;

            Hub.DetailsItem item = Utils.getRealmCacheData(context, null, data);
            if (item != null) {
                String pkg = item.packageName;
                String appName = item.title;
                int versionCode = Utils.getAppVersionCode(context, pkg);
                int tabType = item.tabType;

                // An install event needs the app to be installed with the cached fingerprint; an
                // uninstall event fires only for a removal when that check fails.
                if (Utils.isAppInstalled(context, pkg, item.fingerprint)) {
                    EventHelper.AppInstalled(appName, pkg, versionCode, tabType);
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    EventHelper.AppUninstalled(appName, pkg, tabType);
                }
            }

            Hub.mCleanAppList = false;
            Hub.mCleanXposedList = false;
            Utils.mInstalledApps = null;

            updateInstalledApps();
        }
    }
}
