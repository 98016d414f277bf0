/*
 * Runs the app's request classes against the local LabsServer and collects the results they post
 * on the Otto event bus. setUp starts the server, copies its settings into system properties,
 * signs in with a password grant and saves the access token as a preference, then registers this
 * class on the bus. tearDown undoes these in reverse. The subscriber methods only append events to
 * a list, and await and awaitEvent poll it while idling the main looper, where Volley delivers
 * responses. The post-search test uses a callback instead of the bus.
 */
package com.valvidex.labs;

import android.os.Looper;

import com.android.volley.Request;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.AddtoWatchListResponse;
import com.valvidex.labs.entities.AppDetails;
import com.valvidex.labs.entities.DiscoverListResponse;
import com.valvidex.labs.entities.DownloadUrl;
import com.valvidex.labs.messages.AddtoWatchListResponseSuccess;
import com.valvidex.labs.messages.AppDetailsSuccess;
import com.valvidex.labs.messages.BaseSuccess;
import com.valvidex.labs.messages.DiscoverListSuccess;
import com.valvidex.labs.messages.VolleyRequestFailed;
import com.valvidex.labs.otto.OttoGsonRequest;
import com.valvidex.labs.otto.OttoGsonRequestHelper;
import com.valvidex.labs.search.entities.Post;
import com.valvidex.labs.search.entities.PostsContainer;
import com.valvidex.labs.search.handlers.PostSearch;
import com.valvidex.labs.search.interfaces.IPostSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stubs.server.LabsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own request code (OttoGsonRequestHelper / OttoGsonRequest on the Volley queue, and
 * DeviceHelper through the Algolia client) against the stand-in server on localhost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StandInServerTest {
    /**
     * Id of the server's org.camera.pro entry, used both as the watchlist target and in markPaid.
     */
    private static final String CAMERA = "5a1c2f30-0002-4000-8000-000000000002";
    private LabsServer server;
    /**
     * Written by the subscriber methods and drained by awaitEvent.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LabsServer(LabsServer.loadData(null)).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
        // Saved before any request is made, so the request helpers can send it.
        Hub.getSharedPrefsHelper().setPref("access_token", signIn("ann", "ann-secret"));
        // Registration makes Otto call the @Subscribe methods below for matching events.
        Hub.getEventBus().register(this);
    }

    @After
    public void tearDown() {
        Hub.getEventBus().unregister(this);
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    /**
     * Otto matches on the event's runtime class, so the generic parameter does not narrow which
     * events arrive.
     */
    @Subscribe
    public void onWatchList(AddtoWatchListResponseSuccess<AddtoWatchListResponse> e) {
        events.add(e);
    }

    @Subscribe
    public void onDetails(AppDetailsSuccess<AppDetails> e) {
        events.add(e);
    }

    @Subscribe
    public void onDiscover(DiscoverListSuccess<DiscoverListResponse> e) {
        events.add(e);
    }

    @Subscribe
    public void onFailed(VolleyRequestFailed e) {
        events.add(e);
    }

    @Test
    public void watchedItemShowsOnWatchListInDetails() {
        // Constructing the helper issues the request; the test only waits for its event. This one
        // is a POST with an empty parameter map.
        new OttoGsonRequestHelper<>("/api/1/watchlist/" + CAMERA, AddtoWatchListResponse.class, Request.Method.POST, new HashMap<String, String>());
        assertEquals("true", this.<AddtoWatchListResponse>await(AddtoWatchListResponseSuccess.class).success);

        new OttoGsonRequestHelper<>("/api/1/apps/org.camera.pro", AppDetails.class);
        AppDetails details = await(AppDetailsSuccess.class);
        // The details reflect the watchlist entry just added; the item is unpaid, and its build 2
        // has version code 7.
        assertTrue(details.on_watchlist);
        assertFalse(details.paid_for);
        assertEquals(7, details.getBuildDetails(2).version_code.intValue());
    }

    @Test
    public void unpaidDownloadIsRefusedUntilPaid() {
        new OttoGsonRequestHelper<>("/api/1/download/201", DownloadUrl.class);
        // The server refuses the download with 403, which arrives as a failure event carrying the
        // network response.
        VolleyRequestFailed failed = awaitEvent(VolleyRequestFailed.class);
        assertEquals(403, failed.error.networkResponse.statusCode);

        // Changes state on the server only, so a fresh details fetch is needed to see paid_for
        // set.
        server.markPaid("ann", CAMERA);
        new OttoGsonRequestHelper<>("/api/1/apps/org.camera.pro", AppDetails.class);
        assertTrue(this.<AppDetails>await(AppDetailsSuccess.class).paid_for);
    }

    @Test
    public void discoverFeedListsNewestArticleFirst() {
        // This request is queued directly with the full URL taken from a property set in setUp.
        Hub.getVolleyRequestQueue().add(new OttoGsonRequest<>(System.getProperty("labs.discover.url"), DiscoverListResponse.class));
        DiscoverListResponse feed = await(DiscoverListSuccess.class);
        // The first post is the newest; its categories are joined with a comma and a space, and
        // its banner URL points at the local server.
        assertEquals("Raw capture comes to Pro Camera", feed.posts[0].title);
        assertEquals("apps, photography", feed.posts[0].getCategories());
        assertTrue(feed.posts[0].getBanner().startsWith(server.baseUrl()));
    }

    @Test
    public void postSearchFindsHighlightedPostsOfOneThread() {
        final PostsContainer[] found = new PostsContainer[1];
        // Searches thread "102" for "battery" from page 0; the one-element array lets the
        // anonymous callback hand back its result.
        DeviceHelper.startPostSearch("102", "battery", 0, new PostSearch(new IPostSearch() {
            @Override
            public void postSearchCompleted(PostsContainer postsContainer) {
                found[0] = postsContainer;
            }

            @Override
            public void postSearchFailed() {
            }
        }));
        // Up to 400 rounds of about 25 ms each, roughly ten seconds, ending early once a result
        // arrives.
        for (int i = 0; i < 400 && found[0] == null; i++)
            idle();
        assertEquals(2, found[0].getPosts().size());
        for (Post p : found[0].getPosts()) {
            assertEquals("102", p.threadid);
            assertTrue(p.highlightResult.postText.value.contains("<em>battery</font></em>"));
        }
    }

    /** The response of the first success event of the given class. */
    private <T> T await(Class<? extends BaseSuccess> type) {
        // Unchecked cast; the type argument is taken on trust from the caller.
        return ((BaseSuccess<T>) awaitEvent(type)).response;
    }

    /**
     * Returns the first collected event of the type and removes it, so a later wait for the same
     * type needs a new event. Returning right after remove ends the iteration before the list is
     * read again. After 400 rounds, about ten seconds, it fails and lists what did arrive.
     */
    private <E> E awaitEvent(Class<E> type) {
        for (int i = 0; i < 400; i++) {
            for (Object e : events)
                if (type.isInstance(e)) {
                    events.remove(e);
                    return type.cast(e);
                }
            idle();
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + events);
    }

    /**
     * The sleep lets network threads finish and post; idle then runs what they posted on the main
     * looper.
     */
    private static void idle() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Wrapped as unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in at the stand-in's token endpoint (the app's own OAuth client is not in the tree). */
    private String signIn(String user, String password) throws Exception {
        // Posts a form-encoded password grant; user and password go in as written, not
        // URL-encoded.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/oauth/token").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("grant_type=password&username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The "\A" delimiter makes next() return the whole body as one token.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("access_token").getAsString();
        }
    }
}
