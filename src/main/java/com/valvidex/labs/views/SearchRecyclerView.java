/*
 * A vertical list for search results that makes its own LinearLayoutManager and SearchListAdapter
 * once XML inflation finishes. It then forwards the ISearchRecyclerView calls straight to that
 * adapter. The adapter exists only after onFinishInflate, so clearSearchList and setSearchList
 * must not be called before inflation completes.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.valvidex.labs.adapters.SearchListAdapter;
import com.valvidex.labs.entities.SearchList;
import com.valvidex.labs.interfaces.ISearchRecyclerView;

public class SearchRecyclerView extends RecyclerView implements ISearchRecyclerView {
    Context                 mContext;
    LinearLayoutManager     mLayoutManager;
    SearchListAdapter       adapter;

    public SearchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Tells RecyclerView that adapter content changes do not alter this view's own size, so
        // updating the results does not force a relayout of the view itself.
        setHasFixedSize(true);
    }

    @Override
    public void clearSearchList() {
        adapter.clearSearchList();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mLayoutManager = new LinearLayoutManager(mContext);
        this.setLayoutManager(mLayoutManager);

        adapter = new SearchListAdapter(mContext);
        this.setAdapter(adapter);
        // This view is handed to the adapter as its listener only after setAdapter, once the
        // adapter is fully attached.
        adapter.setViewListener(this);
    }

    @Override
    public void setSearchList(SearchList[] data, int searchType) {
        adapter.setSearchList(data, searchType);
    }
}
