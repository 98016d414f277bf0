/*
 * Stands in for Realm (in-memory): io.realm.internal.RealmProxyMediator of Realm Java 0.89, which hands
 * each model class of the app to its generated proxy (the app's io.realm.DefaultRealmModuleMediator).
 */
package io.realm.internal;

import io.realm.RealmModel;

import java.util.Set;

public abstract class RealmProxyMediator {

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public abstract Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction);

    public abstract ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction);

    public abstract String getTableName(Class<? extends RealmModel> clazz);

    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo);
}
