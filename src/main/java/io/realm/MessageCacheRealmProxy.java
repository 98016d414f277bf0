/*
 * Maps MessageCache objects onto rows of the class_MessageCache table of a Realm database.
 * createTable builds the ten-column table, and validateTable checks an existing one and returns a
 * MessageCacheColumnInfo holding the column indices that every accessor reads through the shared
 * columnInfo field. Each realmGet$ and realmSet$ method first calls checkIfValid on the owning
 * Realm, then reads or writes one cell of the row held by proxyState. copyOrUpdate and copy move
 * an unmanaged object into a Realm by creating a managed row and passing each field through these
 * setters, with a map from source to copy so each source is copied once. equals and hashCode work
 * from the Realm path, table name and row index, and toString from the row's values.
 */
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

/**
 * Proxy subclass of MessageCache whose state lives in a database row rather than in Java fields;
 * every field access goes through the overridden realmGet$ and realmSet$ methods, which need
 * proxyState to hold a Realm and a row before the first call.
 */
public class MessageCacheRealmProxy extends MessageCache implements RealmObjectProxy, MessageCacheRealmProxyInterface {

    /**
     * Resolves the index of each of the ten columns once per table, so accessors address cells by
     * number instead of looking up a name on every read or write.
     */
    static final class MessageCacheColumnInfo extends ColumnInfo {

        // Column indices, in the order of the MessageCache fields.
        public final long idIndex;
        public final long titleIndex;
        public final long datetimeIndex;
        public final long usernameIndex;
        public final long userIdIndex;
        public final long avatarUrlIndex;
        public final long messageReadIndex;
        public final long ignoredIndex;
        public final long messageIndex;
        public final long incrementIndex;

        /**
         * Looks up every column by name through getValidColumnIndex and records each index both in
         * its own final field and in a name-to-index map sized for the ten entries it receives.
         */
        MessageCacheColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.idIndex = getValidColumnIndex(path, table, "MessageCache", "id");
            indicesMap.put("id", this.idIndex);
            this.titleIndex = getValidColumnIndex(path, table, "MessageCache", "title");
            indicesMap.put("title", this.titleIndex);
            this.datetimeIndex = getValidColumnIndex(path, table, "MessageCache", "datetime");
            indicesMap.put("datetime", this.datetimeIndex);
            this.usernameIndex = getValidColumnIndex(path, table, "MessageCache", "username");
            indicesMap.put("username", this.usernameIndex);
            this.userIdIndex = getValidColumnIndex(path, table, "MessageCache", "userId");
            indicesMap.put("userId", this.userIdIndex);
            this.avatarUrlIndex = getValidColumnIndex(path, table, "MessageCache", "avatarUrl");
            indicesMap.put("avatarUrl", this.avatarUrlIndex);
            this.messageReadIndex = getValidColumnIndex(path, table, "MessageCache", "messageRead");
            indicesMap.put("messageRead", this.messageReadIndex);
            this.ignoredIndex = getValidColumnIndex(path, table, "MessageCache", "ignored");
            indicesMap.put("ignored", this.ignoredIndex);
            this.messageIndex = getValidColumnIndex(path, table, "MessageCache", "message");
            indicesMap.put("message", this.messageIndex);
            this.incrementIndex = getValidColumnIndex(path, table, "MessageCache", "increment");
            indicesMap.put("increment", this.incrementIndex);

            // The map is handed over only after all ten lookups have run, so it always holds the
            // full set of columns.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices for the table this object's row belongs to; set once in the constructor and
     * read by every accessor.
     */
    private final MessageCacheColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this object is bound to; each accessor reads both from here.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns added by createTable and resolved by
     * MessageCacheColumnInfo; wrapped as unmodifiable so the shared static list cannot be altered.
     */
    private static final List<String> FIELD_NAMES;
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
        FIELD_NAMES = Collections.unmodifiableList(fieldNamesList);
    }

