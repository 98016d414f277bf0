/*
 * Stands in for Realm (in-memory): io.realm.RealmSchema of Realm Java 0.89.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;

public final class RealmSchema {

    private static final String TABLE_PREFIX = "class_";

    private final ImplicitTransaction file;

    RealmSchema(ImplicitTransaction file) {
        this.file = file;
    }

    /** The schema of the class, or null when the file has no such class. */
    public RealmObjectSchema get(String className) {
        String tableName = TABLE_PREFIX + className;
        return file.hasTable(tableName) ? new RealmObjectSchema(className, file.getTable(tableName)) : null;
    }

    public RealmObjectSchema create(String className) {
        String tableName = TABLE_PREFIX + className;
        if (file.hasTable(tableName)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(className, file.getTable(tableName));
    }
}
