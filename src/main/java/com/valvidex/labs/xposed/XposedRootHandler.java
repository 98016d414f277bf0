/*
 * Manages root access and the Xposed module list file so modules can be switched on and off,
 * showing first-run, installer and reboot dialogs along the way. File operations run through a
 * RootUtil root shell, and startShell gates that shell on a stored preference the user sets from
 * the root dialog. getActivatedModuleList reads the list file, reduces each APK path to a package
 * name and caches the result. The enable and disable writers edit that cache, write it back and
 * then ask for a reboot. Dialogs are built on the UI thread against a weakly held activity, and
 * onPause and onResume record and reopen whichever dialog was showing.
 */
package com.valvidex.labs.xposed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.RefreshXposed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import trikita.log.Log;

public class XposedRootHandler {
    public static final String XPOSED_INSTALLER_BASE_DIR = "/data/data/de.robv.android.xposed.installer/";

    public static final String XPOSED_INSTALLER_CONF_DIR = XPOSED_INSTALLER_BASE_DIR + "conf";
    public static final String XPOSED_INSTALLER_PACKAGE = "de.robv.android.xposed.installer";
    public static final String XPOSED_MODULES_LIST = XPOSED_INSTALLER_CONF_DIR + "/modules.list";
    /**
     * Dialog codes kept in mCurDialog and mOpenDialog are 0 none, 1 root, 2 installer, 3 reboot
     * and 4 reboot-and-enable; the display methods and onResume use the bare numbers.
     */
    private static final int FRAMEWORK_DIALOG = 2;
    private static final String JAR_PATH = "/system/framework/XposedBridge.jar";
    private static final int NO_DIALOG = 0;
    private static final int REBOOT_DIALOG = 3;
    private static final int REBOOT_ENABLE_DIALOG = 4;
    private static final int ROOT_DIALOG = 1;
    /**
     * Dialog most recently built by one of the display methods; onPause dismisses it.
     */
    private MaterialDialog dialog;
    /**
     * Zero means use the accent colour resource; setInstance resets it to zero.
     */
    private int mAccentColor;
    private Context mContext;
    /**
     * Code of the dialog now on screen, set when a dialog is shown and reset to 0 by the dialog
     * callbacks.
     */
    private int mCurDialog;
    /**
     * Package names collected through addInstalled; the constructor and clearInstalledList start
     * it empty.
     */
    private List<String> mInstalledModuleList;
    /**
     * Activity that the dialogs attach to, set through setInstance and handed out only as a new
     * weak reference.
     */
    private Activity mInstance;
    /**
     * Last package list read by getActivatedModuleList. It is null until a root read succeeds, and
     * the enable and disable writers edit it in place.
     */
    private List<String> mLastModuleList;
    /**
     * Code saved by onPause so that onResume can show the same dialog again.
     */
    private int mOpenDialog;
    /**
     * Package to enable after the reboot, kept so that an interrupted reboot-and-enable dialog can
     * be rebuilt with it.
     */
    private String mPackageName;
    private RootUtil mRootUtil;

    public XposedRootHandler(Context c) {
        this.mRootUtil = new RootUtil();
        this.mContext = c;
        clearInstalledList();
    }

    /**
     * Acts only if the installer app is present. It sets mode 0664 on the list file and chowns it
     * to that app's uid for both owner and group. It runs after each rewrite so the mode and owner
     * apply to the file as just written.
     */
    private void checkAndChownModulesFile() {
        if (Utils.isAppInstalled(this.mContext, XPOSED_INSTALLER_PACKAGE, null)) {
            int perm = Utils.getAppUid(this.mContext, XPOSED_INSTALLER_PACKAGE);
            Log.d("/data/data/de.robv.android.xposed.installer/conf/modules.list exists.  chown'ing %s:%s", Integer.valueOf(perm), Integer.valueOf(perm));
            this.mRootUtil.execute("chmod 0664 /data/data/de.robv.android.xposed.installer/conf/modules.list", null);
            this.mRootUtil.execute("chown " + perm + ":" + perm + " " + XPOSED_MODULES_LIST, null);
        }
    }

