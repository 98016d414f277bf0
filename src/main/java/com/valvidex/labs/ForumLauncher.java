/*
 * Supplies MainActivity as clazz for SplashLauncher and registers with Hub on each resume;
 * destroyLauncher drops Hub's reference and finishes the activity.
 */
package com.valvidex.labs;

import android.os.Bundle;

public class ForumLauncher extends SplashLauncher implements Hub.LauncherCallback {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A restored instance finishes when Hub holds no launcher, yet super.onCreate still runs,
		// as Android requires.
		if (savedInstanceState != null && Hub.mForumLauncher == null) finish();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void getLaunchActivity() {
		clazz = com.valvidex.labs.one.ui.MainActivity.class;
	}

	@Override
	public boolean destroyLauncher() {
		Hub.mForumLauncher = null;
		finish();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// register with Hub so it can destroy this launcher later
		Hub.setForumLauncher(this);
	}
}
