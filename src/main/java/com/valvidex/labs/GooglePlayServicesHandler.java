// Google sign-in (Google Play services) isn't available here: this handler keeps the place the
// screens call into, and a user who asks to sign in with Google is told through GoogleTokenError.
package com.valvidex.labs;

import android.app.Activity;
import android.content.Intent;

import com.valvidex.labs.interfaces.IMainActivity;
import com.valvidex.labs.messages.GoogleTokenError;

/**
 * The Google sign-in glue of the screens that host the login modal: it follows their lifecycle
 * and answers a click on a Google button.
 */
public class GooglePlayServicesHandler {

    public GooglePlayServicesHandler() {
    }

    public void onCreate(Activity activity, IMainActivity mainActivity) {
    }

    public void onResume(Activity activity) {
    }

    /**
     * Nothing to do, since this handler never starts a request that returns here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * True when the result was for a permission this handler asked for; it asks for none.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    /**
     * No Google token can be had, so the sign-in fails at once.
     */
    public void onClick() {
        // Posted on the bus, which delivers it on the main thread whichever thread calls this.
        Hub.getEventBus().post(new GoogleTokenError());
    }
}
