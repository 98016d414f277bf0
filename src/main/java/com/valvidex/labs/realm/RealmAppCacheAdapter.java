/*
 * Specialises RealmModelAdapter to AppCache rows, handing the context and live query results
 * unchanged to its constructor.
 */
package com.valvidex.labs.realm;

import android.content.Context;

import io.realm.RealmResults;

public class RealmAppCacheAdapter extends RealmModelAdapter<AppCache> {

    @SuppressWarnings("unused")
    public RealmAppCacheAdapter(Context context, RealmResults<AppCache> realmResults) {
        super(context, realmResults);
    }
}
