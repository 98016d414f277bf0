package com.valvidex.labs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvidex.labs.entities.Build;
import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.XposedCache;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

public class ReleaseChanUtils {

    /**
     * Adds a release channel for a package.
     * @param type either 0 for app, or 1 for xposed
     * @param packageName the packageName
     * @return true if new chan added, false if already set
     */
    public static boolean addReleaseChan(int type, String packageName) {
        // With no channel given, the stored channel defaults to 2.
        return addReleaseChan(type, packageName, 2);
    }

    public static boolean addReleaseChan(int type, String packageName, Integer result) {
        String prefName = type == 0 ? "app_release_chans" : "xposed_release_chans";
        // put returns null only when no channel was stored before; the saved prefs follow every
        // change.
        boolean is_new = getReleaseChans(type).put(packageName, result) == null;
        Hub.getSharedPrefsHelper().setPref(prefName, new Gson().toJson(type == 0 ? Hub.mAppReleaseChans : Hub.mXposedReleaseChans));
        return is_new;
    }
    /**
     * Walks channels from 2 down to 0 and picks one build; returns {buildId, version,
     * oddBuildChan}, with -1, -1 when every version is 0.
     */
    public static int[] getBuildInfo(int type, String packageName, Date[] dates, int[] versions, int[] buildIds, int oddBuildId) {
        Date oldDate = null;
        int oldVer = -1, oldBuildId = -1;
        int releaseChan = ReleaseChanUtils.getReleaseChan(type, packageName);
        int oddBuildChan = 2;

        for (int j = 2; j >= 0; j--) {
            Date newDate = dates[j];
            int newBuildVer = versions[j];
            int newBuildId = buildIds[j];
            boolean newMatch = false;
            // oddBuildChan records the highest channel below 2 whose id equals oddBuildId, staying
            // 2 when none matches.
            if (j < 2 && oddBuildChan == 2 && newBuildId == oddBuildId)
                oddBuildChan = j;

            // The first nonzero version seen is always taken, even if its channel is below
            // releaseChan.
            if (oldDate == null && newBuildVer != 0) { // first real build
                newMatch = true;
            } else if (newBuildVer != 0 && (j >= releaseChan)) {

                if (newBuildVer == oldVer) { //newVer and oldVer never both 0 due to above
                    // Equal versions: the later date wins, e.g. beta dated after prod with the
                    // same version replaces prod.
                    newMatch = oldDate.before(newDate) && (j >= releaseChan);
                } else { // newest date must contain the newest build
                    // A higher version replaces the current pick only when its channel is at or
                    // above releaseChan.
                    newMatch = newBuildVer > oldVer; // releaseChan rules apply!
                }
            }
            if (newMatch) {
                oldVer = newBuildVer;
                oldBuildId = newBuildId;
                oldDate = newDate;
            }
        }
        return new int[] {oldBuildId, oldVer, oddBuildChan};
    }

    public static int[] getBuildInfo(AppCache cache) {
        return getBuildInfo(cache, -1);
    }
    public static int[] getBuildInfo(AppCache cache, int oddBuildId) {
        Date[] dates = { cache.getBuildAlphaDate(), cache.getBuildBetaDate(), cache.getBuildProdDate() };
        int[] versions = {cache.getBuildAlphaVersion(), cache.getBuildBetaVersion(), cache.getBuildProdVersion() };
        int[] buildIds = {cache.getBuildAlphaId(), cache.getBuildBetaId(), cache.getBuildProdId() };
        return getBuildInfo(0, cache.getPackageName(), dates, versions, buildIds, oddBuildId);
    }

    public static int[] getBuildInfo(XposedCache cache) {
        return getBuildInfo(cache, -1);
    }
    public static int[] getBuildInfo(XposedCache cache, int oddBuildId) {
        Date[] dates = { cache.getBuildExperimentalDate(), cache.getBuildBetaDate(), cache.getBuildStableDate() };
        int[] versions = {cache.getBuildExperimentalVersion(), cache.getBuildBetaVersion(), cache.getBuildStableVersion() };
        int[] buildIds = { cache.getBuildExperimentalId(), cache.getBuildBetaId(), cache.getBuildStableId() };
        return getBuildInfo(1, cache.getPackageName(), dates, versions, buildIds, oddBuildId);
    }


