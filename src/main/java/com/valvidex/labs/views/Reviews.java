/*
 * Shows the review list as a vertical RecyclerView backed by a ReviewsAdapter that it creates
 * itself after inflation. The adapter receives this view and the layout manager. It is registered
 * on inflation and on attach and unregistered on detach, and on every scroll it is told the first
 * fully visible position.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.valvidex.labs.adapters.ReviewsAdapter;
import com.valvidex.labs.interfaces.IReviewsRecyclerView;

public class Reviews extends RecyclerView implements IReviewsRecyclerView {
    Context mContext;
    ReviewsAdapter adapter;

    public Reviews(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // adapter is set only in onFinishInflate, so this check covers attachment before inflation
        // has completed.
        if (adapter != null) {
            adapter.register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adapter.unregister();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAdapter(new ReviewsAdapter(mContext));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        setLayoutManager(layoutManager);

        // The adapter is read back through getAdapter and cast, so the field holds the exact
        // instance the list displays.
        adapter = (ReviewsAdapter) getAdapter();
        adapter.setViewListener(this);
        adapter.setLayoutManager(layoutManager);
        adapter.register();

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION, which
                // is -1, when no item is fully on screen, and the adapter receives that value as
                // is.
                adapter.scrollChanged(layoutManager.findFirstCompletelyVisibleItemPosition());
            }
        });
    }

    @Override
    public void scrollToTop() {
        scrollToPosition(0);
    }

    public void setAccentColor(int accentColor) {
        adapter.setAccentColor(accentColor);
    }
}
