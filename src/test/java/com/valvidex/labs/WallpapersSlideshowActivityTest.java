/*
 * Fills Realm with three WallpaperCache rows, opens the slideshow at position 1 through the
 * transition_position extra and checks the snackbar against a WallpaperDownloaded event and a page
 * change. No server is started here, so the event posted by hand is the only sign that a page has
 * loaded.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valvidex.labs.entities.WallpaperDownloaded;
import com.valvidex.labs.realm.WallpaperCache;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The slideshow opened from a tapped wallpaper: the set action is offered only for a page whose
 * image has loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class WallpapersSlideshowActivityTest {
    @Test
    public void opensAtTheTappedWallpaperAndOffersOnlyLoadedOnes() {
        Realm realm = Hub.getRealmInstance(RuntimeEnvironment.getApplication());
        realm.beginTransaction();
        // Rows named "wall 0" to "wall 2", each with its own image URL.
        for (int i = 0; i < 3; i++) {
            WallpaperCache wallpaper = realm.createObject(WallpaperCache.class);
            wallpaper.setName("wall " + i);
            wallpaper.setImageUrl("http://localhost:1/wall" + i + ".png");
        }
        realm.commitTransaction();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapersSlideshowActivity.class)
                .putExtra("transition_position", 1);
        WallpapersSlideshowActivity slideshow = Robolectric.buildActivity(WallpapersSlideshowActivity.class, intent).setup().get();
        // The transition_position extra of 1 sets the starting page.
        assertEquals(1, slideshow.mPager.getCurrentItem());

        // What a page posts once its image has loaded.
        Hub.getEventBus().post(new WallpaperDownloaded(1));
        // Runs what the event handler posted, so the snackbar can show.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slideshow.mSnackbar.isShownOrQueued());

        // Page 2 has had no load event, so moving to it must hide the snackbar.
        slideshow.mPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slideshow.mSnackbar.isShownOrQueued());
    }
}
