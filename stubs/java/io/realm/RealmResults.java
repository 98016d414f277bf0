/*
 * Stands in for Realm (in-memory): io.realm.RealmResults of Realm Java 0.89, live results: the query is
 * evaluated again whenever the file has changed.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final long[] sortColumns;
    private final Sort[] sortOrders;
    private List<Row> rows;
    private long evaluatedVersion = -1;

    RealmResults(RealmQuery<E> query, long[] sortColumns, Sort[] sortOrders) {
        this.query = query;
        this.sortColumns = sortColumns;
        this.sortOrders = sortOrders;
    }

    private List<Row> rows() {
        query.realm.checkIfValid();
        synchronized (query.realm.file) {
            // Counts other threads' uncommitted changes too, unlike Realm's committed versions.
            if (evaluatedVersion != query.realm.file.getVersion()) {
                rows = query.find(sortColumns, sortOrders);
                evaluatedVersion = query.realm.file.getVersion();
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return query.realm.get(query.clazz, rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }
}
