/*
 * Pages through cached wallpapers stored in Realm, newest first by timestamp. Each position gets
 * one WallpapersTabView sized to grid dimensions measured once in the constructor. Every count,
 * item and title lookup re-runs the Realm query through getWallpapers, which opens a Realm from
 * Hub first when needed. Positions therefore follow the result of the latest query.
 */
package com.valvidex.labs.tabs;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valvidex.labs.Hub;
import com.valvidex.labs.Utils;
import com.valvidex.labs.realm.WallpaperCache;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class WallpapersPagerAdapter extends PagerAdapter {
    int maxWidth;
    int maxHeight;
    Activity mActivity;
    Realm mRealm;
    RealmResults<WallpaperCache> mWallpapers;

    public WallpapersPagerAdapter(Activity activity) {
        this.mActivity = activity;

        Utils.GridSize g = new Utils.GridSize();
        maxWidth = g.getWidth(mActivity);
        maxHeight = g.getHeight(mActivity);

        // A zero measurement is replaced by 1000 so the tab view never gets a zero size bound.
        if (maxWidth == 0) {
            maxWidth = 1000;
        }

        if (maxHeight == 0) {
            maxHeight = 1000;
        }
    }

    private void getRealm() {
        mRealm = Hub.getRealmInstance(mActivity);
    }

    private void getWallpapers() {
        // A new Realm is fetched when none exists, the current one is closed or no query has run
        // yet; otherwise the open instance is reused.
        if (mRealm == null || mRealm.isClosed() || mWallpapers == null) {
            getRealm();
        }

        // Sorting by timestamp descending puts the most recent wallpaper at position 0.
        mWallpapers = mRealm.where(WallpaperCache.class).findAllSorted("timestamp", Sort.DESCENDING);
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
        getWallpapers();
        return mWallpapers.size();
    }

    public WallpaperCache getItem(int index) {
        getWallpapers();
        return mWallpapers.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        getWallpapers();
        return mWallpapers.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WallpapersTabView view = new WallpapersTabView(mActivity, getItem(position), position, maxWidth, maxHeight);
        // Tags the image view with its position, "#2" for the third page.
        view.wallpaperImage.setTag("#" + position);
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
