package com.valvidex.labs.one.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.entities.LoginModalFinished;
import com.valvidex.labs.entities.NavigationItemClicked;
import com.valvidex.labs.entities.OpenDrawerRequest;
import com.valvidex.labs.one.ui.helper.ForumNotificationHelper;
import com.valvidex.labs.one.ui.helper.UrlParseHelper;
import com.valvidex.labs.views.LoginModal;
import com.valvidex.labs.views.NavDrawer;
import com.valvidex.labs.views.ScrimInsetsFrameLayout;

import trikita.log.Log;

/**
 * The forum screen: the toolbar, the navigation drawer, the login modal and the forum content in
 * R.id.content_frame, which is the forum search or the user's quotes, mentions or messages. Forum
 * pages it is asked to open (by shortcuts, search hits and links) open as web pages, since the app
 * has no thread, post or message screens of its own; a notification it is opened from is dismissed.
 */
public class MainActivity extends AppCompatActivity {
    NavDrawer mNavDrawer;
    Toolbar mToolbar;
    DrawerLayout mDrawer;
    LoginModal mLoginModal;
    ScrimInsetsFrameLayout mLoginModalScrim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and before any view is inflated, so the views take this theme.
        setTheme(Utils.getSetTheme());
        Hub.isDark = Utils.isDarkTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_activity_main);

        Hub.ensureInitialized(this);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        mLoginModal.setParent(mLoginModalScrim);
        // On a fresh start savedInstanceState is null.
        mLoginModal.loadInstanceState(savedInstanceState);

        mNavDrawer.setDrawerLayout(mDrawer);
        mNavDrawer.loadInstanceState(savedInstanceState);
        mNavDrawer.initEvents();

        // After recreation the fragment manager restores the content itself.
        if (savedInstanceState == null) {
            showContent(SearchPlusPagerFragment.getInstance());
            // Only on a fresh start, so a rotation does not open the same link or notification
            // again.
            handleIntent(getIntent());
        }

        // The launcher has handed over; it is closed so back leaves the app.
        if (Hub.mForumLauncher != null) {
            Hub.mForumLauncher.destroyLauncher();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaced first, so getIntent from here on returns this intent and not the one the screen
        // started with.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent.hasExtra("notification_fragment")) {
            // The list the notification names shows, and the notification goes away.
            showUpdates(intent.getIntExtra("notification_fragment", -1));
            ForumNotificationHelper.dismissNotificiation(this, intent.getIntExtra("notification_intent_id", -1));
        }

        String url = intent.getStringExtra("parsed_url");
        // Opened in the browser even when a notification list was shown just above.
        if (url != null && !url.isEmpty()) {
            EventHelper.ThreadLoadedInBrowser();
            Utils.launchUrl(this, UrlParseHelper.getAbsoluteUrl(url));
        }
    }

    /**
     * The quotes, mentions or messages list, for the drawer row or notification of that title.
     */
    private boolean showUpdates(int titleId) {
        // The index into UPDATE_TYPE_RESOURCES is the update type, so its order must stay 0
        // quotes, 1 mentions, 2 messages.
        for (int type = 0; type < ForumNotificationHelper.UPDATE_TYPE_RESOURCES.length; type++) {
            if (ForumNotificationHelper.UPDATE_TYPE_RESOURCES[type] == titleId) {
                showContent(ForumUpdatesFragment.getInstance(type));
                setTitle(titleId);
                return true;
            }
        }
        // false lets the caller log the unknown row.
        return false;
    }

    private void showContent(Fragment fragment) {
        // Not put on the back stack, so back leaves the screen instead of going back to the
        // previous list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }

    /**
     * The drawer's forum rows: the search shows again from the start; the user rows show the
     * quotes, mentions or messages.
     */
    @Subscribe
    public void onNavigationItemClicked(NavigationItemClicked item) {
        if (item.itemRef == R.string.search_plus) {
            showContent(SearchPlusPagerFragment.getInstance());
        } else if (!showUpdates(item.itemRef)) {
            Log.d("no screen for drawer item [%s]", item.itemRef);
        }
    }

    @Subscribe
    public void onOpenDrawerRequest(OpenDrawerRequest r) {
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

    @Override
    public void onBackPressed() {
        // The login modal takes back first, then the open drawer; only then does the screen close.
        if (mLoginModal.isShowing()) {
            mLoginModal.onBackPressed();
        } else if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawers();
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

        mNavDrawer.registerEvents();
        mLoginModal.onResume();

        // Paired with removeFromRunning in onDestroy, not in onStop.
        Hub.addToRunning(this);
        XDALabsApp.authStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mLoginModal.saveInstanceState(outState);
        mNavDrawer.saveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            Hub.getEventBus().unregister(this);
        } catch (IllegalArgumentException ex) {
        }

        mNavDrawer.onStop();
        mLoginModal.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Hub.removeFromRunning(this);
    }
}
