/*
 * A launcher activity that registers itself with Hub on each resume and clears that registration
 * in destroyLauncher before finishing. When it is restored while no launcher is registered,
 * onCreate calls finish.
 */
package com.valvidex.labs;

import android.os.Bundle;

public class LabsLauncher extends SplashLauncher implements Hub.LauncherCallback {
    @Override
    public boolean destroyLauncher() {
        Hub.mLabsLauncher = null;
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && Hub.mLabsLauncher == null) {
            finish();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Hub.setLabsLauncher(this);
    }
}
