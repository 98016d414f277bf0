/*
 * Specialises RealmModelAdapter to WallpaperCache rows, passing the context and live query results
 * straight to the base constructor.
 */
package com.valvidex.labs.realm;

import android.content.Context;

import io.realm.RealmResults;

public class RealmWallpaperCacheAdapter extends RealmModelAdapter<WallpaperCache> {

    @SuppressWarnings("unused")
    public RealmWallpaperCacheAdapter(Context context, RealmResults<WallpaperCache> realmResults) {
        super(context, realmResults);
    }
}
