/*
 * Stands in for Realm (in-memory): io.realm.internal.Row of Realm Java 0.89, one row of a Table.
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

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        synchronized (table.file) {
            return index;
        }
    }

    public long getLong(long columnIndex) {
        return (Long) get(columnIndex);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) get(columnIndex);
    }

    public float getFloat(long columnIndex) {
        return (Float) get(columnIndex);
    }

    public Date getDate(long columnIndex) {
        Date date = (Date) get(columnIndex);
        return date == null ? null : new Date(date.getTime());
    }

    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    public boolean isNull(long columnIndex) {
        return get(columnIndex) == null;
    }

    public void setNull(long columnIndex) {
        table.set(this, columnIndex, null);
    }

    public void setString(long columnIndex, String value) {
        table.set(this, columnIndex, value);
    }

    public void setLong(long columnIndex, long value) {
        table.set(this, columnIndex, value);
    }

    public void setFloat(long columnIndex, float value) {
        table.set(this, columnIndex, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.set(this, columnIndex, value);
    }

    public void setDate(long columnIndex, Date value) {
        table.set(this, columnIndex, value == null ? null : new Date(value.getTime()));
    }

    public Object get(long columnIndex) {
        synchronized (table.file) {
            checkAttached();
            // Shows other threads' uncommitted writes at once, unlike Realm, which reads only
            // committed versions.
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
