package com.valvidex.labs.views;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.valvidex.labs.Hub;
import com.valvidex.labs.Utils;
import com.valvidex.labs.interfaces.IAppsView;

/**
 * Common base of the tab grids: a grid layout manager whose column count follows the "grid_toggle"
 * preference and the custom grid sizes chosen in the settings.
 */
public class BaseRecyclerView extends RecyclerView implements IAppsView {
    protected Context mContext;
    protected GridLayoutManager mGridLayoutManager;
    /**
     * Tracks whether the superclass attach has run, so manual calls and the window's own calls
     * never attach or detach the list twice.
     */
    private boolean mListAttached;

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Public because MainViewPagerAdapter calls it directly when the activity resumes, and
     * onDetachedFromWindow when it stops; the list itself is attached or detached only when that
     * changes its state, so the window's own detach after a stop does not detach it twice. The
     * column count is checked again on resume, so a grid size changed in the settings shows.
     */
    @Override public void onAttachedToWindow() {
        if (!mListAttached) super.onAttachedToWindow();
        mListAttached = true;
        // The layout manager is null until setLayoutManager has run, so an early attach only marks
        // the list attached.
        if (mGridLayoutManager != null) calculateGridSize(false);
    }

    @Override public void onDetachedFromWindow() {
        if (mListAttached) super.onDetachedFromWindow();
        mListAttached = false;
    }

    protected void setLayoutManager() {
        mGridLayoutManager = new MyGridLayoutManager(mContext, getColumnCount());
        setLayoutManager(mGridLayoutManager);
    }

    /**
     * The list layouts (grid_toggle 1 and 2) use one column; the grid uses the custom size for the
     * current orientation, or the calculated default when none was saved.
     */
    protected int getColumnCount() {
        // Any value other than 0, not only 1 or 2, gives one column.
        if (Hub.getSharedPrefsHelper().getInt("grid_toggle", 0) != 0) return 1;

        // The defaults are computed on every call, even when both custom sizes are saved.
        Utils.GridSize size = new Utils.GridSize().calculateSize(mContext);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Portrait and landscape sizes are saved separately, so a rotation switches to the other
        // saved size.
        return landscape
                ? Hub.getSharedPrefsHelper().getInt("settings_grid_landscape", size.mLandscape)
                : Hub.getSharedPrefsHelper().getInt("settings_grid_portrait", size.mPortrait);
    }

    /**
     * Without force the grid is only changed when the column count differs; with force the span
     * lookup is also reset and the layout redone, as after a change of item layout.
     */
    @Override public void calculateGridSize(boolean force) {
        int columns = getColumnCount();
        // The layout manager must already be set, or this throws NullPointerException.
        if (force || columns != mGridLayoutManager.getSpanCount()) {
            mGridLayoutManager.setSpanCount(columns);
            // Cached span indexes depend on the column count. Example: a header cached as spanning
            // 3 columns would be placed wrongly in a grid of 4.
            mGridLayoutManager.getSpanSizeLookup().invalidateSpanIndexCache();
            requestLayout();
        }
    }

    @Override public void scrollToTop() {
        scrollToPosition(0);
    }
}
