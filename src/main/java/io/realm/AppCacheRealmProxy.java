/*
 * Maps the AppCache model onto a 32-column Realm table. The proxy subclass reads and writes each
 * field directly from a table row, which it reaches through a ProxyState together with its realm,
 * using column indexes resolved once into AppCacheColumnInfo. The static methods deal with the
 * schema and with copying: createTable builds the class_AppCache table if it is absent,
 * validateTable checks an existing one column by column and returns the resolved indexes, and
 * copy/copyOrUpdate turn a plain object into a managed row by creating a row and copying every
 * field through the setters. Column names, types and nullability are repeated in the column info,
 * FIELD_NAMES, createTable, validateTable and the accessors, and all of these must agree. Identity
 * for equals and hashCode comes from the realm path, the table name and the row index, not from
 * field values.
 */
package io.realm;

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
 * Extends the model class so an instance can be handed out wherever the model type is expected.
 * Field access goes through the realmGet$/realmSet$ overrides below, which work on the backing row
 * rather than on fields of this object. Implementing RealmObjectProxy exposes realmGet$proxyState,
 * which copyOrUpdate reads on other objects to find the realm they belong to.
 */
public class AppCacheRealmProxy extends com.valvidex.labs.realm.AppCache
    implements RealmObjectProxy, AppCacheRealmProxyInterface {

    /**
     * Holds the table's column index for each of the 32 fields, resolved once per table and passed
     * to each proxy through its constructor, so the accessors never look up a column by name.
     * validateTable builds it from the existing table. Because the index fields are final, the
     * constructor below is the only place they are assigned.
     */
    static final class AppCacheColumnInfo extends ColumnInfo {

        /**
         * Indexes are long because the Table API addresses columns by long index, as
         * getColumnName(i) and getColumnType(i) in validateTable show. The matching getter and
         * setter read each one, and validateTable uses it for its nullability check.
         */
        public final long titleIndex;
        public final long bannerUrlIndex;
        public final long bannerSquareUrlIndex;
        public final long iconUrlIndex;
        public final long authorIndex;
        public final long emailIndex;
        public final long avgRatingIndex;
        public final long totalRatingsIndex;
        public final long packageNameIndex;
        public final long uuidIndex;
        public final long updatedDateIndex;
        public final long lastBuildDateIndex;
        public final long installedIndex;
        public final long outOfDateIndex;
        public final long ignoredIndex;
        public final long categoryIdsIndex;
        public final long categoryNamesIndex;
        public final long sizeIndex;
        public final long buildAlphaDateIndex;
        public final long buildAlphaIdIndex;
        public final long buildAlphaVersionIndex;
        public final long buildBetaDateIndex;
        public final long buildBetaIdIndex;
        public final long buildBetaVersionIndex;
        public final long buildProdDateIndex;
        public final long buildProdIdIndex;
        public final long buildProdVersionIndex;
        public final long accentColorIndex;
        public final long priceIndex;
        public final long paypalIndex;
        public final long bitcoinIndex;
        public final long fingerprintIndex;

        /**
         * path is the realm file path and table is the class_AppCache table. Both go to
         * getValidColumnIndex for each lookup, together with the class name "AppCache" and the
         * field name. Each index is requested by field name, in the same order as FIELD_NAMES and
         * createTable.
         */
        AppCacheColumnInfo(String path, Table table) {
            // The capacity hint of 32 matches the 32 entries put below. The map pairs each field
            // name with the same index stored in the matching final field, so code that only has a
            // field name can still reach the column.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(32);
            // Each pair of lines stores the index in its final field and then records it under the
            // same name in indicesMap. A field added to the class needs both lines, plus matching
            // entries in FIELD_NAMES, createTable, validateTable, copy and toString.
            this.titleIndex = getValidColumnIndex(path, table, "AppCache", "title");
            indicesMap.put("title", this.titleIndex);
            this.bannerUrlIndex = getValidColumnIndex(path, table, "AppCache", "bannerUrl");
            indicesMap.put("bannerUrl", this.bannerUrlIndex);
            this.bannerSquareUrlIndex = getValidColumnIndex(path, table, "AppCache", "bannerSquareUrl");
            indicesMap.put("bannerSquareUrl", this.bannerSquareUrlIndex);
            this.iconUrlIndex = getValidColumnIndex(path, table, "AppCache", "iconUrl");
            indicesMap.put("iconUrl", this.iconUrlIndex);
            this.authorIndex = getValidColumnIndex(path, table, "AppCache", "author");
            indicesMap.put("author", this.authorIndex);
            this.emailIndex = getValidColumnIndex(path, table, "AppCache", "email");
            indicesMap.put("email", this.emailIndex);
            this.avgRatingIndex = getValidColumnIndex(path, table, "AppCache", "avgRating");
            indicesMap.put("avgRating", this.avgRatingIndex);
            this.totalRatingsIndex = getValidColumnIndex(path, table, "AppCache", "totalRatings");
            indicesMap.put("totalRatings", this.totalRatingsIndex);
            this.packageNameIndex = getValidColumnIndex(path, table, "AppCache", "packageName");
            indicesMap.put("packageName", this.packageNameIndex);
            this.uuidIndex = getValidColumnIndex(path, table, "AppCache", "uuid");
            indicesMap.put("uuid", this.uuidIndex);
            this.updatedDateIndex = getValidColumnIndex(path, table, "AppCache", "updatedDate");
            indicesMap.put("updatedDate", this.updatedDateIndex);
            this.lastBuildDateIndex = getValidColumnIndex(path, table, "AppCache", "lastBuildDate");
            indicesMap.put("lastBuildDate", this.lastBuildDateIndex);
            this.installedIndex = getValidColumnIndex(path, table, "AppCache", "installed");
            indicesMap.put("installed", this.installedIndex);
            this.outOfDateIndex = getValidColumnIndex(path, table, "AppCache", "outOfDate");
            indicesMap.put("outOfDate", this.outOfDateIndex);
            this.ignoredIndex = getValidColumnIndex(path, table, "AppCache", "ignored");
            indicesMap.put("ignored", this.ignoredIndex);
            this.categoryIdsIndex = getValidColumnIndex(path, table, "AppCache", "categoryIds");
            indicesMap.put("categoryIds", this.categoryIdsIndex);
            this.categoryNamesIndex = getValidColumnIndex(path, table, "AppCache", "categoryNames");
            indicesMap.put("categoryNames", this.categoryNamesIndex);
            this.sizeIndex = getValidColumnIndex(path, table, "AppCache", "size");
            indicesMap.put("size", this.sizeIndex);
            this.buildAlphaDateIndex = getValidColumnIndex(path, table, "AppCache", "buildAlphaDate");
            indicesMap.put("buildAlphaDate", this.buildAlphaDateIndex);
            this.buildAlphaIdIndex = getValidColumnIndex(path, table, "AppCache", "buildAlphaId");
            indicesMap.put("buildAlphaId", this.buildAlphaIdIndex);
            this.buildAlphaVersionIndex = getValidColumnIndex(path, table, "AppCache", "buildAlphaVersion");
            indicesMap.put("buildAlphaVersion", this.buildAlphaVersionIndex);
            this.buildBetaDateIndex = getValidColumnIndex(path, table, "AppCache", "buildBetaDate");
            indicesMap.put("buildBetaDate", this.buildBetaDateIndex);
            this.buildBetaIdIndex = getValidColumnIndex(path, table, "AppCache", "buildBetaId");
            indicesMap.put("buildBetaId", this.buildBetaIdIndex);
            this.buildBetaVersionIndex = getValidColumnIndex(path, table, "AppCache", "buildBetaVersion");
            indicesMap.put("buildBetaVersion", this.buildBetaVersionIndex);
            this.buildProdDateIndex = getValidColumnIndex(path, table, "AppCache", "buildProdDate");
            indicesMap.put("buildProdDate", this.buildProdDateIndex);
            this.buildProdIdIndex = getValidColumnIndex(path, table, "AppCache", "buildProdId");
            indicesMap.put("buildProdId", this.buildProdIdIndex);
            this.buildProdVersionIndex = getValidColumnIndex(path, table, "AppCache", "buildProdVersion");
            indicesMap.put("buildProdVersion", this.buildProdVersionIndex);
            this.accentColorIndex = getValidColumnIndex(path, table, "AppCache", "accentColor");
            indicesMap.put("accentColor", this.accentColorIndex);
            this.priceIndex = getValidColumnIndex(path, table, "AppCache", "price");
            indicesMap.put("price", this.priceIndex);
            this.paypalIndex = getValidColumnIndex(path, table, "AppCache", "paypal");
            indicesMap.put("paypal", this.paypalIndex);
            this.bitcoinIndex = getValidColumnIndex(path, table, "AppCache", "bitcoin");
            indicesMap.put("bitcoin", this.bitcoinIndex);
            this.fingerprintIndex = getValidColumnIndex(path, table, "AppCache", "fingerprint");
            indicesMap.put("fingerprint", this.fingerprintIndex);

            // Hands the finished name-to-index map to the ColumnInfo base class. It runs after all
            // 32 puts, so the map is complete when it is handed over.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once in the constructor from the ColumnInfo it receives. Every accessor reads its
     * column index from here, so these indexes must belong to the same table as the row held in
     * proxyState.
     */
    private final AppCacheColumnInfo columnInfo;
    /**
     * The link from this object to its realm and row. The accessors, hashCode and equals all
     * dereference the realm and row it reports, and copyOrUpdate reads it on other objects through
     * realmGet$proxyState.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order in which createTable adds the columns. The static block wraps
     * the list so it cannot be changed after class loading.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Built once when the class loads. The 32 names here must match, name for name, the
        // strings used in AppCacheColumnInfo, createTable and validateTable.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("title");
        fieldNames.add("bannerUrl");
        fieldNames.add("bannerSquareUrl");
        fieldNames.add("iconUrl");
        fieldNames.add("author");
        fieldNames.add("email");
        fieldNames.add("avgRating");
        fieldNames.add("totalRatings");
        fieldNames.add("packageName");
        fieldNames.add("uuid");
        fieldNames.add("updatedDate");
        fieldNames.add("lastBuildDate");
        fieldNames.add("installed");
        fieldNames.add("outOfDate");
        fieldNames.add("ignored");
        fieldNames.add("categoryIds");
        fieldNames.add("categoryNames");
        fieldNames.add("size");
        fieldNames.add("buildAlphaDate");
        fieldNames.add("buildAlphaId");
        fieldNames.add("buildAlphaVersion");
        fieldNames.add("buildBetaDate");
        fieldNames.add("buildBetaId");
        fieldNames.add("buildBetaVersion");
        fieldNames.add("buildProdDate");
        fieldNames.add("buildProdId");
        fieldNames.add("buildProdVersion");
        fieldNames.add("accentColor");
        fieldNames.add("price");
        fieldNames.add("paypal");
        fieldNames.add("bitcoin");
        fieldNames.add("fingerprint");
        // With Collections.unmodifiableList, add, remove and set on FIELD_NAMES throw
        // UnsupportedOperationException. The local list is kept nowhere else, so the wrapped view
        // is the only way to reach it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Receives the column info as the base ColumnInfo type. The cast below throws
     * ClassCastException if an instance of any other ColumnInfo subclass is passed.
     */
    AppCacheRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (AppCacheColumnInfo) columnInfo;
        // Creates the state holder bound to the model class and to this proxy. No realm or row is
        // supplied here, so the getRealm$realm() and getRow$realm() calls in the accessors depend
        // on both being attached to it before first use.
        this.proxyState = new ProxyState<com.valvidex.labs.realm.AppCache>(com.valvidex.labs.realm.AppCache.class, this);
    }

    /**
     * Every accessor calls proxyState.getRealm$realm().checkIfValid() before it touches the row. Keep that call first in
     * any new accessor so it runs before any read or write.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the string cell at the column index cached in columnInfo; the cast to String
        // changes nothing at run time. title is created non-nullable and its setter rejects null,
        // so rows written through this class hold a value here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The null check runs before setString, so a rejected null leaves the existing cell value
        // untouched. This matches the non-nullable STRING column that createTable declares for
        // title and that validateTable insists on.
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null."); }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bannerUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // Like title, bannerUrl is non-nullable in both createTable and validateTable, so rows
        // written through these setters hold a string here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bannerUrlIndex);
    }

    @Override
    public void realmSet$bannerUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // bannerUrl, iconUrl, author, email, packageName and uuid share this pattern: checkIfValid
        // first, then an IllegalArgumentException naming the field when the value is null, then
        // setString.
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'bannerUrl' to null."); }
        proxyState.getRow$realm().setString(columnInfo.bannerUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bannerSquareUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // No isNull check comes before getString, unlike in the nullable date getters. The result
        // is returned as getString gives it, and toString tests this getter for null before
        // appending.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bannerSquareUrlIndex);
    }

    /**
     * bannerSquareUrl is one of the nullable string columns. Null goes through setNull(index) rather
     * than the string write, so the column holds null rather than some value standing in for it.
     */
    @Override
    public void realmSet$bannerSquareUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bannerSquareUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bannerSquareUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$iconUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconUrlIndex);
    }

    @Override
    public void realmSet$iconUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'iconUrl' to null."); }
        proxyState.getRow$realm().setString(columnInfo.iconUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$author() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorIndex);
    }

    @Override
    public void realmSet$author(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'author' to null."); }
        proxyState.getRow$realm().setString(columnInfo.authorIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    @Override
    public void realmSet$email(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null."); }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public float realmGet$avgRating() {
        proxyState.getRealm$realm().checkIfValid();
        // getFloat already returns a float, so the cast has no effect. avgRating is a primitive,
        // so neither this getter nor its setter has a null case.
        return (float) proxyState.getRow$realm().getFloat(columnInfo.avgRatingIndex);
    }

    @Override
    public void realmSet$avgRating(float value) {
        proxyState.getRealm$realm().checkIfValid();
        // A primitive float cannot be null, so the value goes straight to setFloat without a
        // guard.
        proxyState.getRow$realm().setFloat(columnInfo.avgRatingIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$totalRatings() {
        proxyState.getRealm$realm().checkIfValid();
        // INTEGER columns are read as long and narrowed to int, which keeps only the low 32 bits.
        // Values written by realmSet$totalRatings fit in an int and so come back unchanged. A
        // larger value stored by other means would wrap: 4294967297 (2^32 + 1) would read back as
        // 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalRatingsIndex);
    }

    @Override
    public void realmSet$totalRatings(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widening int to long keeps both sign and value, so -3 is stored as -3L and the getter's
        // narrowing cast returns -3 again.
        proxyState.getRow$realm().setLong(columnInfo.totalRatingsIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$packageName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageNameIndex);
    }

    @Override
    public void realmSet$packageName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'packageName' to null."); }
        proxyState.getRow$realm().setString(columnInfo.packageNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'uuid' to null."); }
        proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$updatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedDateIndex);
    }

    @Override
    public void realmSet$updatedDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is rejected before setDate, so once updatedDate or lastBuildDate is written it
        // always holds a date. copy passes the source object's date straight to this setter, so a
        // source with a null date here stops the copy with this exception.
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'updatedDate' to null."); }
        proxyState.getRow$realm().setDate(columnInfo.updatedDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$lastBuildDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastBuildDateIndex);
    }

    @Override
    public void realmSet$lastBuildDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { throw new IllegalArgumentException("Trying to set non-nullable field 'lastBuildDate' to null."); }
        proxyState.getRow$realm().setDate(columnInfo.lastBuildDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$installed() {
        proxyState.getRealm$realm().checkIfValid();
        // installed is stored in an INTEGER column and returned as an int, not as a boolean. It
        // goes through the same long-to-int narrowing as totalRatings.
        return (int) proxyState.getRow$realm().getLong(columnInfo.installedIndex);
    }

    @Override
    public void realmSet$installed(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.installedIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$outOfDate() {
        proxyState.getRealm$realm().checkIfValid();
        // getBoolean already returns a boolean, so the cast has no effect. validateTable requires
        // this BOOLEAN column, like the other three boolean columns, to be non-nullable.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.outOfDateIndex);
    }

    @Override
    public void realmSet$outOfDate(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        // A primitive boolean has no null branch; the value goes straight into the cell.
        proxyState.getRow$realm().setBoolean(columnInfo.outOfDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$ignored() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.ignoredIndex);
    }

    @Override
    public void realmSet$ignored(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.ignoredIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$categoryIds() {
        proxyState.getRealm$realm().checkIfValid();
        // categoryIds is a nullable STRING column, read with a plain getString in the same way as
        // bannerSquareUrl.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryIdsIndex);
    }

    /**
     * categoryIds, categoryNames, size and fingerprint follow the same nullable pattern: null
     * clears the cell through setNull(index) and returns early.
     */
    @Override
    public void realmSet$categoryIds(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryIdsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryIdsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$categoryNames() {
        proxyState.getRealm$realm().checkIfValid();
        // categoryNames is nullable and read the same way as categoryIds. The two are separate
        // STRING columns, and this class keeps no link between their contents.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryNamesIndex);
    }

    @Override
    public void realmSet$categoryNames(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryNamesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryNamesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$size() {
        proxyState.getRealm$realm().checkIfValid();
        // size is a nullable STRING column, not a number, so it comes back as the stored text, or
        // as whatever getString returns for a null cell.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sizeIndex);
    }

    @Override
    public void realmSet$size(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sizeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sizeIndex, value);
    }

    /**
     * Nullable date: the isNull(index) check runs first, and null is returned when it is true. Only
     * after that check does getDate(index) read the date. The non-nullable date getters skip this check
     * because their columns can never hold null.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$buildAlphaDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.buildAlphaDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.buildAlphaDateIndex);
    }

    /**
     * Null goes to setNull(index) and returns early, which matches the nullable DATE column declared in
     * createTable. The beta and prod build dates work the same way.
     */
    @Override
    public void realmSet$buildAlphaDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildAlphaDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.buildAlphaDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$buildAlphaId() {
        proxyState.getRealm$realm().checkIfValid();
        // buildAlphaId and buildAlphaVersion are non-nullable INTEGER columns even though the
        // alpha date beside them is nullable. A row with no alpha date therefore still holds an
        // int in each of them.
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildAlphaIdIndex);
    }

    @Override
    public void realmSet$buildAlphaId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildAlphaIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$buildAlphaVersion() {
        // Non-nullable INTEGER column; the narrowing to int here mirrors the widening in the
        // setter.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildAlphaVersionIndex);
    }

    @Override
    public void realmSet$buildAlphaVersion(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildAlphaVersionIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$buildBetaDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.buildBetaDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.buildBetaDateIndex);
    }

    @Override
    public void realmSet$buildBetaDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildBetaDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.buildBetaDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$buildBetaId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildBetaIdIndex);
    }

    @Override
    public void realmSet$buildBetaId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildBetaIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$buildBetaVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildBetaVersionIndex);
    }

    @Override
    public void realmSet$buildBetaVersion(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildBetaVersionIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$buildProdDate() {
        proxyState.getRealm$realm().checkIfValid();
        // Each of the three build dates has its own isNull check against its own index. Copying
        // this block for a new date column means changing the index in both the isNull call and
        // the getDate call.
        if (proxyState.getRow$realm().isNull(columnInfo.buildProdDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.buildProdDateIndex);
    }

    @Override
    public void realmSet$buildProdDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildProdDateIndex);
            return;
        }
        // Null clears buildProdDate through setNull, so a later realmGet$buildProdDate sees isNull
        // as true and returns null rather than a date.
        proxyState.getRow$realm().setDate(columnInfo.buildProdDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$buildProdId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildProdIdIndex);
    }

    @Override
    public void realmSet$buildProdId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildProdIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$buildProdVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildProdVersionIndex);
    }

    @Override
    public void realmSet$buildProdVersion(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildProdVersionIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$accentColor() {
        proxyState.getRealm$realm().checkIfValid();
        // accentColor round-trips any int, including negative ones. A value of -5 is widened to
        // -5L by the setter and narrowed back to -5 here.
        return (int) proxyState.getRow$realm().getLong(columnInfo.accentColorIndex);
    }

    @Override
    public void realmSet$accentColor(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.accentColorIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public float realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        // price is a non-nullable FLOAT column read as a float. Like avgRating, it has no null
        // state, so the column cannot record that no price is set.
        return (float) proxyState.getRow$realm().getFloat(columnInfo.priceIndex);
    }

    @Override
    public void realmSet$price(float value) {
        proxyState.getRealm$realm().checkIfValid();
        // setFloat receives the float exactly as passed; this setter does no range or
        // special-value filtering.
        proxyState.getRow$realm().setFloat(columnInfo.priceIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$paypal() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.paypalIndex);
    }

    @Override
    public void realmSet$paypal(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.paypalIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$bitcoin() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.bitcoinIndex);
    }

    @Override
    public void realmSet$bitcoin(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.bitcoinIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fingerprint() {
        proxyState.getRealm$realm().checkIfValid();
        // fingerprint is the last column and one of the nullable strings. It is read with
        // getString alone, and toString prints "null" when this returns null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fingerprintIndex);
    }

    @Override
    public void realmSet$fingerprint(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fingerprintIndex);
            return;
        }
        // Any non-null fingerprint is written with setString. Only null takes the setNull branch
        // above.
        proxyState.getRow$realm().setString(columnInfo.fingerprintIndex, value);
    }

    /**
     * Returns an object bound to realm for the given source. That is the source itself when it
     * already belongs to a realm with the same path, the proxy recorded in cache when this source
     * was copied earlier, or a fresh copy otherwise. The cache maps each source object to the
     * proxy made from it, and copy fills it.
     */
    public static com.valvidex.labs.realm.AppCache copyOrUpdate(Realm realm, com.valvidex.labs.realm.AppCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Checked before the path comparison, so an object from another thread is rejected even
        // when its realm points at the same file. Plain objects, and proxies whose state has no
        // realm, pass this check because of the instanceof and null tests.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The comparison uses the path string from getPath(), so two different instances opened on the
        // same file are treated as the same realm.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Returned as it is, without reading or rewriting any field; the caller gets back the
            // very object it passed in.
            return object;
        }
        // A hit returns the proxy made earlier for this source instead of creating a second row
        // for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.valvidex.labs.realm.AppCache) cachedRealmObject;
        } else {
            // update is passed on unchanged. The copy happens only after both the same-realm check
            // and the cache check have missed.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row in realm, fills all 32 fields from newObject through matching
     * realmGet$/realmSet$ pairs, and returns the proxy for that row. The casts to
     * AppCacheRealmProxyInterface require newObject to implement that interface, and the setters
     * apply the same null rules as any other write.
     */
    public static com.valvidex.labs.realm.AppCache copy(Realm realm, com.valvidex.labs.realm.AppCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // copy can also be called on its own as a public method, so it repeats the cache lookup.
        // When reached through copyOrUpdate, this second lookup misses.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.valvidex.labs.realm.AppCache) cachedRealmObject;
        }

        // realm.createObject(...) supplies the object the values are written into. The cast to
        // RealmObjectProxy on the next line relies on that result being a proxy.
        com.valvidex.labs.realm.AppCache realmObject = realm.createObject(com.valvidex.labs.realm.AppCache.class);
        // The new proxy goes into cache before any field is copied, so a lookup of newObject made
        // during the copies already finds this row. If a setter below throws, for example
        // realmSet$title given a null title from the source, the row created above keeps the
        // fields set up to that point and the exception propagates to the caller.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((AppCacheRealmProxyInterface) realmObject).realmSet$title(((AppCacheRealmProxyInterface) newObject).realmGet$title());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$bannerUrl(((AppCacheRealmProxyInterface) newObject).realmGet$bannerUrl());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$bannerSquareUrl(((AppCacheRealmProxyInterface) newObject).realmGet$bannerSquareUrl());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$iconUrl(((AppCacheRealmProxyInterface) newObject).realmGet$iconUrl());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$author(((AppCacheRealmProxyInterface) newObject).realmGet$author());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$email(((AppCacheRealmProxyInterface) newObject).realmGet$email());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$avgRating(((AppCacheRealmProxyInterface) newObject).realmGet$avgRating());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$totalRatings(((AppCacheRealmProxyInterface) newObject).realmGet$totalRatings());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$packageName(((AppCacheRealmProxyInterface) newObject).realmGet$packageName());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$uuid(((AppCacheRealmProxyInterface) newObject).realmGet$uuid());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$updatedDate(((AppCacheRealmProxyInterface) newObject).realmGet$updatedDate());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$lastBuildDate(((AppCacheRealmProxyInterface) newObject).realmGet$lastBuildDate());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$installed(((AppCacheRealmProxyInterface) newObject).realmGet$installed());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$outOfDate(((AppCacheRealmProxyInterface) newObject).realmGet$outOfDate());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$ignored(((AppCacheRealmProxyInterface) newObject).realmGet$ignored());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$categoryIds(((AppCacheRealmProxyInterface) newObject).realmGet$categoryIds());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$categoryNames(((AppCacheRealmProxyInterface) newObject).realmGet$categoryNames());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$size(((AppCacheRealmProxyInterface) newObject).realmGet$size());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildAlphaDate(((AppCacheRealmProxyInterface) newObject).realmGet$buildAlphaDate());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildAlphaId(((AppCacheRealmProxyInterface) newObject).realmGet$buildAlphaId());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildAlphaVersion(((AppCacheRealmProxyInterface) newObject).realmGet$buildAlphaVersion());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildBetaDate(((AppCacheRealmProxyInterface) newObject).realmGet$buildBetaDate());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildBetaId(((AppCacheRealmProxyInterface) newObject).realmGet$buildBetaId());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildBetaVersion(((AppCacheRealmProxyInterface) newObject).realmGet$buildBetaVersion());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildProdDate(((AppCacheRealmProxyInterface) newObject).realmGet$buildProdDate());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildProdId(((AppCacheRealmProxyInterface) newObject).realmGet$buildProdId());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$buildProdVersion(((AppCacheRealmProxyInterface) newObject).realmGet$buildProdVersion());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$accentColor(((AppCacheRealmProxyInterface) newObject).realmGet$accentColor());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$price(((AppCacheRealmProxyInterface) newObject).realmGet$price());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$paypal(((AppCacheRealmProxyInterface) newObject).realmGet$paypal());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$bitcoin(((AppCacheRealmProxyInterface) newObject).realmGet$bitcoin());
        ((AppCacheRealmProxyInterface) realmObject).realmSet$fingerprint(((AppCacheRealmProxyInterface) newObject).realmGet$fingerprint());
        // The returned object is the managed proxy, not newObject. The values were copied field by
        // field, so later changes to newObject do not reach the row.
        return realmObject;
    }

    /**
     * Builds the class_AppCache table with its 32 columns only when transaction.hasTable reports that it
     * does not exist yet. Otherwise the existing table is returned as it is, and its columns are
     * not checked here. The true/false argument is the nullable flag; it must agree with the
     * setters and with the checks in validateTable.
     */
    public static Table createTable(ImplicitTransaction transaction) {
        // In the absent case, getTable on the next line yields the table that the 32 columns are
        // then added to.
        if (!transaction.hasTable("class_AppCache")) {
            Table table = transaction.getTable("class_AppCache");
            // Columns are added in the same order as FIELD_NAMES and the AppCacheColumnInfo
            // lookups, which keeps the lists easy to compare when a field changes.
            table.addColumn(RealmFieldType.STRING, "title", false);
            table.addColumn(RealmFieldType.STRING, "bannerUrl", false);
            // true marks bannerSquareUrl as nullable. It is the first of eight nullable columns:
            // bannerSquareUrl, categoryIds, categoryNames, size, the three build dates and
            // fingerprint. These are the eight fields whose setters call setNull and whose
            // validation expects isColumnNullable to be true.
            table.addColumn(RealmFieldType.STRING, "bannerSquareUrl", true);
            table.addColumn(RealmFieldType.STRING, "iconUrl", false);
            table.addColumn(RealmFieldType.STRING, "author", false);
            table.addColumn(RealmFieldType.STRING, "email", false);
            // FLOAT backs the two float fields, avgRating and price, and INTEGER backs all nine
            // int fields. validateTable checks for exactly these RealmFieldType values.
            table.addColumn(RealmFieldType.FLOAT, "avgRating", false);
            table.addColumn(RealmFieldType.INTEGER, "totalRatings", false);
            table.addColumn(RealmFieldType.STRING, "packageName", false);
            table.addColumn(RealmFieldType.STRING, "uuid", false);
            table.addColumn(RealmFieldType.DATE, "updatedDate", false);
            table.addColumn(RealmFieldType.DATE, "lastBuildDate", false);
            table.addColumn(RealmFieldType.INTEGER, "installed", false);
            table.addColumn(RealmFieldType.BOOLEAN, "outOfDate", false);
            table.addColumn(RealmFieldType.BOOLEAN, "ignored", false);
            table.addColumn(RealmFieldType.STRING, "categoryIds", true);
            table.addColumn(RealmFieldType.STRING, "categoryNames", true);
            table.addColumn(RealmFieldType.STRING, "size", true);
            // The three build dates are the only nullable DATE columns. updatedDate and
            // lastBuildDate above are created non-nullable, which is why only the build-date
            // getters test isNull.
            table.addColumn(RealmFieldType.DATE, "buildAlphaDate", true);
            table.addColumn(RealmFieldType.INTEGER, "buildAlphaId", false);
            table.addColumn(RealmFieldType.INTEGER, "buildAlphaVersion", false);
            table.addColumn(RealmFieldType.DATE, "buildBetaDate", true);
            table.addColumn(RealmFieldType.INTEGER, "buildBetaId", false);
            table.addColumn(RealmFieldType.INTEGER, "buildBetaVersion", false);
            table.addColumn(RealmFieldType.DATE, "buildProdDate", true);
            table.addColumn(RealmFieldType.INTEGER, "buildProdId", false);
            table.addColumn(RealmFieldType.INTEGER, "buildProdVersion", false);
            table.addColumn(RealmFieldType.INTEGER, "accentColor", false);
            table.addColumn(RealmFieldType.FLOAT, "price", false);
            table.addColumn(RealmFieldType.BOOLEAN, "paypal", false);
            table.addColumn(RealmFieldType.BOOLEAN, "bitcoin", false);
            // Last of the 32 columns. A field added after it must also raise the count of 32 that
            // validateTable checks and the bound of its 32-column loop.
            table.addColumn(RealmFieldType.STRING, "fingerprint", true);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned without any column changes, so a schema that differs from
        // the one above is left for validateTable to report.
        return transaction.getTable("class_AppCache");
    }

    /**
     * Checks an existing class_AppCache table against this class and returns the resolved column
     * indexes. The first mismatch found throws RealmMigrationNeededException, carrying
     * transaction.getPath() and a message naming the field. Checks run per field in FIELD_NAMES order,
     * and for each field in the order: presence, then type, then nullability.
     */
    public static AppCacheColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table fails before the column count or any column is read, and its message
        // names the class rather than a field.
        if (!transaction.hasTable("class_AppCache")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'AppCache' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_AppCache");
        // The count must be exactly 32. A file with 33 columns fails here with "expected 32 but
        // was 33" even if all 32 expected columns are present, and a file with fewer fails before
        // any name is checked.
        if (table.getColumnCount() != 32) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 32 but was " + table.getColumnCount());
        }
        // columnTypes maps each column name in the file to its type, so the per-field checks can
        // test presence and type by name, whatever the column's position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Walking indexes 0 to 31 covers every column, because the count check above guaranteed
        // exactly 32.
        for (long i = 0; i < 32; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests need the resolved
        // indexes. It is also the value returned once every check passes.
        final AppCacheColumnInfo columnInfo = new AppCacheColumnInfo(transaction.getPath(), table);

        // Only the first failure is reported, in FIELD_NAMES order, so a file missing both title
        // and uuid reports title.
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The message quotes the expected Java type, 'String' here, not the type found in the
        // file. A title column stored as INTEGER still reports Invalid type 'String'.
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        // Non-nullable fields must not be nullable in the file. For these fields, table.isColumnNullable(index)
        // returning true is the failure case.
        if (table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'title' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bannerUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bannerUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bannerUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bannerUrl' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bannerUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bannerUrl' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'bannerUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bannerSquareUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bannerSquareUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bannerSquareUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bannerSquareUrl' in existing Realm file.");
        }
        // For the nullable fields the test is inverted: table.isColumnNullable(index) must be true. A
        // non-nullable column in the file is rejected just as strictly as the reverse.
        if (!table.isColumnNullable(columnInfo.bannerSquareUrlIndex)) {
            // Fields expected to be nullable report "is required" when the file's column is not
            // nullable. The same message pattern repeats for categoryIds, categoryNames, size, the
            // three build dates and fingerprint.
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bannerSquareUrl' is required. Either set @Required to field 'bannerSquareUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("iconUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'iconUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("iconUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'iconUrl' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.iconUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'iconUrl' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'iconUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("author")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'author' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("author") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'author' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.authorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'author' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'author' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("email") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.emailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'email' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'email' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("avgRating")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'avgRating' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avgRating") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'avgRating' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.avgRatingIndex)) {
            // Primitive fields (float, int, boolean) get a message pointing to the boxed type,
            // while String and Date fields get one pointing to @Required or @PrimaryKey. The test
            // itself is the same isColumnNullable check in both cases.
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'avgRating' does support null values in the existing Realm file. Use corresponding boxed type for field 'avgRating' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalRatings")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalRatings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalRatings") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'totalRatings' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.totalRatingsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'totalRatings' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalRatings' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("packageName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'packageName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("packageName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'packageName' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.packageNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'packageName' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'packageName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.uuidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'uuid' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'uuid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updatedDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'updatedDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updatedDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'updatedDate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.updatedDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'updatedDate' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'updatedDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastBuildDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastBuildDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastBuildDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'lastBuildDate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lastBuildDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastBuildDate' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'lastBuildDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("installed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'installed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("installed") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'installed' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.installedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'installed' does support null values in the existing Realm file. Use corresponding boxed type for field 'installed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("outOfDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'outOfDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("outOfDate") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'outOfDate' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.outOfDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'outOfDate' does support null values in the existing Realm file. Use corresponding boxed type for field 'outOfDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ignored")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ignored' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ignored") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'ignored' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ignoredIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ignored' does support null values in the existing Realm file. Use corresponding boxed type for field 'ignored' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("categoryIds")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categoryIds' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryIds") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'categoryIds' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.categoryIdsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'categoryIds' is required. Either set @Required to field 'categoryIds' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("categoryNames")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categoryNames' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryNames") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'categoryNames' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.categoryNamesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'categoryNames' is required. Either set @Required to field 'categoryNames' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("size")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("size") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'size' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'size' is required. Either set @Required to field 'size' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildAlphaDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildAlphaDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildAlphaDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'buildAlphaDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildAlphaDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildAlphaDate' is required. Either set @Required to field 'buildAlphaDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildAlphaId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildAlphaId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildAlphaId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildAlphaId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildAlphaIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildAlphaId' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildAlphaId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildAlphaVersion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildAlphaVersion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildAlphaVersion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildAlphaVersion' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildAlphaVersionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildAlphaVersion' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildAlphaVersion' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildBetaDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildBetaDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildBetaDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'buildBetaDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildBetaDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildBetaDate' is required. Either set @Required to field 'buildBetaDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildBetaId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildBetaId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildBetaId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildBetaId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildBetaIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildBetaId' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildBetaId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildBetaVersion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildBetaVersion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildBetaVersion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildBetaVersion' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildBetaVersionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildBetaVersion' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildBetaVersion' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildProdDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildProdDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildProdDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'buildProdDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildProdDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildProdDate' is required. Either set @Required to field 'buildProdDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildProdId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildProdId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildProdId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildProdId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildProdIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildProdId' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildProdId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildProdVersion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildProdVersion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildProdVersion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildProdVersion' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildProdVersionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildProdVersion' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildProdVersion' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("accentColor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'accentColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("accentColor") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'accentColor' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.accentColorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'accentColor' does support null values in the existing Realm file. Use corresponding boxed type for field 'accentColor' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("price")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("price") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'price' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.priceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'price' does support null values in the existing Realm file. Use corresponding boxed type for field 'price' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("paypal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'paypal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("paypal") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'paypal' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.paypalIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'paypal' does support null values in the existing Realm file. Use corresponding boxed type for field 'paypal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bitcoin")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bitcoin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bitcoin") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'bitcoin' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bitcoinIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bitcoin' does support null values in the existing Realm file. Use corresponding boxed type for field 'bitcoin' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fingerprint")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fingerprint' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fingerprint") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fingerprint' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fingerprintIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fingerprint' is required. Either set @Required to field 'fingerprint' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all 32 fields have passed their checks. The returned object holds the
        // indexes the accessors will use.
        return columnInfo;
    }

    /**
     * Returns the same "class_AppCache" literal that createTable and validateTable pass to
     * hasTable and getTable. Renaming it in one place without the others would point them at
     * different tables.
     */
    public static String getTableName() {
        return "class_AppCache";
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Validity is tested first, so an object that is no longer valid yields "Invalid object"
        // without any getter being called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output has the shape AppCache = [{title:T},{bannerUrl:B},...,{fingerprint:F}]: one
        // {name:value} group per field in FIELD_NAMES order, separated by commas and closed by ].
        // A title of Foo makes the text begin AppCache = [{title:Foo}.
        StringBuilder stringBuilder = new StringBuilder("AppCache = [");
        stringBuilder.append("{title:");
        // title and the other non-nullable strings are appended without a null test; rows written
        // through this class hold a value for them.
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerUrl:");
        stringBuilder.append(realmGet$bannerUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerSquareUrl:");
        // Nullable fields call their getter twice, once for the null test and once for the value,
        // and write the literal text null when the result is null.
        stringBuilder.append(realmGet$bannerSquareUrl() != null ? realmGet$bannerSquareUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconUrl:");
        stringBuilder.append(realmGet$iconUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author:");
        stringBuilder.append(realmGet$author());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avgRating:");
        // Primitives go through StringBuilder's append overloads, so a rating of 4.5f prints as
        // 4.5 and booleans print as true or false.
        stringBuilder.append(realmGet$avgRating());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalRatings:");
        stringBuilder.append(realmGet$totalRatings());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packageName:");
        stringBuilder.append(realmGet$packageName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedDate:");
        // Dates are appended through Date.toString, so their text follows the JVM's default time
        // zone.
        stringBuilder.append(realmGet$updatedDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastBuildDate:");
        stringBuilder.append(realmGet$lastBuildDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{installed:");
        stringBuilder.append(realmGet$installed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{outOfDate:");
        stringBuilder.append(realmGet$outOfDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ignored:");
        stringBuilder.append(realmGet$ignored());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryIds:");
        stringBuilder.append(realmGet$categoryIds() != null ? realmGet$categoryIds() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryNames:");
        stringBuilder.append(realmGet$categoryNames() != null ? realmGet$categoryNames() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildAlphaDate:");
        // Unlike updatedDate and lastBuildDate, the build dates pass through the null test,
        // because their getters return null for a null cell.
        stringBuilder.append(realmGet$buildAlphaDate() != null ? realmGet$buildAlphaDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildAlphaId:");
        stringBuilder.append(realmGet$buildAlphaId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildAlphaVersion:");
        stringBuilder.append(realmGet$buildAlphaVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildBetaDate:");
        stringBuilder.append(realmGet$buildBetaDate() != null ? realmGet$buildBetaDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildBetaId:");
        stringBuilder.append(realmGet$buildBetaId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildBetaVersion:");
        stringBuilder.append(realmGet$buildBetaVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildProdDate:");
        stringBuilder.append(realmGet$buildProdDate() != null ? realmGet$buildProdDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildProdId:");
        stringBuilder.append(realmGet$buildProdId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildProdVersion:");
        stringBuilder.append(realmGet$buildProdVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accentColor:");
        stringBuilder.append(realmGet$accentColor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paypal:");
        stringBuilder.append(realmGet$paypal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bitcoin:");
        stringBuilder.append(realmGet$bitcoin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fingerprint:");
        stringBuilder.append(realmGet$fingerprint() != null ? realmGet$fingerprint() : "null");
        stringBuilder.append("}");
        // Only the closing bracket follows the last group; no comma is added after fingerprint.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Returns the ProxyState instance this proxy holds, so callers see the same realm and row
        // that the accessors use.
        return proxyState;
    }

    /**
     * Combines the realm path, the table name and the row index with the usual 17/31 scheme. These
     * are the same three values that equals compares, so equal proxies give equal hash codes.
     */
    @Override
    public int hashCode() {
        // A null path or table name contributes 0 instead of throwing, which mirrors the
        // null-tolerant comparisons in equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long currentRow = proxyState.getRow$realm().getIndex();

        // Each step multiplies the running result by 31 and adds the next part. With a null path,
        // a null table name and row 0, the steps give 527, 16337 and finally 506447.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR with its upper half. Row 5 gives 5, while
        // row 4294967299 (2^32 + 3) gives (2^32 + 3) ^ 1 = 2^32 + 2, which the int cast cuts to 2.
        result = 31 * result + (int) (currentRow ^ (currentRow >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they point at the same row: same realm path, same table name
        // and same row index, whatever their field values. Two separate proxy objects for row 7 of
        // class_AppCache in the same file compare equal.
        if (this == o) return true;
        // getClass() must match exactly, so a plain model instance never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        AppCacheRealmProxy aAppCache = (AppCacheRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAppCache.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null on only one side
        // makes the result false.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppCache.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-tolerant way, so rows from different tables in
        // one file stay unequal.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared only after the realm path and table name match, since the same
        // index in a different table or file is a different row.
        return proxyState.getRow$realm().getIndex() == aAppCache.proxyState.getRow$realm().getIndex();

    }
}
