/*
 * Specialises RealmModelAdapter to XposedCache rows, passing the context and live query results
 * straight to the base constructor.
 */
package com.valvidex.labs.realm;

import android.content.Context;

import io.realm.RealmResults;

public class RealmXposedCacheAdapter extends RealmModelAdapter<XposedCache> {

    @SuppressWarnings("unused")
    public RealmXposedCacheAdapter(Context context, RealmResults<XposedCache> realmResults) {
        super(context, realmResults);
    }
}
