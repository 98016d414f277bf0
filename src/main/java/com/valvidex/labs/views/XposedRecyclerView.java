/*
 * A grid of Xposed entries backed by an XposedAdapter with a header row. The adapter is created,
 * registered and filled from the database at inflation. On each window attach it registers again
 * and reloads by calling onDbUpdated with a fresh RefreshXposed; on detach it unregisters and
 * closes its Realm. Header and empty rows span the full width.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.valvidex.labs.adapters.XposedAdapter;
import com.valvidex.labs.entities.RefreshXposed;

public class XposedRecyclerView extends BaseRecyclerView {
    XposedAdapter adapter;

    public XposedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        if (adapter != null) {
            adapter.populateFromDb();
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            adapter.register();
            // Calls the update handler directly, so the data refreshes on every reattach without
            // waiting for a posted event.
            adapter.onDbUpdated(new RefreshXposed());
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // There is no null guard here: the adapter is assumed to have been created in
        // onFinishInflate.
        adapter.unregister();
        adapter.closeRealm();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        adapter = new XposedAdapter(mContext);
        adapter.setHasStableIds(true);
        setAdapter(adapter);

        adapter.hasHeader();

        setLayoutManager();

        adapter.setViewListener(this);
        adapter.register();
        init();
    }

    @Override protected void setLayoutManager() {
        super.setLayoutManager();

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Only ordinary entries take one column. With a span count of 2, position 0 as the
                // header fills both columns, as does an empty placeholder.
                return !adapter.isHeader(position) && !adapter.isEmpty(position) ? 1 : mGridLayoutManager.getSpanCount();
            }
        });
    }
}
