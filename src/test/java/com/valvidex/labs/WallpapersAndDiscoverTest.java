/*
 * Opens the main screen backed by the local LabsServer and drives two of its tabs. One test taps a
 * wallpaper, builds the slideshow from the started intent, taps the snackbar action and waits
 * until the shadow wallpaper manager holds a system bitmap. The other taps an article, builds the
 * article activity and compares titles. Both reach MainActivity through openMain, which follows
 * the launcher's started intent.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvidex.labs.realm.DiscoverCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.LabsServer;

/**
 * The wallpapers and discover tabs of the main screen fill from the server; a tapped wallpaper
 * opens full screen and is set, a tapped article opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpapersAndDiscoverTest {
    private LabsServer server;

    @Before
    public void setUp() throws Exception {
        server = new LabsServer(LabsServer.loadData(null)).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
    }

    @After
    public void tearDown() {
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    @Test
    public void wallpaperIsOpenedAndSet() throws Exception {
        Activity main = openMain();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.all_wallpapers);
        // The server's data yields three wallpapers.
        assertEquals(3, list.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns only rows already laid out, which the visible,
        // idled main activity provides.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.inner_cont).performClick();
        // The tap's start is read from the application's shadow, not the activity's.
        Intent open = shadowOf(main.getApplication()).getNextStartedActivity();
        WallpapersSlideshowActivity slideshow = Robolectric.buildActivity(WallpapersSlideshowActivity.class, open).setup().get();
        // The slideshow opens at the tapped position, 1.
        assertEquals(1, slideshow.mPager.getCurrentItem());

        // Waits up to 100 rounds of 50 ms, about five seconds, for the snackbar to appear.
        for (int t = 0; t < 100 && (slideshow.mSnackbar == null || !slideshow.mSnackbar.isShownOrQueued()); t++)
            idle(50);
        slideshow.mSnackbar.getView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        // Waits the same way, about five seconds, for the wallpaper manager to receive a bitmap.
        for (int t = 0; t < 100 && wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) == null; t++)
            idle(50);
        // The width of page 1's image matching the set bitmap shows the tapped wallpaper was the
        // one set.
        assertEquals(slideshow.mPagerAdapter.getItem(1).getImageWidth(), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void articleIsOpened() throws Exception {
        Activity main = openMain();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.discover_view);
        assertTrue(list.getAdapter().getItemCount() >= 3);

        // The row's tag holds its DiscoverCache entry, whose title must become the article's
        // toolbar title.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.inner_cont).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        DiscoverContentActivity article = Robolectric.buildActivity(DiscoverContentActivity.class, open).setup().get();
        assertEquals(((DiscoverCache) row.getTag()).getTitle(), article.collapsingToolbarLayout.getTitle().toString());
    }

    /**
     * Waits one second for the launcher to hand on and three more for the tabs to fill.
     */
    private Activity openMain() throws Exception {
        Activity splash = Robolectric.buildActivity(LabsLauncher.class).setup().get();
        idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        idle(3000);
        return main;
    }

    /**
     * Runs ms / 50 rounds, each advancing the looper 50 ms and then sleeping 50 ms of real time.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
