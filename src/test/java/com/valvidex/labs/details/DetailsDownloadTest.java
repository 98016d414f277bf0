/*
 * Drives a signed-in user's download of a free app from the details screen through to the
 * installer. The screen is opened and signed in, and the push service's started intents are
 * delivered. The floating button and its two dialogs are then tapped, and the test waits for
 * exactly one download manager request. That request's URL is checked against the server, it is
 * marked successful, and the completion broadcast goes straight to DownloadReceiver. The result
 * must be a view intent for the saved APK through the file provider.
 */
package com.valvidex.labs.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.DownloadReceiver;
import com.valvidex.labs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.concurrent.Callable;

/** Downloading a free app when signed in, through the download manager to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsDownloadTest extends DetailsJobsRig {

    @Test
    public void downloadAcceptPermissionsAndInstall() throws Exception {
        AppDetailsActivity a = open("5a1c2f30-0001-4000-8000-000000000001", "org.notepad.quick", 0);
        signIn();
        // Delivers any push service intents started so far, so the service exists before the
        // download is asked for.
        runStartedServices();

        click(a.findViewById(R.id.fab));
        idle(300);
        // several channels and none chosen: the channel dialog first, then the build's permissions
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.action_button));
        idle(300);
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        final ShadowDownloadManager sdm = shadowOf(dm);
        // Each poll delivers newly started service intents before counting requests, since the
        // enqueue may wait on them; await gives up after 20000 ms of 50 ms steps and then fails
        // with "timed out".
        await(new Callable<Boolean>() {
            public Boolean call() {
                runStartedServices();
                return sdm.getRequestCount() == 1;
            }
        });
        // The one queued row is read back for its ID, which fetches the shadow request and is
        // later carried in the completion broadcast.
        Cursor queued = dm.query(new DownloadManager.Query());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = sdm.getRequest(id);
        assertEquals(server.baseUrl() + "/files/101.apk", shadowOf(request).getUri().toString());
        // Set before the broadcast is delivered, so the status is already final when the receiver
        // runs.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // The system's broadcast, delivered as it would be; the looper is not run after it, since
        // the progress circle's hide animation keeps Robolectric's frame clock busy.
        new DownloadReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The receiver was handed the application as its context, so the activity it starts is
        // looked up on the application's shadow, not the activity's.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.valvidex.labs.fileProvider/apk/5a1c2f30-0001-4000-8000-000000000001_20.apk",
                install.getData().toString());
        // The flag must be set or the installer could not read the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
