package com.valvidex.labs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.picasso.Picasso;
import com.valvidex.labs.entities.AppCategory;
import com.valvidex.labs.entities.AppDetails;
import com.valvidex.labs.entities.AppPermission;
import com.valvidex.labs.entities.BitcoinPaymentRequestResponse;
import com.valvidex.labs.entities.PaypalPaymentRequestResponse;
import com.valvidex.labs.entities.RefreshApp;
import com.valvidex.labs.entities.RefreshXposed;
import com.valvidex.labs.entities.ScreenshotCache;
import com.valvidex.labs.entities.XposedCategory;
import com.valvidex.labs.entities.XposedDetails;
import com.valvidex.labs.entities.XposedPermission;
import com.valvidex.labs.entities.XposedResults;
import com.valvidex.labs.otto.OttoGsonRequestHelper;
import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.XposedCache;
import com.valvidex.labs.search.entities.PostsContainer;
import com.valvidex.labs.xposed.XposedRootHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Process-wide state and services: the event bus, preferences, image loader, request queue and
 * database, the shared handlers, the filters of the two lists and the item the details screen
 * shows.
 */
public final class Hub {
    public static int crashAttempts;
    public static boolean isDark;
    public static boolean mSettingsChanged;
    public static Integer mFontSize;

    /**
     * Packages waiting for a push subscription, and whether they were handled.
     */
    public static ArrayList<String> installedApps;
    public static ArrayList<String> installedXposed;
    public static boolean installedAppsCheck;
    public static boolean installedXposedCheck;

    /**
     * False while installed state may have changed since the lists were last counted.
     */
    public static boolean mCleanAppList;
    public static boolean mCleanXposedList;

    public static HashMap<Integer, AppCategory> mAppCategories;
    public static HashMap<Integer, AppPermission> mAppPermissions;
    public static HashMap<Integer, XposedCategory> mXposedCategories;
    public static HashMap<Integer, XposedPermission> mXposedPermissions;
    public static HashMap<String, Integer> mAppReleaseChans;
    public static HashMap<String, Integer> mXposedReleaseChans;
    public static HashMap<String, Integer> mAppVersionCache;
    /**
     * Only this map, the payments map and the handlers exist from class load; the other maps stay
     * null until assigned.
     */
    public static HashMap<String, Integer> xposedColors = new HashMap<>();

    /**
     * The item the details screen shows and the details fetched for it.
     */
    public static DetailsItem mItem;
    public static AppDetails mAppDetails;
    public static XposedDetails mXposedDetails;
    public static ScreenshotCache mAppScreenshotsCache;

    /**
     * The last post search inside a thread, kept so the search reopens on it for the same thread.
     */
    public static PostsContainer mThreadSearchCache;

    /**
     * Payments started in this process, by item uuid.
     */
    public static Map<String, PendingPayment> mPendingPayments = Collections.synchronizedMap(new HashMap<String, PendingPayment>());

    public static AppDetailsHandler mAppDetailsHandler = new AppDetailsHandler();
    public static XposedDetailsHandler mXposedDetailsHandler = new XposedDetailsHandler();
    public static WallpaperListHandler mWallpaperListHandler = new WallpaperListHandler();
    /**
     * Package-private, unlike its siblings: code outside the package goes through fetchAppList and
     * resetAppListFetched.
     */
    static AppListHandler mAppListHandler = new AppListHandler();
    /**
     * These three stay null until ensureInitialized creates any that are unset.
     */
    public static XposedRootHandler mXposedRootHandler;
    public static OAuthHandler mOAuthHandler;
    public static GooglePlayServicesHandler mGooglePlayServicesHandler;

    public static LauncherCallback mLabsLauncher;
    public static LauncherCallback mForumLauncher;

