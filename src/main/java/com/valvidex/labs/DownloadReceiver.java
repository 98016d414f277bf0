/*
 * Handles download-complete broadcasts for downloads started by PushService; when one succeeds, it
 * posts a StopDownload event and opens the package installer on the downloaded file. Ids that
 * PushService.idMatches does not recognise are ignored. The download's status and local URI come
 * from a DownloadManager query by id, and the cursor is closed after any matching row is handled.
 */
package com.valvidex.labs;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.valvidex.labs.entities.StopDownload;
import com.valvidex.labs.services.PushService;

import java.io.File;

import trikita.log.Log;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("action complete==%s action==%s", DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action), action);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Defaults to 0 when the extra is absent; idMatches decides whether that id belongs to
            // this app.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if (!PushService.idMatches(downloadId)) {
                Log.d("Download id [%s] doesn't match any of ours.  Bailing..", downloadId);
            } else {
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                        Hub.getEventBus().post(new StopDownload(downloadId));
                        String URI = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        Log.d("downloaded URI: ", URI);
                        // Only the path part of the stored local URI is kept to build a File.
                        File apkFile = new File(Uri.parse(URI).getPath());
                        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not
                        // an activity.
                        Intent installIntent = new Intent(Intent.ACTION_VIEW)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From Android N onward, passing file URIs to other apps is blocked, so
                        // the file is exposed through this package's ".fileProvider" authority
                        // with a read grant; older versions pass the file URI directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            installIntent.setDataAndType(FileProvider.getUriForFile(context, String.format("%s.fileProvider", context.getPackageName()), apkFile), "application/vnd.android.package-archive");
                        } else {
                            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        }
                        context.startActivity(installIntent);
                    } else {
                        // Any status other than successful, such as failed or pending, is only
                        // logged, and no event or installer follows.
                        Log.d("Cursor error: ", cursor.getInt(columnIndex));
                    }
                }
                cursor.close();
            }
        }
    }
}
