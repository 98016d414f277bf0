/*
 * Shows wallpapers in a ViewPager, opening at the position passed in the intent, and offers a
 * snackbar action to set the current page as the device wallpaper. Download events from the event
 * bus add page positions to mDownloaded. Each page change and each download event calls
 * offerSetWallpaper, which shows the action only if the current position is in that set. The
 * action fetches the bitmap on a worker thread and reports the result back on the UI thread.
 */
package com.valvidex.labs;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.WallpaperDownloaded;
import com.valvidex.labs.realm.WallpaperCache;
import com.valvidex.labs.tabs.WallpapersPagerAdapter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import trikita.log.Log;

/**
 * Full-screen wallpapers to swipe through, starting at the one tapped in the list. Once the
 * current page's image has loaded, it can be set as the device's wallpaper.
 */
public class WallpapersSlideshowActivity extends Activity {
    WallpapersPagerAdapter mPagerAdapter;
    ViewPager mPager;
    View mParentCont;
    Snackbar mSnackbar;
    /**
     * Positions of the pages whose image has loaded.
     */
    final Set<Integer> mDownloaded = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers_slideshow);

        mParentCont = findViewById(R.id.parent_cont);
        mPagerAdapter = new WallpapersPagerAdapter(this);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        mPager.setOffscreenPageLimit(3);
        // Without the extra, the pager opens at the first page.
        mPager.setCurrentItem(getIntent().getIntExtra("transition_position", 0));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                offerSetWallpaper();
            }
        });

        // A null bundle means a fresh start, so recreating the activity, for example on rotation,
        // does not report the view again.
        if (savedInstanceState == null)
            EventHelper.WallpapersViewed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is subscribed only between onResume and onPause, so download events posted
        // while it is paused never reach it and their positions are not recorded.
        Hub.getEventBus().register(this);
    }

    @Override
    protected void onPause() {
        Hub.getEventBus().unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onWallpaperDownloaded(WallpaperDownloaded downloaded) {
        // Because this is a set, repeated events for one position add nothing.
        mDownloaded.add(downloaded.mPosition);
        offerSetWallpaper();
    }

    /**
     * Shows the set action for the current page, or hides it while that page's image is loading.
     */
    private void offerSetWallpaper() {
        final int position = mPager.getCurrentItem();
        // Example: page 2 has loaded and its action is showing, then the user swipes to page 3,
        // which has not loaded; the old action is dismissed so it cannot set page 2 while page 3
        // is on screen.
        if (!mDownloaded.contains(position)) {
            if (mSnackbar != null)
                mSnackbar.dismiss();
            return;
        }

        // The final position is captured here, so the action sets the page that was current when
        // this snackbar was made.
        mSnackbar = Snackbar.make(mParentCont, mPagerAdapter.getPageTitle(position), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.wallpaper_set_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setWallpaper(mPagerAdapter.getItem(position));
                    }
                });
        Utils.styleSnackbar(this, mSnackbar);
        mSnackbar.show();
    }

    /**
     * Fetches the full image off the UI thread and hands it to the WallpaperManager.
     */
    private void setWallpaper(WallpaperCache wallpaper) {
        final String name = wallpaper.getName();
        final String url = wallpaper.getImageUrl();

        // Picasso's get() blocks until the image is ready, so the load and setBitmap run off the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean set = false;
                try {
                    Bitmap bitmap = Hub.getPicasso().load(url).get();
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                    set = true;
                } catch (IOException e) {
                    Log.e("setting wallpaper [%s] failed: %s", url, e.toString());
                }

                // Copied into a final variable so the UI runnable can capture the result.
                final boolean done = set;
                // Snackbars and views must be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (done)
                            EventHelper.WallpaperSet(name);
                        Snackbar.make(mParentCont, done ? R.string.wallpaper_set : R.string.wallpaper_set_failed, Snackbar.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
