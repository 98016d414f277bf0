/*
 * Shows the details screen for one catalog item, either a regular app (tab type 0) or an Xposed
 * module (tab type 1), chosen by intent extras, and drives its floating action button through
 * download, update, launch, cancel and buy states. onCreate reads the intent and, when Hub.mItem
 * already holds a matching cached entry, fills the header at once. Details and reviews are
 * requested with OttoGsonRequestHelper and come back through the @Subscribe handlers, which are
 * live only between the bus registration in onResume and the unregistration in onStop. Each
 * handler stores the reply in static Hub fields, rebuilds the header through loadDetails and sets
 * the button state through installStatusTrigger. Dialogs that were showing at pause are recorded
 * in mOpenDialog, saved in the bundle and reopened by restoreDialogs once details arrive.
 */
package com.valvidex.labs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.labs.adapters.AppsAdapter;
import com.valvidex.labs.adapters.XposedAdapter;
import com.valvidex.labs.entities.AddtoWatchListResponse;
import com.valvidex.labs.entities.AppDetails;
import com.valvidex.labs.entities.AppRating;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.entities.BitcoinPaymentRequestResponse;
import com.valvidex.labs.entities.DetailsFailed;
import com.valvidex.labs.entities.DetailsRetryFetch;
import com.valvidex.labs.entities.DeveloperFilter;
import com.valvidex.labs.entities.DismissReleaseChanDialog;
import com.valvidex.labs.entities.DownloadUrl;
import com.valvidex.labs.entities.GeneratedPalette;
import com.valvidex.labs.entities.LaunchForums;
import com.valvidex.labs.entities.NeedsSubscription;
import com.valvidex.labs.entities.PaypalPaymentRequestResponse;
import com.valvidex.labs.entities.RmfromWatchListResponse;
import com.valvidex.labs.entities.ShowChangelogDialog;
import com.valvidex.labs.entities.ShowLoginPage;
import com.valvidex.labs.entities.ShowReleaseChanDialog;
import com.valvidex.labs.entities.StartDownload;
import com.valvidex.labs.entities.StopDownload;
import com.valvidex.labs.entities.UninstallApp;
import com.valvidex.labs.entities.UpdatePayment;
import com.valvidex.labs.entities.XposedDetails;
import com.valvidex.labs.interfaces.IMainActivity;
import com.valvidex.labs.messages.AddtoWatchListResponseSuccess;
import com.valvidex.labs.messages.AppDetailsSuccess;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.messages.BitcoinPaymentRequestResponseSuccess;
import com.valvidex.labs.messages.PaypalPaymentRequestResponseSuccess;
import com.valvidex.labs.messages.RmfromWatchListResponseSuccess;
import com.valvidex.labs.messages.XposedDetailsSuccess;
import com.valvidex.labs.otto.OttoGsonRequestHelper;
import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.XposedCache;
import com.valvidex.labs.services.PushService;
import com.valvidex.labs.tabs.AppDetailsPagerAdapter;
import com.valvidex.labs.views.ChangelogDialog;
import com.valvidex.labs.views.LoginModal;
import com.valvidex.labs.views.PaymentsDialog;
import com.valvidex.labs.views.PermissionsDialog;
import com.valvidex.labs.views.RatingLinearLayout;
import com.valvidex.labs.views.ReleaseChannelDialog;
import com.valvidex.labs.views.ReviewModal;
import com.valvidex.labs.views.ScrimInsetsFrameLayout;
import com.valvidex.labs.xposed.XposedRootHandler;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trikita.log.Log;

/**
 * Acts as a Picasso Target for the full-size banner, so the loaded bitmap comes back through
 * onBitmapLoaded and is held until the shared element transition has finished.
 */
public class AppDetailsActivity extends AppCompatActivity implements Target, IMainActivity {

    /**
     * Values stored in mOpenDialog to remember which dialog was open at pause. NO_DIALOG means
     * there is nothing to reopen, and PIP_DIALOG is reopened through showPaymentsDialog rather
     * than a dialog of its own.
     */
    private static final int NO_DIALOG = 0;
    private static final int RELEASE_CHAN_DIALOG = 1;
    private static final int CHANGELOG_DIALOG = 2;
    private static final int PAYMENTS_DIALOG = 3;
    private static final int PIP_DIALOG = 4;
    private static final int FINGERPRINT_DIALOG = 5;

