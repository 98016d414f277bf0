/*
 * Stands in for Realm (in-memory): io.realm.internal.RealmObjectProxy of Realm Java 0.89, implemented
 * by the generated proxies.
 */
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    ProxyState realmGet$proxyState();
}
