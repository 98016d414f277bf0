/*
 * Static helpers for a forum client: page and root URL shaping, bracket colouring, relative dates,
 * byte and count formatting, dialog, permission, animation, share and shortcut wiring, plus drafts
 * kept as one JSON map in shared preferences. The draft methods share that map.
 * `createSavedDraft`, `removeSavedDraft` and `getSavedDraft` each load it through
 * `getSavedDrafts`, look entries up through `getDraft` under a lower-cased slug, and, when they
 * change it, write the whole map back through `setSavedDrafts`. The other helpers are independent
 * of one another; a few only forward to `com.valvidex.labs.Utils`.
 */
package com.valvidex.labs.one.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.entities.Drafts;
import com.valvidex.labs.one.interfaces.IDraftConfirm;
import com.valvidex.labs.one.ui.MainActivity;
import com.valvidex.labs.services.PushService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import retrofit.RetrofitError;
import retrofit.mime.TypedInput;

import trikita.log.Log;

/**
 * Various shared utilities for XDA-One or XDA-Labs (and you, too).
 */
public class Utils {

    /**
     * Page 1 leaves the URL unchanged. Thread URLs with a query get a query parameter, so
     * "showthread.php?t=5" with page 3 becomes "showthread.php?t=5&page=3". Any other URL gets a
     * path segment, so "/foo" with page 2 becomes "/foo/page2".
     */
    public static String addPageToUrl(String url, int page) {
        if (page != 1) {
            if (url.contains("showthread.php")
                    || url.contains("=t")) {
                url += "&page=" + page;
            } else {
                // Append the page as a path segment
                url += "/page" + page;
            }
        }
        return url;
    }

    public static String aggregateTitle(String resultTitle, String titleAppend) {
        return resultTitle + " " + titleAppend;
    }

