package com.valvidex.labs;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.ClickedRequest;
import com.valvidex.labs.entities.DiscoverViewer;
import com.valvidex.labs.entities.GridToggled;
import com.valvidex.labs.entities.LoginModalFinished;
import com.valvidex.labs.entities.NavigationItemClicked;
import com.valvidex.labs.entities.NeedsSubscription;
import com.valvidex.labs.entities.OpenDrawerRequest;
import com.valvidex.labs.entities.RealmDbUpdated;
import com.valvidex.labs.entities.RefreshApp;
import com.valvidex.labs.entities.RefreshXposed;
import com.valvidex.labs.entities.ShowLoginPage;
import com.valvidex.labs.entities.XposedDownloaded;
import com.valvidex.labs.entities.XposedinWatch;
import com.valvidex.labs.interfaces.IMainActivity;
import com.valvidex.labs.otto.OttoGsonRequestHelper;
import com.valvidex.labs.tabs.MainViewPagerAdapter;
import com.valvidex.labs.views.LoginModal;
import com.valvidex.labs.views.NavDrawer;
import com.valvidex.labs.views.ScrimInsetsFrameLayout;
import com.valvidex.labs.views.Search;

/**
 * The Labs home screen: the apps, xposed, wallpapers and discover tabs, the search bar, the
 * navigation drawer and the login modal. It opens what the lists, the drawer and the modal ask for.
 */
public class MainActivity extends AppCompatActivity implements IMainActivity {
    Search mSearch;
    LoginModal mLoginModal;
    ScrimInsetsFrameLayout mLoginModalScrim;

    NavDrawer mNavDrawer;
    DrawerLayout mDrawer;
    ViewPager mPager;
    TabLayout mTabs;
    MainViewPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before the layout is inflated, so every view
        // picks it up. Hub.isDark is then read back from that theme rather than from the pref.
        setTheme(Utils.getSetTheme());
        Hub.isDark = Utils.isDarkTheme(this);

        // The locale goes in before the layout is inflated, so the layout's strings load in
        // English when the setting is on.
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Hub.ensureInitialized(this);

