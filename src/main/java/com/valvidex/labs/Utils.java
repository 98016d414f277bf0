package com.valvidex.labs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvidex.labs.entities.AppBucket;
import com.valvidex.labs.entities.AppCategory;
import com.valvidex.labs.entities.AppPermission;
import com.valvidex.labs.entities.XposedCategory;
import com.valvidex.labs.entities.XposedPermission;
import com.valvidex.labs.messages.VolleyRequestFailed;
import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.XposedCache;

import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import io.realm.Realm;
import trikita.log.Log;

/**
 * Static helpers of the store side: package queries, theme colours, links, formatting and the
 * cached category and permission lists.
 */
public class Utils {
    /**
     * Installed package names, built on first use; set to null when packages change.
     */
    public static ArrayList<String> mInstalledApps;

    /**
     * Components named by class name; the classes are resolved when the intent is delivered.
     */
    static final String FORUM_MAIN_ACTIVITY = "com.valvidex.labs.one.ui.MainActivity";
    static final String FORUM_LAUNCHER = "com.valvidex.labs.ForumLauncher";
    static final String START_DOWNLOAD = "xda_download_start";

    /**
     * One shared generator, reused on every call.
     */
    private static final Random sRandom = new Random();

    public static void addRippleToView(Context context, View view, int rippleColor) {
        addRippleToView(context, view, 0, rippleColor);
    }

