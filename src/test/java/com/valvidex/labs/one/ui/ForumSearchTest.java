/*
 * Drives the forum search screen under Robolectric against a local LabsServer. It checks that the
 * thread and section tabs list results, narrow to one match each for a term, and show an empty
 * message for a term with no hits. It also checks that the message survives recreating the
 * activity and that a retry is offered once the server stops. setUp starts the server and
 * publishes its settings before each test, and tearDown undoes both. Tests reach the tab fragments
 * through tab and wait for results with bounded loops of idle.
 */
package com.valvidex.labs.one.ui;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.SearchPlusRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubs.server.LabsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forum screen's search of threads and forum sections against the stand-in search service
 * (through the Algolia client); StartTest#forum opens the screen through ForumLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForumSearchTest {
    private LabsServer server;
    private Map<String, String> settings;

    @Before
    public void setUp() throws Exception {
        server = new LabsServer(LabsServer.loadData(null)).start();
        settings = server.settings();
        // Each server setting becomes a JVM system property, set before MainActivity is built in
        // the test.
        for (Map.Entry<String, String> e : settings.entrySet())
            System.setProperty(e.getKey(), e.getValue());
    }

    @After
    public void tearDown() {
        // Only the keys copied in setUp are cleared, so properties from other sources are left
        // alone.
        for (String key : settings.keySet())
            System.clearProperty(key);
        server.stop();
    }

    @Test
    public void searchFindsThreadsAndSections() {
        Fragment content = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.content_frame);
        SearchPlusThreadFragment threads = tab(content, SearchPlusThreadFragment.class);
        SearchPlusSectionFragment sections = tab(content, SearchPlusSectionFragment.class);
        SearchPlusThreadAdapter threadAdapter = (SearchPlusThreadAdapter) threads.mRecyclerView.getAdapter();
        SearchPlusSectionAdapter sectionAdapter = (SearchPlusSectionAdapter) sections.mRecyclerView.getAdapter();
        // The empty tabs search before a term is given: everything is listed.
        for (int i = 0; i < 400 && (threadAdapter.isEmpty() || sectionAdapter.isEmpty()); i++)
            idle();
        assertTrue(threadAdapter.mThread.size() > 1);
        assertTrue(sectionAdapter.mSection.size() > 1);

        Hub.getEventBus().post(new SearchPlusRequest("kernel"));
        // The wait ends once neither list holds more than one entry, which is the narrowed result
        // the asserts then check.
        for (int i = 0; i < 400 && (threadAdapter.mThread.size() > 1 || sectionAdapter.mSection.size() > 1); i++)
            idle();

        assertEquals(1, threadAdapter.mThread.size());
        assertEquals("Custom kernel with undervolting", threadAdapter.mThread.get(0).getTitle());
        assertEquals(1, sectionAdapter.mSection.size());
        assertEquals("Acme Phone 5 Development", sectionAdapter.mSection.get(0).getTitle());
        assertEquals(View.VISIBLE, threads.mRecyclerView.getVisibility());
        assertEquals(View.GONE, threads.emptyView.getVisibility());
    }

    @Test
    public void searchWithoutHitsSaysSoAndOneThatFailsOffersRetry() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment content = screen.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        SearchPlusThreadFragment threads = tab(content, SearchPlusThreadFragment.class);
        // Waiting for the initial unfiltered listing first keeps its arrival from overwriting the
        // no-hits state checked next.
        for (int i = 0; i < 400 && ((SearchPlusThreadAdapter) threads.mRecyclerView.getAdapter()).isEmpty(); i++)
            idle();

        Hub.getEventBus().post(new SearchPlusRequest("nothingmatches"));
        TextView emptyText = (TextView) threads.emptyView.findViewById(R.id.empty_text);
        for (int i = 0; i < 400 && emptyText.getVisibility() != View.VISIBLE; i++)
            idle();
        assertEquals(View.GONE, threads.mRecyclerView.getVisibility());
        assertTrue(emptyText.getText().toString().contains("nothingmatches"));
        assertEquals(View.GONE, threads.refreshButton.getVisibility());

        // A new view of the kept tab (as after a rotation) searches its term again and says so again.
        content = screen.recreate().get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The thread tab fragment instance is kept across recreation, so the same object is
        // expected; only its views are new.
        assertTrue(threads == tab(content, SearchPlusThreadFragment.class));
        // emptyView belongs to the recreated view, so the text view must be looked up again.
        emptyText = (TextView) threads.emptyView.findViewById(R.id.empty_text);
        for (int i = 0; i < 400 && emptyText.getVisibility() != View.VISIBLE; i++)
            idle();
        assertTrue(emptyText.getText().toString().contains("nothingmatches"));

        // With the server stopped, the next search fails, and the tab should show the connection
        // error with the refresh button.
        server.stop();
        Hub.getEventBus().post(new SearchPlusRequest("kernel"));
        for (int i = 0; i < 400 && threads.refreshButton.getVisibility() != View.VISIBLE; i++)
            idle();
        assertEquals(View.VISIBLE, threads.refreshButton.getVisibility());
        assertEquals(threads.getString(R.string.network_connection_error), emptyText.getText().toString());
    }

    /**
     * Returns the first child fragment of the content fragment that is an instance of type; a
     * missing tab fails the test with an AssertionError naming the type.
     */
    private static <T extends Fragment> T tab(Fragment pager, Class<T> type) {
        for (Fragment f : pager.getChildFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idle() {
        try {
            // The sleep gives off-main-thread requests time to answer before queued main-thread
            // work is run.
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        // Runs everything queued on the main looper, which is where adapter and view updates land.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
