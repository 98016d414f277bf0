/*
 * Drives MainActivity's forum drawer for a user signed in against a local LabsServer. Setup copies
 * the server's settings into system properties, and teardown clears the same keys and stops the
 * server. The test signs in and waits for the username preference, then checks the three unread
 * counts. It lets ForumNotificationHelper fill the caches, then opens the quotes list from the
 * first row and the messages list through a new intent. Lists are read back from the fragment in
 * content_frame, with each row a map holding a "title".
 */
package com.valvidex.labs.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.one.ui.helper.ForumCacheHelper;
import com.valvidex.labs.one.ui.helper.ForumNotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.LabsServer;

/**
 * The signed-in user's rows of the forum drawer: their unread counts from the profile, and the
 * quotes, mentions and messages lists they open (as the notifications' "all" actions do), with
 * the items the push job cached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForumUserListsTest {
    private LabsServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new LabsServer(LabsServer.loadData(null)).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
    }

    @After
    public void tearDown() {
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    @Test
    public void drawerRowsCountAndListTheUsersItems() throws Exception {
        Hub.ensureInitialized(app);
        Hub.mOAuthHandler.requestAccessToken("ann", "ann-secret");
        // The drawer is built only after the username preference appears, which is the sign-in
        // result the test waits on.
        idleUntil(() -> Hub.getSharedPrefsHelper().getPref("username") != null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity forum = controller.get();
        LinearLayout rows = (LinearLayout) forum.findViewById(R.id.item_list);
        // quotes, mentions, private messages, then the search: ann has one unread of each
        for (int i = 0; i < 3; i++)
            assertEquals("1", ((TextView) rows.getChildAt(i).findViewById(R.id.navdrawer_one_button)).getText().toString());

        // The push job, as the counts come in: it caches each kind.
        new ForumNotificationHelper(app).compareUpdateDeltas(new int[]{1, 1, 1}, new int[]{0, 0, 0});
        // Kind 2 is the messages cache, the same kind that ForumNotificationTest's messages fetch
        // reports. The wait ends once both of ann's messages are cached.
        idleUntil(() -> ForumCacheHelper.createUpdateGroup(app, 2, false).itemCount() == 2);

        ((MaterialRippleLayout) rows.getChildAt(0)).getChildView().performClick();
        // Idles the main looper so the fragment change from the click is done before list() looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView quotes = list(forum);
        assertEquals(1, quotes.getCount());
        assertEquals("bob: Custom kernel with undervolting", text(quotes, 0));
        // Clicks position 0, the single quote. It opens the post through ForumLinkHandlerActivity,
        // with the post's path as the intent's data.
        quotes.performItemClick(null, 0, 0);
        Intent open = shadowOf(forum).getNextStartedActivity();
        assertEquals(ForumLinkHandlerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("/showpost.php?p=70001", open.getData().toString());

        // A messages notification's "all" action: the messages, newest first.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("notification_fragment", R.string.private_messages));
        shadowOf(Looper.getMainLooper()).idle();
        ListView messages = list(forum);
        assertEquals(2, messages.getCount());
        assertEquals("bob: Camera beta", text(messages, 0));
        assertEquals("cyd: Theme icons", text(messages, 1));
    }

    /**
     * Returns the ListView of whichever fragment content_frame holds now. A missing fragment or
     * view ends in a NullPointerException.
     */
    private static ListView list(MainActivity forum) {
        View content = forum.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        return (ListView) content.findViewById(android.R.id.list);
    }

    @SuppressWarnings("unchecked")
    private static String text(ListView list, int position) {
        // The "title" entry already holds sender and subject joined, e.g. "bob: Camera beta".
        return ((Map<String, String>) list.getItemAtPosition(position)).get("title");
    }

    /**
     * Polls at most 400 times, each round sleeping 25 ms and then idling the main looper, so
     * background work gets about 10 s. A last check fails with "not in time" if the condition
     * still does not hold.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("not in time", done.getAsBoolean());
    }
}
