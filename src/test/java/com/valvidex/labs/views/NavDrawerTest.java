/*
 * Inflates the main layout on a themed activity, wires the drawer to its DrawerLayout and checks
 * what clicks on its rows do. A forum row is expected to report its item as a
 * NavigationItemClicked event on the Otto bus, which the test collects in a list. The my-device
 * row is expected to start MyDeviceActivity directly, which the test reads from Robolectric's
 * record of started activities.
 */
package com.valvidex.labs.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.NavigationItemClicked;
import com.valvidex.labs.search.ui.MyDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The forum drawer as the forum main screen inflates it, clicked the way a user clicks it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavDrawerTest {
    /**
     * Item refs in the order the events arrived; comparing the whole list catches both a missing
     * event and a doubled one.
     */
    private final List<Integer> asked = new ArrayList<>();

    @Subscribe
    public void onItemClicked(NavigationItemClicked clicked) {
        asked.add(clicked.itemRef);
    }

    private NavDrawer drawer() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme_Dark);
        View root = LayoutInflater.from(activity).inflate(R.layout.one_activity_main, null);
        NavDrawer drawer = (NavDrawer) root.findViewById(R.id.navdrawer);
        // The drawer gets its layout and its event wiring before any click is made, as the screen
        // sets it up.
        drawer.setDrawerLayout((DrawerLayout) root.findViewById(R.id.drawerlayout));
        drawer.initEvents();
        return drawer;
    }

    @Test
    public void forumRowAsksForItsScreen() {
        NavDrawer drawer = drawer();
        LinearLayout items = (LinearLayout) drawer.findViewById(R.id.item_list);

        // Logged out, the forum search is the only row.
        Hub.getEventBus().register(this);
        ((MaterialRippleLayout) items.getChildAt(0)).getChildView().performClick();
        Hub.getEventBus().unregister(this);

        // The item ref is the string id of the row's title, so the forum search row reports
        // R.string.search_plus.
        assertEquals(Collections.singletonList(R.string.search_plus), asked);
    }

    @Test
    public void myDeviceRowOpensMyDevice() {
        drawer().findViewById(R.id.my_device_cont).performClick();

        // getNextStartedActivity takes the intent recorded by the click; it is null if no activity
        // was started, and the next line would then throw.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyDeviceActivity.class.getName(), started.getComponent().getClassName());
    }
}