    private int getAccent() {
        int c = Utils.getColor(this.mContext, R.color.accent);
        return this.mAccentColor != 0 ? this.mAccentColor : c;
    }

    private boolean haveShownInstallerDialog() {
        return Hub.getSharedPrefsHelper().getBoolean("shown_installer_dialog");
    }

    public static boolean haveShownRootDialog() {
        return Hub.getSharedPrefsHelper().getBoolean("shown_root_dialog");
    }

    public static boolean haveSkippedRootDialog() {
        return Hub.getSharedPrefsHelper().getBoolean("skip_root_dialog");
    }

    /**
     * Builds a shell echo that overwrites the list file with the source APK paths of the cached
     * packages, one per line. It then asks for a reboot through the shared handler held by Hub.
     */
    private void modifyEnabledList() {
        String cmd = String.format("echo \"%s\" > %s", new Object[]{TextUtils.join("\n", Utils.getSourceApkFromPackages(this.mContext, this.mLastModuleList)), XPOSED_MODULES_LIST});
        Log.d("Echo string [%s] == %s", cmd, Integer.valueOf(this.mRootUtil.execute(cmd, null)));
        Hub.mXposedRootHandler.displayRebootDialog(null);
    }

    /**
     * Starts the shell without regard to the skipped-root preference, and returns true only if the
     * reboot command exits with 0.
     */
    private boolean reboot() {
        boolean rebooted = false;
        if (startShell(true)) {
            rebooted = this.mRootUtil.execute("reboot", null) == 0;
        }
        return rebooted;
    }

    private void showAlert(String s) {
        Toast.makeText(this.mContext, s, Toast.LENGTH_LONG).show();
    }

    private boolean startShell() {
        return startShell(false);
    }

    /**
     * If skipRootCheck is false and the root prompt was skipped, no shell is tried and false is
     * returned. Otherwise a shell is started. On failure, a skipped prompt leads to
     * displayFirstTimeRootDialog; if the prompt was not skipped and skipRootCheck is true, the
     * root-failed toast is shown.
     */
    private boolean startShell(boolean skipRootCheck) {
        boolean rootAccess = false;
        if (skipRootCheck || !haveSkippedRootDialog()) {
            if (this.mRootUtil.startShell()) {
                rootAccess = true;
            } else if (haveSkippedRootDialog()) {
                displayFirstTimeRootDialog();
            } else if (skipRootCheck) {
                showAlert(this.mContext.getString(R.string.root_failed));
            }
        }
        return rootAccess;
    }

    public boolean addInstalled(String s) {
        return this.mInstalledModuleList.add(s);
    }

    public void clearInstalledList() {
        this.mInstalledModuleList = new ArrayList();
    }

