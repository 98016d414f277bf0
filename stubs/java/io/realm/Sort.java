/*
 * Stands in for Realm (in-memory): io.realm.Sort of Realm Java 0.89.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
