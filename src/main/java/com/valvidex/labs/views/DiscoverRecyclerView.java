/*
 * Shows the discover list in a vertical RecyclerView backed by a DiscoverAdapter. On inflation it
 * creates and registers the adapter, posts a RefreshDiscover event and queues a network request
 * for the list. On detach it unregisters the adapter and closes its Realm.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.valvidex.labs.Hub;
import com.valvidex.labs.adapters.DiscoverAdapter;
import com.valvidex.labs.entities.DiscoverListResponse;
import com.valvidex.labs.entities.RefreshDiscover;
import com.valvidex.labs.otto.OttoGsonRequest;

public class DiscoverRecyclerView extends RecyclerView implements IDiscoverRecyclerView {

    Context          mContext;
    DiscoverAdapter adapter;

    public DiscoverRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    /**
     * Queues a Volley request whose JSON response is parsed as DiscoverListResponse. The URL comes
     * from the system property labs.discover.url, with a built-in default. The response is not
     * handled in this class.
     */
    private void fetchDiscoverList() {
        OttoGsonRequest<DiscoverListResponse> discoverGsonRequest = new OttoGsonRequest<>(System.getProperty("labs.discover.url", "http://www.xda-developers.com?json=1&page=1"),
                DiscoverListResponse.class);

        Hub.getVolleyRequestQueue().add(discoverGsonRequest);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (adapter != null) {
            adapter.register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        adapter.unregister();
        adapter.closeRealm();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        adapter = new DiscoverAdapter(mContext);
        // Stable ids let RecyclerView match rows by id across data refreshes.
        adapter.setHasStableIds(true);
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is registered here already, so the RefreshDiscover event posted next can
        // reach it.
        adapter.setViewListener(this);
        adapter.register();
        Hub.getEventBus().post(new RefreshDiscover());
        fetchDiscoverList();
    }
}
