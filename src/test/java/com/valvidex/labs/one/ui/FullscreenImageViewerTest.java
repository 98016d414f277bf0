/*
 * Opens FullscreenImageViewer on an image URL served by the local LabsServer and waits for the
 * decoded bitmap. It then presses the save button and takes the service start that the button
 * makes. That intent is replayed into a PushService built by hand. Its DownloadManager request
 * must carry the same URL and a destination ending in the "filename" extra.
 */
package com.valvidex.labs.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.valvidex.labs.R;
import com.valvidex.labs.services.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubs.server.LabsServer;

/**
 * An image of a post shown full screen from the server stand-in, and saved through PushService's
 * download.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullscreenImageViewerTest {
    private LabsServer server;

    @Before
    public void setUp() throws Exception {
        server = new LabsServer(LabsServer.loadData(null)).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
        // No broker: the service's MQTT connection fails and retries, on this machine only.
        System.setProperty("labs.mqtt.broker", "tcp://127.0.0.1:1");
    }

    @After
    public void tearDown() {
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        System.clearProperty("labs.mqtt.broker");
        server.stop();
    }

    @Test
    public void showsTheImageAndSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The query names a 64 by 48 image, the sizes the wait loop and the height check below
        // look for.
        String src = server.baseUrl() + "/img/shot.png?w=64&h=48";
        Intent intent = new Intent(app, FullscreenImageViewer.class).putExtra("src", src).putExtra("filename", "shot.png");
        FullscreenImageViewer viewer = Robolectric.buildActivity(FullscreenImageViewer.class, intent).setup().visible().get();
        // Waits up to 400 rounds of 25 ms until the shown drawable is a bitmap 64 pixels wide. Any
        // other drawable keeps the loop going.
        for (int i = 0; i < 400 && !(viewer.image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) viewer.image.getDrawable()).getBitmap().getWidth() == 64); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(48, ((BitmapDrawable) viewer.image.getDrawable()).getBitmap().getHeight());

        // Storage permission is granted first so the button goes on to the save. Earlier started
        // services are cleared so that the next started service is the button's.
        shadowOf(viewer).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).clearStartedServices();
        viewer.findViewById(R.id.fab).performClick();
        Intent save = shadowOf(app).getNextStartedService();
        assertEquals(PushService.START_IMAGE_DOWNLOAD, save.getAction());

        // The service is created with the save intent and given a single start command. The
        // request it hands DownloadManager is then read through the shadow.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, save).create().startCommand(0, 1);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(src, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getDestination().toString().endsWith("/shot.png"));
        service.destroy();
    }
}
