/*
 * Starts the local LabsServer and copies its settings into system properties, then builds the
 * launcher and the main activity it starts, posts InitiatePlayUpgrade on the app's event bus and
 * checks which page the login modal shows. The properties are set before any activity is built and
 * cleared in tearDown before the server stops. idle alternates advancing the main looper with real
 * sleeps, so work from background threads can be posted and then run.
 */
package com.valvidex.labs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valvidex.labs.entities.InitiatePlayUpgrade;
import com.valvidex.labs.views.LoginModal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.LabsServer;

/**
 * The upgrade asked for (by the ad that stands in for it) is answered by the drawer with the
 * upgrade guidance page of the login modal.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayUpgradeTest {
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
    public void upgradeShowsTheGuidance() throws Exception {
        Activity splash = Robolectric.buildActivity(LabsLauncher.class).setup().get();
        idle(1000);
        // The main activity is built from the intent the launcher started, so it receives the same
        // extras a real start would.
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
        idle(2000);

        // The modal is expected to switch pages only after this event, so the looper is run again
        // before reading it.
        Hub.getEventBus().post(new InitiatePlayUpgrade());
        idle(500);
        LoginModal modal = (LoginModal) main.findViewById(R.id.login_modal);
        assertEquals(R.id.play_update_splash, modal.getCurrentPage());
    }

    /**
     * Runs ms / 50 rounds, for example 20 for 1000 ms. idleFor advances the looper clock 50 ms and
     * runs due tasks, and the sleep gives real threads time to post more.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
