package com.valvidex.labs.details;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.Hub;
import com.valvidex.labs.MainActivity;
import com.valvidex.labs.Utils;
import com.valvidex.labs.services.PushService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.LabsServer;

/**
 * What the details-screen job tests share: the server stand-in, signing in and opening the screen
 * with the extras MainActivity.onClickedRequest gives it.
 */
abstract class DetailsJobsRig {
    LabsServer server;
    PushService pushService;
    ActivityController<AppDetailsActivity> details;
    int startId;

    @Before
    public void startServer() throws Exception {
        server = new LabsServer(data()).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
        // The push service's broker: a closed local port, so nothing is called outside.
        System.setProperty("labs.mqtt.broker", "tcp://localhost:1");
    }

    JsonObject data() throws Exception {
        return LabsServer.loadData(null);
    }

    @After
    public void stopServer() {
        // Cleared after each test so one test's settings never carry into the next.
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        System.clearProperty("labs.mqtt.broker");
        server.stop();
    }

    void signIn() throws Exception {
        Hub.ensureInitialized(RuntimeEnvironment.getApplication());
        Hub.mOAuthHandler.requestAccessToken("ann", "ann-secret");
        // The token request finishes off the main thread, so the sign-in is polled for.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Hub.isLoggedIn();
            }
        });
    }

    /** Opens the item as the main screen does once its list has cached it. */
    AppDetailsActivity open(final String uuid, String packageName, int tabType) throws Exception {
        // The main screen must cache the item first; the details screen looks it up by uuid.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Utils.getRealmCacheData(RuntimeEnvironment.getApplication(), uuid) != null;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class);
        intent.putExtra("app_uuid", uuid);
        intent.putExtra("package_name", packageName);
        intent.putExtra("tab_type", tabType);
        // An opaque ARGB colour; the top byte 0xff is full alpha.
        intent.putExtra("accent_color", 0xff3f51b5);
        details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().visible();
        final AppDetailsActivity activity = details.get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.areDetailsLoaded();
            }
        });
        return activity;
    }

    /** Plays the system for the push service: creates it once and hands it the intents it was started with. */
    void runStartedServices() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // getNextStartedService removes each intent, so intents for other services are dropped
            // here.
            if (!PushService.class.getName().equals(next.getComponent().getClassName()))
                continue;
            // One instance for the whole test, as the system keeps a running service; start ids
            // count up from 1.
            if (pushService == null)
                pushService = Robolectric.buildService(PushService.class, next).create().get();
            pushService.onStartCommand(next, 0, ++startId);
        }
    }

    /** The fingerprint the catalogue keeps for a package signed with this signature. */
    static String fingerprint(Signature signature) throws Exception {
        StringBuilder fp = new StringBuilder();
        // The upper-case hex SHA-1 of the signature: 20 bytes give 40 characters, a byte 0x0a
        // giving "0A".
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()))
            fp.append(String.format("%02X", b));
        return fp.toString();
    }

    /** Lets the main looper run what the app and its network threads post until check holds. */
    static void await(Callable<Boolean> check) throws Exception {
        // Polls every 50 ms for up to 20 s (400 rounds); the real sleep gives network threads time
        // to post their results.
        for (int t = 0; t < 20000 && !check.call(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Checked once more, so a condition met on the last round still passes.
        assertTrue("timed out", check.call());
    }

    /** A tap, then the main looper runs: ButterKnife's listeners take one tap per frame. */
    static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rounds up to steps of 50 ms: idle(300) runs 6 steps, idle(0) none.
     */
    static void idle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
