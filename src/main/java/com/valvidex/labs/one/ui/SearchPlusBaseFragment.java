/*
 * Base for search-result list screens. onViewCreated binds the result list, empty view, refresh
 * button and parent container, hides the empty view, and gives the list a linear layout manager
 * with overscroll disabled. Paging state lives in mInfiniteScrollListener, which hasMoreData and
 * onLoadFinished forward to, so it must be assigned before either is called. refreshButtonClicked
 * and showResultsList pass the bound views to UIUtils to switch between loading, results and empty
 * states.
 */
package com.valvidex.labs.one.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.XDALinerLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.R;
import com.valvidex.labs.one.ui.listener.InfiniteRecyclerLoadHelper;
import com.valvidex.labs.one.ui.widget.RefreshButton;
import com.valvidex.labs.one.util.UIUtils;

abstract public class SearchPlusBaseFragment extends Fragment {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(android.R.id.empty)
    View emptyView;

    @BindView(R.id.refresh_button)
    RefreshButton refreshButton;

    @BindView(R.id.parent_cont)
    RelativeLayout parentCont;

    protected InfiniteRecyclerLoadHelper mInfiniteScrollListener;

    public boolean hasMoreData() {
        return mInfiniteScrollListener.hasMoreData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The instance is retained across configuration changes, so fields such as
        // mInfiniteScrollListener survive while the views are re-inflated and rebound in
        // onViewCreated each time.
        setRetainInstance(true);
        return inflater.inflate(R.layout.one_search_plus_base, container, false);
    }

    public void onLoadFinished() {
        mInfiniteScrollListener.onLoadFinished();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        emptyView.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new XDALinerLayoutManager(getActivity()));
        ViewCompat.setOverScrollMode(mRecyclerView, View.OVER_SCROLL_NEVER);
    }

    /**
     * Only an API-triggered refresh switches to the loading state; otherwise nothing happens.
     */
    public void refreshButtonClicked(boolean isApiCall) {
        if (isApiCall) {
            UIUtils.showLoadingProgress(mRecyclerView, emptyView);
        }
    }

    public void showResultsList(String emptyText, int threshold, boolean shouldCalc) {
        UIUtils.updateEmptyViewState(parentCont, mRecyclerView, threshold);

        if (emptyText != null) {
            // The third argument is 0 when shouldCalc is true and 1 otherwise; a null emptyText
            // leaves the empty text unchanged.
            UIUtils.updateEmptyText(emptyView, emptyText, shouldCalc ? 0 : 1);
        }
    }
}
