package com.valvidex.labs.one.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.valvidex.labs.ForumLauncher;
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

import java.time.Duration;
import java.util.Map;

import stubs.server.LabsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forum screen as ForumLauncher opens it, and its search of threads and forum sections
 * against the stand-in search service (through the Algolia client).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForumSearchTest {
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
    public void launcherOpensForumScreenWhoseSearchFindsThreadsAndSections() {
        ActivityController<ForumLauncher> launcher = Robolectric.buildActivity(ForumLauncher.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(launcher.get().isFinishing());
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(content instanceof SearchPlusPagerFragment);

        Hub.getEventBus().post(new SearchPlusRequest("kernel"));
        SearchPlusThreadFragment threads = null;
        SearchPlusSectionFragment sections = null;
        for (Fragment f : content.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchPlusThreadFragment) threads = (SearchPlusThreadFragment) f;
            if (f instanceof SearchPlusSectionFragment) sections = (SearchPlusSectionFragment) f;
        }
        SearchPlusThreadAdapter threadAdapter = (SearchPlusThreadAdapter) threads.mRecyclerView.getAdapter();
        SearchPlusSectionAdapter sectionAdapter = (SearchPlusSectionAdapter) sections.mRecyclerView.getAdapter();
        for (int i = 0; i < 400 && (threadAdapter.isEmpty() || sectionAdapter.isEmpty()); i++)
            idle();

        assertEquals(1, threadAdapter.mThread.size());
        assertEquals("Custom kernel with undervolting", threadAdapter.mThread.get(0).getTitle());
        assertEquals(1, sectionAdapter.mSection.size());
        assertEquals("Acme Phone 5 Development", sectionAdapter.mSection.get(0).getTitle());
    }

    private static void idle() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