    private static Bus sBus;
    private static RequestQueue sRequestQueue;
    private static RefreshApp sRefreshApp;
    private static RefreshXposed sRefreshXposed;
    private static boolean sInitialized;
    private static boolean sPipShown;
    private static boolean sXposedListFetched;
    /**
     * Keyed by canonical class name, so two instances of the same screen share one entry, and
     * removing either one clears it.
     */
    private static final Set<String> sRunning = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Delivers every event on the main thread, whichever thread posts it.
     */
    static class MainThreadBus extends Bus {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        MainThreadBus() {
            // ANY keeps Otto's own thread check from throwing. This class moves posts to the main
            // thread itself; register and unregister are not checked.
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(final Object event) {
            // On the main thread the event is delivered before post returns. From any other thread
            // it is queued and arrives after post returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Bus.post is called directly, since this runnable already runs on the
                        // main thread.
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }

    /**
     * Synchronized so two threads can't create two buses with separate subscribers.
     */
    public static synchronized Bus getEventBus() {
        if (sBus == null) {
            sBus = new MainThreadBus();
        }
        return sBus;
    }

    public static SharedPrefsHelper getSharedPrefsHelper() {
        return SharedPrefsHelper.getInstance(XDALabsApp.getAppContext());
    }

    public static Picasso getPicasso() {
        return Picasso.with(XDALabsApp.getAppContext());
    }

    /**
     * One queue for the process, built on the application context so no screen is held.
     */
    public static synchronized RequestQueue getVolleyRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(XDALabsApp.getAppContext());
        }
        return sRequestQueue;
    }

    /**
     * Each call opens the store for the caller, who closes it.
     */
    public static Realm getRealmInstance(Context context) {
        // Realm runs LabsMigration when a store's saved schema version is below this one, so
        // raising the version goes with a migration step.
        return Realm.getInstance(new RealmConfiguration.Builder(context)
                .name("labs.realm")
                .schemaVersion(10807)
                .migration(new LabsMigration())
                .build());
    }

    /**
     * The filter of the apps list; the same instance every call.
     */
    public static synchronized RefreshApp getRa() {
        if (sRefreshApp == null) {
            sRefreshApp = new RefreshApp();
        }
        return sRefreshApp;
    }

    /**
     * The filter of the modules list; the same instance every call.
     */
    public static synchronized RefreshXposed getRx() {
        if (sRefreshXposed == null) {
            sRefreshXposed = new RefreshXposed();
        }
        return sRefreshXposed;
    }

    /**
     * Creates the sign-in and root handlers and registers the shared handlers with the bus for
     * the life of the process. Later calls do nothing.
     */
    public static synchronized void ensureInitialized(Context context) {
        if (sInitialized) {
            return;
        }
        // The flag is set first: if a step below throws, later calls still return early and do not
        // retry it.
        sInitialized = true;

        // The null checks keep any handler assigned before the first call.
        if (mGooglePlayServicesHandler == null) {
            mGooglePlayServicesHandler = new GooglePlayServicesHandler();
        }
        if (mXposedRootHandler == null) {
            // The application context lets the root handler outlive the screen that triggered
            // initialization.
            mXposedRootHandler = new XposedRootHandler(context.getApplicationContext());
        }
        if (mOAuthHandler == null) {
            mOAuthHandler = new OAuthHandler();
        }
        // The OAuth handler is registered only here; onResume and onStop leave it alone.
        mOAuthHandler.register();
        mAppListHandler.register();
        mWallpaperListHandler.register();
        mAppDetailsHandler.register();
        mXposedDetailsHandler.register();
    }

    /**
     * Keeps the shared handlers registered while a screen that needs them is in front; paired
     * with onStop, which leaves a registration made by ensureInitialized in place.
     */
    public static void onResume() {
        // Mirrors onStop: the same four handlers and not the OAuth one.
        mAppListHandler.register();
        mWallpaperListHandler.register();
        mAppDetailsHandler.register();
        mXposedDetailsHandler.register();
    }

    /**
     * Nothing is released on pause: the screen is still visible and its requests still answer.
     */
    public static void onPause() {
    }

    public static void onStop() {
        mAppListHandler.unregister();
        mWallpaperListHandler.unregister();
        mAppDetailsHandler.unregister();
        mXposedDetailsHandler.unregister();
    }

    public static String getAccessToken() {
        return getSharedPrefsHelper().getPref("access_token");
    }

    public static boolean isLoggedIn() {
        String token = getAccessToken();
        // An empty token counts as logged out, the same as a missing one.
        return token != null && !token.isEmpty();
    }

