/*
 * Stands in for Realm (in-memory): io.realm.Realm of Realm Java 0.89.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public final class Realm extends BaseRealm {

    // As in Realm, one instance per file and thread, counted by getInstance and close.
    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();
    private int references;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration);
            realm.initialize();
            open.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    /**
     * A new file gets a table per model class at the configured version; an older one is migrated.
     * Then every table is checked against its model class.
     */
    private void initialize() {
        RealmProxyMediator mediator = configuration.getSchemaMediator();
        file.beginWrite();
        try {
            long version = file.getSchemaVersion();
            long required = configuration.getSchemaVersion();
            if (version == ImplicitTransaction.UNVERSIONED) {
                for (Class<? extends RealmModel> modelClass : mediator.getModelClasses()) {
                    mediator.createTable(modelClass, file);
                }
                file.setSchemaVersion(required);
            } else if (version > required) {
                throw new IllegalArgumentException("Realm on disk is newer than the one specified: v" + version + " vs. v" + required);
            } else if (version < required) {
                if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(getPath(), "Realm on disk need to migrate from v" + version + " to v" + required);
                }
                DynamicRealm dynamicRealm = new DynamicRealm(configuration);
                configuration.getMigration().migrate(dynamicRealm, version, required);
                dynamicRealm.close();
                file.setSchemaVersion(required);
            }
            for (Class<? extends RealmModel> modelClass : mediator.getModelClasses()) {
                columnInfos.put(modelClass, mediator.validateTable(modelClass, file));
            }
        } finally {
            file.endWrite();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /** Adds a row with default values; needs a transaction. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    public boolean isClosed() {
        checkThread();
        return closed;
    }

    /** Closes this thread's instance once every getInstance has been matched by a close. */
    @Override
    public void close() {
        checkThread();
        if (closed || --references > 0) {
            return;
        }
        closed = true;
        OPEN.get().remove(configuration.getPath());
        // A transaction left open ends here, so other threads can write again.
        if (file.isInWrite()) {
            file.endWrite();
        }
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return file.getTable(configuration.getSchemaMediator().getTableName(clazz));
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }

    /** A new proxy of the class over the given row. */
    <E extends RealmModel> E get(Class<E> clazz, Row row) {
        E object = configuration.getSchemaMediator().newInstance(clazz, columnInfos.get(clazz));
        ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        proxyState.setRealm$realm(this);
        proxyState.setRow$realm(row);
        return object;
    }
}
