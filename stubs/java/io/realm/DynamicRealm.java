/*
 * Stands in for Realm (in-memory): io.realm.DynamicRealm of Realm Java 0.89, the untyped view of a file
 * that a RealmMigration gets.
 */
package io.realm;

public final class DynamicRealm extends BaseRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
        this.schema = new RealmSchema(file);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return schema;
    }

    @Override
    public void close() {
        closed = true;
    }
}
