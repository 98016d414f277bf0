package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.valvidex.labs.adapters.AppsAdapter;
import com.valvidex.labs.entities.RefreshApp;

/**
 * Grid of apps with a filter header row; same lifecycle as the Xposed grid.
 */
public class AppsRecyclerView extends BaseRecyclerView {
    AppsAdapter adapter;

    public AppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // adapter is null until onFinishInflate creates it, so an earlier call does nothing.
        if (adapter != null) {
            adapter.populateFromDb();
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            adapter.register();
            // Read again on every showing: the Realm closes at a stop, and a list that is not
            // clean has its installed apps counted again first.
            adapter.onDbUpdated(new RefreshApp());
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs on every detach, including the call made at a stop; the next attach registers again
        // and reads the database again.
        adapter.unregister();
        adapter.closeRealm();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        adapter = new AppsAdapter(mContext);
        // RecyclerView refuses to change stable ids once the adapter has observers, so this must
        // come before setAdapter.
        adapter.setHasStableIds(true);
        setAdapter(adapter);

        // The header must be known before the span lookup asks about header positions.
        adapter.hasHeader();

        // The span lookup reads adapter, so the adapter is set before the layout manager.
        setLayoutManager();

        adapter.setViewListener(this);
        adapter.register();
        init();
    }

    @Override protected void setLayoutManager() {
        super.setLayoutManager();

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Header and empty-state items fill the whole row; apps take one span each.
                return !adapter.isHeader(position) && !adapter.isEmpty(position) ? 1 : mGridLayoutManager.getSpanCount();
            }
        });
    }
}
