/*
 * Stands in for Realm (in-memory): io.realm.RealmObject of Realm Java 0.89, the base of the models.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    /** Deletes the row behind this managed object; needs a transaction. */
    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState proxyState = ((RealmObjectProxy) this).realmGet$proxyState();
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().remove();
    }

    /** An unmanaged object is always valid; a managed one while its row exists and its Realm is open. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (!(object instanceof RealmObjectProxy)) {
            return true;
        }
        ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        return !proxyState.getRealm$realm().closed && proxyState.getRow$realm().isAttached();
    }
}