    @BindView(R.id.big_title)
    TextView bigTitle;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fabPrice)
    TextView fabPrice;
    @BindView(R.id.dev)
    TextView dev;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.rating)
    RatingLinearLayout rating;
    @BindView(R.id.fabProgressCircle)
    FABProgressCircle fabProgressCircle;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.review_modal)
    ReviewModal reviewModal;
    @BindView(R.id.login_modal)
    LoginModal mLoginModal;
    @BindView(R.id.login_modal_scrim)
    ScrimInsetsFrameLayout mLoginModalScrim;

    AppDetailsPagerAdapter mPagerAdapter;
    ViewPager mPager;
    TabLayout tabs;
    Toolbar mToolbar;

    /**
     * Both are set to this in onCreate. mInstance is wrapped in a WeakReference by runPopAnimation
     * so the background task does not keep the activity alive.
     */
    Context mContext;
    AppDetailsActivity mInstance;
    /**
     * Handles kept so onPause can dismiss the dialog and record which one was open: payments
     * chooser, changelog, release channel, fingerprint and pending payment, in that order.
     */
    MaterialDialog mPd;
    MaterialDialog mCd;
    MaterialDialog mRcd;
    MaterialDialog mFpd;
    MaterialDialog mPipd;

    /**
     * Full banner bitmap parked by onBitmapLoaded when it arrives before sharedTransitionComplete;
     * swapOutBanner puts it on screen later.
     */
    Bitmap tempBanner;
    ViewTreeObserver.OnGlobalLayoutListener tabsListener;

    /**
     * Comes from the "accent_color" extra when one was passed, otherwise the theme accent, and is
     * replaced by the banner's vibrant palette color only when no extra was given.
     */
    int accentColor;
    /**
     * Holds -1 when the intent carried no accent extra; bannerLoaded extracts a palette only in
     * that case.
     */
    int savedAccentColor;
    String mUuid;
    String mPackageName;
    String mFingerprint;
    /**
     * Last status posted by subscriptionCheck. onCreate sets it to -1, so the first check with 0
     * (installed) or 1 (not installed) always posts.
     */
    int mSubscriptionStatus;
    /**
     * 0 means regular apps and 1 means Xposed modules, read from "tab_type" with a default of 0.
     * Many branches treat any non-zero value as Xposed, while the watchlist methods act only on 0
     * or 1.
     */
    int mTabType;

    private MenuItem moreAppMenuItem;
    private MenuItem watchListMenuItem;
    private MenuItem shareMenuItem;

    private ShareActionProvider mShareActionProvider;

    /**
     * Saved across recreation; decides whether onBitmapLoaded shows the bitmap now or parks it in
     * tempBanner.
     */
    boolean sharedTransitionComplete;
    private boolean inWatchList;
    /**
     * Set by the first show animation so later show requests are skipped; hide requests still run.
     */
    boolean fabShown;
    /**
     * True from StartDownload until any StopDownload, and while it is true fabClick ignores
     * download and update taps.
     */
    boolean fabCircleShown;
    boolean paidFor;
    private boolean mHasMoreApps;
    /**
     * Guards getReviews so each screen sends one ratings request until onDetailsRetryFetchReceived
     * clears it.
     */
    boolean mReviewsFetched;
    boolean mInitialized;

    /**
     * Banner height in pixels, -1 until setBannerHeight has measured the window once.
     */
    int mSize = -1;
    /**
     * Button state before the latest setFabIcon, -1 before the first one; fabSwitched compares it
     * with the new state.
     */
    int prevFabIcon = -1;
    private int mOpenDialog;

    PaymentsDialog pd;

    /**
     * Three readiness flags set by outside callers through isRegistered(index, value); details are
     * fetched once all three are true.
     */
    boolean[] isRegistered = {false, false, false};

    /**
     * The reply arrives as AddtoWatchListResponseSuccess in onAppAddtoWatchListReceived. Tab types
     * other than 0 and 1 send nothing.
     */
    private void addtoWatchList() {
        if (mTabType == 0) {
            new OttoGsonRequestHelper<AddtoWatchListResponse>("/api/1/watchlist/" + mUuid, AddtoWatchListResponse.class, 1, new HashMap<String, String>());
        } else if (mTabType == 1) {
            new OttoGsonRequestHelper<AddtoWatchListResponse>("/api/1/xposed/watchlist/" + mUuid, AddtoWatchListResponse.class, 1, new HashMap<String, String>());
        }
    }

    /**
     * Runs when the square banner load succeeds or fails, and once directly from loadDetails. It
     * starts the full banner load into this Target, derives the accent from the banner's current
     * bitmap when the intent gave none (falling back to the theme accent), and posts
     * GeneratedPalette so subscribers recolor.
     */
    private void bannerLoaded() {
        if (Hub.mItem.bannerUrl != null && !Hub.mItem.bannerUrl.isEmpty())
            Hub.getPicasso().load(Hub.mItem.bannerUrl).into(this);

        if (savedAccentColor == -1) {
            Log.d("getting Palette for %s", Hub.mItem.title);
            android.support.v7.graphics.Palette p = Palette.from(((BitmapDrawable) banner.getDrawable()).getBitmap()).generate();

            accentColor = p.getVibrantColor(ContextCompat.getColor(mContext, R.color.accent));
        }

        Hub.getEventBus().post(new GeneratedPalette(accentColor));

        // Coloring failures are only logged, so a bad color never stops the details screen.
        try {
            setTabIndicatorColor(accentColor);
            fab.setBackgroundTintList(ColorStateList.valueOf(accentColor));

        } catch (Exception e) {
            Log.d("set color error [%s]", e.toString());
        }
    }

    /**
     * Closes any pending-payment dialog first so the paid confirmation is not stacked on top of
     * it.
     */
    private void buildPaidDialog() {
        if(mPipd != null && mPipd.isShowing()) {
            mPipd.dismiss();
        }

        MaterialDialog.Builder b = new MaterialDialog.Builder(mContext);

        b.title(R.string.payments_dialog_paid_title);
        b.content(R.string.payments_dialog_paid_content);
        b.positiveColor(accentColor);
        b.positiveText(R.string.payments_dialog_paid_continue_button);
        b.show();
    }

    /**
     * Shows nothing unless a pending payment exists for this item and no pending-payment dialog is
     * already up. A paymentType of 1 selects the PayPal text and any other value the Bitcoin text.
     * The negative (retry) button clears the pending payment and reopens the chooser, the neutral
     * (abort) button only clears it, and the positive button just closes the dialog.
     */
    private void buildPipDialog() {
        Hub.PendingPayment p = Hub.checkPendingPayment(mUuid);

        if((mPipd == null || !mPipd.isShowing()) && p != null) {
            MaterialDialog.Builder b = new MaterialDialog.Builder(mContext);

            b.title(R.string.payments_dialog_pip_title);
            b.content(p.paymentType == 1 ? R.string.payments_dialog_pip_paypal_content : R.string.payments_dialog_pip_bitcoin_content);
            b.positiveColor(accentColor);
            b.positiveText(R.string.payments_dialog_pip_okay);
            b.neutralColor(accentColor);
            b.neutralText(R.string.payments_dialog_pip_abort);
            b.negativeColor(accentColor);
            b.negativeText(R.string.payments_dialog_pip_retry);
            b.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onNegative(MaterialDialog dialog) {
                    super.onNegative(dialog);

                    resetPayments(true);
                }

                @Override
                public void onNeutral(MaterialDialog dialog) {
                    super.onNeutral(dialog);

                    resetPayments(false);
                }
            });

            mPipd = b.show();
        }
    }

    /**
     * Records dialogVal only when that dialog was actually showing. onPause calls it in a fixed
     * order, so when two were open the later one wins; with the changelog and payments dialogs
     * both open, PAYMENTS_DIALOG is kept.
     */
    private void dialogDismiss(MaterialDialog dialog, int dialogVal) {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            mOpenDialog = dialogVal;
        }
    }

    /**
     * Reacts to button state transitions. Leaving the price state (2), for example after a
     * confirmed payment moves it to 0, hides the price and calls showPaymentsDialog, which then
     * shows the paid confirmation if a pending payment remains. Because prevFabIcon starts at -1,
     * the first setFabIcon triggers neither branch.
     */
    private void fabSwitched(int manualFabVal, int newFabVal) {
        prevFabIcon = newFabVal;
        if (manualFabVal == 2 && newFabVal != 2) {
            fabPrice.setVisibility(View.GONE);
            fabPrice.setAlpha(0);

            showPaymentsDialog();
        }

        if(mTabType == 1 && (manualFabVal == 0 || manualFabVal == 3) && newFabVal == 4) {
            // xposed module just installed: offer the root setup first, or again if it was skipped, otherwise ask for a reboot
            if(XposedRootHandler.haveSkippedRootDialog() || !XposedRootHandler.haveShownRootDialog()) {
                Hub.getSharedPrefsHelper().setPref("shown_root_dialog", false);
                Hub.getSharedPrefsHelper().setPref("skip_root_dialog", false);
                Hub.mXposedRootHandler.displayFirstTimeRootDialog();
            } else {
                Hub.mXposedRootHandler.displayRebootDialog(mPackageName);
            }
        }
    }

    /**
     * The reply is handled by the Bitcoin overload of onPaymentRequestResponse, which needs the
     * PaymentsDialog held in pd.
     */
    private void generateBitcoinPaymentRequest() {
        String url = "/payments/generaterequest/" + Hub.mItem.uuid;
        new OttoGsonRequestHelper<BitcoinPaymentRequestResponse>(url, BitcoinPaymentRequestResponse.class);
    }

    private int getAccentColor() {
        return accentColor;
    }

    /**
     * The path segment comes from Hub.detailsUrl(mTabType). Tab 0 parses AppDetails and any other
     * tab XposedDetails, so the reply reaches onAppDetailsReceived or onXposedDetailsReceived.
     */
    private void getAppDetails() {
        String url = "/api/1/" + Hub.detailsUrl(mTabType) + "/" + mPackageName;

        Class<?> detailsClass;

        if (mTabType == 0) {
            detailsClass = AppDetails.class;
        } else {
            detailsClass = XposedDetails.class;
        }

        new OttoGsonRequestHelper<>(url, detailsClass);
    }

    /**
     * Prefers an activity in the package that declares the Xposed module settings category, using
     * the first match and starting it in a new task. Otherwise it falls back to the package's
     * launcher intent, which PackageManager returns as null when there is none.
     */
    private Intent getLaunchIntent(String packageName) {
        PackageManager pm = mContext.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory("de.robv.android.xposed.category.MODULE_SETTINGS");
        intent.setPackage(packageName);

        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);

        if (infos != null && infos.size() > 0) {
            intent = new Intent(intent);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(infos.get(0).activityInfo.packageName, infos.get(0).activityInfo.name);
        } else {
            intent = pm.getLaunchIntentForPackage(packageName);
        }

        return intent;
    }

    /**
     * The flag is set before the request goes out, so the several callers (registration, details
     * replies, login) together send only one request. Nothing is sent while mUuid is still null.
     */
    private void getReviews() {
        if (mUuid != null && !mReviewsFetched) {
            mReviewsFetched = true;

            String url = "/api/1/" + Hub.ratingsUrl(mTabType) + "/" + mUuid;

            new OttoGsonRequestHelper<>(url, AppRating.class);
        }
    }

    /**
     * Picks the button state from install status. When the cached item matches and the installed
     * package matches its fingerprint, the result is 4 (launch) if the installed version code is
     * at least versionCode, else 3 (update); for example, installed 10 against 12 gives 3.
     * Otherwise the result is 2 (price) for a priced unpaid item and 0 (download) for the rest.
     * Returns true only in the installed branch.
     */
    private boolean installStatusFab(int versionCode) {
        boolean installStatusTriggerFab = false;

        if (Hub.cachedTabMatch(mUuid) && Utils.isAppInstalled(mContext, Hub.mItem.packageName, Hub.mItem.fingerprint)) {
            installStatusTriggerFab = true;

            if (Utils.getAppVersionCode(mContext, Hub.mItem.packageName) >= versionCode) {
                setFabIcon(4);
            } else {
                setFabIcon(3);
            }

            subscriptionCheck(0, Hub.mItem.packageName);
        } else {
            if(Hub.mItem.price > 0 && !paidFor) {
                setFabIcon(2);
            } else {
                setFabIcon(0);
            }

            if (Hub.cachedTabMatch(mUuid))
                subscriptionCheck(1, mPackageName);
        }

        return installStatusTriggerFab;
    }

    private boolean isFingerprintMatched() {
        return Utils.matchFingerprint(mContext, mPackageName, mFingerprint);
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static boolean isLollipop() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private void launchApp(String packageName) {
        Intent appIntent = getLaunchIntent(packageName);

        if (appIntent != null) {
            startActivity(appIntent);
        } else {
            Toast.makeText(mContext, String.format(mContext.getString(R.string.app_details_no_launch_intent), Hub.mItem.title), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The current item is itself a cached row, so more than one row by the same author means other
     * items exist; one row gives false. The Realm instance is closed before the menu is updated.
     */
    private void loadDataforOverflowMenu() {
        Realm r = Hub.getRealmInstance(mContext);

        if (mTabType == 0) {
            mHasMoreApps = r.where(AppCache.class).equalTo("author", Hub.mItem.devUserName).findAll().size() > 1;
        } else if (mTabType == 1) {
            mHasMoreApps = r.where(XposedCache.class).equalTo("author", Hub.mItem.devUserName).findAll().size() > 1;
        }
        r.close();

        updateMoreAppMenuItem();
    }

    /**
     * Fills the header from Hub.mItem. The square banner falls back to the full banner URL.
     * Without any banner URL the bundled logo is shown on the accent background with the big
     * title; otherwise the square banner loads with bannerCallback.
     */
    private void loadDetails() {
        Log.d("Loading details for [%s] version [%s]", Hub.mItem.uuid, Hub.mItem.versionCode);

        com.squareup.picasso.Callback bannerCallback = new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                bannerLoaded();
            }

            @Override
            public void onError() {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.loading_error_banner);

                Utils.getTintedDrawable(drawable, Utils.getAttrColor(mContext, R.attr.themeTextHint));
                banner.setImageDrawable(drawable);
                Log.d("Network connectivity issue or bad URL");
                bannerLoaded();
            }
        };

        loadDataforOverflowMenu();

        if(Hub.mItem.bannerSquareUrl == null && Hub.mItem.bannerUrl != null) {
            Hub.mItem.bannerSquareUrl = Hub.mItem.bannerUrl;
        }

        if (Hub.mItem.bannerUrl == null || Hub.mItem.bannerUrl.isEmpty()) {
            Hub.getPicasso().load(R.drawable.xposed_logo).placeholder(R.drawable.loading_banner).fit().centerInside().into(banner, bannerCallback);
            banner.setBackgroundColor(accentColor);
            bigTitle.setText(Hub.mItem.title);
        } else if (Hub.mItem.bannerSquareUrl != null && !Hub.mItem.bannerSquareUrl.isEmpty()) {
            Log.d("banner square URL [%s]", Hub.mItem.bannerSquareUrl);
            Hub.getPicasso().load(Hub.mItem.bannerSquareUrl).placeholder(R.drawable.loading_banner).into(banner, bannerCallback);
        }

        // Runs at once as well, so palette and tint are applied even before the Picasso callback
        // fires again.
        bannerLoaded();

        if (Hub.mItem.iconUrl == null || Hub.mItem.iconUrl.isEmpty()) {
            Hub.getPicasso().load(R.drawable.xposed_icon).into(icon);
        } else {
            // Shown only when the remote icon fails to load, tinted with the accent color.
            Drawable icPlaceholder = ContextCompat.getDrawable(mContext, R.drawable.loading_error_icon);

            Utils.getTintedDrawable(icPlaceholder, Utils.getColor(mContext, R.color.accent));

            Hub.getPicasso().load(Hub.mItem.iconUrl).error(icPlaceholder).into(icon);
        }

        title.setText(Hub.mItem.title);
        collapsingToolbarLayout.setTitle(Hub.mItem.title);

        // The name is underlined only when tapping it can show other items by the same developer.
        if (mHasMoreApps) {
            String undertTip = "<u>" + Hub.mItem.devUserName + "</u>";
            dev.setText(Html.fromHtml(undertTip));
        } else {
            dev.setText(Hub.mItem.devUserName);
        }

        rating.fillMedium(Utils.getAverageRating(Hub.mItem.avgRating));

        // Uses the cached versionCode here; installStatusTrigger later prefers the selected
        // build's version code once details exist.
        installStatusFab(Hub.mItem.versionCode);

        // The menu's share intent names this item now.
        invalidateOptionsMenu();
    }

    private void parseIntent() {
        mUuid = getIntent().getStringExtra("app_uuid");
        mPackageName = getIntent().getStringExtra("package_name");
        mTabType = getIntent().getIntExtra("tab_type", 0);

        Log.d("parseIntent mUuid [%s] mPackageName [%s]", mUuid, mPackageName);
    }

    /**
     * Details are fetched on every registration change that leaves all three flags true. Reviews
     * are requested only when index 2 is the flag just set and it is true.
     */
    private void registeredFetchCheck(int registeredIndex) {
        if (isRegistered[0] && isRegistered[1] && isRegistered[2]) {
            getAppDetails();
        }

        if(isRegistered[2] && registeredIndex == 2)
            getReviews();
    }

    /**
     * The reply arrives in onAppRmfromWatchListReceived.
     */
    private void removefromWatchList() {
        if (mTabType == 0) {
            new OttoGsonRequestHelper<RmfromWatchListResponse>("/api/1/watchlist/" + mUuid, RmfromWatchListResponse.class, 3, new HashMap<String, String>());
        } else if (mTabType == 1) {
            new OttoGsonRequestHelper<RmfromWatchListResponse>("/api/1/xposed/watchlist/" + mUuid, RmfromWatchListResponse.class, 3, new HashMap<String, String>());
        }
    }

    /**
     * Clears the pip-shown flag so a future pending payment can prompt again, closes the dialog
     * and drops the pending payment. With showPayments true the payment chooser opens afresh.
     */
    private void resetPayments(boolean showPayments) {
        Hub.setPipShown(false);
        if(mPipd != null) {
            mPipd.dismiss();
        }

        Hub.removePendingPayment(mUuid);
        if (showPayments) {
            showPaymentsDialog();
        }
    }

    /**
     * Cleared at creation so areDetailsLoaded stays false until a fresh reply for this item
     * arrives.
     */
    private void resetSavedDetails() {
        Hub.mAppDetails = null;
        Hub.mXposedDetails = null;
    }

    /**
     * Runs from the details handlers because these dialogs need builds or payment data.
     * mOpenDialog is reset afterwards so each recorded dialog reopens only once.
     */
    private void restoreDialogs() {
        if(mOpenDialog == RELEASE_CHAN_DIALOG) {
            showReleaseChanDialog();
        } else if(mOpenDialog == CHANGELOG_DIALOG) {
            showChangelogDialog();
        } else if(mOpenDialog == PAYMENTS_DIALOG) {
            showPaymentsDialog();
        } else if(mOpenDialog == PIP_DIALOG) {
            showPaymentsDialog();
        } else if(mOpenDialog == FINGERPRINT_DIALOG) {
            showFingerprintDialog();
        }

        mOpenDialog = NO_DIALOG;
    }

    /**
     * Posted to the banner's queue so the decor view has been measured. The height is computed
     * only while mSize is -1; for example, a 1920 pixel decor view with a 60 pixel status bar
     * gives 1920 / 2.5 - 120 = 648. In landscape the layout height is fixed too, and the review
     * modal gets the same top size.
     */
    private void setBannerHeight() {
        Log.d("setBannerHeight setTopHeight==%d", mSize);
        banner.post(new Runnable() {
            @Override
            public void run() {
                if (mSize == -1) {
                    mSize = (int) (getWindow().getDecorView().getMeasuredHeight() / 2.5) - (Utils.getStatusBarHeight(mContext) * 2);

                    if (mSize != -1) {
                        banner.setMaxHeight(mSize);

                        if (isLandscape()) {
                            banner.getLayoutParams().height = mSize;
                        }

                        reviewModal.setTopSize(mSize);

                        tabs.getViewTreeObserver().removeOnGlobalLayoutListener(tabsListener);
                    }
                }
            }
        });
    }

    /**
     * The tag stores the state read by fabClick, runPopAnimation, showReleaseChanDialog and the
     * analytics event: 0 download, 1 cancel, 2 blank icon with price text, 3 update, 4 launch. Any
     * other value clears the icon. fabSwitched then sees the old and new states.
     */
    private void setFabIcon(int type) {
        Drawable fabDrawable = null;

        fab.setTag(type);

        switch (type) {
            case 2:
                fabDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_action_blank);
                showFabPrice();
                break;
            case 0:
                fabDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_action_download);
                break;
            case 3:
                fabDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_action_update);
                break;
            case 4:
                fabDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_action_launch);
                break;
            case 1:
                fabDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_action_cancel);
                break;
        }

        fab.setImageDrawable(fabDrawable);
        fabSwitched(prevFabIcon, type);
    }

    private void setTabIndicatorColor(int accentColor) {
        tabs.setSelectedTabIndicatorColor(accentColor);
    }

    private void showFabPrice() {
        // Formats with the device's default locale currency, whatever currency the price is in.
        String price = NumberFormat.getCurrencyInstance().format(Hub.mItem.price);
        fabPrice.setText(price);
    }

    /**
     * Shown when the installed package does not match the item's fingerprint. System apps get no
     * uninstall button because they cannot be removed this way, and the message takes the package
     * name and the title twice as format arguments.
     */
    private void showFingerprintDialog() {
        if (mFpd != null && mFpd.isShowing()) {
            mFpd.dismiss();
        }

        boolean isSystemApp = Utils.isSystemApp(mContext, mPackageName);
        String message = mContext.getString(isSystemApp ? R.string.fingerprint_dialog_system_app_content : R.string.fingerprint_dialog_content, mPackageName, Hub.mItem.title, Hub.mItem.title);

        MaterialDialog.Builder b = new MaterialDialog.Builder(mContext);
        b.title(R.string.fingerprint_dialog_title);
        b.content(message);

        if (!isSystemApp) {
            b.positiveColor(accentColor);
            b.positiveText(R.string.fingerprint_dialog_uninstall);
            b.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    Utils.uninstallApp(AppDetailsActivity.this, mPackageName);
                }
            });
        }

        b.negativeColor(accentColor);
        b.negativeText(R.string.fingerprint_dialog_cancel);
        b.show();
    }

    /**
     * When a pending payment exists, an unpaid item whose dialog was not yet shown gets the
     * pending-payment dialog; otherwise the paid confirmation appears and the pending entry is
     * dropped. Without a pending payment, an unpaid item opens the chooser unless it is already
     * showing, starting the Bitcoin request first when Bitcoin is offered. A paid item with no
     * pending entry shows nothing.
     */
    private void showPaymentsDialog() {
        if(Hub.mItem != null && Hub.checkPendingPayment(mUuid) != null) {
            Hub.checkPendingPayment(mUuid);
            if (!paidFor && !Hub.isPipShown()) {
                buildPipDialog();
            } else {
                buildPaidDialog();
                Hub.removePendingPayment(mUuid);
            }
        } else if(!paidFor) { // display dialog if not paid and no dialog open
            if(mPd != null && mPd.isShowing()) {
                Log.d("dialog is already showing!");
            } else {
                if(Hub.mItem.bitcoin) {
                    generateBitcoinPaymentRequest();
                }

                pd = new PaymentsDialog(mContext, mTabType, accentColor);
                mPd = pd.show();
            }
        }
    }

    /**
     * Posts NeedsSubscription only when the status changes, so repeated installStatusTrigger
     * calls, for example on each focus change, post once per transition. Status 1 marks the
     * package as not subscribed.
     */
    private void subscriptionCheck(int status, String packageName) {
        if (status != mSubscriptionStatus) {
            mSubscriptionStatus = status;

            ArrayList<String> packages = new ArrayList<>();
            packages.add(packageName);

            InstalledAppsHelper installedAppsHelper = new InstalledAppsHelper(mContext);

            NeedsSubscription ne = new NeedsSubscription(packages, installedAppsHelper, mTabType);

            if (mSubscriptionStatus == 1) {
                ne.setNotSubscribed();
            }

            Log.d("mSubscriptionStatus: %s tabType: %s", mSubscriptionStatus, mTabType);

            Hub.getEventBus().post(ne);
        }
    }

    /**
     * The header content fades 1.4 times as fast as the banner. At percentage 0.5 the content
     * alpha is 0.3 and the banner 0.5, and from about 0.72 the content is clamped to 0.
     */
    private void updateHeaderTransparency(float percentage) {
        float imageTransparency = 1 - 1.4f * percentage;
        float bannerTransparency = 1 - percentage;

        icon.setAlpha(imageTransparency > 0 ? imageTransparency : 0);
        banner.setAlpha(bannerTransparency > 0 ? bannerTransparency : 0);
        bigTitle.setAlpha(imageTransparency > 0 ? imageTransparency : 0);
        fabProgressCircle.setAlpha(imageTransparency > 0 ? imageTransparency : 0);
        fabPrice.setAlpha(imageTransparency > 0 ? imageTransparency : 0);
        dev.setAlpha(imageTransparency > 0 ? imageTransparency : 0);
        title.setAlpha(imageTransparency > 0 ? imageTransparency : 0);
        fab.setAlpha(imageTransparency > 0 ? imageTransparency : 0);
        rating.setAlpha(imageTransparency > 0 ? imageTransparency : 0);
    }

    /**
     * The menu may not exist yet when details load, so onCreateOptionsMenu calls this again.
     */
    private void updateMoreAppMenuItem() {
        if (moreAppMenuItem != null) {
            if (mHasMoreApps) {
                moreAppMenuItem.setTitle(String.format(mContext.getResources().getString(R.string.details_menu_more_app), Hub.mItem.devUserName));
                moreAppMenuItem.setVisible(true);
            } else {
                moreAppMenuItem.setVisible(false);
            }
        }
    }

    /**
     * Updates the menu title only when the server value differs from the current state.
     */
    private void watchListCheck(boolean onWatchList) {
        if (onWatchList != inWatchList) {
            inWatchList = onWatchList;
            updateWatchListMenuItem();
        }
    }

    /**
     * True only when the reply for the current tab type exists and its uuid matches Hub.mItem; a
     * reply for another item counts as not loaded.
     */
    public boolean areDetailsLoaded() {
        boolean detailsLoaded = true;

        if (mTabType == 0) {
            if (Hub.mAppDetails == null || Hub.mItem == null || !Hub.mItem.uuidMatch(Hub.mAppDetails.uuid)) {
                detailsLoaded = false;
            }
        } else {
            if (Hub.mXposedDetails == null || Hub.mItem == null || !Hub.mItem.uuidMatch(Hub.mXposedDetails.uuid)) {
                detailsLoaded = false;
            }
        }

        return detailsLoaded;
    }

    /**
     * Closes this screen and posts a DeveloperFilter for the matching tab. The name is also stored
     * as filterDeveloper on the object returned by Hub.getRa() or Hub.getRx().
     */
    @OnClick(R.id.dev)
    void devClick() {
        Log.d("Show all apps by this developer");

        finish();
        if (mTabType == 0) {
            Hub.getRa().filterDeveloper = Hub.mItem.devUserName;
            DeveloperFilter r = new DeveloperFilter(Hub.mItem.devUserName);
            r.setTabType(0);
            Hub.getEventBus().post(r);
        } else if (mTabType == 1) {
            Hub.getRx().filterDeveloper = Hub.mItem.devUserName;
            DeveloperFilter r = new DeveloperFilter(Hub.mItem.devUserName);
            r.setTabType(1);
            Hub.getEventBus().post(r);
        }
    }

    /**
     * Dispatches on the button state in its tag, but only once details have loaded; before that a
     * toast asks the user to wait.
     */
    @OnClick(R.id.fab)
    void fabClick() {
        boolean detailsLoaded = false;
        if (Hub.mItem != null) {

            detailsLoaded = areDetailsLoaded();
        }
        if (detailsLoaded) {
            switch ((int) fab.getTag()) {
                case 1: {
                    Utils.uninstallApp(this, mPackageName);

                    break;
                }
                case 4: {
                    launchApp(mPackageName);

                    break;
                }
                // For download and update the checks run in order: no download already running,
                // user logged in, a build exists, fingerprint matches, and a channel has been
                // chosen when several exist. Only then does the download start or the permissions
                // dialog open.
                case 0:
                case 3: {
                    if (!fabCircleShown) {
                        if(!Hub.isLoggedIn()) {
                            Hub.getEventBus().post(new ShowLoginPage(R.id.login_page));
                        } else {
                            com.valvidex.labs.entities.Build b = getBuild(false);

                            if (b == null) {
                                String message = String.format(mContext.getString(R.string.app_details_builds_not_loaded), Hub.mItem.title);
                                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                                break;
                            }

                            if (!isFingerprintMatched()) {
                                showFingerprintDialog();
                            } else {
                                if (hasMultipleReleaseChans() && !hasMultipleReleaseChansPref()) {
                                    showReleaseChanDialog();
                                } else {
                                    String fileUuid = "";

                                    if (Hub.mItem.tabMatch(0)) {
                                        fileUuid = Hub.mAppDetails.uuid;
                                    } else {
                                        fileUuid = Hub.mXposedDetails.uuid;
                                    }
                                    // Updates and builds listing no permissions download at once.
                                    // Otherwise the permissions dialog needs the permission list;
                                    // when it is not fetched yet, a fetch starts, a toast appears,
                                    // and the user must tap again.
                                    if ((int) fab.getTag() == 3 || b.permission_ids == null || b.permission_ids.length == 0) {
                                        Hub.getEventBus().post(new StartDownload(String.valueOf(b.build_id), fileUuid));
                                    } else {

                                        if (Hub.mItem.tabMatch(0)) {
                                            if(Hub.mAppPermissions == null){
                                                Hub.mAppDetailsHandler.setPermissionsFetched(false);
                                                Hub.mAppDetailsHandler.fetchList("permissions_json");
                                                Toast.makeText(mContext, R.string.permissions_loading_toast, Toast.LENGTH_SHORT).show();
                                            } else {
                                                PermissionsDialog permissionsDialog = new PermissionsDialog(mContext, 0,
                                                        b, getAccentColor());
                                                permissionsDialog.show();
                                            }
                                        } else {
                                            if(Hub.mXposedPermissions == null){
                                                Hub.mXposedDetailsHandler.setPermissionsFetched(false);
                                                Hub.mXposedDetailsHandler.fetchList("xposed_permissions_json");
                                                Toast.makeText(mContext, R.string.permissions_loading_toast, Toast.LENGTH_SHORT).show();
                                            } else {
                                                PermissionsDialog permissionsDialog = new PermissionsDialog(mContext, 1,
                                                        b, getAccentColor());
                                                permissionsDialog.show();
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }

                    break;
                }
                case 2: {
                    showPaymentsDialog();
                    break;
                }
            }
        } else {
            Toast.makeText(mContext, R.string.details_loading_toast, Toast.LENGTH_SHORT).show();
        }
    }

    public String getAppPackageName() {
        return mPackageName;
    }

    /**
     * One build per channel index 0, 1 and 2, or null when details for the current tab are
     * missing. ReleaseChanUtils uses this to pick a channel.
     */
    public com.valvidex.labs.entities.Build[] getAvailableBuilds() {
        com.valvidex.labs.entities.Build[] result = null;

        if (mTabType == 0) {
            if (Hub.mAppDetails != null) {
                result = new com.valvidex.labs.entities.Build[]{
                        Hub.mAppDetails.getBuildDetails(0, true),
                        Hub.mAppDetails.getBuildDetails(1, true),
                        Hub.mAppDetails.getBuildDetails(2, true)
                };
            }
        } else {
            if (Hub.mXposedDetails != null) {
                result = new com.valvidex.labs.entities.Build[]{
                        Hub.mXposedDetails.getBuildDetails(0, true),
                        Hub.mXposedDetails.getBuildDetails(1, true),
                        Hub.mXposedDetails.getBuildDetails(2, true)
                };
            }
        }

        return result;
    }

    public com.valvidex.labs.entities.Build getBuild() {
        return getBuild(-1, true);
    }

    /**
     * A releaseChan of -1 means the channel from getReleaseChan(). Returns null while details are
     * not loaded, which callers treat as builds not being available.
     */
    public com.valvidex.labs.entities.Build getBuild(int releaseChan, boolean checkDiff) {
        if (!areDetailsLoaded()) {
            return null;
        }
        com.valvidex.labs.entities.Build b;

        if (mTabType == 0) {
            b = Hub.mAppDetails.getBuildDetails(releaseChan > -1 ? releaseChan : getReleaseChan(), checkDiff);
        } else {
            b = Hub.mXposedDetails.getBuildDetails(releaseChan > -1 ? releaseChan : getReleaseChan(), checkDiff);
        }

        return b;
    }

    public com.valvidex.labs.entities.Build getBuild(boolean checkDiff) {
        return getBuild(-1, checkDiff);
    }

    public String getFingerprint() {
        return mFingerprint;
    }

    public int getReleaseChan() {
        return ReleaseChanUtils.getReleaseChan(mTabType, mPackageName, getAvailableBuilds());
    }

    public String getReleaseChanName() {
        return getReleaseChanName(getReleaseChan());
    }

    /**
     * The index is the tab offset plus the channel: tab 0 uses the first three strings and other
     * tabs the last three. For an Xposed module on channel 1, index 3 + 1 = 4 picks the Xposed
     * beta label.
     */
    public String getReleaseChanName(int releaseChan) {
        int[] channelNames = new int[]{
                R.string.release_channel_dialog_alpha_app_btn,
                R.string.release_channel_dialog_beta_app_btn,
                R.string.release_channel_dialog_release_app_btn,

                R.string.release_channel_dialog_alpha_xposed_btn,
                R.string.release_channel_dialog_beta_xposed_btn,
                R.string.release_channel_dialog_release_xposed_btn
        };

        int localOffset = 0;
        if (mTabType != 0) {
            localOffset = 3;
        }

        return getResources().getString(channelNames[localOffset + releaseChan]);
    }

    /**
     * Any exception, such as details not loaded yet, yields false, so callers go straight to
     * downloading.
     */
    public boolean hasMultipleReleaseChans() {
        boolean hasMultiple = false;

        try {
            int numberOfChans = 0;

            if (mTabType == 0) {
                numberOfChans = Hub.mAppDetails.getNumberOfChannels();
            } else {
                numberOfChans = Hub.mXposedDetails.getNumberOfChannels();
            }

            hasMultiple = numberOfChans > 1;
        } catch (Exception ex) {

        }

        return hasMultiple;
    }

    public boolean hasMultipleReleaseChansPref() {
        return ReleaseChanUtils.isReleaseChanPref(mTabType, mPackageName);
    }

    /**
     * Prefers the version code of the selected build, which can differ from the cached item's, and
     * falls back to Hub.mItem.versionCode when no build is available.
     */
    protected void installStatusTrigger() {
        if (Hub.mItem != null) {
            com.valvidex.labs.entities.Build b = getBuild(false);

            int versionCode = (b == null) ? Hub.mItem.versionCode : b.version_code;
            Log.d("Build [%s] b.versionCode [%s] Hub.mItem.versionCode [%s]", b, (b == null ? null : b.version_code), Hub.mItem.versionCode);
            installStatusFab(versionCode);
        }
    }

    /**
     * Each call also triggers registeredFetchCheck, so the last flag to become true starts the
     * details request.
     */
    public void isRegistered(int index, boolean registered) {
        isRegistered[index] = registered;

        registeredFetchCheck(index);
    }

    public void loadSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            sharedTransitionComplete = savedInstanceState.getBoolean("sharedTransitionComplete");
            mOpenDialog = savedInstanceState.getInt("openDialog");
        }
    }

    /**
     * Request code 4224 shows the uninstall outcome, with resultCode 1 selecting the system-app
     * failure text. All other results, including the PayPal request 4221, go to the Play services
     * handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4224) {
            int res = (resultCode == 1 ? R.string.uninstall_failed_system_app : R.string.uninstall_success);

            Toast.makeText(mContext, getResources().getString(res, Hub.mItem.title), Toast.LENGTH_LONG).show();
        } else {
            Hub.mGooglePlayServicesHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The menu flips even when Hub.mItem is null; the toast and analytics event need the item.
     */
    @Subscribe
    public void onAppAddtoWatchListReceived(AddtoWatchListResponseSuccess<AddtoWatchListResponse> r) {
        inWatchList = true;
        updateWatchListMenuItem();

        if (Hub.mItem != null) {
            Toast.makeText(mContext, String.format(mContext.getString(R.string.details_toast_watchlist_added), Hub.mItem.title), Toast.LENGTH_SHORT).show();

            EventHelper.AddToWatchlist(Hub.mItem.title, Hub.mItem.tabType);
        }
    }

    /**
     * Replies for this application's own package name are ignored. Hub.mItem is rebuilt from the
     * reply when the item was not cached or its Bitcoin and PayPal prices differ from the cached
     * ones, and mUuid follows it. Dialogs are restored only after Hub.mAppDetails is set, because
     * they read builds from it.
     */
    @Subscribe
    public void onAppDetailsReceived(AppDetailsSuccess<AppDetails> details) {
        if(details.response != null && details.response.package_name != null && !details.response.package_name.equals(mContext.getPackageName())) {

            Hub.mAppDetails = details.response;

            watchListCheck(details.response.on_watchlist);

            paidFor = Hub.mAppDetails.paid_for;

            // for non-cached, newly fetched items
            if (!Hub.cachedTabMatch(mUuid) || !Hub.priceMatch(Hub.mAppDetails.price_types.bitcoin, Hub.mAppDetails.price_types.paypal)) {
                Hub.mItem = new Hub.DetailsItem(AppsAdapter.updateFromList(new AppCache(), Hub.mAppDetails));
                mUuid = Hub.mItem.uuid;

                loadDetails();
                getReviews();
            }

            mFingerprint = Hub.mItem.fingerprint;

            restoreDialogs();

            installStatusTrigger();
            runPopAnimation(false, fab);
            swapOutBanner();

            EventHelper.DetailsLoaded(Hub.mItem.title, (int) fab.getTag(), Hub.mItem.tabType);
        }
    }

    @Subscribe
    public void onAppRmfromWatchListReceived(RmfromWatchListResponseSuccess<RmfromWatchListResponse> r) {
        inWatchList = false;
        updateWatchListMenuItem();

        if (Hub.mItem != null) {
            Toast.makeText(mContext, String.format(mContext.getString(R.string.details_toast_watchlist_remove), Hub.mItem.title), Toast.LENGTH_SHORT).show();
            EventHelper.RemoveFromWatchlist(Hub.mItem.title, Hub.mItem.tabType);
        }
    }

    /**
     * Refetches after login so account fields such as paid_for and on_watchlist are read again;
     * getReviews sends nothing if reviews were already requested.
     */
    @Subscribe
    public void onAuthResponseReceived(AuthRegisterSuccess<AuthRegister> r) {
        getAppDetails();
        getReviews();
    }

    /**
     * Open modals take the back press first. Otherwise the pending-payment prompt is marked as
     * shown, the button pop-in animation starts and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (reviewModal.getVisibility() == View.VISIBLE) {
            reviewModal.onBackPressed();
        } else if(mLoginModal.isShowing()) {
            mLoginModal.onBackPressed();
        } else {
            Hub.setPipShown(true);
            runPopAnimation(true, fab);

            super.onBackPressed();
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    /**
     * Before the transition completes, the bitmap is parked so it does not replace the shared
     * element mid-animation.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (sharedTransitionComplete) {
            banner.setImageBitmap(bitmap);
        } else {
            tempBanner = bitmap;
        }
    }

    /**
     * Theme and locale must be set before super.onCreate, and saved details are cleared before any
     * view reads them. ButterKnife binding must come before the login modal is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Utils.getSetTheme());
        Hub.isDark = Utils.isDarkTheme(this);

        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        mInstance = this;

        mSubscriptionStatus = -1;

        resetSavedDetails();
        loadSavedState(savedInstanceState);

        setContentView(R.layout.activity_app_details);

        Hub.ensureInitialized(this);
        Hub.mGooglePlayServicesHandler.onCreate(this, this);

        ButterKnife.bind(this);
        mLoginModal.setParent(mLoginModalScrim);
        mLoginModal.loadInstanceState(savedInstanceState);

        parseIntent();

        setTitle("");
        savedAccentColor = getIntent().getIntExtra("accent_color", -1);

        // An extra of -1 (absent) or 0 falls back to the theme accent.
        if (savedAccentColor != -1 && savedAccentColor != 0) {
            accentColor = savedAccentColor;
        } else {
            accentColor = ContextCompat.getColor(mContext, R.color.accent);
        }

        mPagerAdapter = new AppDetailsPagerAdapter(this);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        mPager.setOffscreenPageLimit(2);
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setupWithViewPager(mPager);

        Log.d("Hub.cachedTabMatch(%s)==%s", mUuid, Hub.cachedTabMatch(mUuid));

        // A matching cached item is shown immediately; otherwise the header waits for the details
        // reply and the tab indicator stays transparent until a palette arrives.
        if(Hub.cachedTabMatch(mUuid)) {
            loadDetails();
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mToolbar.setTitleTextColor(Color.TRANSPARENT);

        // Calls setBannerHeight on each layout pass of the banner until the height is known.
        tabsListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setBannerHeight();
            }
        };

        banner.getViewTreeObserver().addOnGlobalLayoutListener(tabsListener);

        if(!Hub.cachedTabMatch(mUuid)) {
            setTabIndicatorColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
    }

    /**
     * Menu items are captured so the watchlist and developer entries can be updated when details
     * arrive later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_appdetails, menu);

        moreAppMenuItem = menu.findItem(R.id.more_apps);
        updateMoreAppMenuItem();

        watchListMenuItem = menu.findItem(R.id.watchlist);
        updateWatchListMenuItem();

        shareMenuItem = menu.findItem(R.id.share);

        // Xposed modules get their own share label.
        if(mTabType == 1) {
            shareMenuItem.setTitle(mContext.getString(R.string.details_menu_share_xposed));
        }

        mShareActionProvider =
                (ShareActionProvider) MenuItemCompat.getActionProvider(shareMenuItem);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Hub.removeFromRunning(this);

    }

    /**
     * Clears the review guard so this retry sends both requests again.
     */
    @Subscribe
    public void onDetailsRetryFetchReceived(DetailsRetryFetch r) {
        mReviewsFetched = false;

        getAppDetails();
        getReviews();
    }

    @Subscribe
    public void onDismissReleaseChanDialog(DismissReleaseChanDialog dialog) {
        mRcd.dismiss();
    }

    /**
     * A missing row makes findFirst return null, and the resulting exception is swallowed, as is
     * any other failure; the Realm is closed either way. onBackPressed then finishes the screen
     * unless a modal is open.
     */
    @Subscribe
    public void onFailedLookup(DetailsFailed r) {
        // drop the cached entry of the item that failed to load, then leave
        if(Hub.mItem != null && !Hub.mItem.uuid.isEmpty()) {
            Realm r2 = Hub.getRealmInstance(mContext);

            // delete object
            String uuid = Hub.mItem.uuid;
            try {
                r2.beginTransaction();

                if (mTabType == 0) {
                    r2.where(AppCache.class).equalTo("uuid", uuid).findFirst().deleteFromRealm();
                } else if (mTabType == 1) {
                    r2.where(XposedCache.class).equalTo("uuid", uuid).findFirst().deleteFromRealm();
                }

                r2.commitTransaction();
            } catch(Exception e) {}

            r2.close();
        }

        onBackPressed();
    }

    @Subscribe
    public void onForumLaunch(LaunchForums r) {
        Utils.launchInternalUrlWithTransition(this, r.url);
    }

    /**
     * Share only records an analytics event, because the ShareActionProvider sends the intent
     * itself. Search is consumed without action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch(menuItem.getItemId()) {
            case R.id.share:
                EventHelper.AppShared(Hub.mItem.title, Hub.mItem.packageName, Hub.mItem.tabType);
                break;
            case R.id.more_apps:
                devClick();
                break;
            case R.id.watchlist:
                if (inWatchList) {
                    removefromWatchList();
                } else {
                    addtoWatchList();
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                break;
            default:
                if (!super.onOptionsItemSelected(menuItem)) {
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * The order of these calls decides which dialog is recorded when several are open, as
     * described at dialogDismiss.
     */
    @Override
    protected void onPause() {
        super.onPause();

        dialogDismiss(mCd, CHANGELOG_DIALOG);
        dialogDismiss(mRcd, RELEASE_CHAN_DIALOG);
        dialogDismiss(mFpd, FINGERPRINT_DIALOG);
        dialogDismiss(mPd, PAYMENTS_DIALOG);
        dialogDismiss(mPipd, PIP_DIALOG);

        Log.d("onPause mOpenDialog[%s]", mOpenDialog);

        Hub.onPause();
    }

    /**
     * Acts only while a PaymentsDialog exists for a loaded item. A rejected request clears the
     * pending payment and reopens the chooser.
     */
    @Subscribe
    public void onPaymentRequestResponse(BitcoinPaymentRequestResponseSuccess<BitcoinPaymentRequestResponse> response) {
        if (Hub.mItem != null && areDetailsLoaded() && pd !=  null) {
            if(Hub.mItem.newPaymentRequest(response.response)) {
                pd.bitcoinLoaded();
                Log.d("New Bitcoin Payment Request price [%s] priceBtc [%s] bitcoinAddress [%s]", Hub.mItem.gpr.price, Hub.mItem.gpr.priceBtc, Hub.mItem.gpr.bitcoinAddress);
            } else {
                Log.d("Error making Payment Request [%s]", response.response);
                resetPayments(true);
                Toast.makeText(mContext, "Error initiating Bitcoin payment request!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A valid request opens PaypalActivity with the pay key URL under request code 4221. A
     * rejected one drops the pending payment and shows the chooser again.
     */
    @Subscribe
    public void onPaymentRequestResponse(PaypalPaymentRequestResponseSuccess<PaypalPaymentRequestResponse> response) {
        if(Hub.mItem != null && areDetailsLoaded() && pd != null) {
            if(Hub.mItem.newPaymentRequest(response.response)) {
                Log.d("New Paypal Payment Request paykeyUrl [%s]", Hub.mItem.gpr.payKeyUrl);
                Intent i = new Intent(mContext.getApplicationContext(), PaypalActivity.class);
                i.putExtra("pay_key_url", Hub.mItem.gpr.payKeyUrl);
                mInstance.startActivityForResult(i, 4221);
            } else {
                Log.d("Error making Payment Request [%s]", response.response);
                Toast.makeText(mContext, "Error initiating PayPal payment request!", Toast.LENGTH_LONG).show();
                Hub.removePendingPayment(mUuid);
                showPaymentsDialog();
            }
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    /**
     * Rebuilds the share intent with the item title and a store link made from the share type and
     * package name; sharing stays hidden until an item exists.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        String shareType = "app";

        if (mTabType == 1) {
            shareType = "xposed";
        }

        if (Hub.mItem != null) {
            com.valvidex.labs.one.util.Utils.updateShareIntent(mShareActionProvider, Hub.mItem.title, String.format("https://appstore.example/store/%s/%s", shareType, Hub.mItem.getPackageName()));
        }

        shareMenuItem.setVisible(Hub.mItem != null);

        return true;
    }

    /**
     * The Play services handler gets first claim on the result; only unhandled requests reach the
     * default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if(!Hub.mGooglePlayServicesHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Registers on the bus on every resume; an IllegalArgumentException from a repeated
     * registration is ignored.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onResume() {
        super.onResume();

        try {
            Hub.getEventBus().register(this);
        } catch(IllegalArgumentException ex) {}

        Hub.mGooglePlayServicesHandler.onResume(this);

        Hub.mXposedRootHandler.setInstance(this);
        Hub.mXposedRootHandler.setAccentColor(accentColor);

        mLoginModal.onResume();
        Hub.onResume();

        Hub.addToRunning(this);
        XDALabsApp.authStart();

        // When returning with a pending payment for this item, the paid state and button are
        // refreshed, and the pending-payment dialog appears if payment is still open.
        if(Hub.mItem != null && Hub.mItem.uuidMatch(mUuid)) {
            if(Hub.checkPendingPayment(mUuid) != null) {
                Hub.PendingPayment p = Hub.checkPendingPayment(mUuid);
                paidFor = p != null ? p.paid : false;

                installStatusTrigger();

                // payment still in progress
                if (!paidFor && !Hub.isPipShown()) {
                    buildPipDialog();
                }
            }
        }
    }

    /**
     * The open dialog recorded in onPause goes into the bundle so restoreDialogs can reopen it
     * after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("sharedTransitionComplete", sharedTransitionComplete);
        outState.putInt("openDialog", mOpenDialog);
        mLoginModal.saveInstanceState(outState);
    }

    @Subscribe
    public void onShowChangelogDialog(ShowChangelogDialog dialog) {
        showChangelogDialog();
    }

    @Subscribe
    public void onShowReleaseChanDialog(ShowReleaseChanDialog dialog) {
        showReleaseChanDialog();
    }

    /**
     * Ignores downloads for other items. It shows the progress ring, blocks further download taps
     * and requests the download URL for the build id from the endpoint for the item's tab.
     */
    @Subscribe
    public void onStartAppDownload(StartDownload downloadDetails) {
        if (Hub.mItem != null && Hub.mItem.uuidMatch(downloadDetails.getUuid())) {
            fabProgressCircle.show();
            fabCircleShown = true;

            if (Hub.mItem.tabMatch(0)) {
                new OttoGsonRequestHelper<>("/api/1/download/" + downloadDetails.getBuildId(), DownloadUrl.class);
            } else {
                new OttoGsonRequestHelper<>("/api/1/xposed/download/" + downloadDetails.getBuildId(), DownloadUrl.class);
            }
        }
    }

    /**
     * Unregistering here means bus events sent while the screen is stopped are not delivered to
     * it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            Hub.getEventBus().unregister(this);
        } catch(IllegalArgumentException ex) {}
        Hub.onStop();

        mLoginModal.onStop();
    }

    /**
     * The flag is cleared for any stopped download, but the ring is hidden and the failure toast
     * shown only when the id maps to this item's uuid.
     */
    @Subscribe
    public void onStopAppDownload(StopDownload stopDownload) {
        fabCircleShown = false;

        long id = stopDownload.getId();

        if (mUuid != null && PushService.uuidMatches(id, mUuid)) {
            fabProgressCircle.hide();

            if (stopDownload.shouldAnnounce()) {
                Toast.makeText(mContext, mContext.getString(R.string.download_manager_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void onUninstallAppReceived(UninstallApp r) {
        Utils.uninstallApp(this, mPackageName);
    }

    /**
     * Marks the item paid and suppresses the pending-payment prompt. installStatusTrigger then
     * moves the button off the price state, which runs fabSwitched's paid path.
     */
    @Subscribe
    public void onUpdatePayment(UpdatePayment r) {
        if(Hub.mItem != null) {
            EventHelper.ConfirmedPayment(Hub.mItem.title, Hub.mItem.packageName, Hub.mItem.versionCode, Hub.mItem.tabType, String.valueOf(Hub.mItem.price));
        }

        paidFor = true;
        Hub.setPipShown(true);

        if(mPipd != null && mPipd.isShowing()) {
            mPipd.dismiss();
        }

        installStatusTrigger();
    }

    /**
     * Refreshes the button on each focus change, for example after returning from an installer or
     * uninstaller.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (Hub.mItem != null) {
            installStatusTrigger();
        }

        if (!mInitialized) {
            mInitialized = true;
        }
    }

    /**
     * Mirrors onAppDetailsReceived for modules, except that price_types may be null here and there
     * is no own-package check, fingerprint copy or banner swap.
     */
    @Subscribe
    public void onXposedDetailsReceived(XposedDetailsSuccess<XposedDetails> details) {
        if(details.response != null) {
            Hub.mXposedDetails = details.response;

            watchListCheck(details.response.on_watchlist);

            paidFor = Hub.mXposedDetails.paid_for;

            // for non-cached, newly fetched items
            if(!Hub.cachedTabMatch(mUuid) || (Hub.mXposedDetails.price_types != null && !Hub.priceMatch(Hub.mXposedDetails.price_types.bitcoin, Hub.mXposedDetails.price_types.paypal))) {
                Hub.mItem = new Hub.DetailsItem(XposedAdapter.updateFromList(new XposedCache(), Hub.mXposedDetails));
                mUuid = Hub.mItem.uuid;

                loadDetails();
                getReviews();
            }

            restoreDialogs();

            installStatusTrigger();
            runPopAnimation(false, fab);
        }
    }

    /**
     * Otto hands the current accent color to subscribers when they register.
     */
    @Produce
    public GeneratedPalette produceAccent() {
        return new GeneratedPalette(accentColor);
    }

    /**
     * Does nothing until details are loaded. Hiding always runs, while showing runs only once per
     * screen because fabShown stays true. The animations are loaded on a background thread, and
     * showing waits 450 ms first.
     */
    public synchronized void runPopAnimation(boolean hidden, View view) {
        if(!areDetailsLoaded()) {
            return;
        }

        if (!hidden && fabShown) {
            return;
        }

        fabShown = true;

        final WeakReference<View> weakPointer = new WeakReference<View>(view);
        final WeakReference<AppDetailsActivity> instance = new WeakReference<>(mInstance);

        AsyncTask<Void, Void, Animation[]> sleep = new AsyncTask<Void, Void, Animation[]>() {
            @Override
            protected Animation[] doInBackground(Void... params) {
                AppDetailsActivity g = instance.get();

                if(g == null) {
                    return null;
                }

                // delay
                if (!hidden) {
                    try {
                        Thread.sleep(450);
                    } catch (InterruptedException e) {
                    }
                }

                final Animation scaleAnim = AnimationUtils.loadAnimation(instance.get(), hidden ? R.anim.scale_popin : R.anim.scale_popout);
                final Animation priceAnim = AnimationUtils.loadAnimation(instance.get(), hidden ? R.anim.fade_out : R.anim.fade_in);

                priceAnim.setDuration(50);

                if (!hidden)
                    scaleAnim.setInterpolator(new OvershootInterpolator());

                // On Lollipop and later, a pop-out keeps its end state and a pop-in starts from
                // its first frame.
                if (isLollipop()) {
                    if (hidden) {
                        scaleAnim.setFillBefore(true);
                        priceAnim.setFillBefore(true);
                    } else {
                        scaleAnim.setFillAfter(true);
                        priceAnim.setFillAfter(true);
                    }
                }

                return new Animation[] {scaleAnim, priceAnim};
            }

            @Override
            protected void onPostExecute(Animation[] animations) {

                Animation a = animations[0];
                Animation pa = animations[1];

                View view = weakPointer.get();

                if(view == null || a == null) {
                    return;
                }

                AppDetailsActivity g = instance.get();

                if(g == null) {
                    return;
                }

                // The price text animates with the button only in state 2, where it is shown.
                TextView price = g.fabPrice;

                view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);

                a.reset();
                view.startAnimation(a);

                if((Integer) g.fab.getTag() == 2) {
                    price.setVisibility(hidden ? View.GONE : View.VISIBLE);
                    pa.reset();
                    price.startAnimation(pa);
                }
            }
        };

        sleep.execute();
    }

    /**
     * With no build available it shows a toast and requests details again instead of opening the
     * dialog.
     */
    public void showChangelogDialog() {
        com.valvidex.labs.entities.Build b = getBuild();

        if (b == null) {
            Toast.makeText(mContext, mContext.getText(R.string.details_loading_toast), Toast.LENGTH_SHORT).show();
            getAppDetails();
        } else {
            Log.d("showChangelogDisplay [%s] [%s] [%s] [%s]", mContext, mTabType, b, getAccentColor());
            ChangelogDialog d = new ChangelogDialog(mContext, b, getAccentColor());

            mCd = d.show();
        }
    }

    /**
     * The dialog gets the current button state and channel so it can show the right action for the
     * chosen channel.
     */
    public void showReleaseChanDialog() {
        com.valvidex.labs.entities.Build b = getBuild();

        ReleaseChannelDialog pd = new ReleaseChannelDialog(mContext, mTabType, b, getAccentColor(), (int) fab.getTag(), getReleaseChan());

        mRcd = pd.show();
    }

    /**
     * Called once details arrive; later banner bitmaps go straight to the view.
     */
    public void swapOutBanner() {
        if (tempBanner != null)
            banner.setImageBitmap(tempBanner);

        sharedTransitionComplete = true;
    }

    /**
     * Does nothing before the menu exists; onCreateOptionsMenu calls it again once the item is
     * found.
     */
    public void updateWatchListMenuItem() {
        if (watchListMenuItem != null) {
            if (inWatchList) {
                watchListMenuItem.setTitle(mContext.getResources().getString(R.string.details_menu_watchlist_remove));
            } else {
                watchListMenuItem.setTitle(mContext.getResources().getString(R.string.details_menu_watchlist_add));
            }
        }
    }
}
