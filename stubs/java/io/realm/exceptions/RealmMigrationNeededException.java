/*
 * Stands in for Realm (in-memory): io.realm.exceptions.RealmMigrationNeededException of Realm Java
 * 0.89, thrown when the stored schema does not match the model classes.
 */
package io.realm.exceptions;

public final class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
