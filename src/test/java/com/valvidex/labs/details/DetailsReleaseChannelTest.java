/*
 * Checks choosing a release channel on the details screen. The channel dialog shows beta's
 * changelog, and choosing beta sets channel 1 and closes the dialog. The changelog button then
 * shows beta's text, and choosing stable sets 2 again. That last choice is kept in the
 * app_release_chans preference as JSON keyed by package name.
 */
package com.valvidex.labs.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Choosing a release channel, kept for the next start, and reading changelogs on the details screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsReleaseChannelTest extends DetailsJobsRig {

    @Test
    public void chooseBetaThenReadItsChangelog() throws Exception {
        AppDetailsActivity a = open("5a1c2f30-0001-4000-8000-000000000001", "org.notepad.quick", 0);
        // The screen starts on 2, the same value choosing stable gives at the end.
        assertEquals(2, a.getReleaseChan());

        click(a.findViewById(R.id.release_channel_button).findViewById(R.id.button_cont));
        idle(300);
        MaterialDialog channels = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Folders.", ((TextView) channels.findViewById(R.id.beta_content_changelog)).getText().toString().trim());
        // The header tap only selects the channel; the action button confirms it and closes the
        // dialog.
        click(channels.findViewById(R.id.beta_header));
        click(channels.findViewById(R.id.action_button));
        idle(300);
        assertEquals(1, a.getReleaseChan());
        assertEquals(false, channels.isShowing());

        click(a.findViewById(R.id.changelog_button).findViewById(R.id.button_cont));
        idle(300);
        MaterialDialog changelog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(changelog.getContentView().getText().toString().contains("Folders."));

        // A second choice is kept as well, for the next start.
        click(a.findViewById(R.id.release_channel_button).findViewById(R.id.button_cont));
        idle(300);
        channels = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(channels.findViewById(R.id.stable_header));
        click(channels.findViewById(R.id.action_button));
        idle(300);
        assertEquals(2, a.getReleaseChan());
        // One JSON object maps the package to its channel number, here the later choice, 2.
        assertEquals("{\"org.notepad.quick\":2}", Hub.getSharedPrefsHelper().getPref("app_release_chans"));
    }
}
