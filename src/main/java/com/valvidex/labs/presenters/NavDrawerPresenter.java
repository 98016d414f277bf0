package com.valvidex.labs.presenters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.labs.AppIgnoredActivity;
import com.valvidex.labs.Hub;
import com.valvidex.labs.InfoActivity;
import com.valvidex.labs.LabsLauncher;
import com.valvidex.labs.MainActivity;
import com.valvidex.labs.OAuth2Helper;
import com.valvidex.labs.R;
import com.valvidex.labs.SettingsActivity;
import com.valvidex.labs.SharedPrefsHelper;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AppListResponse;
import com.valvidex.labs.entities.DownloadUrl;
import com.valvidex.labs.entities.InitiatePlayUpgrade;
import com.valvidex.labs.entities.NavDrawerFilter;
import com.valvidex.labs.entities.NavigationItemClicked;
import com.valvidex.labs.entities.NewAvatar;
import com.valvidex.labs.entities.RealmDbUpdated;
import com.valvidex.labs.entities.ShowLoginPage;
import com.valvidex.labs.interfaces.INavDrawerBaseView;
import com.valvidex.labs.interfaces.INavDrawerPresenter;
import com.valvidex.labs.messages.AccountUpdated;
import com.valvidex.labs.messages.AppListSuccess;
import com.valvidex.labs.messages.UnreadCountUpdated;
import com.valvidex.labs.otto.OttoGsonRequestHelper;
import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.XposedCache;
import com.valvidex.labs.search.ui.MyDeviceActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import trikita.log.Log;

/**
 * Presenter behind the navigation drawer: the user header, the forum rows, the pending-update and
 * Labs rows, the options menu and pull-to-refresh. setViewListener must run before init.
 */
