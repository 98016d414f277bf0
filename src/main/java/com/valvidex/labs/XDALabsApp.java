package com.valvidex.labs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.NotificationSettingToggled;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import trikita.log.Log;

/**
 * The application: holds the app context, knows whether any screen is in front, and runs the
 * push service while notifications are wanted.
 */
public class XDALabsApp extends Application {
    /**
     * The service is named by class name; it is resolved when the intent is delivered.
     */
    static final String PUSH_SERVICE = "com.valvidex.labs.services.PushService";

    /**
     * Null until onCreate runs, so getAppContext and startPushService cannot be used before then.
     */
    private static Context sContext;
    /**
     * Screens started and not yet stopped.
     */
    private static int sStartedActivities;

    public static Context getAppContext() {
        return sContext;
    }

    public static boolean isAppInBackground() {
        // While moving between screens, the next one starts before the previous stops, so the
        // count stays above zero.
        return sStartedActivities == 0;
    }

    public static void startPushService() {
        sContext.startService(pushServiceIntent());
    }

    /**
     * A screen came to the front: the signed-in user's token is renewed or checked.
     */
    public static void authStart() {
        if (Hub.isLoggedIn() && Hub.mOAuthHandler != null) {
            Hub.mOAuthHandler.checkToken();
        }
    }

    private static Intent pushServiceIntent() {
        Intent intent = new Intent();
        intent.setClassName(sContext, PUSH_SERVICE);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that everything below can already use getAppContext.
        sContext = getApplicationContext();

        // The crash screen is the activity the manifest gives the library's error action.
        CustomActivityOnCrash.install(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped so an unmatched stop cannot go negative, which would make the app look
                // foreground with no screen.
                sStartedActivities = Math.max(0, sStartedActivities - 1);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // Registered for the application's whole life and never unregistered.
        Hub.getEventBus().register(this);
        EventHelper.init();

        if (Hub.persistService()) {
            startPushService();
        }
    }

    /**
     * A notification switch changed: the service runs while either kind is on.
     */
    @Subscribe
    public void onNotificationSettingToggled(NotificationSettingToggled toggled) {
        if (Hub.persistService()) {
            // Starting a service that is already running only delivers another start command; no
            // second instance is created.
            startPushService();
        } else {
            Log.d("No notifications wanted, stopping the push service");
            // Stopping a service that is not running does nothing.
            stopService(pushServiceIntent());
        }
    }
}
