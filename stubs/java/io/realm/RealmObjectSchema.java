/*
 * Stands in for Realm (in-memory): io.realm.RealmObjectSchema of Realm Java 0.89 (the field types the
 * app's migration uses).
 */
package io.realm;

import io.realm.internal.Table;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class RealmObjectSchema {

    /**
     * Only these five classes map to a column type, so addField with long, Long, Boolean, float,
     * double or byte[] throws IllegalArgumentException in this stub, while Realm accepts those
     * types.
     */
    private static final Map<Class<?>, RealmFieldType> FIELD_TYPES = new HashMap<Class<?>, RealmFieldType>();

    static {
        FIELD_TYPES.put(String.class, RealmFieldType.STRING);
        FIELD_TYPES.put(Date.class, RealmFieldType.DATE);
        FIELD_TYPES.put(boolean.class, RealmFieldType.BOOLEAN);
        FIELD_TYPES.put(int.class, RealmFieldType.INTEGER);
        FIELD_TYPES.put(Integer.class, RealmFieldType.INTEGER);
    }

    private final String className;
    private final Table table;

    RealmObjectSchema(String className, Table table) {
        this.className = className;
        this.table = table;
    }

    /** Object types are nullable unless REQUIRED; primitives never are. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type = FIELD_TYPES.get(fieldType);
        if (type == null) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        if (table.getColumnIndex(fieldName) != -1) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        boolean nullable = !fieldType.isPrimitive();
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.REQUIRED) {
                nullable = false;
            }
        }
        table.addColumn(type, fieldName, nullable);
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        long columnIndex = table.getColumnIndex(fieldName);
        if (columnIndex == -1) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        table.setNullable(columnIndex, nullable);
        return this;
    }
}
