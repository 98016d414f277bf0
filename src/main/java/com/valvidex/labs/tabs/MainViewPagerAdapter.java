/*
 * Supplies the main ViewPager with one MainTabView per entry in Constants.TAB_IDS. After each
 * update it binds four recycler views found in those pages to its fields with ButterKnife. The
 * activity's resume and stop reach the lists through onResume and onStop, which call the lists'
 * attach and detach callbacks. scrollToTop resets one tab's list to its first item. These calls
 * depend on finishUpdate having bound the fields first.
 */
package com.valvidex.labs.tabs;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.Constants;
import com.valvidex.labs.R;
import com.valvidex.labs.views.AppsRecyclerView;
import com.valvidex.labs.views.DiscoverRecyclerView;
import com.valvidex.labs.views.WallpapersRecyclerView;
import com.valvidex.labs.views.XposedRecyclerView;

public class MainViewPagerAdapter extends PagerAdapter {
    Activity mActivity;

    /**
     * Filled by ButterKnife.bind in finishUpdate from views inside the container, so all four stay
     * null until the pager has finished its first update.
     */
    @BindView(R.id.discover_view)
    DiscoverRecyclerView allDiscover;
    @BindView(R.id.all_apps)
    AppsRecyclerView allApps;
    @BindView(R.id.all_xposed)
    XposedRecyclerView allXposed;
    @BindView(R.id.all_wallpapers)
    WallpapersRecyclerView allWallpapers;

    public MainViewPagerAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // Binding runs again after every update so pages just added are picked up; it searches the
        // whole container and throws if any of the four ids is not present there.
        ButterKnife.bind(this, container);
    }

    @Override
    public int getCount() {
        // The count follows TAB_IDS, while titles and layouts are read from TAB_TITLES and
        // TAB_LAYOUTS at the same position, so those arrays must be at least as long.
        return Constants.TAB_IDS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mActivity.getResources().getString(Constants.TAB_TITLES[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = new MainTabView(mActivity, position);
        // The page is added as the container's first child and returned as the key that
        // isViewFromObject compares against.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void onResume() {
        // Calls the attach callback of three lists directly; the discover list is left out, and
        // any exception, such as from a field that is still null, is swallowed.
        try {
            allApps.onAttachedToWindow();
            allXposed.onAttachedToWindow();
            allWallpapers.onAttachedToWindow();
        } catch (Exception e) {
            // Views may not be bound yet; ignored.
        }
    }

    public void onStop() {
        try {
            allApps.onDetachedFromWindow();
            allXposed.onDetachedFromWindow();
            allWallpapers.onDetachedFromWindow();
        } catch (Exception e) {
            // Views may not be bound yet; ignored.
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Position picks the list: 0 apps, 1 Xposed, 2 wallpapers, 3 discover; any other value does
     * nothing.
     */
    public void scrollToTop(int position) {
        switch (position) {
            case 0:
                allApps.scrollToPosition(0);
                break;
            case 1:
                allXposed.scrollToPosition(0);
                break;
            case 2:
                allWallpapers.scrollToPosition(0);
                break;
            case 3:
                allDiscover.scrollToPosition(0);
                break;
        }
    }
}
