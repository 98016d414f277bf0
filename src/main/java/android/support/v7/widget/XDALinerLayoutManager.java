package android.support.v7.widget;

import android.content.Context;

import trikita.log.Log;

/**
 * Vertical LinearLayoutManager for lists that grow while they scroll (search results, paged
 * threads). A layout pass that finds the adapter out of step with the items it last laid out
 * ("Inconsistency detected") is logged and skipped instead of crashing; the next pass lays out the
 * current items.
 */
public class XDALinerLayoutManager extends LinearLayoutManager {

    public XDALinerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("onLayoutChildren skipped: %s", e.getMessage());
        }
    }
}
