package com.valvidex.labs.realm;

import android.content.Context;

import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * Data source of a RealmRecyclerViewAdapter: positions over Realm results. The results are live, so
 * the count and items follow later writes to the database.
 */
public class RealmModelAdapter<T extends RealmModel> {

    /**
     * Live results: count and items follow writes committed to the database after this adapter was
     * made, with no notice to the list.
     */
    private final RealmResults<T> realmResults;

    /**
     * The context is part of the list-adapter signature the subclasses forward; nothing here
     * inflates views.
     */
    public RealmModelAdapter(Context context, RealmResults<T> realmResults) {
        this.realmResults = realmResults;
    }

    /**
     * Throws IllegalStateException once the results' Realm is closed.
     */
    public int getCount() {
        return realmResults.size();
    }

    public T getItem(int position) {
        // Positions are indexes into the results, from 0 to getCount() - 1, in the order the query
        // sorted them.
        return realmResults.get(position);
    }
}