    /**
     * Whether the push service should run without a screen open: when either kind of
     * notification is wanted.
     */
    public static boolean persistService() {
        SharedPrefsHelper prefs = getSharedPrefsHelper();
        // Labs notifications count only outside Play builds. Both settings default to true, so a
        // fresh install keeps the service.
        return (!Utils.isPlay() && prefs.getBoolean("settings_labs_notifications", true))
                || prefs.getBoolean("settings_forums_notifications", true);
    }

    public static void fetchAppList() {
        mAppListHandler.fetchAppList();
    }

    public static void resetAppListFetched() {
        mAppListHandler.appListFetched = false;
    }

    /**
     * Requests the modules changed since the saved timestamp, once per process.
     */
    public static synchronized void fetchXposedList() {
        if (!sXposedListFetched) {
            // The flag is set before the request, so a failed request is not retried in this
            // process.
            sXposedListFetched = true;

            long queryTime = getSharedPrefsHelper().getLong("xposed_query_timestamp", 0L);
            // A timestamp of 0, meaning none saved, asks for the whole list. 1500 gives
            // "/api/1/xposed/1500".
            new OttoGsonRequestHelper<>("/api/1/xposed/" + (queryTime > 0 ? "" + queryTime : ""),
                    XposedResults[].class);
        }
    }

    public static boolean isCleanAppList() {
        return mCleanAppList;
    }

    public static boolean isCleanXposedList() {
        return mCleanXposedList;
    }

    /**
     * Path piece of the details request: apps, or modules under xposed.
     */
    public static String detailsUrl(int tabType) {
        // Any tab type other than 1 is treated as apps.
        return tabType == 1 ? "xposed" : "apps";
    }

    public static String ratingsUrl(int tabType) {
        return tabType == 1 ? "xposed/ratings" : "ratings";
    }

    /**
     * Whether the current item is the one with this uuid, so its cached data can be drawn.
     */
    public static boolean cachedTabMatch(String uuid) {
        // With no current item, nothing matches.
        return mItem != null && mItem.uuidMatch(uuid);
    }

    /**
     * Whether the current item takes the same payment types as the fetched details.
     */
    public static boolean priceMatch(boolean bitcoin, boolean paypal) {
        return mItem != null && mItem.bitcoin == bitcoin && mItem.paypal == paypal;
    }

    /**
     * Only the uuid and payment type are kept. A second payment for the same uuid replaces the
     * first and resets paid.
     */
    public static void addPendingPayment(int buildId, String packageName, String uuid, int tabType, int paymentType) {
        mPendingPayments.put(uuid, new PendingPayment(paymentType));
    }

    /**
     * The payment started for this uuid, or null.
     */
    public static PendingPayment checkPendingPayment(String uuid) {
        // A null uuid returns null without a lookup.
        return uuid == null ? null : mPendingPayments.get(uuid);
    }

    public static void removePendingPayment(String uuid) {
        if (uuid != null) {
            mPendingPayments.remove(uuid);
        }
    }

    /**
     * Whether the payment-in-progress dialog was already shown for the current payment.
     */
    public static boolean isPipShown() {
        return sPipShown;
    }

    public static void setPipShown(boolean shown) {
        sPipShown = shown;
    }

    public static void addToRunning(Activity activity) {
        // isActivityRunning must be given the canonical name; it differs from getName for nested
        // classes, which use "." instead of "$".
        sRunning.add(activity.getClass().getCanonicalName());
    }

    public static void removeFromRunning(Activity activity) {
        sRunning.remove(activity.getClass().getCanonicalName());
    }

    public static boolean isActivityRunning(String className) {
        return sRunning.contains(className);
    }

    public static void setLabsLauncher(LauncherCallback launcher) {
        mLabsLauncher = launcher;
    }

    public static void setForumLauncher(LauncherCallback launcher) {
        mForumLauncher = launcher;
    }

    /**
     * Implemented by the launcher screens so they can be closed once their target runs.
     */
    public interface LauncherCallback {
        boolean destroyLauncher();

        void getLaunchActivity();
    }

    /**
     * A payment started for a build; paid turns true only when the payment is confirmed.
     */
    public static class PendingPayment {
        /**
         * 0 bitcoin, 1 PayPal.
         */
        public int paymentType;
        public boolean paid;

