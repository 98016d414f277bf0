package com.valvidex.labs.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.R;
import com.valvidex.labs.views.AppsRecyclerView;
import com.valvidex.labs.views.XposedRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LabsServer;

/**
 * The two catalogue tabs of the main screen fill from the server stand-in through the store (an
 * item without images too), and keep working as the screen stops and shows again, until it is
 * left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogueListsTest {
    private final MainScreen screen = new MainScreen();

    @After
    public void tearDown() {
        // Closing in tearDown runs even when an assertion fails.
        screen.close();
    }

    @Test
    public void bothListsFillAndStayUsableUntilTheScreenIsLeft() throws Exception {
        screen.open(LabsServer.loadData(null));
        // a filter header, then one row per item of the stand-in
        assertEquals(4, screen.find(AppsRecyclerView.class).getAdapter().getItemCount());
        RecyclerView modules = screen.find(XposedRecyclerView.class);
        // The modules list has no header row.
        assertEquals(3, modules.getAdapter().getItemCount());
        // The module without a banner shows its name on a tile instead.
        ((ViewPager) screen.activity.findViewById(R.id.pager)).setCurrentItem(1);
        // The pager moves to the modules tab so its rows are laid out before they are read.
        MainScreen.idle(300);
        // getChildAt counts laid-out children. Child 2 is adapter position 2 only while the list
        // is at the top.
        TextView tile = (TextView) modules.getChildAt(2).findViewById(R.id.big_app_name);
        assertEquals("Key Remapper", tile.getText().toString());
        assertEquals(View.VISIBLE, tile.getVisibility());
        ((ViewPager) screen.activity.findViewById(R.id.pager)).setCurrentItem(0);

        // Another screen opened over it twice: the rows still open the details.
        screen.stopAndReturn();
        // A second round checks that the state survives more than one stop and return.
        screen.stopAndReturn();

        RecyclerView apps = screen.find(AppsRecyclerView.class);
        assertEquals(4, apps.getAdapter().getItemCount());
        // Child 1 is the first item row, after the filter header.
        apps.getChildAt(1).findViewById(R.id.inner_cont).performClick();
        Intent details = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The screen is left explicitly so the lifecycle ends inside the test.
        screen.controller.pause().stop().destroy();
    }
}
