/*
 * Stands in for Realm (in-memory): io.realm.RealmModel of Realm Java 0.89, the marker of model classes.
 */
package io.realm;

public interface RealmModel {
}
