/*
 * Maps the WallpaperCache model onto a Realm table with eight columns: three nullable strings and
 * five non-null integers. Static methods create that table, check an existing table's schema, and
 * copy a WallpaperCache into a Realm as a new row. validateTable returns the
 * WallpaperCacheColumnInfo that the constructor casts its argument to. Each proxy instance reads
 * and writes one row through its ProxyState, using those column indices, and every field accessor
 * checks the owning Realm's validity first. equals and hashCode identify an object by Realm path,
 * table name and row index, not by its field values.
 */
package io.realm;

import com.valvidex.labs.realm.WallpaperCache;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallpaperCacheRealmProxy extends WallpaperCache
    implements RealmObjectProxy, WallpaperCacheRealmProxyInterface {

    /**
     * Holds the column index of each field in the WallpaperCache table, resolved once, so
     * accessors index the row directly instead of looking columns up by name on every call.
     */
    static final class WallpaperCacheColumnInfo extends ColumnInfo {

        // Column indices of name, imageUrl, thumbUrl, imageWidth, imageHeight,
        // thumbWidth, thumbHeight and timestamp, in that order.
        public final long nameIndex;
        public final long imageUrlIndex;
        public final long thumbUrlIndex;
        public final long imageWidthIndex;
        public final long imageHeightIndex;
        public final long thumbWidthIndex;
        public final long thumbHeightIndex;
        public final long timestampIndex;

        /**
         * Resolves each column index by name in the table at the given path, then records all
         * name-to-index pairs through setIndicesMap(indicesMap).
         */
        WallpaperCacheColumnInfo(String path, Table table) {
            // The initial capacity of 8 matches the eight entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            // Each index is looked up by column name through getValidColumnIndex, using the path
            // and the model name "WallpaperCache" as context, and then stored in the map under the
            // same name.
            this.nameIndex = getValidColumnIndex(path, table, "WallpaperCache", "name");
            indicesMap.put("name", this.nameIndex);
            this.imageUrlIndex = getValidColumnIndex(path, table, "WallpaperCache", "imageUrl");
            indicesMap.put("imageUrl", this.imageUrlIndex);
            this.thumbUrlIndex = getValidColumnIndex(path, table, "WallpaperCache", "thumbUrl");
            indicesMap.put("thumbUrl", this.thumbUrlIndex);
            this.imageWidthIndex = getValidColumnIndex(path, table, "WallpaperCache", "imageWidth");
            indicesMap.put("imageWidth", this.imageWidthIndex);
            this.imageHeightIndex = getValidColumnIndex(path, table, "WallpaperCache", "imageHeight");
            indicesMap.put("imageHeight", this.imageHeightIndex);
            this.thumbWidthIndex = getValidColumnIndex(path, table, "WallpaperCache", "thumbWidth");
            indicesMap.put("thumbWidth", this.thumbWidthIndex);
            this.thumbHeightIndex = getValidColumnIndex(path, table, "WallpaperCache", "thumbHeight");
            indicesMap.put("thumbHeight", this.thumbHeightIndex);
            this.timestampIndex = getValidColumnIndex(path, table, "WallpaperCache", "timestamp");
            indicesMap.put("timestamp", this.timestampIndex);

            // The map is handed over only after all eight indices are resolved, so an exception
            // from any lookup leaves no partial map recorded.
            setIndicesMap(indicesMap);
        }
    }

    // Column indices of this model's table.
    private final WallpaperCacheColumnInfo columnInfo;
    // Realm and row backing this managed object.
    private final ProxyState proxyState;
    // Names of the persisted fields.
    private static final List<String> FIELD_NAMES;
    static {
        // Lists the same eight names, in the same order, as the columns added in createTable.
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("name");
        fieldNamesList.add("imageUrl");
        fieldNamesList.add("thumbUrl");
        fieldNamesList.add("imageWidth");
        fieldNamesList.add("imageHeight");
        fieldNamesList.add("thumbWidth");
        fieldNamesList.add("thumbHeight");
        fieldNamesList.add("timestamp");
        // Wrapping the list makes FIELD_NAMES read-only, so add or remove calls on it throw
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNamesList);
    }

    /**
     * The cast requires a WallpaperCacheColumnInfo, such as the one validateTable returns; any
     * other ColumnInfo subclass throws ClassCastException here.
     */
    WallpaperCacheRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (WallpaperCacheColumnInfo) columnInfo;
        // ProxyState is given this proxy and the model class; the row and Realm it later returns
        // are what every accessor below reads and writes.
        this.proxyState = new ProxyState<WallpaperCache>(WallpaperCache.class, this);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$name(String value) {
        // Every accessor first calls proxyState.getRealm$realm().checkIfValid() on the owning Realm before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // A null name clears the cell through setNull(); a non-null value is written as a string.
        if (value == null) {
            // Clearing through setNull relies on the name column being nullable, which createTable
            // sets and validateTable requires.
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast only restates the declared type; a cleared cell is read back through the same
        // getString call.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$imageUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // imageUrl follows the same null handling as name, which is valid because its column
            // is created and validated as nullable.
            proxyState.getRow$realm().setNull(columnInfo.imageUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imageUrlIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageUrlIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$thumbUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // thumbUrl also takes null, matching its nullable column.
            proxyState.getRow$realm().setNull(columnInfo.thumbUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.thumbUrlIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$thumbUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbUrlIndex);
    }

    @Override
    public void realmSet$imageWidth(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // The int is widened to long for the INTEGER column, which is lossless; for example 1920
        // is stored as 1920L.
        proxyState.getRow$realm().setLong(columnInfo.imageWidthIndex, (long) value);
    }

    @Override
    public int realmGet$imageWidth() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing back to int keeps only the low 32 bits, so a stored value within int range,
        // such as 1920, reads back unchanged, while 4294967297L would read back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.imageWidthIndex);
    }

    @Override
    public void realmSet$imageHeight(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.imageHeightIndex, (long) value);
    }

    @Override
    public int realmGet$imageHeight() {
        proxyState.getRealm$realm().checkIfValid();
        // Same widen-on-write and narrow-on-read pairing as imageWidth.
        return (int) proxyState.getRow$realm().getLong(columnInfo.imageHeightIndex);
    }

    @Override
    public void realmSet$thumbWidth(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.thumbWidthIndex, (long) value);
    }

    @Override
    public int realmGet$thumbWidth() {
        proxyState.getRealm$realm().checkIfValid();
        // Same widen-on-write and narrow-on-read pairing as imageWidth.
        return (int) proxyState.getRow$realm().getLong(columnInfo.thumbWidthIndex);
    }

    @Override
    public void realmSet$thumbHeight(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.thumbHeightIndex, (long) value);
    }

    @Override
    public int realmGet$thumbHeight() {
        proxyState.getRealm$realm().checkIfValid();
        // Same widen-on-write and narrow-on-read pairing as imageWidth.
        return (int) proxyState.getRow$realm().getLong(columnInfo.thumbHeightIndex);
    }

    @Override
    public void realmSet$timestamp(long value) {
        proxyState.getRealm$realm().checkIfValid();
        // timestamp is already a long, so it is stored with no conversion and read back with no
        // narrowing.
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    @Override
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Unlike the field accessors, this returns the state without a validity check;
        // copyOrUpdate calls it to find the object's Realm.
        return proxyState;
    }

    public static Table createTable(ImplicitTransaction transaction) {
        // Columns are added only when the table does not exist yet; an existing table is returned
        // unchanged, so schema mismatches surface in validateTable, not here.
        if (!transaction.hasTable("class_WallpaperCache")) {
            Table table = transaction.getTable("class_WallpaperCache");
            // The third argument marks nullability: the three string columns are nullable and the
            // five integer columns are not, which is exactly what validateTable checks.
            table.addColumn(RealmFieldType.STRING, "name", true);
            table.addColumn(RealmFieldType.STRING, "imageUrl", true);
            table.addColumn(RealmFieldType.STRING, "thumbUrl", true);
            table.addColumn(RealmFieldType.INTEGER, "imageWidth", false);
            table.addColumn(RealmFieldType.INTEGER, "imageHeight", false);
            table.addColumn(RealmFieldType.INTEGER, "thumbWidth", false);
            table.addColumn(RealmFieldType.INTEGER, "thumbHeight", false);
            table.addColumn(RealmFieldType.INTEGER, "timestamp", false);
            // no primary key
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_WallpaperCache");
    }

    public static WallpaperCacheColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_WallpaperCache")) {
            // A missing table is reported as a migration need, carrying the file path, and no
            // indices are returned.
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'WallpaperCache' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_WallpaperCache");
        // The expected count of 8 must match the eight columns created in createTable(ImplicitTransaction)
        // and the eight names listed in c.
        if (table.getColumnCount() != 8) {
            // This check runs before the per-field checks, so an extra or missing column fails
            // here with the actual count in the message.
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Because the count is known to be exactly 8 here, this loop records the name and type of
        // every column, keyed by name for the presence and type checks below.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks, so the nullability checks below can
        // query each column by its index.
        final WallpaperCacheColumnInfo columnInfo = new WallpaperCacheColumnInfo(transaction.getPath(), table);

        // Each field is checked in three steps: present by name, stored with the expected type,
        // then with the expected nullability; the first failure throws and stops validation.
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // String fields must be nullable, matching createTable and the setNull path in the string
        // setters.
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'imageUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'imageUrl' is required. Either set @Required to field 'imageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("thumbUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumbUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'thumbUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.thumbUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'thumbUrl' is required. Either set @Required to field 'thumbUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageWidth")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imageWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageWidth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'imageWidth' in existing Realm file.");
        }
        // Integer fields must not be nullable, because their Java types are primitive int and
        // cannot hold null.
        if (table.isColumnNullable(columnInfo.imageWidthIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'imageWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'imageWidth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageHeight")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imageHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageHeight") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'imageHeight' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.imageHeightIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'imageHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'imageHeight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("thumbWidth")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumbWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbWidth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'thumbWidth' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.thumbWidthIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'thumbWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'thumbWidth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("thumbHeight")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumbHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbHeight") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'thumbHeight' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.thumbHeightIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'thumbHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'thumbHeight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'timestamp' in existing Realm file.");
        }
        // timestamp has the same non-null rule as the int fields, because its Java type is
        // primitive long.
        if (table.isColumnNullable(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'timestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching this point means all eight fields matched by name, type and nullability.
        return columnInfo;
    }

    public static String getTableName() {
        // Must stay equal to the literal used in createTable and validateTable, since all three
        // address the same table.
        return "class_WallpaperCache";
    }

    @SuppressWarnings("cast")
    public static WallpaperCache copyOrUpdate(Realm realm, WallpaperCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object managed by a Realm on another thread is rejected, by comparing thread ids,
        // before any copy is attempted.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }

        // An object already managed by a Realm with the same path is returned as is, and no new
        // row is created.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }

        // The cache maps source objects to their managed copies, so the same source passed twice
        // within one cache yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WallpaperCache) cachedRealmObject;
        }

        // Only unmanaged objects, or those from a Realm at another path, reach copy.
        return copy(realm, object, update, cache);
    }

    public static WallpaperCache copy(Realm realm, WallpaperCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // copy repeats the cache lookup, so callers that skip copyOrUpdate still get the existing
        // copy for a source already in the cache.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WallpaperCache) cachedRealmObject;
        }

        // createObject adds an empty row, which is then filled field by field from the source
        // through the accessor interface.
        WallpaperCache realmObject = realm.createObject(WallpaperCache.class);
        // The new object is registered before any field is copied, so a lookup of the same source
        // during or after the copy finds it and creates no second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$name(((WallpaperCacheRealmProxyInterface) newObject).realmGet$name());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$imageUrl(((WallpaperCacheRealmProxyInterface) newObject).realmGet$imageUrl());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$thumbUrl(((WallpaperCacheRealmProxyInterface) newObject).realmGet$thumbUrl());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$imageWidth(((WallpaperCacheRealmProxyInterface) newObject).realmGet$imageWidth());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$imageHeight(((WallpaperCacheRealmProxyInterface) newObject).realmGet$imageHeight());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$thumbWidth(((WallpaperCacheRealmProxyInterface) newObject).realmGet$thumbWidth());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$thumbHeight(((WallpaperCacheRealmProxyInterface) newObject).realmGet$thumbHeight());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$timestamp(((WallpaperCacheRealmProxyInterface) newObject).realmGet$timestamp());
        // The returned object is the managed copy; the source object is only read.
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported by a fixed text instead of reading fields, which would
        // fail the Realm validity check in each getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output has the form WallpaperCache = [{name:a},{imageUrl:null},...,{timestamp:0}],
        // with each field in braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("WallpaperCache = [");
        stringBuilder.append("{name:");
        // A null string is printed as the text null; each non-null string getter is called twice,
        // once for the test and once for the value.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbUrl:");
        stringBuilder.append(realmGet$thumbUrl() != null ? realmGet$thumbUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageWidth:");
        stringBuilder.append(realmGet$imageWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageHeight:");
        stringBuilder.append(realmGet$imageHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbWidth:");
        stringBuilder.append(realmGet$thumbWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbHeight:");
        stringBuilder.append(realmGet$thumbHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashing uses the same three parts that equals compares, so equal proxies get equal hash
        // codes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in each part by multiplying by 31; a null path or table name adds
        // 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded to int by XOR of its high and low 32 bits; for row 5 the high
        // half is 0, so it adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means only another WallpaperCacheRealmProxy can compare equal, never a
        // plain WallpaperCache.
        if (o == null || getClass() != o.getClass()) return false;

        WallpaperCacheRealmProxy aWallpaperCache = (WallpaperCacheRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWallpaperCache.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths match, and a null against a non-null path
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWallpaperCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is checked last; two proxies on the same row of the same table in the same
        // Realm file are equal even if they are different instances.
        if (proxyState.getRow$realm().getIndex() != aWallpaperCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
