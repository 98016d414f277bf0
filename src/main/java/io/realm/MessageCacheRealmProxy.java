package io.realm;

import com.valvidex.labs.realm.MessageCache;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCacheRealmProxy extends MessageCache implements RealmObjectProxy, MessageCacheRealmProxyInterface {

    /**
     * Holds the column index of every MessageCache field for one table; the fields a to j follow
     * the order id, title, datetime, username, userId, avatarUrl, messageRead, ignored, message,
     * increment.
     */
    static final class MessageCacheColumnInfo extends ColumnInfo {

        // Column indices, in the order of the MessageCache fields.
        public final long a;
        public final long b;
        public final long c;
        public final long d;
        public final long e;
        public final long f;
        public final long g;
        public final long h;
        public final long i;
        public final long j;

        MessageCacheColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.a = a(path, table, "MessageCache", "id");
            indicesMap.put("id", this.a);
            this.b = a(path, table, "MessageCache", "title");
            indicesMap.put("title", this.b);
            this.c = a(path, table, "MessageCache", "datetime");
            indicesMap.put("datetime", this.c);
            this.d = a(path, table, "MessageCache", "username");
            indicesMap.put("username", this.d);
            this.e = a(path, table, "MessageCache", "userId");
            indicesMap.put("userId", this.e);
            this.f = a(path, table, "MessageCache", "avatarUrl");
            indicesMap.put("avatarUrl", this.f);
            this.g = a(path, table, "MessageCache", "messageRead");
            indicesMap.put("messageRead", this.g);
            this.h = a(path, table, "MessageCache", "ignored");
            indicesMap.put("ignored", this.h);
            this.i = a(path, table, "MessageCache", "message");
            indicesMap.put("message", this.i);
            this.j = a(path, table, "MessageCache", "increment");
            indicesMap.put("increment", this.j);

            // The name-to-index map is handed over only after all ten entries are filled in.
            a(indicesMap);
        }
    }

    private final MessageCacheColumnInfo a;
    private final ProxyState b;
    /**
     * Unmodifiable list of the field names, in the same order as the columns.
     */
    private static final List<String> c;
    static {
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("id");
        fieldNamesList.add("title");
        fieldNamesList.add("datetime");
        fieldNamesList.add("username");
        fieldNamesList.add("userId");
        fieldNamesList.add("avatarUrl");
        fieldNamesList.add("messageRead");
        fieldNamesList.add("ignored");
        fieldNamesList.add("message");
        fieldNamesList.add("increment");
        c = Collections.unmodifiableList(fieldNamesList);
    }

    /**
     * The column info passed in must be a MessageCacheColumnInfo; any other ColumnInfo fails the
     * cast here.
     */
    MessageCacheRealmProxy(ColumnInfo columnInfo) {
        this.a = (MessageCacheColumnInfo) columnInfo;
        this.b = new ProxyState<>(MessageCache.class, this);
    }

    @Override
    public void realmSet$id(int value) {
        // Every getter and setter calls this first, before touching the row.
        b.a().g();
        b.b().a(a.a, value);
    }

    @Override
    public int realmGet$id() {
        b.a().g();
        // Integer columns are read as a long and narrowed to int, so a stored value outside the
        // int range would be truncated.
        return (int) b.b().c(a.a);
    }

    @Override
    public void realmSet$title(String value) {
        b.a().g();
        // Non-nullable fields reject null with IllegalArgumentException before anything is
        // written; only avatarUrl accepts null, which writes an empty value to the column instead.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        b.b().a(a.b, value);
    }

    @Override
    public String realmGet$title() {
        b.a().g();
        return b.b().h(a.b);
    }

    @Override
    public void realmSet$datetime(Date value) {
        b.a().g();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetime' to null.");
        }
        b.b().a(a.c, value);
    }

    @Override
    public Date realmGet$datetime() {
        b.a().g();
        return b.b().g(a.c);
    }

    @Override
    public void realmSet$username(String value) {
        b.a().g();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
        }
        b.b().a(a.d, value);
    }

    @Override
    public String realmGet$username() {
        b.a().g();
        return b.b().h(a.d);
    }

    @Override
    public void realmSet$userId(String value) {
        b.a().g();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
        }
        b.b().a(a.e, value);
    }

    @Override
    public String realmGet$userId() {
        b.a().g();
        return b.b().h(a.e);
    }

    @Override
    public void realmSet$avatarUrl(String value) {
        b.a().g();
        if (value == null) {
            // A null avatarUrl takes a separate call rather than the string setter.
            b.b().m(a.f);
        } else {
            b.b().a(a.f, value);
        }
    }

    @Override
    public String realmGet$avatarUrl() {
        b.a().g();
        return b.b().h(a.f);
    }

    @Override
    public void realmSet$messageRead(int value) {
        b.a().g();
        b.b().a(a.g, value);
    }

    @Override
    public int realmGet$messageRead() {
        b.a().g();
        return (int) b.b().c(a.g);
    }

    @Override
    public void realmSet$ignored(boolean value) {
        b.a().g();
        b.b().a(a.h, value);
    }

    @Override
    public boolean realmGet$ignored() {
        b.a().g();
        return b.b().d(a.h);
    }

    @Override
    public void realmSet$message(String value) {
        b.a().g();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'message' to null.");
        }
        b.b().a(a.i, value);
    }

    @Override
    public String realmGet$message() {
        b.a().g();
        return b.b().h(a.i);
    }

    @Override
    public void realmSet$increment(int value) {
        b.a().g();
        b.b().a(a.j, value);
    }

    @Override
    public int realmGet$increment() {
        b.a().g();
        return (int) b.b().c(a.j);
    }

    // Creates the MessageCache table with its columns if it does not exist yet.
    public static Table a(ImplicitTransaction transaction) {
        // When the table is missing it is created with the ten columns in field order; only
        // avatarUrl is created nullable. An existing table is returned without any change to its
        // columns.
        if (!transaction.a("class_MessageCache")) {
            Table table = transaction.b("class_MessageCache");
            table.a(RealmFieldType.INTEGER, "id", false);
            table.a(RealmFieldType.STRING, "title", false);
            table.a(RealmFieldType.DATE, "datetime", false);
            table.a(RealmFieldType.STRING, "username", false);
            table.a(RealmFieldType.STRING, "userId", false);
            table.a(RealmFieldType.STRING, "avatarUrl", true);
            table.a(RealmFieldType.INTEGER, "messageRead", false);
            table.a(RealmFieldType.BOOLEAN, "ignored", false);
            table.a(RealmFieldType.STRING, "message", false);
            table.a(RealmFieldType.INTEGER, "increment", false);
            // Called with an empty name, after all columns are added.
            table.b("");
            return table;
        }
        return transaction.b("class_MessageCache");
    }

    // Checks the existing MessageCache table against the expected schema.
    public static MessageCacheColumnInfo b(ImplicitTransaction transaction) {
        if (!transaction.a("class_MessageCache")) {
            throw new RealmMigrationNeededException(transaction.f(), "The 'MessageCache' class is missing from the schema for this Realm.");
        }
        Table table = transaction.b("class_MessageCache");
        final long columnCount = table.c();
        // Exactly 10 columns are expected, one per field; any extra or missing column is reported
        // as needing a migration before the names and types are looked at.
        if (columnCount != 10) {
            throw new RealmMigrationNeededException(transaction.f(), "Field count does not match - expected 10 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        // The column indices are resolved here, before the per-field checks, because the
        // nullability checks below need them; a field that is absent is still caught by the name
        // check that follows.
        final MessageCacheColumnInfo columnInfo = new MessageCacheColumnInfo(transaction.f(), table);

        // Each field is checked in three steps: the column exists, has the expected type, and has
        // the expected nullability. The first mismatch stops validation with a
        // RealmMigrationNeededException.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        if (table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'title' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'title' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("datetime")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'datetime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("datetime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'Date' for field 'datetime' in existing Realm file.");
        }
        if (table.b(columnInfo.c)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'datetime' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'datetime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("username")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'username' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("username") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'username' in existing Realm file.");
        }
        if (table.b(columnInfo.d)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'username' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'username' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'userId' in existing Realm file.");
        }
        if (table.b(columnInfo.e)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'userId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("avatarUrl")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'avatarUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avatarUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'avatarUrl' in existing Realm file.");
        }
        // avatarUrl is the only field whose column must be nullable; its check is inverted
        // compared with the other fields, matching the nullable flag used when the table is
        // created.
        if (!table.b(columnInfo.f)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'avatarUrl' is required. Either set @Required to field 'avatarUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("messageRead")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'messageRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageRead") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'int' for field 'messageRead' in existing Realm file.");
        }
        if (table.b(columnInfo.g)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'messageRead' does support null values in the existing Realm file. Use corresponding boxed type for field 'messageRead' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("ignored")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'ignored' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ignored") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'boolean' for field 'ignored' in existing Realm file.");
        }
        if (table.b(columnInfo.h)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'ignored' does support null values in the existing Realm file. Use corresponding boxed type for field 'ignored' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("message")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'message' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("message") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'message' in existing Realm file.");
        }
        if (table.b(columnInfo.i)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'message' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'message' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("increment")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'increment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("increment") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'int' for field 'increment' in existing Realm file.");
        }
        if (table.b(columnInfo.j)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'increment' does support null values in the existing Realm file. Use corresponding boxed type for field 'increment' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String a() {
        return "class_MessageCache";
    }

    // Returns the object itself if it already belongs to this Realm, otherwise a managed copy.
    public static MessageCache a(Realm realm, MessageCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Copying is allowed only between Realm instances on the same thread: an object managed by
        // a Realm whose c field differs from this Realm's is rejected before anything is read from
        // it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().a() != null && ((RealmObjectProxy)object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same path is returned as is, so no
        // duplicate row is created; unmanaged objects and those from another path fall through to
        // the copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().a() != null && ((RealmObjectProxy)object).b().a().h().equals(realm.h())) {
            return object;
        }
        // The cache maps every source object already copied in this pass to its managed
        // counterpart, so an object reached twice yields one row, not two.
        RealmObjectProxy realmObject = cache.get(object);
        return realmObject != null
            ? (MessageCache) realmObject
            : b(realm, object, update, cache);
    }

    // Creates a managed copy of the object in the given Realm, reusing already copied objects.
    public static MessageCache b(Realm realm, MessageCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MessageCache) cachedRealmObject;
        } else {
            MessageCache realmObject = realm.a(MessageCache.class);
            // The new row is put in the cache before its fields are set, so a later lookup of the
            // same source object during this copy finds it instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$id(((MessageCacheRealmProxyInterface) newObject).realmGet$id());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$title(((MessageCacheRealmProxyInterface) newObject).realmGet$title());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$datetime(((MessageCacheRealmProxyInterface) newObject).realmGet$datetime());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$username(((MessageCacheRealmProxyInterface) newObject).realmGet$username());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$userId(((MessageCacheRealmProxyInterface) newObject).realmGet$userId());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$avatarUrl(((MessageCacheRealmProxyInterface) newObject).realmGet$avatarUrl());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$messageRead(((MessageCacheRealmProxyInterface) newObject).realmGet$messageRead());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$ignored(((MessageCacheRealmProxyInterface) newObject).realmGet$ignored());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$message(((MessageCacheRealmProxyInterface) newObject).realmGet$message());
            ((MessageCacheRealmProxyInterface) realmObject).realmSet$increment(((MessageCacheRealmProxyInterface) newObject).realmGet$increment());
            return realmObject;
        }
    }

    @Override
    public ProxyState b() {
        return b;
    }



    /**
     * Two proxies are equal when they point to the same Realm path, the same table and the same
     * row index; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageCacheRealmProxy aMessageCache = (MessageCacheRealmProxy) o;

        String path = b.a().h();
        String otherPath = aMessageCache.b.a().h();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.b().b().k();
        String otherTableName = aMessageCache.b.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.b().c() != aMessageCache.b.b().c()) return false;

        return true;
    }

    /**
     * Uses the same path, table name and row index as equals, so equal proxies give equal hash
     * codes; the long row index is folded into an int by XOR of its high and low halves.
     */
    @Override
    public int hashCode() {
        String realmName = b.a().h();
        String tableName = b.b().b().k();
        long rowIndex = b.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed text and reads no field.
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("MessageCache = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datetime:");
        stringBuilder.append(realmGet$datetime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarUrl:");
        // avatarUrl is the only nullable field, so it alone gets an explicit null branch.
        stringBuilder.append(realmGet$avatarUrl() != null ? realmGet$avatarUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageRead:");
        stringBuilder.append(realmGet$messageRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ignored:");
        stringBuilder.append(realmGet$ignored());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(realmGet$message());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{increment:");
        stringBuilder.append(realmGet$increment());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
