/*
 * Drives MyDeviceActivity through a device change. The change button starts FindDeviceActivity for
 * a result, a name search through its dialog fills the list, and a click on the first entry
 * finishes it with RESULT_OK. That result, handed back to MyDeviceActivity, makes it load the
 * device's threads. Server settings reach the app as system properties, set before each test and
 * cleared after.
 */
package com.valvidex.labs.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvidex.labs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.LabsServer;

/**
 * My device: the device chosen on the find screen (searched through DeviceHelper and the Algolia
 * client, against the server stand-in), then its threads, five to a page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceActivityTest {
    private LabsServer server;

    @Before
    public void setUp() throws Exception {
        // Seven threads of the device: two pages of five.
        JsonObject data = LabsServer.loadData(null);
        JsonArray threads = data.getAsJsonArray("threads");
        // Each copy is made by reparsing the first thread's JSON text, so setting its objectID
        // (t-200 to t-203) and threadRank leaves the original untouched.
        for (int i = 0; i < 4; i++) {
            JsonObject thread = new JsonParser().parse(threads.get(0).toString()).getAsJsonObject();
            thread.addProperty("objectID", "t-20" + i);
            thread.addProperty("threadRank", 0.1);
            threads.add(thread);
        }
        server = new LabsServer(data).start();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            System.setProperty(e.getKey(), e.getValue());
    }

    @After
    public void tearDown() {
        // Properties are cleared by the same keys they were set with, so none leaks into the next
        // test.
        for (String key : server.settings().keySet())
            System.clearProperty(key);
        server.stop();
    }

    @Test
    public void chosenDeviceShowsItsThreads() throws Exception {
        final MyDeviceActivity myDevice = Robolectric.buildActivity(MyDeviceActivity.class).setup().visible().get();
        myDevice.findViewById(R.id.change_device).performClick();
        // This intent both builds the find screen and serves as the request when its result is
        // handed back below.
        Intent findIntent = shadowOf(myDevice).getNextStartedActivityForResult().intent;
        final FindDeviceActivity find = Robolectric.buildActivity(FindDeviceActivity.class, findIntent).setup().visible().get();

        // The user searches for a device by name and picks the first one found.
        find.findViewById(R.id.search_devices_fab).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("acme phone");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The list fills some time after the click, so the test waits for both results to be laid
        // out before clicking the first.
        idleUntil(() -> find.recyclerView.getChildCount() == 2);
        find.recyclerView.getChildAt(0).findViewById(R.id.inner_cont).performClick();
        assertTrue(find.isFinishing());

        // The two activities were built apart, so the find screen's result code is passed to
        // myDevice by hand, with no data.
        shadowOf(myDevice).receiveResult(findIntent, shadowOf(find).getResultCode(), null);
        idleUntil(() -> myDevice.threadList.getChildCount() == 5);
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
        assertTrue(myDevice.deviceTitle.getText().toString().contains("Acme Phone 5"));
        assertEquals("Dark theme for Acme Phone 5",
                ((TextView) myDevice.threadList.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // A first page of five of the seven threads gives a title ending in (1/2); the message
        // shows the actual title when this fails.
        assertTrue(myDevice.threadListTitle.getText().toString(), myDevice.threadListTitle.getText().toString().endsWith("(1/2)"));
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), running the main looper's pending tasks
     * each time so posted callbacks can run. The final assert fails with "not in time" if the
     * condition never holds.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("not in time", done.getAsBoolean());
    }
}
