/*
 * A grid of wallpapers backed by a WallpapersAdapter that is created at inflation, registered and
 * filled from the database. On window attach the adapter registers again, and on detach it
 * unregisters and closes its Realm. Empty-state rows span the whole grid width.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.valvidex.labs.adapters.WallpapersAdapter;

public class WallpapersRecyclerView extends BaseRecyclerView {
    WallpapersAdapter adapter;

    public WallpapersRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        if (adapter != null) {
            adapter.populateFromDb();
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) adapter.register();
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unlike attach, there is no null check here: this relies on onFinishInflate having
        // already created the adapter.
        adapter.unregister();
        adapter.closeRealm();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // The adapter must exist before setLayoutManager, because the span lookup installed there
        // calls adapter.isEmpty.
        adapter = new WallpapersAdapter(mContext);
        adapter.setHasStableIds(true);
        setAdapter(adapter);
        setLayoutManager();
        adapter.setViewListener(this);

        adapter.register();

        init();
    }

    @Override protected void setLayoutManager() {
        super.setLayoutManager();

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                                 @Override public int getSpanSize(int position) {
                                                     // With a span count of 3, an empty placeholder fills
                                                     // all 3 columns while each wallpaper takes 1.
                                                     return adapter.isEmpty(position) ? mGridLayoutManager.getSpanCount() : 1;
                                                 }
                                             });
    }
}