    /**
     * The dialog appears only while the user has neither accepted nor skipped it. Skip stores
     * skip_root_dialog. Continue stores shown_root_dialog, reads the module list and posts
     * RefreshXposed on the event bus.
     */
    public void displayFirstTimeRootDialog() {
        if (!haveShownRootDialog() && !haveSkippedRootDialog()) {
            final WeakReference weakInstance = getWeakActivity();
            if (weakInstance.get() == null) {
                Log.e("Instance for dialog==displayFirstTimeRootDialog is gone!");
            } else {
                // The empty background step only defers building the dialog to onPostExecute on
                // the UI thread. The activity is checked again there because it may be gone by
                // then.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String ss) {
                        Activity a = (Activity) weakInstance.get();
                        if (a != null) {
                            dialog = new MaterialDialog.Builder(a).title(R.string.xposed_toggle_root_title).positiveColor(getAccent()).negativeColor(getAccent()).cancelable(false).callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onAny(MaterialDialog materialDialog) {
                                    super.onAny(materialDialog);
                                    // onAny fires for either button and clears the code, so
                                    // onPause has nothing to restore.
                                    mCurDialog = 0;
                                }

                                @Override
                                public void onNegative(MaterialDialog materialDialog) {
                                    super.onNegative(materialDialog);
                                    Hub.getSharedPrefsHelper().setPref("skip_root_dialog", Boolean.valueOf(true));
                                }

                                @Override
                                public void onPositive(MaterialDialog materialDialog) {
                                    super.onPositive(materialDialog);
                                    Hub.getSharedPrefsHelper().setPref("shown_root_dialog", Boolean.valueOf(true));
                                    getActivatedModuleList();
                                    Hub.getEventBus().post(new RefreshXposed());
                                }
                            }).negativeText(R.string.xposed_toggle_skip_button).positiveText(R.string.xposed_toggle_continue_button).content(R.string.xposed_toggle_root_content).build();
                            dialog.show();
                            mCurDialog = 1;
                        }
                    }
                }.execute(new Void[0]);
            }
        }
    }

    /**
     * Shown only when isFrameworkInstalled is false. Dismissing it clears the dialog code and
     * reads the module list again.
     */
    public void displayInstallerDialog() {
        if (!isFrameworkInstalled()) {
            final WeakReference weakInstance = getWeakActivity();
            if (weakInstance.get() == null) {
                Log.e("Instance for dialog==displayInstallerDialog is gone!");
            } else {
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String ss) {
                        Activity a = (Activity) weakInstance.get();
                        if (a != null) {
                            dialog = new MaterialDialog.Builder(a).title(R.string.xposed_toggle_installer_title).positiveColor(getAccent()).cancelable(false).dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface di) {
                                    mCurDialog = 0;
                                    XposedRootHandler.this.getActivatedModuleList();
                                }
                            }).positiveText(R.string.xposed_toggle_continue_button).content(R.string.xposed_toggle_installer_content).build();
                            dialog.show();
                            mCurDialog = 2;
                        }
                    }
                }.execute(new Void[0]);
            }
        }
    }

    /**
     * Falls back to the installer dialog when the framework check fails. A non-null packageName
     * switches the text to reboot-and-enable, and on confirm that package is written into the list
     * before the reboot.
     */
    public void displayRebootDialog(final String packageName) {
        if (!isFrameworkInstalled()) {
            displayInstallerDialog();
        } else {
            final WeakReference weakInstance = getWeakActivity();
            if (weakInstance.get() == null) {
                Log.e("Instance for dialog==displayRebootDialog is gone!");
            } else {
                // Stored before the dialog is shown so that onResume can rebuild code 4 with the
                // same package.
                this.mPackageName = packageName;
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String ss) {
                        Activity a = (Activity) weakInstance.get();
                        if (a != null) {
                            int b = packageName != null ? R.string.xposed_toggle_reboot_and_enable_positive_button : R.string.xposed_toggle_reboot_positive_button;
                            int c = packageName != null ? R.string.xposed_toggle_reboot_and_enable_content : R.string.xposed_toggle_reboot_content;
                            dialog = new MaterialDialog.Builder(a).title(R.string.xposed_toggle_reboot_title).cancelable(false).positiveColor(getAccent()).negativeColor(getAccent()).callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onAny(MaterialDialog materialDialog) {
                                    super.onAny(materialDialog);
                                    mCurDialog = 0;
                                }

                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    if (packageName != null) {
                                        writeEnableModule(packageName);
                                    }
                                    reboot();
                                }
                            }).content(c).positiveText(b).negativeText(R.string.xposed_toggle_reboot_negative_button).build();
                            dialog.show();
                            // 4 means reboot-and-enable and 3 means a plain reboot, matching the
                            // branches in onResume.
                            mCurDialog = packageName != null ? 4 : 3;
                        }
                    }
                }.execute(new Void[0]);
            }
        }
    }

    /**
     * Synchronized so that concurrent callers don't interleave their shell reads or their writes
     * to the cache. Without a shell an empty list is returned and the cache is left as it was.
     */
    public synchronized List<String> getActivatedModuleList() {
        List<String> packages;
        packages = new ArrayList();
        List<String> list = new ArrayList();
        if (startShell()) {
            this.mRootUtil.execute("cat " + XPOSED_MODULES_LIST, (List) list);
            Log.d("cat " + XPOSED_MODULES_LIST, (List) list);
            for (int i = 0; i < list.size(); i++) {
                // Reduce the APK path in the list to its package name
                String s = list.get(i).replaceAll("^/data/\\w+/(\\S*)-\\d+(.apk|/base.apk)", "$1");
                if (Utils.isAppInstalled(this.mContext, s, null)) {
                    packages.add(s);
                }
            }
            // The cache is replaced only after a successful shell read.
            this.mLastModuleList = packages;
        }
        return packages;
    }

    public WeakReference<Activity> getWeakActivity() {
        return new WeakReference(this.mInstance);
    }

    public boolean isFrameworkInstalled() {
        // Needs a root shell. On API 19 or older it counts as installed without a check; otherwise
        // listing the bridge jar must exit with 0.
        return startShell() && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT || this.mRootUtil.execute("ls /system/framework/XposedBridge.jar", null) == 0);
    }

    public boolean isModuleEnabled(String moduleName) {
        return isModuleEnabled(moduleName, false);
    }

    /**
     * Returns false until the user has accepted the root prompt without skipping it. The cached
     * list is used unless reload is set or nothing is cached, in which case the file is read
     * again. Once consent is given, the installer package itself always counts as enabled.
     */
    public boolean isModuleEnabled(String moduleName, boolean reload) {
        if (haveShownRootDialog() && !haveSkippedRootDialog()) {
            for (String s : !reload && this.mLastModuleList != null ? this.mLastModuleList : getActivatedModuleList()) {
                if (s.equals(moduleName)) {
                    return true;
                }
            }
            return moduleName.equals(XPOSED_INSTALLER_PACKAGE);
        } else {
            return false;
        }
    }

    public void onPause() {
        // Dismisses a showing dialog and moves its code into mOpenDialog. With no dialog showing,
        // the saved code is left untouched.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
            this.mOpenDialog = this.mCurDialog;
            this.mCurDialog = 0;
        }
    }

    public void onResume() {
        // Reopens the dialog saved by onPause, then clears the saved code so the dialog reopens
        // only once.
        if (this.mOpenDialog == 1) {
            displayFirstTimeRootDialog();
        } else if (this.mOpenDialog == 2) {
            displayInstallerDialog();
        } else if (this.mOpenDialog == 3) {
            displayRebootDialog(null);
        } else if (this.mOpenDialog == 4) {
            displayRebootDialog(this.mPackageName);
        }
        this.mOpenDialog = 0;
    }

    public void setAccentColor(int c) {
        this.mAccentColor = c;
    }

    public void setInstance(Activity b) {
        // Resets any custom accent, so each new activity starts with the resource accent until
        // setAccentColor is called.
        this.mInstance = b;
        this.mAccentColor = 0;
    }

    public void writeDisableModule(String packageName) {
        // Starts the shell regardless of the skipped-root preference and refreshes the cache. A
        // null or empty cache means nothing is written. Otherwise the package is removed if
        // present, and the list is rewritten and its mode and owner reset.
        if (startShell(true)) {
            getActivatedModuleList();
            if (!(this.mLastModuleList == null || this.mLastModuleList.isEmpty())) {
                if (this.mLastModuleList.contains(packageName)) {
                    this.mLastModuleList.remove(packageName);
                }
                modifyEnabledList();
                checkAndChownModulesFile();
            }
        }
    }

    public void writeEnableModule(String packageName) {
        if (startShell(true)) {
            getActivatedModuleList();
            Log.d("mLastModuleList [%s]", this.mLastModuleList);
            // With an empty list the conf directory is created with mkdir -p, so the echo redirect
            // in modifyEnabledList has a directory to write into.
            if (this.mLastModuleList.isEmpty()) {
                Log.d("dirCreation (mkdir -p %s)==%s", XPOSED_INSTALLER_CONF_DIR, Integer.valueOf(this.mRootUtil.execute("mkdir -p " + XPOSED_INSTALLER_CONF_DIR, null)));
            }
            // The contains check keeps the entry from being duplicated, so enabling twice leaves
            // one line.
            if (!this.mLastModuleList.contains(packageName)) {
                this.mLastModuleList.add(packageName);
            }
            modifyEnabledList();
            checkAndChownModulesFile();
        }
    }
}
