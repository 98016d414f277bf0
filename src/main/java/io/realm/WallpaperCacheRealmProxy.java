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

    static final class WallpaperCacheColumnInfo extends ColumnInfo {

        // Column indices of name, imageUrl, thumbUrl, imageWidth, imageHeight,
        // thumbWidth, thumbHeight and timestamp, in that order.
        public final long a;
        public final long b;
        public final long c;
        public final long d;
        public final long e;
        public final long f;
        public final long g;
        public final long h;

        /**
         * Resolves each column index by name in the table at the given path, then records all
         * name-to-index pairs through a(indicesMap).
         */
        WallpaperCacheColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.a = a(path, table, "WallpaperCache", "name");
            indicesMap.put("name", this.a);
            this.b = a(path, table, "WallpaperCache", "imageUrl");
            indicesMap.put("imageUrl", this.b);
            this.c = a(path, table, "WallpaperCache", "thumbUrl");
            indicesMap.put("thumbUrl", this.c);
            this.d = a(path, table, "WallpaperCache", "imageWidth");
            indicesMap.put("imageWidth", this.d);
            this.e = a(path, table, "WallpaperCache", "imageHeight");
            indicesMap.put("imageHeight", this.e);
            this.f = a(path, table, "WallpaperCache", "thumbWidth");
            indicesMap.put("thumbWidth", this.f);
            this.g = a(path, table, "WallpaperCache", "thumbHeight");
            indicesMap.put("thumbHeight", this.g);
            this.h = a(path, table, "WallpaperCache", "timestamp");
            indicesMap.put("timestamp", this.h);

            a(indicesMap);
        }
    }

    // Column indices of this model's table.
    private final WallpaperCacheColumnInfo a;
    // Realm and row backing this managed object.
    private final ProxyState b;
    // Names of the persisted fields.
    private static final List<String> c;
    static {
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("name");
        fieldNamesList.add("imageUrl");
        fieldNamesList.add("thumbUrl");
        fieldNamesList.add("imageWidth");
        fieldNamesList.add("imageHeight");
        fieldNamesList.add("thumbWidth");
        fieldNamesList.add("thumbHeight");
        fieldNamesList.add("timestamp");
        // The list is read-only, so the set of persisted field names cannot be altered after class
        // load.
        c = Collections.unmodifiableList(fieldNamesList);
    }

    WallpaperCacheRealmProxy(ColumnInfo columnInfo) {
        this.a = (WallpaperCacheColumnInfo) columnInfo;
        this.b = new ProxyState<WallpaperCache>(WallpaperCache.class, this);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$name(String value) {
        // Every accessor first calls b.a().g() on the owning Realm before touching the row.
        b.a().g();
        // A null name clears the cell through m(); a non-null value is written as a string.
        if (value == null) {
            b.b().m(a.a);
        } else {
            b.b().a(a.a, (String) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        b.a().g();
        return (java.lang.String) b.b().h(a.a);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$imageUrl(String value) {
        b.a().g();
        if (value == null) {
            b.b().m(a.b);
        } else {
            b.b().a(a.b, (String) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$imageUrl() {
        b.a().g();
        return (java.lang.String) b.b().h(a.b);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$thumbUrl(String value) {
        b.a().g();
        if (value == null) {
            b.b().m(a.c);
        } else {
            b.b().a(a.c, (String) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$thumbUrl() {
        b.a().g();
        return (java.lang.String) b.b().h(a.c);
    }

    @Override
    public void realmSet$imageWidth(int value) {
        b.a().g();
        // The int is widened to long for storage; the getter narrows it back with an (int) cast,
        // so a value outside the int range stored by other means would be truncated on read.
        b.b().a(a.d, (long) value);
    }

    @Override
    public int realmGet$imageWidth() {
        b.a().g();
        return (int) b.b().c(a.d);
    }

    @Override
    public void realmSet$imageHeight(int value) {
        b.a().g();
        b.b().a(a.e, (long) value);
    }

    @Override
    public int realmGet$imageHeight() {
        b.a().g();
        return (int) b.b().c(a.e);
    }

    @Override
    public void realmSet$thumbWidth(int value) {
        b.a().g();
        b.b().a(a.f, (long) value);
    }

    @Override
    public int realmGet$thumbWidth() {
        b.a().g();
        return (int) b.b().c(a.f);
    }

    @Override
    public void realmSet$thumbHeight(int value) {
        b.a().g();
        b.b().a(a.g, (long) value);
    }

    @Override
    public int realmGet$thumbHeight() {
        b.a().g();
        return (int) b.b().c(a.g);
    }

    @Override
    public void realmSet$timestamp(long value) {
        b.a().g();
        b.b().a(a.h, value);
    }

    @Override
    public long realmGet$timestamp() {
        b.a().g();
        // The timestamp is stored as a full long, so no narrowing happens on read.
        return (long) b.b().c(a.h);
    }

    @Override
    public ProxyState b() {
        return b;
    }

    /**
     * Creates the table and its eight columns only when it is absent; an existing table is
     * returned unchanged. The true/false flags give the String columns nullable storage and the
     * integer columns non-null storage, which is what the check in b expects.
     */
    public static Table a(ImplicitTransaction transaction) {
        if (!transaction.a("class_WallpaperCache")) {
            Table table = transaction.b("class_WallpaperCache");
            table.a(RealmFieldType.STRING, "name", true);
            table.a(RealmFieldType.STRING, "imageUrl", true);
            table.a(RealmFieldType.STRING, "thumbUrl", true);
            table.a(RealmFieldType.INTEGER, "imageWidth", false);
            table.a(RealmFieldType.INTEGER, "imageHeight", false);
            table.a(RealmFieldType.INTEGER, "thumbWidth", false);
            table.a(RealmFieldType.INTEGER, "thumbHeight", false);
            table.a(RealmFieldType.INTEGER, "timestamp", false);
            // no primary key
            table.b("");
            return table;
        }
        return transaction.b("class_WallpaperCache");
    }

    /**
     * Checks the stored table against this model: exactly 8 columns, each present with the
     * expected type and nullability. Any mismatch throws RealmMigrationNeededException instead of
     * returning column indices. A column is looked up by name, so column order in the file does
     * not matter, but an extra column fails the count check.
     */
    public static WallpaperCacheColumnInfo b(ImplicitTransaction transaction) {
        if (!transaction.a("class_WallpaperCache")) {
            throw new RealmMigrationNeededException(transaction.f(), "The 'WallpaperCache' class is missing from the schema for this Realm.");
        }
        Table table = transaction.b("class_WallpaperCache");
        // The expected count of 8 must match the eight columns created in a(ImplicitTransaction)
        // and the eight names listed in c.
        if (table.c() != 8) {
            throw new RealmMigrationNeededException(transaction.f(), "Field count does not match - expected 8 but was " + table.c());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The loop bound is fixed at 8, which is safe only because the count check above has
        // already run. If a field is added, both the 8 here and the 8 in the count check must
        // change together.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.e(i), table.f(i));
        }

        // Built before the per-field checks, so the nullability checks below can use the resolved
        // column indices.
        final WallpaperCacheColumnInfo columnInfo = new WallpaperCacheColumnInfo(transaction.f(), table);

        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // String fields must be nullable in the file, matching the setters, which store null
        // through a separate call instead of writing a value.
        if (!table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageUrl")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'imageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'imageUrl' in existing Realm file.");
        }
        if (!table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'imageUrl' is required. Either set @Required to field 'imageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("thumbUrl")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'thumbUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'String' for field 'thumbUrl' in existing Realm file.");
        }
        if (!table.b(columnInfo.c)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'thumbUrl' is required. Either set @Required to field 'thumbUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageWidth")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'imageWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageWidth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'int' for field 'imageWidth' in existing Realm file.");
        }
        // Primitive fields are the reverse of the String fields: the column must not accept null,
        // because an int or long getter has no way to return one.
        if (table.b(columnInfo.d)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'imageWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'imageWidth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageHeight")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'imageHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageHeight") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'int' for field 'imageHeight' in existing Realm file.");
        }
        if (table.b(columnInfo.e)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'imageHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'imageHeight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("thumbWidth")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'thumbWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbWidth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'int' for field 'thumbWidth' in existing Realm file.");
        }
        if (table.b(columnInfo.f)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'thumbWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'thumbWidth' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("thumbHeight")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'thumbHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbHeight") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'int' for field 'thumbHeight' in existing Realm file.");
        }
        if (table.b(columnInfo.g)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'thumbHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'thumbHeight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(transaction.f(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.f(), "Invalid type 'long' for field 'timestamp' in existing Realm file.");
        }
        if (table.b(columnInfo.h)) {
            throw new RealmMigrationNeededException(transaction.f(), "Field 'timestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String a() {
        return "class_WallpaperCache";
    }

    @SuppressWarnings("cast")
    public static WallpaperCache a(Realm realm, WallpaperCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a Realm with a different value of c is rejected, so an object is
        // never copied across instances that the message says belong to other threads.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }

        // An object already managed by a Realm with the same path is returned as is, with no copy
        // made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().a() != null && ((RealmObjectProxy) object).b().a().h().equals(realm.h())) {
            return object;
        }

        // The cache maps unmanaged objects to their managed copies, so an object reached twice
        // during one copy maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WallpaperCache) cachedRealmObject;
        }

        return b(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all eight fields from the source object. The update flag has no
     * effect here, because the table has no primary key to match an existing row against.
     */
    public static WallpaperCache b(Realm realm, WallpaperCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WallpaperCache) cachedRealmObject;
        }

        WallpaperCache realmObject = realm.a(WallpaperCache.class);
        // Registered before the fields are copied, so a later lookup of the same source object
        // finds this copy and no second row is created.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$name(((WallpaperCacheRealmProxyInterface) newObject).realmGet$name());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$imageUrl(((WallpaperCacheRealmProxyInterface) newObject).realmGet$imageUrl());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$thumbUrl(((WallpaperCacheRealmProxyInterface) newObject).realmGet$thumbUrl());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$imageWidth(((WallpaperCacheRealmProxyInterface) newObject).realmGet$imageWidth());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$imageHeight(((WallpaperCacheRealmProxyInterface) newObject).realmGet$imageHeight());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$thumbWidth(((WallpaperCacheRealmProxyInterface) newObject).realmGet$thumbWidth());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$thumbHeight(((WallpaperCacheRealmProxyInterface) newObject).realmGet$thumbHeight());
        ((WallpaperCacheRealmProxyInterface) realmObject).realmSet$timestamp(((WallpaperCacheRealmProxyInterface) newObject).realmGet$timestamp());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed marker, so no field is read from a row that no
        // longer exists.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WallpaperCache = [");
        stringBuilder.append("{name:");
        // Null Strings print as the text "null", while the int and long fields always print their
        // numeric value.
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

    /**
     * Hashes the Realm path, the table name and the row index, the same three values that equals
     * compares. Two proxies for one row therefore hash alike, whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = b.a().h();
        String tableName = b.b().b().k();
        long rowIndex = b.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high and low halves. For example,
        // row 5 stays 5, and row 2^32 + 5 hashes as 1 ^ 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they have the same class, the same Realm path, the same table
     * and the same row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WallpaperCacheRealmProxy aWallpaperCache = (WallpaperCacheRealmProxy)o;

        String path = b.a().h();
        String otherPath = aWallpaperCache.b.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.b().b().k();
        String otherTableName = aWallpaperCache.b.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.b().c() != aWallpaperCache.b.b().c()) return false;

        return true;
    }

}