public class NavDrawerPresenter extends BasePresenter implements INavDrawerPresenter,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * A refresh with no answer within this time stops and shows the network issues row.
     */
    static final int REFRESH_TIMEOUT = 15000;
    /**
     * Milliseconds, like REFRESH_TIMEOUT.
     */
    static final int CROSSFADE_DURATION = 300;

    // Container ids understood by INavDrawerBaseView.setContVisibility.
    static final int CONT_NETWORK_ISSUES = 4;
    static final int CONT_LABS_UPDATE = 5;
    static final int CONT_CHANGELOG = 6;

    static final int SECTION_USER = 0;
    static final int SECTION_FORUM = 1;

    INavDrawerBaseView listener;

    /**
     * Counts from the last updatePending; pendingAppsClicked uses them to choose the tab.
     */
    int appsLoaded;
    int xposedLoaded;

    /**
     * Build id of the newer Labs build, or -1 when Labs is up to date.
     */
    int labsBuildId = -1;

    /**
     * The last list answer: it carries the newest build of Labs itself.
     */
    static AppListResponse sLabsNewest;

    /**
     * The main looper runs the timeout on the UI thread, where it touches views.
     */
    final Handler refreshHandler = new Handler(Looper.getMainLooper());

    final Runnable refreshTimeout = new Runnable() {
        @Override
        public void run() {
            // onAccountUpdated hides the network issues row again.
            listener.stopRefresh();
            listener.setContVisibility(CONT_NETWORK_ISSUES, View.VISIBLE);
        }
    };

    /**
     * Held in a field because Picasso keeps only a weak reference to its target.
     */
    final Target avatarTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Called directly, not through the event bus.
            avatarUpdated(new NewAvatar(bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            Log.d("Avatar could not be loaded");
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    public NavDrawerPresenter(Context context) {
        super(context);
    }

    public void setViewListener(INavDrawerBaseView listener) {
        this.listener = listener;
    }

    @Override
    public void init() {
        switchUserLayouts(Hub.isLoggedIn());
        buildItemList();
        updatePending();
        updateLabsRows();

        // A signed-in user's counts are fetched again each time the drawer starts.
        if (Hub.isLoggedIn()) {
            // The spinner runs until onAccountUpdated stops it.
            listener.startRefresh();
            requestUserInfo();
        }
    }

    /**
     * The user rows (quotes, mentions, private messages) are listed only while logged in; their
     * counts are the unread counts last stored for the account.
     */
    void buildItemList() {
        List<NavigationDrawerItem> items = new ArrayList<>();

        // The counts come from the account's own prefs. pmunread is one of the account keys, so it
        // is cleared on sign-out.
        if (Hub.isLoggedIn()) {
            SharedPrefsHelper helper = Hub.getSharedPrefsHelper();
            items.add(new NavigationDrawerItem(R.string.quotes, R.drawable.ic_nav_item, SECTION_USER,
                    helper.getInt("dbtech_usertag_quotecount", 0)));
            items.add(new NavigationDrawerItem(R.string.mentions, R.drawable.ic_nav_item, SECTION_USER,
                    helper.getInt("dbtech_usertag_mentioncount", 0)));
            items.add(new NavigationDrawerItem(R.string.private_messages, R.drawable.ic_nav_item,
                    SECTION_USER, helper.getInt("pmunread", 0)));
        }

        // The search row shows signed in or out; a count of 0 shows no badge.
        items.add(new NavigationDrawerItem(R.string.search_plus, R.drawable.ic_nav_item, SECTION_FORUM, 0));

        listener.buildItemList(items);
    }

    /**
     * Counts the out-of-date apps and modules of the latest install scan; ignored apps are not
     * counted.
     */
    void updatePending() {
        SharedPrefsHelper helper = Hub.getSharedPrefsHelper();
        Realm realm = Hub.getRealmInstance(mContext);

        // Only apps from the latest scan are counted, because "installed" must equal the stored
        // scan number; with no stored number -1 is used.
        appsLoaded = (int) realm.where(AppCache.class)
                .equalTo("installed", helper.getInt("app_install_num", -1))
                .equalTo("outOfDate", true)
                .equalTo("ignored", false)
                .count();

        // Modules have no ignored filter; every out-of-date one counts.
        xposedLoaded = (int) realm.where(XposedCache.class)
                .equalTo("installed", helper.getInt("xposed_install_num", -1))
                .equalTo("outOfDate", true)
                .count();

        realm.close();

        // 0 is apps and 1 is modules, the same indices pendingAppsClicked passes as tabs.
        listener.setPending(0, appsLoaded, false);
        listener.setPending(1, xposedLoaded, false);
    }

    /**
     * The update row shows while the list's newest build of Labs is newer than the installed one
     * and within the chosen release channel; the changelog row shows while there is a changelog
     * and it has not been opened (opening it stores 10).
     */
    void updateLabsRows() {
        // Reset first, so the row hides when there is no list or Labs is up to date.
        labsBuildId = -1;

        AppListResponse labs = sLabsNewest;
        // All three must hold: a list has arrived, its build is newer than the installed one, and
        // its release type is at least the chosen channel (default 1).
        if (labs != null && labs.version_code > Utils.getAppVersionCode(mContext, mContext.getPackageName())
                && labs.release_type >= Hub.getSharedPrefsHelper().getInt("labs_release_chan", 1)) {
            labsBuildId = labs.build_id;
        }

        listener.setContVisibility(CONT_LABS_UPDATE, labsBuildId == -1 ? View.GONE : View.VISIBLE);

        SharedPrefsHelper helper = Hub.getSharedPrefsHelper();
        // Shown while the counter is below 10.
        boolean changelog = helper.exists("changelog_text") && helper.getInt("changelog_counter", 0) < 10;
        listener.setContVisibility(CONT_CHANGELOG, changelog ? View.VISIBLE : View.GONE);
    }

    void requestUserInfo() {
        // With no handler, nothing is requested.
        if (Hub.mOAuthHandler != null) {
            Hub.mOAuthHandler.requestUserInfo();
        }
    }

    @Override
    public void onRefresh() {
        // Started first so the timeout covers the whole refresh. A timer already pending is
        // replaced.
        startRefreshTimer();
        updatePending();
        updateLabsRows();

        // Logged out there is nothing to wait for.
        if (Hub.isLoggedIn()) {
            requestUserInfo();
        } else {
            // Signed out there is no answer to wait for, so the timer and spinner stop at once.
            stopRefreshTimerTimeout();
            listener.stopRefresh();
        }
    }

    public void startRefreshTimer() {
        // Removed first, so at most one timeout is ever pending.
        refreshHandler.removeCallbacks(refreshTimeout);
        refreshHandler.postDelayed(refreshTimeout, REFRESH_TIMEOUT);
    }

    public void stopRefreshTimerTimeout() {
        refreshHandler.removeCallbacks(refreshTimeout);
    }

    /**
     * Posted after login, logout and every user-info answer: the refresh ends and the header, rows
     * and menu follow the new account state.
     */
    @Subscribe
    public void onAccountUpdated(AccountUpdated accountUpdated) {
        stopRefreshTimerTimeout();
        listener.stopRefresh();
        listener.setContVisibility(CONT_NETWORK_ISSUES, View.GONE);

        switchUserLayouts(Hub.isLoggedIn());
        buildItemList();
        listener.setupMenu();
    }

    @Subscribe
    public void onUnreadCountUpdated(UnreadCountUpdated unreadCountUpdated) {
        buildItemList();
    }

    @Subscribe
    public void onAppListReceived(AppListSuccess<AppListResponse> list) {
        // Static, so a drawer created later shows the update row from the last list.
        sLabsNewest = list.response;
        updateLabsRows();
    }

    @Subscribe
    public void onRealmDbUpdated(RealmDbUpdated realmDbUpdated) {
        updatePending();
        updateLabsRows();
    }

    @Override
    public void updateUserFields(String username, String email) {
        listener.setNameText(username);
        listener.setEmailText(email);
    }

    /**
     * Logged in, the header shows the stored name and e-mail and the default avatar until the
     * user's avatar arrives; logged out, it shows the sign-in label and the app's avatar.
     */
    @Override
    public void switchUserLayouts(boolean loggedIn) {
        if (loggedIn) {
            SharedPrefsHelper helper = Hub.getSharedPrefsHelper();
            updateUserFields(helper.getPref("username", ""), helper.getPref("email", ""));

            crossfade(listener.getUserAvatar(), listener.getDefaultAvatar(), R.id.circleView);

            String avatarUrl = helper.getPref("avatar_url");
            // With no avatar URL the default avatar stays.
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                Hub.getPicasso().load(avatarUrl).into(avatarTarget);
            }
        } else {
            updateUserFields(mContext.getString(R.string.navdrawer_signed_out), "");

            listener.resetUserAvatar();
            crossfade(listener.getUserAvatar(), listener.getDefaultAvatar(), R.id.circleView2);
        }
    }

    /**
     * Fades in the avatar view whose id is resId and fades out the other; both stay laid out.
     */
    @Override
    public void crossfade(ImageView userAvatar, ImageView defaultAvatar, int resId) {
        // When neither view has resId, the default avatar is shown.
        ImageView show = userAvatar.getId() == resId ? userAvatar : defaultAvatar;
        ImageView hide = show == userAvatar ? defaultAvatar : userAvatar;

        show.animate().alpha(1f).setDuration(CROSSFADE_DURATION);
        hide.animate().alpha(0f).setDuration(CROSSFADE_DURATION);
    }

    @Subscribe
    @Override
    public void avatarUpdated(NewAvatar newAvatar) {
        listener.setUserAvatar(newAvatar.getBitmap());
        crossfade(listener.getUserAvatar(), listener.getDefaultAvatar(), R.id.circleView2);
    }

    /**
     * Logged out, the avatar opens the login modal; logged in it does nothing.
     */
    public void avatarClick() {
        if (!Hub.isLoggedIn()) {
            showLogin();
        }
    }

    void showLogin() {
        listener.closeDrawer(true);
        Hub.getEventBus().post(new ShowLoginPage(R.id.login_page));
    }

    /**
     * Clears the stored account and announces it; oah is only passed on with the event.
     */
    @Override
    public void logout(OAuth2Helper oah) {
        SharedPrefsHelper helper = Hub.getSharedPrefsHelper();
        // The same keys as OAuthHandler's ACCOUNT_PREFS.
        String[] accountPrefs = {"userid", "username", "email", "avatar_url", "access_token",
                "refresh_token", "expires_at", "pmunread"};
        for (String pref : accountPrefs) {
            helper.deletePref(pref);
        }

        // The app list is fetched again for the signed-out session.
        Hub.resetAppListFetched();
        Hub.fetchAppList();

        Hub.getEventBus().post(new AccountUpdated(oah));
    }

    @Override
    public boolean settingsMenuClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.about) {
            startActivity(InfoActivity.class);
        } else if (id == R.id.ignored_apps) {
            startActivity(AppIgnoredActivity.class);
        } else if (id == R.id.login) {
            showLogin();
        } else if (id == R.id.logout) {
            // The event carries no helper here.
            logout(null);
        } else {
            return false;
        }

        return true;
    }

    public void settingsClick() {
        startActivity(SettingsActivity.class);
    }

    @Override
    public void myDeviceClicked() {
        startActivity(MyDeviceActivity.class);
    }

    public void labsHomeClicked() {
        listener.closeDrawer(true);
        startActivity(LabsLauncher.class);
    }

    /**
     * Filters both lists to pending updates and shows the apps tab, or the Xposed tab when only
     * modules have updates; from outside the Labs home it opens the Labs home so filtered.
     */
    @Override
    public void pendingAppsClicked() {
        NavDrawerFilter filter = new NavDrawerFilter(true, true);
        filter.setFilterBoth(true);
        Hub.getEventBus().post(filter);

        if (mContext instanceof MainActivity) {
            // Tab 1 is chosen only when no apps are pending but modules are.
            listener.setCurrentTab(appsLoaded == 0 && xposedLoaded > 0 ? 1 : 0, appsLoaded, xposedLoaded);
            listener.closeDrawer(false);
        } else {
            // The lists read the stored filter when the Labs home opens.
            Hub.getRa().filterInstalled = Hub.getRx().filterInstalled = true;
            Hub.getRa().updateOnly = Hub.getRx().updateOnly = true;
            labsHomeClicked();
        }
    }

    /**
     * Requests the download of the newer Labs build; the download service starts it on the answer.
     */
    @Override
    public void labsUpdateClicked() {
        // -1 means no newer build, so nothing is downloaded.
        if (labsBuildId == -1) {
            return;
        }

        listener.setDownloading();
        new OttoGsonRequestHelper<>("/api/1/labs/download/" + labsBuildId, DownloadUrl.class);
    }

    @Subscribe
    @Override
    public void onPlayUpgradeClicked(InitiatePlayUpgrade initiatePlayUpgrade) {
        listener.showPlayUpdateDialog();
    }

    /**
     * A forum row carries its title id as tag; the screen for it is chosen by whoever hosts the
     * drawer.
     */
    @Override
    public void onClick(View v) {
        // The tag must be the Integer title id that NavigationDrawerItem sets on the row.
        Hub.getEventBus().post(new NavigationItemClicked((Integer) v.getTag()));
        listener.closeDrawer(false);
    }

    @Override
    public int getAppsLoaded() {
        return appsLoaded;
    }

    @Override
    public int getXposedLoaded() {
        return xposedLoaded;
    }

    void startActivity(Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        // mContext need not be an Activity, and starting an activity from any other context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * One drawer row: title string id (also the row's tag), icon, section and unread count.
     */
    public static class NavigationDrawerItem {
        int titleId;
        int drawableId;
        int sectionId;
        int count;

        public NavigationDrawerItem(int titleId, int drawableId, int sectionId, int count) {
            this.titleId = titleId;
            this.drawableId = drawableId;
            this.sectionId = sectionId;
            this.count = count;
        }

        public int getTitleId() {
            return titleId;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public int getSectionId() {
            return sectionId;
        }

        public int getCount() {
            return count;
        }

        /**
         * A zero count shows no badge.
         */
        public boolean hasCount() {
            // Negative counts show no badge either.
            return count > 0;
        }
    }
}
