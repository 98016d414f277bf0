/*
 * Pages through the screenshots held in Hub.mAppScreenshotsCache, creating one ScreenshotsTabView
 * per position. Each page is sized to grid dimensions measured once in the constructor. The count
 * is zero while the cache is null, but titles and page creation read the cache directly, so they
 * need it set whenever the count is nonzero.
 */
package com.valvidex.labs.tabs;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valvidex.labs.Hub;
import com.valvidex.labs.Utils;

public class ScreenshotsPagerAdapter extends PagerAdapter {
    int maxWidth;
    int maxHeight;
    Activity mActivity;

    public ScreenshotsPagerAdapter(Activity activity) {
        this.mActivity = activity;

        Utils.GridSize g = new Utils.GridSize();
        maxWidth = g.getWidth(mActivity);
        maxHeight = g.getHeight(mActivity);

        // A zero measurement is replaced by 1000 so the image resize never gets a zero bound;
        // width 0 and height 1920 become 1000 by 1920.
        if (maxWidth == 0) {
            maxWidth = 1000;
        }

        if (maxHeight == 0) {
            maxHeight = 1000;
        }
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
        return (Hub.mAppScreenshotsCache != null) ? Hub.mAppScreenshotsCache.getCount() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws NullPointerException if the cache has been cleared.
        return Hub.mAppScreenshotsCache.getItem(position).name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = new ScreenshotsTabView(mActivity, position, maxWidth, maxHeight);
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
