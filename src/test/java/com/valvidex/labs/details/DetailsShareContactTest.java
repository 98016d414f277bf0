package com.valvidex.labs.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/** Sharing the store link, writing to the developer and opening the item's forum thread. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsShareContactTest extends DetailsJobsRig {

    @Test
    public void shareMailDeveloperOpenThread() throws Exception {
        AppDetailsActivity a = open("5a1c2f30-0001-4000-8000-000000000001", "org.notepad.quick", 0);
        assertEquals("https://appstore.example/store/app/org.notepad.quick", shared(a));

        click(a.findViewById(R.id.email));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The mail intent comes wrapped in a chooser; the real one is its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto: URI the scheme-specific part is the address alone.
        assertEquals("ann@mail.example", mail.getData().getSchemeSpecificPart());

        // The thread is outside the app: its link is shown, and opens the page.
        click(a.findViewById(R.id.forum_url));
        Intent thread = shadowOf(a).getNextStartedActivity();
        assertEquals("https://forum.appcommunity.example/t/quick-notepad.201", thread.getDataString());

        // The next item opened shares its own link.
        details.pause().stop().destroy();
        a = open("5a1c2f30-0002-4000-8000-000000000002", "org.camera.pro", 0);
        assertEquals("https://appstore.example/store/app/org.camera.pro", shared(a));
    }

    /** The link the toolbar's share action sends. */
    private static String shared(AppDetailsActivity a) throws Exception {
        // The toolbar menu and its share intent are set up after the screen's posted work runs.
        idle(200);
        MenuItem share = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.share);
        assertTrue(share.isVisible());
        assertTrue(MenuItemCompat.getActionProvider(share) instanceof ShareActionProvider);
        // The provider keeps its intent in its chooser model, which has no public reader.
        Method get = Class.forName("android.support.v7.widget.ActivityChooserModel").getMethod("get", Context.class, String.class);
        get.setAccessible(true);
        // The model is looked up by the provider's default history file name, so this is the
        // instance the provider writes to.
        Object model = get.invoke(null, a, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Method getIntent = model.getClass().getMethod("getIntent");
        getIntent.setAccessible(true);
        // The reflected getter returns the intent the provider last set, the one a share would
        // send.
        Intent sent = (Intent) getIntent.invoke(model);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }
}