        public PendingPayment(int paymentType) {
            this.paymentType = paymentType;
        }
    }

    /**
     * The payment request the server generated for the current item.
     */
    public static class GeneratedPaymentRequest {
        public float price;
        public float priceBtc;
        public String bitcoinAddress;
        public String payKeyUrl;
    }

    /**
     * Snapshot of an app (tab 0) or module (tab 1) from the cache; version and build are those
     * of the release channel chosen for it.
     */
    public static class DetailsItem {
        public String title;
        public String uuid;
        public String packageName;
        public String iconUrl;
        public String bannerUrl;
        public String bannerSquareUrl;
        public String devUserName;
        public String email;
        public String description;
        public String fingerprint;
        public String buildId;
        public float price;
        public float avgRating;
        public boolean bitcoin;
        public boolean paypal;
        public int tabType;
        public int versionCode;
        public GeneratedPaymentRequest gpr;

        /**
         * Apps take no description here, so it stays null, unlike the module constructor.
         */
        public DetailsItem(AppCache cache) {
            tabType = 0;
            title = cache.getTitle();
            uuid = cache.getUuid();
            packageName = cache.getPackageName();
            iconUrl = cache.getIconUrl();
            bannerUrl = cache.getBannerUrl();
            bannerSquareUrl = cache.getBannerSquareUrl();
            devUserName = cache.getAuthor();
            email = cache.getEmail();
            fingerprint = cache.getFingerprint();
            price = cache.getPrice();
            avgRating = cache.getAvgRating();
            bitcoin = cache.isBitcoin();
            paypal = cache.isPaypal();
            setBuild(ReleaseChanUtils.getBuildInfo(cache));
        }

        public DetailsItem(XposedCache cache) {
            tabType = 1;
            title = cache.getTitle();
            uuid = cache.getUuid();
            packageName = cache.getPackageName();
            iconUrl = cache.getIconUrl();
            bannerUrl = cache.getBannerUrl();
            bannerSquareUrl = cache.getBannerSquareUrl();
            devUserName = cache.getAuthor();
            email = cache.getEmail();
            description = cache.getDescription();
            fingerprint = cache.getFingerprint();
            price = cache.getPrice();
            avgRating = cache.getAvgRating();
            bitcoin = cache.isBitcoin();
            paypal = cache.isPaypal();
            setBuild(ReleaseChanUtils.getBuildInfo(cache));
        }

        private void setBuild(int[] buildInfo) {
            // buildInfo[0] is the build id and buildInfo[1] the version code, so it needs at least
            // two entries.
            buildId = String.valueOf(buildInfo[0]);
            versionCode = buildInfo[1];
        }

        public String getPackageName() {
            return packageName;
        }

        public int getTabType() {
            return tabType;
        }

        public boolean uuidMatch(String uuid) {
            // A null uuid never matches, even when this item's uuid is null too.
            return uuid != null && uuid.equals(this.uuid);
        }

        public boolean tabMatch(int tabType) {
            return this.tabType == tabType;
        }

        public String ratingsUrl() {
            return Hub.ratingsUrl(tabType);
        }

        /**
         * Keeps the bitcoin request when the server made one; false otherwise.
         */
        public boolean newPaymentRequest(BitcoinPaymentRequestResponse response) {
            // On failure the previous request in gpr is left in place.
            if (response == null || !response.success || response.address == null) {
                return false;
            }
            gpr = new GeneratedPaymentRequest();
            gpr.price = response.price;
            gpr.priceBtc = response.price_in_btc;
            gpr.bitcoinAddress = response.address;
            return true;
        }

        /**
         * Keeps the PayPal request when the server made one; false otherwise.
         */
        public boolean newPaymentRequest(PaypalPaymentRequestResponse response) {
            if (response == null || !response.success || response.url == null) {
                return false;
            }
            gpr = new GeneratedPaymentRequest();
            // The PayPal price comes from the item, not the response; priceBtc and bitcoinAddress
            // stay unset.
            gpr.price = price;
            gpr.payKeyUrl = response.url;
            return true;
        }
    }
}
