/*
 * Stands in for Realm (in-memory): io.realm.FieldAttribute of Realm Java 0.89 (the attribute the app
 * uses).
 */
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
