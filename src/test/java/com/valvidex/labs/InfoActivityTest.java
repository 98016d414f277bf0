/*
 * Starts the About screen under Robolectric with a set version name, then clicks the libraries
 * header twice and checks which section containers show.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The About screen opened from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class InfoActivityTest {
    @Test
    public void showsTheVersionAndOpensAndClosesASection() {
        // The version name is set before the activity is built, and the label is checked right
        // after setup as "Version 2.1.7".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1.7";

        InfoActivity about = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("Version 2.1.7", about.versionText.getText().toString());

        about.librariesHeader.performClick();
        // Idling the main looper runs anything the click queued before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, about.librariesContentCont.getVisibility());
        assertEquals(View.GONE, about.creditsContentCont.getVisibility());

        about.librariesHeader.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, about.librariesContentCont.getVisibility());
    }
}
