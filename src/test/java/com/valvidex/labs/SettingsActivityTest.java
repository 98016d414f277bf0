/*
 * Builds SettingsActivity, opens a URL through Utils.launchUrl with the custom-tabs switch on and
 * then off, and inspects the intent each launch starts.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A switch turned on the settings screen changes what the app reads: with custom tabs switched
 * off, links open in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class SettingsActivityTest {
    /**
     * Extra key carried by a Custom Tabs launch intent; its presence tells a custom tab from a
     * plain view intent.
     */
    private static final String CUSTOM_TAB = "android.support.customtabs.extra.SESSION";

    @Test
    public void customTabsSwitchedOffOpensLinksInTheBrowser() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The switch starts on, so the first launch is expected to go through a custom tab.
        assertTrue(settings.chromeTabsSwitch.isChecked());
        Utils.launchUrl(settings, "http://localhost/page");
        assertTrue(shadowOf(settings).getNextStartedActivity().hasExtra(CUSTOM_TAB));

        // The click toggles the switch, which must change the setting launchUrl reads.
        settings.chromeTabsSwitch.performClick();
        Utils.launchUrl(settings, "http://localhost/page");
        // getNextStartedActivity consumes each intent, so this returns the second launch, not the
        // first again.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertFalse(opened.hasExtra(CUSTOM_TAB));
    }
}
