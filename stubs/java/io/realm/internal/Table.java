/*
 * Stands in for Realm (in-memory): io.realm.internal.Table of Realm Java 0.89, a table of typed rows
 * kept in memory.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Table {

    final ImplicitTransaction file;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final List<Row> rows = new ArrayList<Row>();
    private long primaryKey = -1;

    Table(ImplicitTransaction file, String name) {
        this.file = file;
        this.name = name;
    }

    // Existing rows get null, or the type's default when the column is not nullable.
    public long addColumn(RealmFieldType type, String columnName, boolean isNullable) {
        synchronized (file) {
            file.checkWrite();
            columnNames.add(columnName);
            columnTypes.add(type);
            columnNullable.add(isNullable);
            for (Row row : rows) {
                row.values.add(isNullable ? null : defaultValue(type));
            }
            file.changed();
            return columnNames.size() - 1;
        }
    }

    // "" means the table has none.
    public void setPrimaryKey(String columnName) {
        synchronized (file) {
            file.checkWrite();
            primaryKey = columnName.isEmpty() ? -1 : getColumnIndex(columnName);
        }
    }

    public boolean isColumnNullable(long columnIndex) {
        synchronized (file) {
            return columnNullable.get((int) columnIndex);
        }
    }

    public long getColumnCount() {
        synchronized (file) {
            return columnNames.size();
        }
    }

    public String getColumnName(long columnIndex) {
        synchronized (file) {
            return columnNames.get((int) columnIndex);
        }
    }

    public RealmFieldType getColumnType(long columnIndex) {
        synchronized (file) {
            return columnTypes.get((int) columnIndex);
        }
    }

    public String getName() {
        return name;
    }

    /** Index of the named column, or -1. */
    public long getColumnIndex(String columnName) {
        synchronized (file) {
            return columnNames.indexOf(columnName);
        }
    }

    /** Making a column required turns its nulls into the type's default. */
    public void setNullable(long columnIndex, boolean nullable) {
        synchronized (file) {
            file.checkWrite();
            int column = (int) columnIndex;
            columnNullable.set(column, nullable);
            if (!nullable) {
                for (Row row : rows) {
                    if (row.values.get(column) == null) {
                        row.values.set(column, defaultValue(columnTypes.get(column)));
                    }
                }
            }
            file.changed();
        }
    }

    /**
     * No primary-key check here, unlike Realm, which throws when another row already holds the
     * default key value.
     */
    public Row addEmptyRow() {
        synchronized (file) {
            file.checkWrite();
            List<Object> values = new ArrayList<Object>();
            for (int i = 0; i < columnTypes.size(); i++) {
                values.add(columnNullable.get(i) ? null : defaultValue(columnTypes.get(i)));
            }
            Row row = new Row(this, rows.size(), values);
            rows.add(row);
            file.changed();
            return row;
        }
    }

    /** The rows in table order; read them while holding the lock of the file (the ImplicitTransaction). */
    public List<Row> getRows() {
        return rows;
    }

    void set(Row row, long columnIndex, Object value) {
        synchronized (file) {
            file.checkWrite();
            row.checkAttached();
            int column = (int) columnIndex;
            if (value == null && !columnNullable.get(column)) {
                throw new IllegalArgumentException("Field '" + columnNames.get(column) + "' is not nullable.");
            }
            if (value != null && !columnTypes.get(column).getJavaClass().isInstance(value)) {
                throw new IllegalArgumentException("Field '" + columnNames.get(column) + "' is of type " + columnTypes.get(column));
            }
            if (column == primaryKey) {
                for (Row other : rows) {
                    if (other != row && value != null && value.equals(other.values.get(column))) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                }
            }
            row.values.set(column, value);
            file.changed();
        }
    }

    void remove(Row row) {
        synchronized (file) {
            file.checkWrite();
            row.checkAttached();
            rows.remove(row.index);
            for (int i = row.index; i < rows.size(); i++) {
                rows.get(i).index = i;
            }
            row.index = -1;
            file.changed();
        }
    }

    private static Object defaultValue(RealmFieldType type) {
        switch (type) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return false;
            case FLOAT:
                return 0f;
            case DATE:
                return new Date(0);
            default:
                return "";
        }
    }
}
