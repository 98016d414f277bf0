/*
 * Feeds a ViewPager a fixed set of three AppDetailsTabView pages, each built on demand from its
 * position, with titles read from the string resources in Constants.APP_DETAILS_TAB_TITLES. Pages
 * are removed from the container when destroyed, and saveState returns null, so pages are rebuilt
 * from scratch whenever they are re-created.
 */
package com.valvidex.labs.tabs;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valvidex.labs.Constants;

public class AppDetailsPagerAdapter extends PagerAdapter {
    Activity mActivity;

    public AppDetailsPagerAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // Fixed at 3, so APP_DETAILS_TAB_TITLES and APP_DETAILS_TAB_LAYOUTS need at least three
        // entries or a position falls outside the array.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mActivity.getResources().getString(Constants.APP_DETAILS_TAB_TITLES[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = new AppDetailsTabView(mActivity, position);
        container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
