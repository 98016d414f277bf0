/*
 * Runs the forum notification code against a local LabsServer whose data gains one extra unread
 * mention of ann by bob. ann is signed in with a token fetched in setUp. The feed clients report
 * through cache callbacks that append "updated N" or "failed N" to calls, and await polls the main
 * looper until an entry is there. N is the update type: 1 for mentions and 2 for messages, as the
 * asserts show. The tests then read the posted notifications, the badge insert, and
 * ForumCacheHelper's groups and unread counts.
 */
package com.valvidex.labs.one.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.SharedPrefsHelper;
import com.valvidex.labs.one.api.retrofit.RetrofitPrivateMessageClient;
import com.valvidex.labs.one.api.retrofit.RetrofitUserClient;
import com.valvidex.labs.one.interfaces.MentionCacheCallback;
import com.valvidex.labs.one.interfaces.MessageCacheCallback;
import com.valvidex.labs.one.ui.ForumUpdatesFragment;
import com.valvidex.labs.one.ui.MainActivity;
import com.valvidex.labs.services.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubs.server.LabsServer;

/**
 * The forum notification path against the server stand-in: the user's feeds fetched into the
 * caches, the unread counts, and what ForumCacheHelper offers for notifying.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumNotificationTest {
    private LabsServer server;
    private Application app;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        JsonObject data = LabsServer.loadData(null);
        // A new mention of ann by bob, newer than the one in the data file.
        JsonObject mention = new JsonObject();
        mention.addProperty("id", 2);
        mention.addProperty("to_userid", "1001");
        mention.addProperty("from_userid", "1002");
        mention.addProperty("postid", "70003");
        mention.addProperty("threadid", "102");
        mention.addProperty("title", "Custom kernel with undervolting");
        mention.addProperty("pagetext", "@ann try the new build");
        mention.addProperty("dateline", 1491600000L);
        mention.addProperty("read", false);
        // The mention is appended to the data's mentions array before the server starts, so it is
        // served with the rest.
        data.getAsJsonArray("mentions").add(mention);

        server = new LabsServer(data).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
        app = RuntimeEnvironment.getApplication();
        SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();
        // The token comes from the server's own token endpoint, so the clients' requests carry one
        // the server accepts.
        prefs.setPref("access_token", signIn("ann", "ann-secret"));
        prefs.setPref("username", "ann");
    }

    @After
    public void tearDown() {
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        System.clearProperty("labs.mqtt.broker");
        server.stop();
    }

    /**
     * As PushService runs it when the account's counts come in: the mention count went up, so the
     * mentions are fetched and each unread one is notified, with a summary of the two; its
     * button opens the forum screen's mentions, and dismisses it.
     */
    @Test
    public void newMentionIsNotified() throws Exception {
        // The arrays are read by position, first the current counts and then the earlier ones.
        // Index 1 going from 1 to 2 is the mention count rising; in ForumUserListsTest, {1, 1, 1}
        // against {0, 0, 0} raises all three.
        new ForumNotificationHelper(app).compareUpdateDeltas(new int[]{0, 2, 0}, new int[]{0, 1, 0});
        final NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notifications appear only after the fetch answers, so the looper is idled until the
        // manager holds any.
        idleUntil(() -> shadowOf(manager).size() > 0);

        // Id 70003 + 1 holds the notification of the new mention, post 70003.
        Notification notification = shadowOf(manager).getNotification(70003 + 1);
        assertEquals(app.getString(R.string.user_update_mention, "bob"),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("@ann try the new build", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(3, shadowOf(manager).size());

        // The first action's PendingIntent is unwrapped to the intent it would send, and that
        // intent is fed straight to MainActivity.
        Intent open = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        MainActivity forum = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertTrue(forum.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ForumUpdatesFragment);
        // Opening the screen through that intent is what takes the notification away.
        assertNull(shadowOf(manager).getNotification(70003 + 1));
    }

    /** While PushService runs, the unread counts go to the forum launcher's badge. */
    @Test
    public void unreadCountGoesToTheForumLauncherBadge() throws Exception {
        // No broker: the service's MQTT connection fails and retries, on this machine only.
        System.setProperty("labs.mqtt.broker", "tcp://127.0.0.1:1");
        // A single start command keeps the service running while the mentions are fetched. It is
        // destroyed before the inserts are read.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        fetchMentions();
        service.destroy();

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Only the last insert is checked, the one after the fetch. Its count of 2 is ann's two
        // unread mentions.
        ShadowContentResolver.InsertStatement badge = inserts.get(inserts.size() - 1);
        assertEquals("content://com.teslacoilsw.notifier/unread_count", badge.getUri().toString());
        assertEquals(app.getPackageName() + "/.ForumLauncher", badge.getContentValues().getAsString("tag"));
        assertEquals(Integer.valueOf(2), badge.getContentValues().getAsInteger("count"));
    }

    @Test
    public void newMentionIsOfferedUntilDismissedAndCountedUntilRead() throws Exception {
        fetchMentions();
        assertEquals("updated 1", calls.get(0));

        // Type 1 groups the cached mentions newest first, so the added mention, post 70003, leads.
        ForumCacheHelper.UpdateGroup group = ForumCacheHelper.createUpdateGroup(app, 1);
        assertEquals(2, group.itemCount());
        ForumCacheHelper.UpdateItem newest = group.items.get(0);
        assertEquals("70003", newest.id);
        assertEquals("bob", newest.name);
        assertEquals("Custom kernel with undervolting", newest.title);
        assertEquals("@ann try the new build", newest.text);
        // The dateline is stored in milliseconds: 1491600000 s times 1000 gives 1491600000000.
        assertEquals(1491600000000L, newest.date);
        assertEquals(2, ForumCacheHelper.getUnreadCount(1));

        // Dismissing its notification: no longer offered, still unread.
        ForumCacheHelper.markCacheIgnored(app, 1, "70003");
        assertEquals(1, ForumCacheHelper.createUpdateGroup(app, 1).itemCount());
        assertEquals(2, ForumCacheHelper.getUnreadCount(1));

        // The server marked the page read when it handed it out; the next fetch says so.
        fetchMentions();
        assertEquals(0, ForumCacheHelper.createUpdateGroup(app, 1).itemCount());
        assertEquals(0, ForumCacheHelper.getUnreadCount(1));
    }

    @Test
    public void refusedTokenFailsAndLeavesTheCacheAlone() throws Exception {
        // With a token the server refuses, the messages fetch must answer cacheUpdateFailed with
        // type 2 and leave the type-2 group empty.
        Hub.getSharedPrefsHelper().setPref("access_token", "expired");
        RetrofitPrivateMessageClient.getClient(app).getMessagesAsync(new MessageCacheCallback() {
            @Override
            public void cacheUpdated(int updateType) {
                calls.add("updated " + updateType);
            }

            @Override
            public void cacheUpdateFailed(int updateType) {
                calls.add("failed " + updateType);
            }
        });
        await();
        assertEquals("failed 2", calls.get(0));
        assertEquals(0, ForumCacheHelper.createUpdateGroup(app, 2).itemCount());
    }

    /**
     * calls is cleared first so that await waits for this fetch's answer, not one left by an
     * earlier call.
     */
    private void fetchMentions() throws Exception {
        calls.clear();
        RetrofitUserClient.getClient(app).getMentionsAsync(new MentionCacheCallback() {
            @Override
            public void cacheUpdated(int updateType) {
                calls.add("updated " + updateType);
            }

            @Override
            public void cacheUpdateFailed(int updateType) {
                calls.add("failed " + updateType);
            }
        });
        await();
    }

    /** Runs the main looper until the client's answer has come back. */
    private void await() throws Exception {
        idleUntil(() -> !calls.isEmpty());
    }

    /**
     * Polls up to 500 rounds of a 10 ms sleep followed by idling the main looper, about 5 s. The
     * condition is then asserted with "no answer".
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /**
     * Posts a password grant as a form to /oauth/token and returns the access_token field of the
     * JSON reply. The "\\A" delimiter makes next() return the whole body as one token; an empty
     * body makes it throw NoSuchElementException.
     */
    private String signIn(String user, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/oauth/token").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("grant_type=password&username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("access_token").getAsString();
        }
    }
}
