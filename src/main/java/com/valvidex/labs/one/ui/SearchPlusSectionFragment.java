/*
 * Hosts section search results, keeping one SearchPlusSectionAdapter across view recreation and
 * re-attaching it in each onViewCreated. New queries arrive as SearchPlusRequest events from the
 * event bus, which it is registered with only between onViewCreated and onDestroyView. The first
 * page is requested through refreshButtonClicked and later pages through the infinite-scroll
 * helper's callback, and both call the adapter's search. The adapter calls back into
 * setupInfiniateScrollListener when page 0 arrives.
 */
package com.valvidex.labs.one.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.SearchPlusRequest;
import com.valvidex.labs.one.interfaces.IRefreshButtonClick;
import com.valvidex.labs.one.ui.listener.InfiniteRecyclerLoadHelper;
import com.valvidex.labs.one.util.UIUtils;
import com.valvidex.labs.search.entities.SectionContainer;

public class SearchPlusSectionFragment extends SearchPlusBaseFragment implements IRefreshButtonClick {

    Context mContext;
    String mSearchTerm;

    int mTotalPages;
    private SearchPlusSectionAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();

        // Built in onCreate rather than with the view, so loaded results outlive a destroyed view.
        mAdapter = new SearchPlusSectionAdapter(mContext, this, new ClickListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Hub.getEventBus().unregister(this);
    }

    @Subscribe
    public void onSearchPlusRequest(SearchPlusRequest s) {
        mSearchTerm = s.getSearchTerm();

        // Jumps to the top before the new search replaces the list.
        mRecyclerView.scrollToPosition(0);
        refreshButtonClicked(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshButton.setClickListener(this);

        mRecyclerView.setAdapter(mAdapter);

        Hub.getEventBus().register(this);

        // With data already held, rows are rebound to the new context and the scroll helper is
        // rebuilt from the saved page count and current page instead of searching again; a
        // single-page result (mTotalPages 0) gets no helper.
        if (!mAdapter.isEmpty()) {
            // We have data
            mAdapter.refreshItems(getContext());

            UIUtils.updateEmptyViewState(getView(), mRecyclerView, mAdapter.getItemCount());

            if (mTotalPages > 0) {
                mInfiniteScrollListener = new InfiniteRecyclerLoadHelper(mRecyclerView, new InfiniteLoadCallback(), mTotalPages, null);
                mInfiniteScrollListener.setInitialPage(mAdapter.getCurrentPage());
            }
        } else {
            // No data yet, so the current search term is searched from page 0.
            refreshButtonClicked(false);
        }
    }

    @Override
    public void refreshButtonClicked(boolean isRefresh) {
        super.refreshButtonClicked(isRefresh);
        mAdapter.search(mSearchTerm);
    }

    public void setupInfiniateScrollListener(SectionContainer results, int currentPage) {
        // Pages are zero-based, so the last page index is one less than the page count
        mTotalPages = Integer.valueOf(results.nbPages) - 1;
        mInfiniteScrollListener = new InfiniteRecyclerLoadHelper(mRecyclerView, new InfiniteLoadCallback(), mTotalPages, null);
        mInfiniteScrollListener.setInitialPage(currentPage);
        // Drives the helper's scroll callbacks once by hand, with zero deltas and state 0 (the
        // idle scroll state), before any real scroll happens.
        mInfiniteScrollListener.onScrolled(mRecyclerView, 0, 0);
        mInfiniteScrollListener.onScrollStateChanged(mRecyclerView, 0);
    }

    protected class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Reads the URL the adapter tagged on the clicked row container.
            Utils.launchInternalUrl(mContext, (String) view.getTag(R.id.algolia_url), true);
        }
    }

    private class InfiniteLoadCallback implements InfiniteRecyclerLoadHelper.Callback {

        @Override
        public void loadMoreData(int page) {
            // A callback arriving after the fragment is detached starts no search.
            if (isAdded()) {
                mAdapter.search(mSearchTerm, page);
            }
        }
    }
}