    public static void checkRequestStorageWritePermission(final Activity activity, View contentView) {
        // Check if the Storage permission is already available.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Storage permission has not been granted.
            requestStorageWritePermission(activity, contentView);
        }
    }

    /**
     * Takes the string and changes all occurrences of [ and ] to grey
     */
    public static String colorBrackets(String str) {
        // The grey shade follows Hub.isDark. Every bracket is wrapped in its own font tag, so
        // "[x]" becomes tag+"[</font>x"+tag+"]</font>". The second replace cannot hit the first
        // pass's output because the tag itself holds no brackets.
        String tag = String.format("<font color=\"#%s\">", Hub.isDark ? "AAAAAA" : "727272" );
        str = str.replaceAll("\\[", tag + String.format("%s</font>", "["));
        str = str.replaceAll("\\]", tag + String.format("%s</font>", "]"));
        return str;
    }

    public static void createSavedDraft(final String text, final String id, int type) {
        createSavedDraft(text, id, type, null, null);
    }

    /**
     * Two separately parsed maps are needed because the loop walks savedDrafts while adding and
     * removing entries in copySavedDrafts; changing the map being iterated would throw
     * ConcurrentModificationException. Type 1 keeps a limit of 1, every other type a limit of 3.
     */
    public static void createSavedDraft(final String text, final String id, int type, final String title, final String recipient) {
        final Map<String, Drafts> savedDrafts = getSavedDrafts();
        final Map<String, Drafts> copySavedDrafts = getSavedDrafts();
        int maxCount = type == 1 ? 1 : 3;
        Drafts draft = getDraft(savedDrafts, id, type);
        // An existing draft of the same type is rewritten in place and moved to position 0. The
        // positions of the other drafts are not touched on this path.
        if (draft != null) {
            // Update existing draft with this new draft yo
            draft.setTitle(title);
            draft.setRecipient(recipient);
            draft.setText(text);
            draft.setPosition(0);
            savedDrafts.put(id.toLowerCase(), draft);
            setSavedDrafts(savedDrafts);
        } else {
            // Each draft of the same type moves back one place, and one whose new position exceeds
            // maxCount is dropped. For a type 2 draft at position 3: it becomes 4, 4 > 3, so it is
            // removed from the copy. Drafts of other types stay as they were parsed into the copy.
            for (Map.Entry<String, Drafts> entry : savedDrafts.entrySet()) {
                String key = entry.getKey();
                Drafts value = entry.getValue();

                // Now we should increase the position of draft but ONLY
                // if the type is same as our own draft. We should not
                // screw up other drafts just because we want to save one yo.
                int position = value.getPosition() + 1;
                if (value.getType() == type) {
                    // Remove if beyond the limit
                    if (position > maxCount) {
                        copySavedDrafts.remove(key);
                        continue;
                    }

                    // Now just save whatever we got
                    value.setPosition(position);
                    copySavedDrafts.put(key, value);
                }
            }

            // And now save it
            copySavedDrafts.put(id.toLowerCase(), new Drafts(text, type, title, recipient));
            // getDraft returns null when the slug holds a draft of another type. That draft is
            // then overwritten here, because the key is the slug alone.
            setSavedDrafts(copySavedDrafts);
        }
    }

    public static void createShortcut(String url, String name) {
        // The launcher shortcut reopens MainActivity with the thread URL and the flags it reads.
        // It is sent as the legacy INSTALL_SHORTCUT broadcast through the application context, so
        // no Activity has to outlive the call.
        Intent shortcutIntent = new Intent(XDALabsApp.getAppContext(),
                MainActivity.class);

        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        shortcutIntent.putExtra("parsed_url", url);
        shortcutIntent.putExtra("internal_url", true);
        shortcutIntent.putExtra("from_external", true);
        shortcutIntent.putExtra("force_last_read", true);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(XDALabsApp.getAppContext(),
                        R.drawable.ic_launcher_one));

        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        XDALabsApp.getAppContext().sendBroadcast(addIntent);
    }

    public static boolean dialogIsShowing(MaterialDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog(MaterialDialog dialog) {
        // Failures while dismissing, for example when the dialog's window is already gone, are
        // swallowed, so callers can dismiss without checking state.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
            // Ignored.
        }
    }

    /**
     * The theme attribute resolves to a dimension resource id, and its pixel size is returned. The
     * attribute must point at a dimension resource, or the lookup of outValue.resourceId fails.
     */
    public static int getAttrFont(Context context, int resId) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(resId, outValue, true);
        context.getResources().getDimension(outValue.resourceId);
        return context.getResources().getDimensionPixelSize(outValue.resourceId);
    }

    public static String getBundleDraft(Bundle bundle) {
        // A null bundle or a missing "draft_saved_state" key both give "", so callers never
        // receive null.
        return bundle != null && bundle.getString("draft_saved_state") != null
                ? bundle.getString("draft_saved_state")
                : "";
    }

    public static <T> int getCollectionSize(Collection<T> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static Drafts getDraft(final Map<String, Drafts> savedDraft, String slug, int type) {
        // The slug is lower-cased to match how drafts are stored. A draft under that slug with a
        // different type counts as absent.
        Drafts draft = savedDraft.get(slug.toLowerCase());
        return draft == null || draft.getType() != type ? null : draft;
    }

    /**
     * Get the words that make up at least half of the given count.
     */
    public static ArrayList<String> getDuplicateWords(String s, int counts) {
        // Splitting on single whitespace characters yields empty tokens for runs of spaces, and
        // those are skipped. LinkedHashMap keeps first-seen order in the result.
        String[] array = s.split("\\s");
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();

        for (String str : array) {
            if (str.isEmpty()) {
                continue;
            }
            final int count = map.containsKey(str) ? map.get(str) : 0;
            map.put(str, count + 1);
        }
        ArrayList<String> duplicates = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            final String key = entry.getKey();
            final Integer value = entry.getValue();

            // A word qualifies when its count is at least half of counts. For "a a b" with counts
            // 4, "a" gives 50% and is kept, while "b" gives 25% and is not. With counts 0 the
            // float division gives Infinity, so every word is kept.
            final float percentage = ((float) value / counts) * 100.0f;
            if (percentage >= 50.0f) {
                duplicates.add(key);
            }
        }

        return duplicates;
    }

    public static CharSequence getRelativeDate(long actualTime) {
        return getRelativeDate(actualTime, false, null);
    }

    public static CharSequence getRelativeDate(long actualTime, String serverTimeZoneId) {
        return getRelativeDate(actualTime, false, serverTimeZoneId);
    }

    public static CharSequence getRelativeDate(long actualTime, boolean abbreviated) {
        return getRelativeDate(actualTime, abbreviated, null);
    }

    public static CharSequence getRelativeDate(long actualTime, boolean abbreviated, String serverTimeZoneId) {
        // A server zone turns on the shift: the event time moves by the device's raw offset and
        // "now" moves by the server zone's raw offset. Raw offsets ignore daylight saving.
        // Example: a device at UTC+1 adds 3,600,000 ms to actualTime, and a server at UTC-5
        // subtracts 18,000,000 ms from now. An unknown zone id resolves to GMT, offset 0.
        boolean fakeNow = false;

        // Shift both times by their zone offsets when a server time zone is given.
        if (serverTimeZoneId != null) {
            fakeNow = true;
        }

        actualTime += (fakeNow ? TimeZone.getDefault().getRawOffset() : 0);
        long now = (fakeNow ? TimeZone.getTimeZone(serverTimeZoneId).getRawOffset() : 0)
                + System.currentTimeMillis();

        // SECOND_IN_MILLIS sets seconds as the finest unit reported. The abbreviated flag switches
        // from abbreviating only time units to abbreviating everything.
        return DateUtils.getRelativeTimeSpanString(actualTime, now, DateUtils.SECOND_IN_MILLIS,
                abbreviated ? DateUtils.FORMAT_ABBREV_ALL : DateUtils.FORMAT_ABBREV_TIME);
    }

    public static String getRootWebUri(String url) {
        // "/android/thread" splits into "", "android", "thread" and yields "android". Fewer than
        // three pieces yields "".
        String[] cleaned = url.split("/");
        return cleaned.length >= 3 ? cleaned[1] : "";
    }

    /**
     * resId is the preset text, not a resource id. Only a non-blank stored draft that differs from
     * the preset is offered for confirmation. In every other case, including no draft, the preset
     * text goes straight to the edit text at the given position.
     */
    public static void getSavedDraft(IDraftConfirm confirm, String slug, int type, final String resId, int position) {
        Drafts draft = getDraft(getSavedDrafts(), slug, type);
        if (draft != null) {
            Log.d("draft type[%s] isBlank? [%s] equals preset? [%s]", type, draft.isBlank(), resId.equals(draft.getText()));
            if (!draft.isBlank() && !resId.equals(draft.getText())) {
                confirm.confirmDraft(draft, resId, position);
            } else {
                confirm.updateEditText(resId, position);
            }
        } else {
            confirm.updateEditText(resId, position);
        }
    }

    public static Map<String, Drafts> getSavedDrafts() {
        Type type = new TypeToken<Map<String, Drafts>>() { }.getType();
        // Gson returns null for a missing preference, so an empty HashMap is substituted. Callers
        // may modify the returned map and pass it to setSavedDrafts.
        Map<String, Drafts> map = new Gson().fromJson(Hub.getSharedPrefsHelper().getPref("drafts"), type);
        return map == null ? new HashMap<String, Drafts>() : map;
    }

    /**
     * Tints a Drawable.
     * @param d                 The Drawable.
     * @param color             The color to tint with.
     */
    public static void getTintedDrawable(Drawable d, int color) {
        com.valvidex.labs.Utils.getTintedDrawable(d, color);
    }

    public static String handleRetrofitErrorQuietly(RetrofitError error) {
        // Network errors, a missing response, a missing body and read failures all return null
        // after logging. Only a readable body is returned as its raw text.
        error.printStackTrace();

        InputStream is = null;
        try {
            // Let's get the body first -- do we have a response yo?
            if (error.isNetworkError()) {
                Log.e("XDA-ONE", "Network error happened.");
                return null;
            } else if (error.getResponse() == null) {
                Log.e("XDA-One", "Response is null [%s]", error);
                return null;
            }

            // Cool, we have a response yo!
            TypedInput body = error.getResponse().getBody();
            if (body == null) {
                Log.e("XDA-ONE", "Unable to retrieve body");
                return null;
            }

            is = body.in();
            String s = org.apache.commons.io.IOUtils.toString(is);
            Log.e("XDA-ONE", s);
            return s;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // closeQuietly runs on every path and accepts the null stream left by the early
            // returns.
            org.apache.commons.io.IOUtils.closeQuietly(is);
        }

        return null;
    }

    /**
     * Gets a human-useable format for a given byte count.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is the whole power of the unit under bytes, and it picks the prefix letter at index
        // exp-1. Example: 1536 with si false gives exp 1, prefix "Ki" and 1536/1024, so "1.5 KiB".
        // Long.MAX_VALUE gives exp 6, the last letter "E". Values below the unit, negatives
        // included, print as plain bytes.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isInternalUrl(String url) {
        // Only http and https URLs whose text begins with the forum host count as internal. null
        // gives false.
        return url != null && (url.startsWith("http://forum.xda-developers.com")
                || url.startsWith("https://forum.xda-developers.com"));
    }

    /**
     * The result keeps one decimal place and truncates rather than rounds. 1,234,567 with div
     * 1,000,000 gives divfactor 100,000, intpart 12, so "1.2m". 1,999 gives intpart 19, so "1.9k".
     * A zero decimal is dropped (2,000 gives "2k"), and so is any decimal once the whole part
     * reaches 10 (15,600 gives intpart 156, left 15, so "15k").
     */
    private static String makeDecimal(long bigvalue, long div, String suffix) {
        long divfactor = div / 10;
        long intpart = bigvalue / divfactor;
        long left = intpart / 10;
        long right = intpart % 10;
        if (right == 0 || left >= 10) {
            return String.format("%d%s", left, suffix);
        } else {
            return String.format("%d.%d%s", left, right, suffix);
        }

    }

    public static void removeSavedDraft(String slug, int type) {
        // Removal and the write-back happen only when the slug holds a draft of the requested
        // type. Otherwise preferences are left untouched.
        final Map<String, Drafts> savedDrafts = getSavedDrafts();
        if (getDraft(savedDrafts, slug, type) != null) {
            savedDrafts.remove(slug.toLowerCase());
            setSavedDrafts(savedDrafts);
        }
    }

    /**
     * Requests the Storage Write permission.
     * If an additional rationale should be displayed, the user has to launch the request from
     * a SnackBar that includes additional information.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestStorageWritePermission(final Activity activity, View contentView) {
        // Permission has not been granted and must be requested.
        Log.i("STORAGE permission has NOT been granted. Requesting permission.");
        // With a rationale due, the request waits behind an indefinite Snackbar's action button.
        // Otherwise it is made at once. Both use request code 0, so the result reaches the
        // activity's onRequestPermissionsResult. Activity.requestPermissions exists only from API
        // 23, which the annotation marks.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a SnackBar with a button to request the missing permission.
            Log.i("Displaying STORAGE permission rationale to provide additional context.");
            Snackbar snackbar = Snackbar.make(contentView,
                    R.string.permission_storage_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.snackbar_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }
                    });
            Utils.styleSnackbar(activity, snackbar);
            snackbar.show();
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }
    }

    /**
     * Runs the pop animation for a given View.
     * @param reverse               Whether or not to reverse.
     * @param view                  The View to animate.
     */
    public static synchronized void runPopAnimation(final boolean reverse, View view, final Context context) {
        // Weak references keep the background task from holding the view or context alive. Each
        // step bails out once either has been collected.
        final WeakReference<View> weakView = new WeakReference<>(view);
        final WeakReference<Context> weakInstance = new WeakReference<>(context);
        new AsyncTask<Void, Void, Animation>() {
            @Override
            public Animation doInBackground(Void... params) {
                if (weakInstance.get() == null) {
                    return null;
                }

                // The pop-out waits 450 ms on the background thread, not the UI thread. execute()
                // uses AsyncTask's shared serial executor, so the wait also delays other
                // AsyncTasks queued behind it.
                if (!reverse) {
                    try {
                        Thread.sleep(450L);
                    } catch (InterruptedException ignored) {}
                }

                int id = reverse ? R.anim.scale_popin : R.anim.scale_popout;
                Animation anim = AnimationUtils.loadAnimation(weakInstance.get(), id);
                if (!reverse) {
                    anim.setInterpolator(new OvershootInterpolator());
                }

                // Pop-out keeps its end state with fillAfter, so the view stays at full scale.
                // Pop-in applies its start state with fillBefore.
                if (reverse) {
                    anim.setFillBefore(true);
                } else {
                    anim.setFillAfter(true);
                }
                return anim;
            }

            @Override
            protected void onPostExecute(Animation animation) {
                // This runs on the UI thread. Visibility is set before the animation starts, so a
                // popping-in view is visible during the animation, and reset() lets a reused
                // Animation restart from its beginning.
                View view = weakView.get();
                if (view == null || animation == null || weakInstance.get() == null) {
                    return;
                }

                view.setVisibility(reverse ? View.INVISIBLE : View.VISIBLE);
                animation.reset();
                view.startAnimation(animation);
            }
        }.execute();
    }

    public static void setFullscreenFragment(DialogFragment fragment, Dialog dialog) {
        // DialogFragment.setStyle only takes effect when called before the dialog is created. The
        // layout call resizes the host activity's window, not the dialog's.
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
        fragment.getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }



    private static void setSavedDrafts(Map<String, Drafts> copySavedDrafts) {
        // The whole map is serialized and replaces the stored "drafts" value, so concurrent
        // read-modify-write callers can overwrite each other's changes.
        Hub.getSharedPrefsHelper().setPref("drafts", new Gson().toJson(copySavedDrafts));
    }

    public static String shortNumString(long val) {
        // Each branch picks the divisor for its range and passes it to makeDecimal. Negative
        // values fall into the first branch and print unchanged. The last branch covers values
        // from 10^18 up to Long.MAX_VALUE, which prints as "9.2u".
        if (val < 1_000) {
            return Long.toString(val);
        } else if (val < 1_000_000) {             /// in the k's
            return makeDecimal(val,1_000,"k");
        } else if (val < 1_000_000_000){  /// in the mill
            return makeDecimal(val,1_000_000,"m");
        } else if (val < 1_000_000_000_000L){ /// in the Bill
            return makeDecimal(val,1_000_000_000,"b");
        } else if (val < 1_000_000_000_000_000L){/// in the tril
            return makeDecimal(val,1_000_000_000_000L,"t");
        } else if (val < 1_000_000_000_000_000_000L) {
            return makeDecimal(val, 1_000_000_000_000_000L, "q");
        } else {
            return makeDecimal(val,1_000_000_000_000_000_000L,"u");
        }
    }

    /**
     * Starts a download service.
     * @param context               Context used to start the service.
     * @param url                   The source URL.
     * @param fileName              The file name to download to.
     * @param action                The action that should be performed.
     */
    public static void startForumDownload(Context context, String url, String fileName, String action) {
        // The intent is built from the application context. PushService receives the caller's
        // action and the "url" and "filename" extras.
        Intent Pushintent = new Intent(context.getApplicationContext(), PushService.class);
        Pushintent.setAction(action);
        Pushintent.putExtra("url",url);
        Pushintent.putExtra("filename", fileName);
        context.startService(Pushintent);
    }

    /**
     * Apply styling to the Snackbar.
     * @param context                   Activity creating the Snackbar.
     * @param bar                       The created snackbar.
     */
    public static void styleSnackbar(Context context, Snackbar bar) {
        com.valvidex.labs.Utils.styleSnackbar(context, bar);
    }

    /**
     * Update the share intent.
     * @param provider  The provider to be updated.
     * @param title     The post title
     * @param url       The post url
     */
    public static void updateShareIntent(ShareActionProvider provider, String title, String url) {
        // A null provider is ignored. The share is plain text with the URL as body and the title
        // as subject.
        if (provider != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            sendIntent.setType("text/plain");
            provider.setShareIntent(sendIntent);
        }
    }

    public static boolean useFirstPost(boolean proformaApplies) {
        // && binds tighter than ||, so a logged-out user always gets true. A logged-in user gets
        // true only when "settings_unseen_thread" is 0, where its default is 1, and no proforma
        // applies.
        return !Hub.isLoggedIn() || Hub.getSharedPrefsHelper().getInt("settings_unseen_thread", 1) == 0 && !proformaApplies;
    }
}