        ButterKnife.bind(this);
        mLoginModal.setParent(mLoginModalScrim);
        // savedInstanceState is null on a first start; the modal and the search get it as it is.
        mLoginModal.loadInstanceState(savedInstanceState);
        mSearch.setSavedInstanceState(savedInstanceState);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        mPager = (ViewPager) findViewById(R.id.pager);
        mTabs = (TabLayout) findViewById(R.id.tabs);
        // Every tab stays instantiated: the adapter binds the four lists together.
        mPager.setOffscreenPageLimit(Constants.TAB_IDS.length);
        mPagerAdapter = new MainViewPagerAdapter(this);
        mPager.setAdapter(mPagerAdapter);
        mTabs.setupWithViewPager(mPager);
        // ViewPager does not call onPageSelected for the page it starts on, so the search is told
        // about tab 0 here.
        mSearch.setVisibleTab(0);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSearch.setVisibleTab(position);
                EventHelper.LabsTabLoaded(position);
            }
        });
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the open tab again scrolls its list back to the top.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mPagerAdapter.scrollToTop(tab.getPosition());
            }
        });

        // After the tabs: the drawer's counts show in their titles.
        mDrawer = (DrawerLayout) findViewById(R.id.drawerlayout);
        // The drawer reads its saved state before initEvents, so its events start from the
        // restored state.
        mNavDrawer = (NavDrawer) findViewById(R.id.navdrawer);
        mNavDrawer.setDrawerLayout(mDrawer);
        mNavDrawer.loadInstanceState(savedInstanceState);
        mNavDrawer.initEvents();

        // The launcher has handed over; it is closed so back leaves the app.
        if (Hub.mLabsLauncher != null) {
            Hub.mLabsLauncher.destroyLauncher();
        }

        EventHelper.LabsLoaded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The watch list and the downloads filter the list of the tab in front (the lists switch their
     * filter when the answer arrives); the layout steps grid, list, small list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tab 0 is the apps list. Every other tab asks for the xposed watch list or download
        // history.
        int tab = mPager.getCurrentItem();
        // Both lists need an account. A signed-out user gets the login page, and the item still
        // counts as handled.
        if ((item.getItemId() == R.id.main_watchlist || item.getItemId() == R.id.main_download) && !Hub.isLoggedIn()) {
            Hub.getEventBus().post(new ShowLoginPage(R.id.login_page));
        } else if (item.getItemId() == R.id.main_watchlist) {
            EventHelper.LabsWatchList(tab);
            if (tab == 0) Hub.mAppListHandler.fetchAppWatchList();
            else new OttoGsonRequestHelper<>("/api/1/xposed/watchlist", XposedinWatch[].class);
        } else if (item.getItemId() == R.id.main_download) {
            EventHelper.LabsDownloadHistory(tab);
            if (tab == 0) Hub.mAppListHandler.fetchDownloadedApps();
            else new OttoGsonRequestHelper<>("/api/1/xposed/download/history", XposedDownloaded[].class);
        } else if (item.getItemId() == R.id.main_grid_toggle) {
            SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();
            // The layout steps through 0, 1, 2 and back to 0; a stored 2 becomes (2 + 1) % 3 = 0.
            prefs.setPref("grid_toggle", (prefs.getInt("grid_toggle", 0) + 1) % 3);
            Hub.getEventBus().post(new GridToggled());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void dismissSearch() {
        if (mSearch.isListShowing()) {
            mSearch.closeKeyboard();
            mSearch.rollList(Search.ROLL_DOWN);
        }
    }

    public void setCurrentTab(int position) {
        // The drawer closes first, so the chosen tab shows behind it.
        mDrawer.closeDrawers();
        mPager.setCurrentItem(position);
    }

    /**
     * Shows the number of pending updates beside the apps and xposed tab titles.
     */
    public void setUpdateCount(int pendingApps, int pendingXposed) {
        setTabCount(0, pendingApps);
        setTabCount(1, pendingXposed);
    }

    private void setTabCount(int position, int count) {
        String title = getString(Constants.TAB_TITLES[position]);
        // The position must be an existing tab. A count of 0 or less shows the bare title; 3 shows
        // "title (3)".
        mTabs.getTabAt(position).setText(count > 0 ? title + " (" + count + ")" : title);
    }

    @Subscribe
    public void onClickedRequest(ClickedRequest r) {
        Intent intent = new Intent(this, AppDetailsActivity.class);
        if (r.isApp()) {
            intent.putExtra("app_uuid", r.getAppItem().getUuid());
            intent.putExtra("package_name", r.getAppItem().getPackageName());
            // tab_type follows the tab ids: 0 apps, 1 xposed, as in Utils.getTabType.
            intent.putExtra("tab_type", 0);
        } else if (r.isXposed()) {
            intent.putExtra("app_uuid", r.getXposedItem().getUuid());
            intent.putExtra("package_name", r.getXposedItem().getPackageName());
            intent.putExtra("tab_type", 1);
        } else {
            // A request that is neither an app nor a module opens nothing.
            return;
        }
        intent.putExtra("accent_color", r.getAccentColor());
        startActivity(intent);
    }

    /**
     * The drawer's forum rows hand on to the forum screen, which shows the row's content (the
     * search, or the quotes, mentions or messages).
     */
    @Subscribe
    public void onNavigationItemClicked(NavigationItemClicked item) {
        Intent intent = new Intent(this, com.valvidex.labs.one.ui.MainActivity.class);
        intent.putExtra("notification_fragment", item.itemRef);
        startActivity(intent);
    }

    @Subscribe
    public void onDiscoverViewer(DiscoverViewer r) {
        Intent intent = new Intent(this, DiscoverContentActivity.class);
        intent.putExtra("discover_id", r.discoverId);
        startActivity(intent);
    }

    @Subscribe
    public void onOpenDrawerRequest(OpenDrawerRequest r) {
        // closed true asks for the drawer to close; false opens it from the start edge.
        if (r.closed) {
            mDrawer.closeDrawers();
        } else {
            mDrawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * The drawer shows the user who just signed in.
     */
    @Subscribe
    public void onLoginModalFinished(LoginModalFinished r) {
        mNavDrawer.initEvents();
    }

    /**
     * A list that is not clean asks for the installed apps to be scanned again before it is
     * queried; the scan marks which rows are installed and out of date, and the push service
     * subscribes to the installed ones that need it.
     */
    @Subscribe
    public void onRealmDbUpdated(RealmDbUpdated r) {
        InstalledAppsHelper installedAppsHelper = new InstalledAppsHelper(this);
        InstalledAppsHelper.DbCache dbCache = new InstalledAppsHelper.DbCache(installedAppsHelper);
        dbCache.update(r.getTabType());
        // Posted after update, so needsSubscription already holds this scan's result.
        Hub.getEventBus().post(new NeedsSubscription(dbCache.needsSubscription, installedAppsHelper, r.getTabType()));
        if (r.getTabType() == 0) {
            // The list is marked clean before its refresh goes out, so the refresh does not ask
            // for another scan.
            Hub.mCleanAppList = true;
            Hub.getEventBus().post(new RefreshApp());
        } else {
            Hub.mCleanXposedList = true;
            Hub.getEventBus().post(new RefreshXposed());
        }
    }

    @Override
    public void onBackPressed() {
        // Back is taken by the innermost open layer first: login modal, then drawer, then search.
        // Only with none open does it leave.
        if (mLoginModal.isShowing()) {
            mLoginModal.onBackPressed();
        } else if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawers();
        } else if (mSearch.isShowing()) {
            mSearch.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Registering twice throws IllegalArgumentException, and so does unregistering in onStop when
     * not registered. Both are ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            Hub.getEventBus().register(this);
        } catch (IllegalArgumentException ex) {
        }

        // Each component registers here and is released in onStop, keeping the two in pairs.
        mNavDrawer.registerEvents();
        mPagerAdapter.onResume();
        mLoginModal.onResume();
        Hub.onResume();

        // Paired with removeFromRunning in onDestroy.
        Hub.addToRunning(this);
        XDALabsApp.authStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The modal and the drawer state saved here are read back in onCreate.
        mLoginModal.saveInstanceState(outState);
        mNavDrawer.saveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onResume can run again after onPause without an onStop in between. That is how the
        // second register in onResume comes about.
        try {
            Hub.getEventBus().unregister(this);
        } catch (IllegalArgumentException ex) {
        }
        Hub.onStop();

        mNavDrawer.onStop();
        mPagerAdapter.onStop();
        mLoginModal.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Hub.removeFromRunning(this);
    }
}