    /**
     * The generic ColumnInfo is cast to MessageCacheColumnInfo, so info built for another class
     * fails here with a ClassCastException instead of on a later field access.
     */
    MessageCacheRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MessageCacheColumnInfo) columnInfo;
        this.proxyState = new ProxyState<>(MessageCache.class, this);
    }

    /**
     * checkIfValid runs before the row is touched so the owning Realm can reject the call first;
     * the int is widened to long for storage.
     */
    @Override
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * The cell is stored as a long, so the cast keeps its low 32 bits; any value written through
     * realmSet$id round-trips exactly, e.g. 42 is stored as 42L and read back as 42.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * title was created non-nullable, so null is refused with an IllegalArgumentException before
     * the row is written; username, userId and message follow the same rule.
     */
    @Override
    public void realmSet$title(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Dates are written with setDate; null is refused as for the required string fields because
     * the datetime column was created non-nullable.
     */
    @Override
    public void realmSet$datetime(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetime' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.datetimeIndex, value);
    }

    @Override
    public Date realmGet$datetime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDate(columnInfo.datetimeIndex);
    }

    @Override
    public void realmSet$username(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.usernameIndex, value);
    }

    @Override
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usernameIndex);
    }

    @Override
    public void realmSet$userId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
    }

    @Override
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    /**
     * avatarUrl is the only column created as nullable, so unlike the other string setters a null
     * value clears the cell with setNull instead of throwing.
     */
    @Override
    public void realmSet$avatarUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avatarUrlIndex, value);
        }
    }

    /**
     * Can return null, since the setter stores null when given a null argument.
     */
    @Override
    public String realmGet$avatarUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.avatarUrlIndex);
    }

    /**
     * Same widening to long as realmSet$id; the getter narrows it back with an int cast.
     */
    @Override
    public void realmSet$messageRead(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.messageReadIndex, value);
    }

    @Override
    public int realmGet$messageRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messageReadIndex);
    }

    /**
     * Booleans have their own column type and are written with setBoolean rather than as an
     * integer.
     */
    @Override
    public void realmSet$ignored(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.ignoredIndex, value);
    }

    @Override
    public boolean realmGet$ignored() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.ignoredIndex);
    }

    @Override
    public void realmSet$message(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'message' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.messageIndex, value);
    }

    @Override
    public String realmGet$message() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageIndex);
    }

    /**
     * Same long storage and int cast as id and messageRead.
     */
    @Override
    public void realmSet$increment(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.incrementIndex, value);
    }

    @Override
    public int realmGet$increment() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.incrementIndex);
    }

    // Creates the MessageCache table with its columns if it does not exist yet.
    public static Table createTable(ImplicitTransaction transaction) {
        // Only when the table is absent are the ten columns added, in the order FIELD_NAMES lists
        // them; the third argument of addColumn marks nullability and is true for avatarUrl alone,
        // matching the setters that refuse null for every other object column.
        if (!transaction.hasTable("class_MessageCache")) {
            Table table = transaction.getTable("class_MessageCache");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "title", false);
            table.addColumn(RealmFieldType.DATE, "datetime", false);
            table.addColumn(RealmFieldType.STRING, "username", false);
            table.addColumn(RealmFieldType.STRING, "userId", false);
            table.addColumn(RealmFieldType.STRING, "avatarUrl", true);
            table.addColumn(RealmFieldType.INTEGER, "messageRead", false);
            table.addColumn(RealmFieldType.BOOLEAN, "ignored", false);
            table.addColumn(RealmFieldType.STRING, "message", false);
            table.addColumn(RealmFieldType.INTEGER, "increment", false);
            table.setPrimaryKey("");
            return table;
        }
        // An already present table is returned unchanged, with no check of its columns;
        // validateTable performs that comparison.
        return transaction.getTable("class_MessageCache");
    }

    // Checks the existing MessageCache table against the expected schema.
    public static MessageCacheColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table is reported as a RealmMigrationNeededException carrying the file path,
        // the same exception used for every mismatch found below.
        if (!transaction.hasTable("class_MessageCache")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'MessageCache' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MessageCache");
        final long columnCount = table.getColumnCount();
        // The count must be exactly ten, so both an extra and a missing column stop validation
        // before any name is checked; a table with 11 columns fails with "expected 10 but was 11".
        if (columnCount != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + columnCount);
        }
        // A name-to-type map of the actual columns lets each expected field be checked for
        // presence and type by name, whatever the column order in the file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks because each nullability test below
        // needs the index of its column.
        final MessageCacheColumnInfo columnInfo = new MessageCacheColumnInfo(transaction.getPath(), table);

        // Each field is checked in three steps: the name must exist, the stored type must match
        // the Java type, and the nullability must match; the first failed step throws.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // Primitive int cannot hold null, so a nullable id column is rejected; messageRead and
        // increment are checked the same way.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'title' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'title' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("datetime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'datetime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("datetime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'datetime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.datetimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'datetime' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'datetime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("username")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'username' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("username") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'username' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.usernameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'username' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'username' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'userId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("avatarUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'avatarUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avatarUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'avatarUrl' in existing Realm file.");
        }
        // The nullability test is inverted for avatarUrl: its column must accept null, matching
        // createTable and the setter that writes null.
        if (!table.isColumnNullable(columnInfo.avatarUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'avatarUrl' is required. Either set @Required to field 'avatarUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("messageRead")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'messageRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageRead") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'messageRead' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.messageReadIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'messageRead' does support null values in the existing Realm file. Use corresponding boxed type for field 'messageRead' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("ignored")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ignored' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ignored") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'ignored' in existing Realm file.");
        }
        // boolean is primitive as well, so the ignored column must not accept null.
        if (table.isColumnNullable(columnInfo.ignoredIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ignored' does support null values in the existing Realm file. Use corresponding boxed type for field 'ignored' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("message")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'message' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("message") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'message' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.messageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'message' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'message' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("increment")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'increment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("increment") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'increment' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.incrementIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'increment' does support null values in the existing Realm file. Use corresponding boxed type for field 'increment' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only after all ten fields passed their checks, so the returned indices point at
        // columns of the expected type and nullability.
        return columnInfo;
    }

    /**
     * Same name that createTable and validateTable use for the MessageCache table.
     */
    public static String getTableName() {
        return "class_MessageCache";
    }

    // Returns the object itself if it already belongs to this Realm, otherwise a managed copy.
    public static MessageCache copyOrUpdate(Realm realm, MessageCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object bound to a Realm on another thread is refused by comparing threadId, before
        // any of its fields are read.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same file path is returned as is instead
        // of being copied again.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Otherwise a copy made earlier with the same cache is reused, and only a source not seen
        // yet goes to copy.
        RealmObjectProxy realmObject = cache.get(object);
        return realmObject != null
            ? (MessageCache) realmObject
            : copy(realm, object, update, cache);
    }

    // Creates a managed copy of the object in the given Realm, reusing already copied objects.
    public static MessageCache copy(Realm realm, MessageCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The cache lookup is repeated so copy can also be called directly without producing a
        // second row for the same source.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MessageCache) cachedRealmObject;
        } else {
            // createObject adds a fresh row whose proxy is filled field by field below; a required
            // field that is null in the source makes its setter throw after the row exists.
            MessageCache realmObject = realm.createObject(MessageCache.class);
            // The source-to-copy mapping is recorded before any field is set, so it is already in
            // cache while the fields are being filled.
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
            // The caller gets the managed proxy, not newObject; later changes to newObject are not
            // written to the row, because fields were copied by value.
            return realmObject;
        }
    }

    /**
     * Exposes the Realm and row so other code, such as copyOrUpdate, can tell which Realm and
     * thread an object belongs to.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }



    /**
     * Two proxies are equal only when they point at the same row: same Realm path, same table name
     * and same row index; field values are not compared, so two rows with identical content stay
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain MessageCache with the same values never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        MessageCacheRealmProxy aMessageCache = (MessageCacheRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMessageCache.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal; the table name below is
        // compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMessageCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMessageCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Combines path, table name and row index with the usual 31 multiplier, so proxies equal under
     * equals get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its high half onto its low half; for
        // row 5 the high half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Produces text like MessageCache = [{id:1},{title:...},...] with the fields in column order.
     */
    @Override
    public String toString() {
        // Returns early for an invalid object, so the getters below, which all go through
        // checkIfValid, only run on a valid one.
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
        // avatarUrl is the one field that can be null, and then it is printed as the text null.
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
