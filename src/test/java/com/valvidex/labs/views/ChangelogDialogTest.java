/*
 * Builds a build's changelog dialog on a themed Robolectric activity and checks the text it shows.
 * A changelog with \r\n breaks is expected back with plain \n breaks, and an empty changelog is
 * expected to be replaced by the not-found string resource. One Build object serves both dialogs,
 * with only its changelog changed in between.
 */
package com.valvidex.labs.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.R;
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.entities.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The changelog dialog of a build, as the details screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = XDALabsApp.class)
public class ChangelogDialogTest {

    @Test
    public void showsTheBuildsChangelogLineByLineOrSaysThereIsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any dialog is built, because the dialog takes its views and
        // styling from this activity.
        activity.setTheme(R.style.AppTheme_Dark);
        Build build = new Build();
        build.version_name = "1.2";
        build.changelog = "Fixed a crash\r\nFaster start";

        MaterialDialog dialog = new ChangelogDialog(activity, build, Color.RED).show();
        assertEquals("Fixed a crash\nFaster start", dialog.getContentView().getText().toString());

        // An empty string, not null, is the case checked for the not-found text.
        build.changelog = "";
        dialog = new ChangelogDialog(activity, build, Color.RED).show();
        assertEquals(activity.getString(R.string.release_channel_dialog_changelog_not_found),
                dialog.getContentView().getText().toString());
    }
}
