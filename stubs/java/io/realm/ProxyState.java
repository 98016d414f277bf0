/*
 * Stands in for Realm (in-memory): io.realm.ProxyState of Realm Java 0.89, the Realm and row behind a
 * managed object.
 */
package io.realm;

import io.realm.internal.Row;

public final class ProxyState<E extends RealmModel> {

    private BaseRealm realm;
    private Row row;

    // The class and object are the generated proxies' arguments; nothing here needs them.
    public ProxyState(Class<? extends RealmModel> clazz, E model) {
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public Row getRow$realm() {
        return row;
    }

    void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    void setRow$realm(Row row) {
        this.row = row;
    }
}
