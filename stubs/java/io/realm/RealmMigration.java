/*
 * Stands in for Realm (in-memory): io.realm.RealmMigration of Realm Java 0.89.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
