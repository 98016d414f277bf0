/*
 * Inflates the post ad layout in a plain activity. The frame starts hidden and, after the main
 * looper runs, shows the app's own card with its title and no sponsored label. The test subscribes
 * itself on Hub's bus around a click on the card's button and counts the InitiatePlayUpgrade
 * events it receives.
 */
package com.valvidex.labs.one.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.InitiatePlayUpgrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad between posts when the ad service has no ad to give: the app's own card instead, whose
 * button asks for the upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class PostAdViewTest {
    /**
     * Counted by onUpgrade; only events arriving while the test is registered on the bus add to
     * it.
     */
    private int upgrades;

    @Subscribe
    public void onUpgrade(InitiatePlayUpgrade upgrade) {
        upgrades++;
    }

    @Test
    public void noAdShowsTheOwnCardWhoseButtonAsksForTheUpgrade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme_Light);
        View frame = LayoutInflater.from(activity).inflate(R.layout.one_post_ad, null);
        PostAdView ad = (PostAdView) frame.findViewById(R.id.post_ad_view);
        assertEquals(View.GONE, frame.getVisibility());

        // The switch to the own card happens on the main looper, so the frame stays GONE until
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(activity.getString(R.string.play_ad_labs_title), ad.nativeAdTitle.getText().toString());
        assertEquals(View.GONE, ad.nativeAdSponsored.getVisibility());

        Hub.getEventBus().register(this);
        ad.nativeAdCallToActionCont.performClick();
        // Unregistered before the assert so the shared bus no longer holds the test object. The
        // click delivers its event before this line, which is why the count is already 1.
        Hub.getEventBus().unregister(this);
        assertEquals(1, upgrades);
    }
}
