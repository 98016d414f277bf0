/*
 * Starts the push service after device boot, but only when the action is BOOT_COMPLETED and
 * Hub.persistService() returns true; failing to read the action leaves it empty.
 */
package com.valvidex.labs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = "";

        try {
            action = intent.getAction();
        } catch (Exception ignored) { }

        if (Intent.ACTION_BOOT_COMPLETED.equals(action) && Hub.persistService()) {
            XDALabsApp.startPushService();
        }
    }
}
