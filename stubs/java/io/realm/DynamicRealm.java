/*
 * Stands in for Realm (in-memory): io.realm.DynamicRealm of Realm Java 0.89, the untyped view of a file
 * that a RealmMigration gets. m() = getSchema().
 */
package io.realm;

public final class DynamicRealm extends BaseRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
        this.schema = new RealmSchema(file);
    }

    public RealmSchema m() {
        g();
        return schema;
    }

    @Override
    public void close() {
        closed = true;
    }
}