    /**
     * Gets the channel that a user has set for a certain app.
     * @param type either 0 for app, or 1 for xposed
     * @param packageName the packageName
     * @return theChanIndex, or 2 if none is set.
     */
    public static int getReleaseChan(int type, String packageName) {
        // Unboxing the stored Integer; the map must hold no null value for this package.
        return isReleaseChanPref(type, packageName) ? getReleaseChans(type).get(packageName) : 2;
    }

    /**
     * Uses the stored channel only if that build exists; otherwise returns the highest index with
     * a non-null build, or 2 when builds is null or empty.
     */
    public static int getReleaseChan(int type, String packageName, Build[] builds){
        int releaseChan = -1;
        if (isReleaseChanPref(type, packageName))
            releaseChan = getReleaseChans(type).get(packageName);

        // builds must have at least three entries, since indexes 0 to 2 are read.
        if (releaseChan > -1 && builds != null && builds[releaseChan] != null) {
            return releaseChan;
        } else {
            for (int i = 2; i >= 0; i--) {
                if (builds != null && builds[i] != null)
                    return i;
            }
        }
        return 2;
    }

    public static HashMap<String, Integer> getReleaseChans(int type) {
        switch (type) {
            case 0:
                // Creates an empty map only when prefs held nothing, so callers never receive null
                // for types 0 and 1.
                if (populateReleaseChans(type) && Hub.mAppReleaseChans == null){
                    Hub.mAppReleaseChans = new HashMap<>();
                }
                return Hub.mAppReleaseChans;
            case 1:
                if (populateReleaseChans(type) && Hub.mXposedReleaseChans == null) {
                    Hub.mXposedReleaseChans = new HashMap<>();
                }
                return Hub.mXposedReleaseChans;
            default:
                // Unknown types get a fresh map that is never saved.
                return new HashMap<>();
        }
    }
    /**
     * Populates the releaseChan HashMap for a certain channel of installs/mods
     * @param type either 0 for install, or 1 for mods
     * @return whether or not the releaseChan array is empty
     */
    public static synchronized boolean populateReleaseChans(int type) {
        // Returns true when nothing was loaded, including when the map was already in memory,
        // which is why callers also check for null.
        boolean isEmpty = true;
        Type typeToken;
        switch (type) {
            case 0:
                if (Hub.getSharedPrefsHelper().exists("app_release_chans") && Hub.mAppReleaseChans == null){
                    typeToken = new TypeToken<HashMap<String, Integer>>(){}.getType();
                    Hub.mAppReleaseChans = new Gson().fromJson(Hub.getSharedPrefsHelper().getPref("app_release_chans"), typeToken);
                    isEmpty = Hub.mAppReleaseChans == null || Hub.mAppReleaseChans.size() == 0;
                }
                break;
            case 1:
                if (Hub.getSharedPrefsHelper().exists("xposed_release_chans") && Hub.mXposedReleaseChans == null) {
                    typeToken = new TypeToken<HashMap<String, Integer>>(){}.getType();
                    Hub.mXposedReleaseChans = new Gson().fromJson(Hub.getSharedPrefsHelper().getPref("xposed_release_chans"), typeToken);
                    isEmpty = Hub.mXposedReleaseChans == null || Hub.mXposedReleaseChans.size() == 0;
                }
                break;
            default:
                isEmpty = false;
                break;
        }
        return isEmpty;
    }

    /**
     * Checks if a certain app/mod has a releaseChan set, or not.
     * @param type either 0 for app, or 1 for mods
     * @param packageName the packageName
     * @return true if a pref is set, otherwise false
     */
    public static boolean isReleaseChanPref(int type, String packageName) {
        // A set channel of any value, including 2, counts as a pref.
        return !getReleaseChans(type).isEmpty() && getReleaseChans(type).containsKey(packageName);
    }

}
