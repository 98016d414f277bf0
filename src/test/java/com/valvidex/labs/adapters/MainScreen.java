package com.valvidex.labs.adapters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvidex.labs.Hub;
import com.valvidex.labs.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.LabsServer;

/**
 * The main screen opened as the launcher opens it, with the server stand-in behind it.
 */
class MainScreen {
    LabsServer server;
    ActivityController<MainActivity> controller;
    Activity activity;

    MainScreen open(JsonObject data) throws Exception {
        return open(data, null, null);
    }

    /** With a username, that user is signed in (a token from the stand-in) before the screen opens. */
    MainScreen open(JsonObject data, String username, String password) throws Exception {
        // Settings go into system properties before the activity is built, so the app reads them
        // from its first request; close clears them.
        server = new LabsServer(data).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
        if (username != null) {
            // The token comes over HTTP straight from the server with the password grant; no
            // screen is used.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/oauth/token").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("grant_type=password&username=" + username + "&password=" + password).getBytes("UTF-8"));
            JsonObject token = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
            // Stored before the activity is built, so the screen opens already signed in.
            Hub.getSharedPrefsHelper().setPref("access_token", token.get("access_token").getAsString());
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        activity = controller.get();
        // Three seconds for the first list fetch to answer.
        idle(3000);
        return this;
    }

    /** The screen stops, as when another screen opens over it, and shows again. */
    void stopAndReturn() throws Exception {
        controller.pause().stop();
        idle(200);
        controller.restart().resume();
        idle(1500);
    }

    void close() {
        // Nothing to undo when open never ran or failed before the server started.
        if (server == null) return;
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    <T extends View> T find(Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    /** Lets the main looper run what the app and its network threads post, for about ms. */
    static void idle(long ms) throws InterruptedException {
        // Each 50 ms step runs what is due on the looper, then sleeps real time so network threads
        // can post; idle(1000) gives 20 steps, idle(120) rounds up to 3.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Depth first in child order; returns the first match, or null when none is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
