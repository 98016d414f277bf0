/*
 * Stands in for Realm (in-memory): io.realm.internal.Row of Realm Java 0.89, one row of a Table.
 * Callers use the renamed members of the app's build: a = the typed setters, b = getTable,
 * c = getIndex / getLong, d = getBoolean, e = getFloat, g = getDate, h = getString, l = isNull,
 * m = setNull.
 */
package io.realm.internal;

import java.util.Date;
import java.util.List;

public class Row {

    final Table table;
    final List<Object> values;
    // Position in the table; -1 once the row is deleted.
    int index;

    Row(Table table, int index, List<Object> values) {
        this.table = table;
        this.index = index;
        this.values = values;
    }

    public Table b() {
        return table;
    }

    public long c() {
        synchronized (table.file) {
            return index;
        }
    }

    public long c(long columnIndex) {
        return (Long) get(columnIndex);
    }

    public boolean d(long columnIndex) {
        return (Boolean) get(columnIndex);
    }

    public float e(long columnIndex) {
        return (Float) get(columnIndex);
    }

    public Date g(long columnIndex) {
        Date date = (Date) get(columnIndex);
        return date == null ? null : new Date(date.getTime());
    }

    public String h(long columnIndex) {
        return (String) get(columnIndex);
    }

    public boolean l(long columnIndex) {
        return get(columnIndex) == null;
    }

    public void m(long columnIndex) {
        table.set(this, columnIndex, null);
    }

    public void a(long columnIndex, String value) {
        table.set(this, columnIndex, value);
    }

    public void a(long columnIndex, long value) {
        table.set(this, columnIndex, value);
    }

    public void a(long columnIndex, float value) {
        table.set(this, columnIndex, value);
    }

    public void a(long columnIndex, boolean value) {
        table.set(this, columnIndex, value);
    }

    /**
     * Realm Java 0.89 keeps dates only to the second and drops the milliseconds; this stub keeps
     * the milliseconds it is given.
     */
    public void a(long columnIndex, Date value) {
        table.set(this, columnIndex, value == null ? null : new Date(value.getTime()));
    }

    public Object get(long columnIndex) {
        synchronized (table.file) {
            checkAttached();
            return values.get((int) columnIndex);
        }
    }

    public boolean isAttached() {
        synchronized (table.file) {
            return index >= 0;
        }
    }

    public void remove() {
        table.remove(this);
    }

    void checkAttached() {
        if (index < 0) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
    }
}
