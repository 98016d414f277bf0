/*
 * Binds the DiscoverCache model to a stored table named class_DiscoverCache with 14 columns, one
 * per field. createTable builds that table when it is absent, and validateTable checks an existing
 * one field by field and returns a DiscoverCacheColumnInfo, the type the constructor requires.
 * Each accessor then reads or writes one column of the row held in ProxyState, after a validity
 * check on the bound Realm. copyOrUpdate and copy bring an unmanaged object into a Realm by
 * creating a row and copying every field into it. equals and hashCode identify an object by file
 * path, table name and row index.
 */
package io.realm;

import com.valvidex.labs.realm.DiscoverCache;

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
 * Each instance stands for one stored row. It extends DiscoverCache so it can be used wherever the
 * model is expected, and it overrides every realmGet$/realmSet$ accessor so values are read from
 * and written to the row rather than held in the object.
 */
public class DiscoverCacheRealmProxy extends DiscoverCache
        implements DiscoverCacheRealmProxyInterface, RealmObjectProxy {

    /**
     * The position of each name matches the column order used in createTable(ImplicitTransaction). The list
     * is wrapped as unmodifiable, so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Each indexed add equals the list size at that moment, so these calls simply append; the
        // list ends with 14 names, with id at position 0 and commentCount at position 13.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add(0, "id");
        fieldNames.add(1, "title");
        fieldNames.add(2, "content");
        fieldNames.add(3, "summary");
        fieldNames.add(4, "thumbnail");
        fieldNames.add(5, "banner");
        fieldNames.add(6, "bannerHeight");
        fieldNames.add(7, "bannerWidth");
        fieldNames.add(8, "modified");
        fieldNames.add(9, "date");
        fieldNames.add(10, "url");
        fieldNames.add(11, "categories");
        fieldNames.add(12, "authorName");
        fieldNames.add(13, "commentCount");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Holds the column index of every field for the table this proxy's row lives in. All accessors
     * find their column through it, not through positions in FIELD_NAMES.
     */
    private final DiscoverCacheColumnInfo columnInfo;
    /**
     * Carries the Realm instance and the row this object is bound to. Every accessor starts from
     * it, and copyOrUpdate reads its Realm through realmGet$proxyState() to decide whether an
     * object can be reused.
     */
    private final ProxyState<DiscoverCache> proxyState;

    /**
     * The argument is cast to DiscoverCacheColumnInfo, so passing any other ColumnInfo subtype
     * fails here with ClassCastException. The ProxyState is created with this proxy as its owner;
     * its Realm and row are not set in this constructor.
     */
    DiscoverCacheRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DiscoverCacheColumnInfo) columnInfo;
        this.proxyState = new ProxyState<DiscoverCache>(DiscoverCache.class, this);
    }

    /**
     * Returns a managed DiscoverCache for object in realm, checking in this order: a proxy from a
     * Realm on another thread is rejected, a proxy already in a Realm with the same path is
     * returned unchanged, an object already mapped in cache returns its mapped proxy, and anything
     * else goes to copy. For example, an object built with new DiscoverCache() is no proxy, so it
     * fails both instanceof tests and reaches the cache lookup.
     */
    public static DiscoverCache copyOrUpdate(Realm realm, DiscoverCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread test comes first, so an object from another thread is refused even when its
        // Realm has the same path. A proxy whose Realm is null passes through both tests.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same getPath() is returned as is and nothing is
        // copied, so the caller's changes go straight to the stored row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // On this path the cache is neither consulted nor updated.
            return object;
        }
        // cache is keyed by the source object, so within one cache the same source always maps to
        // one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (cachedRealmObject != null)
                ? (DiscoverCache) cachedRealmObject
                : copy(realm, object, update, cache);
    }

    public static Table createTable(ImplicitTransaction transaction) {
        // The table is created only when it is absent. An existing table is returned without any
        // check against these column definitions; the checks are done by validateTable(ImplicitTransaction).
        if (!transaction.hasTable("class_DiscoverCache")) {
            // The addColumn calls below run in FIELD_NAMES order, so the table built here has id
            // at position 0 through commentCount at position 13.
            Table table = transaction.getTable("class_DiscoverCache");
            // The third argument matches the nullability rules in validateTable(ImplicitTransaction). Only
            // thumbnail, banner, modified and categories are created with true.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "title", false);
            table.addColumn(RealmFieldType.STRING, "content", false);
            table.addColumn(RealmFieldType.STRING, "summary", false);
            table.addColumn(RealmFieldType.STRING, "thumbnail", true);
            table.addColumn(RealmFieldType.STRING, "banner", true);
            table.addColumn(RealmFieldType.INTEGER, "bannerHeight", false);
            table.addColumn(RealmFieldType.INTEGER, "bannerWidth", false);
            table.addColumn(RealmFieldType.DATE, "modified", true);
            table.addColumn(RealmFieldType.DATE, "date", false);
            table.addColumn(RealmFieldType.STRING, "url", false);
            table.addColumn(RealmFieldType.STRING, "categories", true);
            table.addColumn(RealmFieldType.STRING, "authorName", false);
            table.addColumn(RealmFieldType.INTEGER, "commentCount", false);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned without adding columns, so repeated calls leave the stored
        // columns as they are.
        return transaction.getTable("class_DiscoverCache");
    }

    /**
     * Returns the same literal that createTable and validateTable use, so callers can name the
     * table without a transaction.
     */
    public static String getTableName() {
        return "class_DiscoverCache";
    }

    /**
     * Creates a new row through realm.createObject and copies the 14 field values from newObject
     * into it through the proxy setters, in FIELD_NAMES order. It returns an existing proxy
     * instead when newObject was copied before with the same cache.
     */
    public static DiscoverCache copy(Realm realm, DiscoverCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DiscoverCache) cachedRealmObject;
        } else {
            // createObject adds a row for DiscoverCache and returns the proxy bound to it. The
            // setters below fill that row.
            DiscoverCache realmObject = realm.createObject(DiscoverCache.class);
            // The mapping is stored before any field is copied, so a later lookup of the same
            // source in this cache finds this row. If a setter below throws, the row and the cache
            // entry already exist; for example, a null title on the source makes realmSet$title
            // raise IllegalArgumentException.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$id(((DiscoverCacheRealmProxyInterface) newObject).realmGet$id());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$title(((DiscoverCacheRealmProxyInterface) newObject).realmGet$title());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$content(((DiscoverCacheRealmProxyInterface) newObject).realmGet$content());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$summary(((DiscoverCacheRealmProxyInterface) newObject).realmGet$summary());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$thumbnail(((DiscoverCacheRealmProxyInterface) newObject).realmGet$thumbnail());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$banner(((DiscoverCacheRealmProxyInterface) newObject).realmGet$banner());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$bannerHeight(((DiscoverCacheRealmProxyInterface) newObject).realmGet$bannerHeight());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$bannerWidth(((DiscoverCacheRealmProxyInterface) newObject).realmGet$bannerWidth());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$modified(((DiscoverCacheRealmProxyInterface) newObject).realmGet$modified());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$date(((DiscoverCacheRealmProxyInterface) newObject).realmGet$date());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$url(((DiscoverCacheRealmProxyInterface) newObject).realmGet$url());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$categories(((DiscoverCacheRealmProxyInterface) newObject).realmGet$categories());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$authorName(((DiscoverCacheRealmProxyInterface) newObject).realmGet$authorName());
            ((DiscoverCacheRealmProxyInterface) realmObject).realmSet$commentCount(((DiscoverCacheRealmProxyInterface) newObject).realmGet$commentCount());
            // The result is the proxy from createObject, not newObject. Nothing here links
            // newObject to the row, so later changes to newObject do not reach it.
            return realmObject;
        }
    }

    /**
     * Checks that the stored class_DiscoverCache table matches this model and returns the column
     * indices the proxies use. A missing table, a wrong column count, or any field that is absent,
     * has the wrong type or has the wrong nullability ends in RealmMigrationNeededException
     * carrying the file path. The checks stop at the first failure.
     */
    public static DiscoverCacheColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DiscoverCache")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'DiscoverCache' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DiscoverCache");
        // The stored table must have exactly 14 columns, the same count as FIELD_NAMES and as the
        // columns created in createTable(ImplicitTransaction). Adding or removing a model field means
        // changing all three together, and older files then need a migration.
        if (table.getColumnCount() != 14) {
            // The message carries the actual count; for example, a table with 13 columns reports
            // "expected 14 but was 13".
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The count check above guarantees that indices 0 to 13 exist. The map is keyed by name,
        // so the field checks below do not depend on the order of columns in the file.
        for (long i = 0; i < 14; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need each field's
        // column index from it. It is also the value returned at the end.
        final DiscoverCacheColumnInfo columnInfo = new DiscoverCacheColumnInfo(transaction.getPath(), table);

        // Each field gets three checks in a fixed order: present by name, stored type, then
        // nullability. id, bannerHeight, bannerWidth and commentCount must be non-nullable INTEGER
        // columns, matching their int accessors.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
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

        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("content") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'content' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.contentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'content' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'content' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("summary")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'summary' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("summary") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'summary' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.summaryIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'summary' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'summary' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("thumbnail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thumbnail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbnail") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'thumbnail' in existing Realm file.");
        }
        // For thumbnail, banner, modified and categories the test is inverted: the column must be
        // nullable, matching setters that store null through setNull.
        if (!table.isColumnNullable(columnInfo.thumbnailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'thumbnail' is required. Either set @Required to field 'thumbnail' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("banner")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'banner' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("banner") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'banner' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bannerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'banner' is required. Either set @Required to field 'banner' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("bannerHeight")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bannerHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bannerHeight") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bannerHeight' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bannerHeightIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bannerHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'bannerHeight' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("bannerWidth")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bannerWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bannerWidth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bannerWidth' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bannerWidthIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bannerWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'bannerWidth' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("modified")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'modified' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("modified") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'modified' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.modifiedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'modified' is required. Either set @Required to field 'modified' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("date") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'date' in existing Realm file.");
        }
        // date is a DATE column like modified, but it must be non-nullable, matching
        // realmSet$date, which rejects null.
        if (table.isColumnNullable(columnInfo.dateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'date' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'date' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.urlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'url' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'url' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("categories")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categories' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categories") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'categories' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.categoriesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'categories' is required. Either set @Required to field 'categories' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("authorName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'authorName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'authorName' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.authorNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'authorName' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'authorName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("commentCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'commentCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("commentCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'commentCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.commentCountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'commentCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'commentCount' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every field has passed all three checks.
        return columnInfo;
    }

    /**
     * Lets copyOrUpdate reach the Realm and row behind a managed object.
     */
    @Override
    public ProxyState realmGet$proxyState() { return proxyState; }



    /**
     * Every accessor calls checkIfValid on the bound Realm before it touches the row, so any
     * failure of that check comes before a read or write.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only its low 32 bits, so a stored 4294967297
        // would read back as 1. Values written through realmSet$id are ints and read back
        // unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // The int widens to long without loss; for example, -5 is stored as -5.
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // title, content, summary, date, url and authorName reject null before the row is written,
        // so a failed call leaves the stored value as it was.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    @Override
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contentIndex);
    }

    @Override
    public void realmSet$content(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'content' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.contentIndex, value);
    }

    @Override
    public String realmGet$summary() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.summaryIndex);
    }

    @Override
    public void realmSet$summary(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'summary' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.summaryIndex, value);
    }

    @Override
    public String realmGet$thumbnail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.thumbnailIndex);
    }

    @Override
    public void realmSet$thumbnail(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable columns store null through setNull and return early, so setString is reached
        // only with a non-null value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbnailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbnailIndex, value);
    }

    @Override
    public String realmGet$banner() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bannerIndex);
    }

    @Override
    public void realmSet$banner(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bannerIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bannerIndex, value);
    }

    @Override
    public int realmGet$bannerHeight() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.bannerHeightIndex);
    }

    @Override
    public void realmSet$bannerHeight(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bannerHeightIndex, value);
    }

    @Override
    public int realmGet$bannerWidth() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.bannerWidthIndex);
    }

    @Override
    public void realmSet$bannerWidth(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bannerWidthIndex, value);
    }

    @Override
    public Date realmGet$modified() {
        proxyState.getRealm$realm().checkIfValid();
        // modified is nullable, so its getter tests isNull first and returns null for an empty
        // cell instead of calling getDate.
        if (proxyState.getRow$realm().isNull(columnInfo.modifiedIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.modifiedIndex);
    }

    @Override
    public void realmSet$modified(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiedIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.modifiedIndex, value);
    }

    @Override
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        // There is no null test here: date is non-nullable in both createTable and validateTable,
        // and realmSet$date refuses null.
        return proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    @Override
    public void realmSet$date(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
    }

    @Override
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    @Override
    public void realmSet$url(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.urlIndex, value);
    }

    @Override
    public String realmGet$categories() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoriesIndex);
    }

    @Override
    public void realmSet$categories(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoriesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoriesIndex, value);
    }

    @Override
    public String realmGet$authorName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.authorNameIndex);
    }

    @Override
    public void realmSet$authorName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'authorName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.authorNameIndex, value);
    }

    @Override
    public int realmGet$commentCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.commentCountIndex);
    }

    @Override
    public void realmSet$commentCount(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.commentCountIndex, value);
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row: same Realm
     * path, same table name and same row index. Field values are not compared, so two rows with
     * identical content are still unequal, while proxies from separate Realm instances on the same
     * path for the same row are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The test uses getClass() rather than instanceof, so a plain DiscoverCache never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        DiscoverCacheRealmProxy aDiscoverCache = (DiscoverCacheRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aDiscoverCache.proxyState.getRealm$realm().getPath();
        // The comparison handles null: two null paths count as equal, while one null and one
        // non-null path do not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDiscoverCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once path and table match, the row index alone decides; for example, rows 3 and 4 of the
        // same table are different objects.
        if (proxyState.getRow$realm().getIndex() != aDiscoverCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Combines the same three values that equals compares, so equal proxies always produce equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and multiplies by 31 before adding each part. A null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high half into its low half. For row 5
        // the term is 5; for row 4294967297, whose high and low halves are both 1, the term is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // The early return means the getters below run only on a valid object.
        if (!RealmObject.isValid(this)) return "Invalid object";
        // The output has the form DiscoverCache = [{id:7},{title:...},...,{commentCount:0}], with
        // fields in FIELD_NAMES order, separated by commas.
        StringBuilder stringBuilder = new StringBuilder("DiscoverCache = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{summary:");
        stringBuilder.append(realmGet$summary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail:");
        // Only the four nullable fields get an explicit null test, and each prints the word null
        // when its cell is empty.
        stringBuilder.append(realmGet$thumbnail() != null ? realmGet$thumbnail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{banner:");
        stringBuilder.append(realmGet$banner() != null ? realmGet$banner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerHeight:");
        stringBuilder.append(realmGet$bannerHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerWidth:");
        stringBuilder.append(realmGet$bannerWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified:");
        // append receives either the Date, which prints through its own toString, or the string
        // null.
        stringBuilder.append(realmGet$modified() != null ? (Object) realmGet$modified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categories:");
        stringBuilder.append(realmGet$categories() != null ? realmGet$categories() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorName:");
        stringBuilder.append(realmGet$authorName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentCount:");
        stringBuilder.append(realmGet$commentCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Resolves each field's column index by name in a given table. It keeps both the 14 index
     * fields that the accessors read and a name-to-index map that it hands to the ColumnInfo base
     * through setIndicesMap.
     */
    static final class DiscoverCacheColumnInfo extends ColumnInfo {

        /**
         * These indices are final, so they reflect the table as it was when this object was built.
         */
        public final long idIndex;
        public final long titleIndex;
        public final long contentIndex;
        public final long summaryIndex;
        public final long thumbnailIndex;
        public final long bannerIndex;
        public final long bannerHeightIndex;
        public final long bannerWidthIndex;
        public final long modifiedIndex;
        public final long dateIndex;
        public final long urlIndex;
        public final long categoriesIndex;
        public final long authorNameIndex;
        public final long commentCountIndex;

        /**
         * For each of the 14 fields, getValidColumnIndex receives the path and table together with
         * the class name and the field name.
         */
        DiscoverCacheColumnInfo(String path, Table table) {

            // The initial capacity of 14 equals the number of entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            this.idIndex = getValidColumnIndex(path, table, "DiscoverCache", "id");
            indicesMap.put("id", this.idIndex);
            this.titleIndex = getValidColumnIndex(path, table, "DiscoverCache", "title");
            indicesMap.put("title", this.titleIndex);
            this.contentIndex = getValidColumnIndex(path, table, "DiscoverCache", "content");
            indicesMap.put("content", this.contentIndex);
            this.summaryIndex = getValidColumnIndex(path, table, "DiscoverCache", "summary");
            indicesMap.put("summary", this.summaryIndex);
            this.thumbnailIndex = getValidColumnIndex(path, table, "DiscoverCache", "thumbnail");
            indicesMap.put("thumbnail", this.thumbnailIndex);
            this.bannerIndex = getValidColumnIndex(path, table, "DiscoverCache", "banner");
            indicesMap.put("banner", this.bannerIndex);
            this.bannerHeightIndex = getValidColumnIndex(path, table, "DiscoverCache", "bannerHeight");
            indicesMap.put("bannerHeight", this.bannerHeightIndex);
            this.bannerWidthIndex = getValidColumnIndex(path, table, "DiscoverCache", "bannerWidth");
            indicesMap.put("bannerWidth", this.bannerWidthIndex);
            this.modifiedIndex = getValidColumnIndex(path, table, "DiscoverCache", "modified");
            indicesMap.put("modified", this.modifiedIndex);
            this.dateIndex = getValidColumnIndex(path, table, "DiscoverCache", "date");
            indicesMap.put("date", this.dateIndex);
            this.urlIndex = getValidColumnIndex(path, table, "DiscoverCache", "url");
            indicesMap.put("url", this.urlIndex);
            this.categoriesIndex = getValidColumnIndex(path, table, "DiscoverCache", "categories");
            indicesMap.put("categories", this.categoriesIndex);
            this.authorNameIndex = getValidColumnIndex(path, table, "DiscoverCache", "authorName");
            indicesMap.put("authorName", this.authorNameIndex);
            this.commentCountIndex = getValidColumnIndex(path, table, "DiscoverCache", "commentCount");
            indicesMap.put("commentCount", this.commentCountIndex);

            // Called after all 14 entries are in place, so the base class receives the complete
            // map.
            setIndicesMap(indicesMap);
        }
    }
}
