/*
 * Abstract activity that, on each resume, picks a target activity class and starts it.
 * getLaunchActivity must run first because launchActivity dereferences clazz; the default picks
 * MainActivity, and a subclass can override it. A target that is not yet running starts after 300
 * ms; one already running is brought forward at once.
 */
package com.valvidex.labs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public abstract class SplashLauncher extends AppCompatActivity {
    Class clazz;
    boolean isActivityRunning;

    public void getLaunchActivity() {
        clazz = MainActivity.class;
    }

    public void launchActivity(final Context context) {
        final String mainActivityClassName = clazz.getCanonicalName();

        final Intent intent;
        intent = new Intent(context, clazz);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        isActivityRunning = Hub.isActivityRunning(mainActivityClassName);

        // The Handler is tied to the calling thread's looper, which is the main thread when called
        // from onResume. overridePendingTransition(0, 0) removes the switch animation.
        if (!isActivityRunning) {
            // Activity is not running yet, start it after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }, 300);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        getLaunchActivity();
        launchActivity(this);
    }
}
