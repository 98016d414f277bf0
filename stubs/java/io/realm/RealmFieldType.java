/*
 * Stands in for Realm (in-memory): io.realm.RealmFieldType of Realm Java 0.89 (the column types the
 * app's models use), each with the Java type a cell of it holds.
 */
package io.realm;

import java.util.Date;

public enum RealmFieldType {
    INTEGER(Long.class),
    BOOLEAN(Boolean.class),
    STRING(String.class),
    DATE(Date.class),
    FLOAT(Float.class);

    private final Class<?> javaClass;

    RealmFieldType(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }
}
