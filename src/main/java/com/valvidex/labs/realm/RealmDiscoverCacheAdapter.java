/*
 * Specialises RealmModelAdapter to DiscoverCache rows, passing the context and live query results
 * straight to the base constructor.
 */
package com.valvidex.labs.realm;

import android.content.Context;

import io.realm.RealmResults;

public class RealmDiscoverCacheAdapter extends RealmModelAdapter<DiscoverCache> {

    @SuppressWarnings("unused")
    public RealmDiscoverCacheAdapter(Context context, RealmResults<DiscoverCache> realmResults) {
        super(context, realmResults);
    }
}