    /**
     * Gives the view a ripple over the background colour; 0 keeps the background transparent.
     * The ripple colour may be a colour resource id or a colour value.
     */
    public static void addRippleToView(Context context, View view, int bgColor, int rippleColor) {
        if (view == null) {
            return;
        }

        int ripple = resolveColor(context, rippleColor);
        // A bgColor of 0 means no background; the colour value 0 cannot be used as a background
        // this way.
        Drawable background = bgColor == 0 ? null : new ColorDrawable(bgColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without a background the white mask keeps the ripple inside the view's bounds; a
            // null mask and no content would let it spread.
            Drawable mask = background != null ? null : new ColorDrawable(Color.WHITE);
            view.setBackground(new RippleDrawable(ColorStateList.valueOf(ripple), background, mask));
        } else {
            // Before Lollipop there is no ripple; the pressed state shows the plain ripple colour
            // instead.
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(ripple));
            states.addState(new int[]{}, background != null ? background : new ColorDrawable(Color.TRANSPARENT));
            view.setBackgroundDrawable(states);
        }
    }

    private static int resolveColor(Context context, int colorOrRes) {
        try {
            // The value is tried as a resource id first. A value that is not one throws
            // NotFoundException and is used as the colour itself.
            return ContextCompat.getColor(context, colorOrRes);
        } catch (Resources.NotFoundException e) {
            return colorOrRes;
        }
    }

    /**
     * Whether this app may install packages it downloads.
     */
    public static boolean canSideload(Context context) {
        // From Android O the permission is granted per app; before that a single global setting
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    public static void closeKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void colorizeIndeterminateDrawable(ProgressBar progressBar, int color) {
        if (progressBar != null) {
            getTintedDrawable(progressBar.getIndeterminateDrawable(), color);
        }
    }

    public static void copyToClipboard(Context context, String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(message, text));
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, int dp) {
        // For example, 16dp at density 2.625 gives 42px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Applies the English locale to the activity when the setting asks for it; call before
     * super.onCreate.
     */
    public static void forceEnglish(Activity activity) {
        if (Hub.getSharedPrefsHelper().getBoolean("settings_force_english", false)) {
            Resources res = activity.getResources();
            // This changes a copy of the configuration, not the one the resources hold.
            Configuration config = new Configuration(res.getConfiguration());
            config.locale = Locale.ENGLISH;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /**
     * A new client id for this install, kept as pref "uuid" so later connections reuse it.
     */
    public static String generateUserID() {
        String id = UUID.randomUUID().toString();
        // Every call replaces the stored id.
        Hub.getSharedPrefsHelper().setPref("uuid", id);
        return id;
    }

    private static ApplicationInfo getAppInfo(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        if (packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * False for packages that are disabled or not installed.
     */
    public static boolean getAppEnabled(Context context, String packageName) {
        ApplicationInfo info = getAppInfo(context, packageName);
        return info != null && info.enabled;
    }

    /**
     * The label of an installed package, or the package name itself.
     */
    public static String getAppName(Context context, String packageName) {
        ApplicationInfo info = getAppInfo(context, packageName);
        return info == null ? packageName : context.getPackageManager().getApplicationLabel(info).toString();
    }

    /**
     * SHA-1 of the package's signing certificate as upper-case hex, the form the catalogue keeps
     * as fingerprint; null when the package is not installed.
     */
    public static String getAppSignature(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        try {
            // Only the first signing certificate is compared.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Negative bytes print as their unsigned value (-1 as "FF", 10 as "0A"), so the
                // result is always 40 characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e("signature of [%s]: %s", packageName, e);
            return null;
        }
    }

    public static int getAppUid(Context context, String packageName) {
        ApplicationInfo info = getAppInfo(context, packageName);
        // -1 when the package is not installed.
        return info == null ? -1 : info.uid;
    }

    /**
     * 0 when the package is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        // An empty string when the package is not installed or has no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            // An attribute the theme does not define gives a transparent colour.
            return Color.TRANSPARENT;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /**
     * One decimal with a dot, e.g. 3.5 for 3.46.
     */
    public static String getAverageRating(float rating) {
        // Locale.US keeps the dot in every locale, where some locales would give "3,5".
        return String.format(Locale.US, "%.1f", rating);
    }

    public static String getTotalRatings(int total) {
        // For example, 12345 gives "12,345" in every locale.
        return NumberFormat.getIntegerInstance(Locale.US).format(total);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getSetTheme() {
        return isDarkThemePref() ? R.style.AppTheme_Dark : R.style.AppTheme_Light;
    }

    /**
     * The article screen has its own theme switch; it follows the app theme until switched.
     */
    public static int getDiscoverSetTheme() {
        int appTheme = Hub.getSharedPrefsHelper().getInt("theme", 1);
        // A discover_theme of 0 is dark. Until it is set, it takes the app theme's value.
        boolean dark = Hub.getSharedPrefsHelper().getInt("discover_theme", appTheme) == 0;
        return dark ? R.style.AppTheme_Dark : R.style.AppTheme_Light;
    }

    /**
     * Pref "theme": 0 dark, 1 light (the default).
     */
    public static boolean isDarkThemePref() {
        return Hub.getSharedPrefsHelper().getInt("theme", 1) == 0;
    }

    /**
     * Whether the theme this context runs with is dark; read from the theme itself, so the
     * article screen answers for its own theme.
     */
    public static boolean isDarkTheme(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true)) {
            // isLightTheme is 0 on a dark theme. A theme without the attribute falls back to the
            // pref.
            return value.data == 0;
        }
        return isDarkThemePref();
    }

    public static ArrayList<String> getInstalledAppsList(Context context) {
        // The field is read once into a local, so setting it to null meanwhile cannot make this
        // return null.
        ArrayList<String> installed = mInstalledApps;
        if (installed == null) {
            installed = new ArrayList<>();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                installed.add(info.packageName);
            }
            mInstalledApps = installed;
        }
        return installed;
    }

    public static int getRandomNumber(int max) {
        // max must be positive; the result lies in 0 to max - 1.
        return sRandom.nextInt(max);
    }

    /**
     * The cached item with this uuid, or with this package when no uuid is given; apps are
     * looked up before modules. Null when neither cache has it.
     */
    public static Hub.DetailsItem getRealmCacheData(Context context, String uuid) {
        return getRealmCacheData(context, uuid, null);
    }

    public static Hub.DetailsItem getRealmCacheData(Context context, String uuid, String packageName) {
        // When both are given, the uuid wins. With neither, nothing is queried.
        String field = uuid != null ? "uuid" : "packageName";
        String value = uuid != null ? uuid : packageName;
        if (value == null) {
            return null;
        }

        Realm realm = Hub.getRealmInstance(context);
        try {
            AppCache app = realm.where(AppCache.class).equalTo(field, value).findFirst();
            if (app != null) {
                // The item is built inside the try, because managed rows cannot be read once the
                // realm is closed.
                return new Hub.DetailsItem(app);
            }
            XposedCache xposed = realm.where(XposedCache.class).equalTo(field, value).findFirst();
            return xposed != null ? new Hub.DetailsItem(xposed) : null;
        } finally {
            realm.close();
        }
    }

    /**
     * The chosen forum signature; without a choice, the first entry (no signature).
     */
    public static String getSavedSignature() {
        return Hub.getSharedPrefsHelper().getPref("settings_signature",
                XDALabsApp.getAppContext().getString(R.string.settings_signature_pref_web_title));
    }

    /**
     * APK paths of the installed packages among the given ones.
     */
    public static List<String> getSourceApkFromPackages(Context context, List<String> packages) {
        List<String> paths = new ArrayList<>();
        if (packages != null) {
            for (String pkg : packages) {
                ApplicationInfo info = getAppInfo(context, pkg);
                if (info != null) {
                    paths.add(info.sourceDir);
                }
            }
        }
        return paths;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Tab of the entity a request asks for: 1 modules, 2 wallpapers, 3 discover, else 0 apps.
     */
    public static int getTabType(Class<?> clazz) {
        // This goes by the simple name's prefix: XposedCategory gives 1, and AppCategory falls
        // through to 0.
        String name = clazz.getSimpleName();
        if (name.startsWith("Xposed")) {
            return 1;
        } else if (name.startsWith("Wallpaper")) {
            return 2;
        } else if (name.startsWith("Discover")) {
            return 3;
        }
        return 0;
    }

    public static void getTintedDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            // Mutated first: drawables of one resource share their state, so the tint would
            // reach every other place that shows the same art (the launch icon on the fab).
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Whether the package is installed and, when a fingerprint is given, signed with it.
     */
    public static boolean isAppInstalled(Context context, String packageName, String fingerprint) {
        if (getPackageInfo(context, packageName, 0) == null) {
            return false;
        }
        // An empty fingerprint counts as none. The comparison ignores case, since the signature is
        // upper-case hex.
        return fingerprint == null || fingerprint.isEmpty()
                || fingerprint.equalsIgnoreCase(getAppSignature(context, packageName));
    }

    /**
     * False only when the package is installed with a signature other than the fingerprint.
     */
    public static boolean matchFingerprint(Context context, String packageName, String fingerprint) {
        // Unlike isAppInstalled, a package that is not installed passes here.
        if (fingerprint == null || fingerprint.isEmpty() || getPackageInfo(context, packageName, 0) == null) {
            return true;
        }
        return fingerprint.equalsIgnoreCase(getAppSignature(context, packageName));
    }

    /**
     * Builds installed from the Play store leave out the store's own downloads.
     */
    public static boolean isPlay() {
        Context context = XDALabsApp.getAppContext();
        try {
            // A sideloaded build has no installer name and reads as not from Play.
            return "com.android.vending".equals(
                    context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isSystemApp(Context context, String packageName) {
        ApplicationInfo info = getAppInfo(context, packageName);
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static void launchEmail(Context context, String email, String title, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        // The subject reads "title (packageName)", for example "Foo (com.example.foo)".
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s (%s)", title, packageName));
        startActivity(context, Intent.createChooser(intent, email));
    }

    /**
     * Opens a forum address inside the forum screens.
     */
    public static void launchInternalUrl(Context context, String url, boolean internal) {
        Intent intent = new Intent();
        intent.setClassName(context, FORUM_MAIN_ACTIVITY);
        intent.putExtra("parsed_url", url);
        intent.putExtra("internal_url", internal);
        startActivity(context, intent);
    }

    public static void launchInternalUrlWithTransition(Activity activity, String url) {
        launchInternalUrl(activity, url, true);
        // This must follow the startActivity above; it applies to the transition just started.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens the address in a custom tab, or in the browser when custom tabs are switched off.
     */
    public static void launchUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (Hub.getSharedPrefsHelper().getBoolean("settings_chrome_tabs_enabled", true)) {
            CustomTabsIntent tabs = new CustomTabsIntent.Builder()
                    .setToolbarColor(getColor(context, R.color.accent))
                    .build();
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                tabs.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                tabs.launchUrl(context, uri);
                return;
            } catch (ActivityNotFoundException e) {
                // This falls through to a plain view intent below.
                Log.d("no custom tab handler for [%s]", url);
            }
        }
        startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * With inApp, an address this app itself handles (store and forum links) opens in its own
     * screens instead.
     */
    public static void launchUrl(Context context, String url, boolean inApp) {
        if (inApp && url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent is restricted to this app. When no screen of its own resolves it, the
            // address opens as an ordinary link.
            intent.setPackage(context.getPackageName());
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivity(context, intent);
                return;
            }
        }
        launchUrl(context, url);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing handler is only logged; the user sees nothing.
            Log.e("no activity for [%s]", intent);
        }
    }

    /**
     * The names of the given ids, each followed by ", "; ids not in the map are skipped.
     */
    public static String parseSupplementIds(Integer[] ids, HashMap<Integer, ? extends AppBucket> buckets) {
        StringBuilder sb = new StringBuilder();
        if (ids != null && buckets != null) {
            for (Integer id : ids) {
                AppBucket bucket = buckets.get(id);
                if (bucket != null) {
                    // The separator follows every name, so A and B give "A, B, ". No ids, or no
                    // map, gives "".
                    sb.append(bucket.name).append(", ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Server timestamps are seconds since the epoch; returns milliseconds.
     */
    public static long parseTimestamp(String timestamp) {
        // The text must be a whole number, with surrounding spaces allowed; "1500000000" gives
        // 1500000000000. Other text throws NumberFormatException.
        return Long.parseLong(timestamp.trim()) * 1000L;
    }

    /**
     * The HTTP status of a failed request; 408 for a timeout, 503 without a connection, 401 for
     * an auth failure without a reply, otherwise 0.
     */
    public static int parseVolleyError(VolleyRequestFailed failed) {
        if (failed == null || failed.error == null) {
            return 0;
        }
        // A real reply status always wins over the error's type.
        if (failed.error.networkResponse != null) {
            return failed.error.networkResponse.statusCode;
        }
        if (failed.error instanceof TimeoutError) {
            return 408;
        }
        if (failed.error instanceof NoConnectionError) {
            return 503;
        }
        if (failed.error instanceof AuthFailureError) {
            return 401;
        }
        return 0;
    }

    /**
     * Loads the saved categories into Hub when not loaded yet; true when there are none and they
     * must be fetched.
     */
    public static synchronized boolean populateCategories(int tabType) {
        if (tabType == 0) {
            // The saved list is read only while the field is null. A saved but empty map stays in
            // Hub and still reports that a fetch is needed. Unreadable JSON leaves null, so the
            // next call reads the pref again.
            if (Hub.mAppCategories == null) {
                Hub.mAppCategories = fromPref("categories_json",
                        new TypeToken<HashMap<Integer, AppCategory>>() {});
            }
            return Hub.mAppCategories == null || Hub.mAppCategories.isEmpty();
        } else {
            if (Hub.mXposedCategories == null) {
                Hub.mXposedCategories = fromPref("xposed_categories_json",
                        new TypeToken<HashMap<Integer, XposedCategory>>() {});
            }
            return Hub.mXposedCategories == null || Hub.mXposedCategories.isEmpty();
        }
    }

    public static synchronized boolean populatePermissions(int tabType) {
        if (tabType == 0) {
            if (Hub.mAppPermissions == null) {
                Hub.mAppPermissions = fromPref("permissions_json",
                        new TypeToken<HashMap<Integer, AppPermission>>() {});
            }
            return Hub.mAppPermissions == null || Hub.mAppPermissions.isEmpty();
        } else {
            if (Hub.mXposedPermissions == null) {
                Hub.mXposedPermissions = fromPref("xposed_permissions_json",
                        new TypeToken<HashMap<Integer, XposedPermission>>() {});
            }
            return Hub.mXposedPermissions == null || Hub.mXposedPermissions.isEmpty();
        }
    }

    private static <T> T fromPref(String key, TypeToken<T> type) {
        String json = Hub.getSharedPrefsHelper().getPref(key);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (RuntimeException e) {
            Log.e("unreadable [%s]: %s", key, e);
            return null;
        }
    }

    /**
     * Tints the edge glow of scrolling lists on platforms that draw it from drawables.
     */
    public static void setOverscrollColor(Context context, int color) {
        Resources res = context.getResources();
        for (String name : new String[]{"overscroll_glow", "overscroll_edge"}) {
            int id = res.getIdentifier(name, "drawable", "android");
            // The id is 0 when the platform has no such drawable.
            if (id != 0) {
                try {
                    getTintedDrawable(res.getDrawable(id), color);
                } catch (Resources.NotFoundException ignored) {
                }
            }
        }
    }

    /**
     * Hands a download to the push service, which enqueues it with the download manager.
     */
    public static void startDownloadIntent(Context context, String url, String uuid, String appName, int versionCode) {
        Intent intent = new Intent(START_DOWNLOAD);
        // The service is named by class name and gets the START_DOWNLOAD action.
        intent.setClassName(context, XDALabsApp.PUSH_SERVICE);
        intent.putExtra("downloadUrl", url);
        intent.putExtra("uuid", uuid);
        intent.putExtra("appName", appName);
        intent.putExtra("versionCode", versionCode);
        context.startService(intent);
    }

    /**
     * Drops the object placeholders Html leaves for images.
     */
    public static String stripUnicodeObj(String text) {
        // Null gives "".
        return text == null ? "" : text.replace("\uFFFC", "");
    }

    public static void styleSnackbar(Context context, Snackbar bar) {
        View view = bar.getView();
        view.setBackgroundColor(getAttrColor(context, R.attr.raisedBg));
        TextView text = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
        // When the snackbar has no such text view, its text colour is left as it is.
        if (text != null) {
            text.setTextColor(getAttrColor(context, R.attr.themeText));
        }
        bar.setActionTextColor(getColor(context, R.color.accent));
    }

    public static void toggleForumsLauncherIcon(Context context, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, FORUM_LAUNCHER),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Restarts the app at its launcher activity.
     */
    public static void triggerRebirth(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK starts the launcher activity in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // The intent was already handed to the system above, so the restart survives the kill.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Asks the system to uninstall; the result comes back with request code 4224.
     */
    public static void uninstallApp(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName));
        // EXTRA_RETURN_RESULT makes the uninstaller report back to onActivityResult.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        activity.startActivityForResult(intent, 4224);
    }

    /**
     * Sets the unread badge of a launcher icon through the TeslaUnread provider, when enabled
     * and installed. The suffix names the launcher activity, e.g. "/.LabsLauncher".
     */
    public static void updateTeslaUnreadCount(String launcherSuffix, int count) {
        if (!Hub.getSharedPrefsHelper().getBoolean("settings_teslaunread_enabled", true)) {
            return;
        }
        Context context = XDALabsApp.getAppContext();
        try {
            ContentValues values = new ContentValues();
            // For example, "<package>/.LabsLauncher".
            values.put("tag", context.getPackageName() + launcherSuffix);
            values.put("count", count);
            context.getContentResolver().insert(
                    Uri.parse("content://com.teslacoilsw.notifier/unread_count"), values);
        } catch (Exception e) {
            // Without the provider the insert throws; this is only logged.
            Log.d("no unread badge provider: %s", e.toString());
        }
    }

    /**
     * Column counts for the lists and the screen size in pixels.
     */
    public static class GridSize {
        public int mPortrait;
        public int mLandscape;
        public int mMaxPortrait;
        public int mMaxLandscape;

        public GridSize() {
        }

        /**
         * Defaults give columns of about 180dp, maxima of about 120dp, never below 2 columns in
         * portrait and 3 in landscape.
         */
        public GridSize calculateSize(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // For example, 1080x1920 at density 3 is 360 by 640dp. That gives portrait 2,
            // landscape 3 (640 / 180), max portrait 3 (360 / 120) and max landscape 5 (640 / 120).
            int shortDp = (int) (Math.min(dm.widthPixels, dm.heightPixels) / dm.density);
            int longDp = (int) (Math.max(dm.widthPixels, dm.heightPixels) / dm.density);

            mPortrait = Math.max(2, shortDp / 180);
            mLandscape = Math.max(3, longDp / 180);
            mMaxPortrait = Math.max(mPortrait, shortDp / 120);
            mMaxLandscape = Math.max(mLandscape, longDp / 120);
            return this;
        }

        public int getWidth(Activity activity) {
            return getMetrics(activity).widthPixels;
        }

        public int getHeight(Activity activity) {
            return getMetrics(activity).heightPixels;
        }

        private static DisplayMetrics getMetrics(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm;
        }
    }
}
