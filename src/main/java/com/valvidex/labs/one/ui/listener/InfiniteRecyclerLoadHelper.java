package com.valvidex.labs.one.ui.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Endless scrolling over zero-based result pages: when the last row of the list comes into view
 * and a later page exists, the callback is asked for the next page, once, until onLoadFinished.
 * A list has one such helper at a time; a new one replaces the one before.
 */
public class InfiniteRecyclerLoadHelper extends RecyclerView.OnScrollListener {

    private final Callback mCallback;
    /**
     * Index of the last page.
     */
    private final int mTotalPages;
    /**
     * Optional view shown while a page loads.
     */
    private final View mLoadingView;
    private RecyclerView mRecyclerView;
    private int mCurrentPage;
    private boolean mLoading;

    public InfiniteRecyclerLoadHelper(RecyclerView recyclerView, Callback callback, int totalPages, View loadingView) {
        mCallback = callback;
        mTotalPages = totalPages;
        mLoadingView = loadingView;
        updateRecyclerView(recyclerView);
    }

    public InfiniteRecyclerLoadHelper setInitialPage(int page) {
        mCurrentPage = page;
        return this;
    }

    public boolean hasMoreData() {
        // Pages are zero-based and mTotalPages is the last index. With mTotalPages 3 and initial
        // page 0, pages 1 to 3 can still be asked for.
        return mCurrentPage < mTotalPages;
    }

    public void onLoadFinished() {
        // Until this runs, loadIfAtEnd asks for nothing more. The callback must call it after
        // every page, whether it loaded or failed, or loading stays stopped.
        mLoading = false;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Position of the first visible row, 0 when nothing is laid out.
     */
    public int getLayoutPosition() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return Math.max(0, ((LinearLayoutManager) lm).findFirstVisibleItemPosition());
        }
        return 0;
    }

    /**
     * Listens to the given list from now on, as its only scroll listener.
     */
    public void updateRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // setOnScrollListener replaces any earlier listener, which is how a new helper takes over
        // from the one before.
        mRecyclerView.setOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        loadIfAtEnd(recyclerView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A second check once scrolling comes to rest. mLoading keeps this path and onScrolled
        // from both asking for the same page.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            loadIfAtEnd(recyclerView);
        }
    }

    private void loadIfAtEnd(RecyclerView recyclerView) {
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, can report its last
        // visible row, so other layouts never load more.
        if (mLoading || !hasMoreData() || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = lm.getItemCount();
        // count > 0 keeps an empty list from passing as scrolled to its end. There
        // findLastVisibleItemPosition gives -1, and -1 >= count - 1 would hold.
        if (count > 0 && lm.findLastVisibleItemPosition() >= count - 1) {
            // Set before the callback, so a scroll event raised while loadMoreData runs asks for
            // nothing more.
            mLoading = true;
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
            // The counter moves on before the request, so the callback gets the page to fetch:
            // from initial page 0 the first call asks for 1.
            mCurrentPage++;
            mCallback.loadMoreData(mCurrentPage);
        }
    }

    public interface Callback {
        void loadMoreData(int page);
    }
}
