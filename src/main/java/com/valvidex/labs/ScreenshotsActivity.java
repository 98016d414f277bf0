/*
 * Pages through the cached screenshots full screen, opening at the "transition_position" extra
 * (default 1) that ScreenshotHelper sends on a click. The ViewPager keeps three pages built on
 * each side of the current one. A view event for Hub.mItem is logged only on a fresh start, not
 * when the activity is recreated from saved state.
 */
package com.valvidex.labs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.valvidex.labs.tabs.ScreenshotsPagerAdapter;

public class ScreenshotsActivity extends Activity {
    ScreenshotsPagerAdapter mPagerAdapter;
    ViewPager mPager;
    ScreenshotsActivity mInstance;
    int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        mInstance = this;

        if(Hub.mAppScreenshotsCache==null)
            onBackPressed();
        setContentView(R.layout.activity_screenshots);

        mPagerAdapter = new ScreenshotsPagerAdapter(this);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        mPager.setOffscreenPageLimit(3);
        mPosition = getIntent().getIntExtra("transition_position", 1);
        mPager.setCurrentItem(mPosition);

        // savedInstanceState is null only on first creation, so a rotation does not log the view a
        // second time.
        if(Hub.mItem != null && savedInstanceState == null)
            EventHelper.ScreenshotViewed(Hub.mItem.title, Hub.mItem.tabType);
    }
}
