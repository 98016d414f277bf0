/*
 * Stands in for Realm (in-memory): io.realm.RealmQuery of Realm Java 0.89. Conditions are ANDed;
 * or() starts a new group, and the groups are ORed.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmModel> {

    final Realm realm;
    final Class<E> clazz;
    private final Table table;
    private final Map<String, Long> columns;
    private final List<List<Condition>> groups = new ArrayList<List<Condition>>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.columns = realm.getColumnInfo(clazz).getIndicesMap();
        groups.add(new ArrayList<Condition>());
    }

    /**
     * Only these equality and substring conditions are offered here; Realm's RealmQuery also has
     * conditions such as notEqualTo, greaterThan, between and isNull, and beginGroup and endGroup
     * for explicit grouping.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, RealmFieldType.STRING, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return add(fieldName, RealmFieldType.INTEGER, (long) value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return add(fieldName, RealmFieldType.BOOLEAN, value, false);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, RealmFieldType.STRING, value, true);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public long count() {
        return find(new long[0], new Sort[0]).size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(this, new long[0], new Sort[0]);
    }

    public E findFirst() {
        List<Row> rows = find(new long[0], new Sort[0]);
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<E>(this, new long[] {column(fieldName)}, new Sort[] {sortOrder});
    }

    public RealmResults<E> findAllSorted(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return new RealmResults<E>(this, new long[] {column(fieldName1), column(fieldName2)}, new Sort[] {sortOrder1, sortOrder2});
    }

    private RealmQuery<E> add(String fieldName, RealmFieldType type, Object value, boolean contains) {
        long column = column(fieldName);
        if (table.getColumnType(column) != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is of type " + table.getColumnType(column) + ", not " + type);
        }
        groups.get(groups.size() - 1).add(new Condition(column, value, contains));
        return this;
    }

    private long column(String fieldName) {
        realm.checkIfValid();
        Long column = columns.get(fieldName);
        if (column == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        return column;
    }

    /** The matching rows in table order, or sorted by the given columns (nulls first when ascending). */
    List<Row> find(final long[] sortColumns, final Sort[] sortOrders) {
        realm.checkIfValid();
        List<Row> rows = new ArrayList<Row>();
        synchronized (realm.file) {
            for (Row row : table.getRows()) {
                if (matches(row)) {
                    rows.add(row);
                }
            }
            Collections.sort(rows, new Comparator<Row>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(Row x, Row y) {
                    for (int i = 0; i < sortColumns.length; i++) {
                        Comparable<Object> a = (Comparable<Object>) x.get(sortColumns[i]);
                        Object b = y.get(sortColumns[i]);
                        int order = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
                        if (order != 0) {
                            return sortOrders[i] == Sort.ASCENDING ? order : -order;
                        }
                    }
                    return 0;
                }
            });
        }
        return rows;
    }

    private boolean matches(Row row) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                all &= condition.matches(row);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static final class Condition {
        final long column;
        final Object value;
        final boolean contains;

        Condition(long column, Object value, boolean contains) {
            this.column = column;
            this.value = value;
            this.contains = contains;
        }

        boolean matches(Row row) {
            Object cell = row.get(column);
            if (contains) {
                return cell != null && value != null && ((String) cell).contains((String) value);
            }
            return cell == null ? value == null : cell.equals(value);
        }
    }
}
