/*
 * Shows ThreadSearchFragment over MainActivity for thread 102 and types a query into the prompt it
 * opens. It then waits until Hub.mThreadSearchCache is filled by the search against the local
 * server. The cache must belong to thread 102 with two hits, and the fragment's adapter must list
 * a header plus those posts. ForumThread is the minimal thread passed in, with an id, a slug built
 * from the id, and a title.
 */
package com.valvidex.labs.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.Hub;
import com.valvidex.labs.one.api.model.interfaces.UnifiedThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.server.LabsServer;

/**
 * The search of posts inside one thread: the prompt it opens, and the thread's hits from the
 * stand-in search service (through DeviceHelper and the Algolia client).
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadSearchFragmentTest {
    private LabsServer server;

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
    public void searchFindsThePostsOfThisThreadOnly() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The thread is given to createInstance before show(). Idling the looper afterwards lets
        // the dialog fragment appear and open its prompt.
        ThreadSearchFragment fragment = ThreadSearchFragment.createInstance(new ForumThread("102", "Custom kernel with undervolting"));
        fragment.show(activity.getSupportFragmentManager(), "thread_search");
        shadowOf(Looper.getMainLooper()).idle();

        // It opens its prompt by itself; "battery" is in two posts of thread 102 and one of 103.
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        prompt.getInputEditText().setText("battery");
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        // The static cache is polled up to 400 times, 25 ms apart. A value already set in the same
        // process would end the wait at once.
        for (int i = 0; i < 400 && Hub.mThreadSearchCache == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(Hub.mThreadSearchCache.matchesThreadId("102"));
        // nbHits is held as a string, so it is compared with "2".
        assertEquals("2", Hub.mThreadSearchCache.nbHits);
        // The header, then the two posts.
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
    }

    /** A thread as the forum screens hand it over. */
    private static class ForumThread implements UnifiedThread {
        private final String id, title;

        ForumThread(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getThreadId() {
            return id;
        }

        public String getThreadSlug() {
            // For id "102" the slug is "kernel-t102".
            return "kernel-t" + id;
        }

        public String getTitle() {
            return title;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the id and then the title; the slug needs no writing because getThreadSlug
         * rebuilds it from the id.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
        }
    }
}
