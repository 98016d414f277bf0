/*
 * Maps the XposedCache model onto a Realm table named class_XposedCache with 35 typed columns.
 * createTable builds that table in a file that lacks it, and validateTable checks an existing file
 * column by column and returns the column indices; every per-field accessor is driven by those
 * indices. Each proxy pairs an XposedCacheColumnInfo with a ProxyState, and each realmGet$ or
 * realmSet$ method calls checkIfValid on the owning Realm and then reads or writes one cell of the
 * proxy's row by its stored index. copyOrUpdate and copy turn an outside object into a managed row
 * of a given Realm, with a caller-supplied cache so that a source already in that map is not
 * copied again. equals and hashCode identify a proxy by Realm path, table name and row index, and
 * toString renders every field in schema order.
 */
package io.realm;

import com.valvidex.labs.realm.XposedCache;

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
 * Subclasses the model so managed instances can be handed out as XposedCache, while every
 * realmGet$/realmSet$ override works on the database row through proxyState rather than on Java
 * fields. The column info arrives through the constructor and must already hold the indices for
 * the table the row lives in.
 */
public class XposedCacheRealmProxy extends com.valvidex.labs.realm.XposedCache
    implements RealmObjectProxy, XposedCacheRealmProxyInterface {

    /**
     * Holds the column index of each of the 35 persisted fields for one opened table. The indices
     * are resolved once, and every proxy built with this instance then uses them, so no accessor
     * ever looks up a column by name.
     */
    static final class XposedCacheColumnInfo extends ColumnInfo {

        /**
         * Each index below is final and assigned exactly once in the constructor. An accessor
         * passes it straight to the row, so it must be the position of the column with the same
         * name in the table that the row belongs to.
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
        public final long descriptionIndex;
        public final long xdaForumUrlIndex;
        public final long xposedRepoUrlIndex;
        public final long sourceUrlIndex;
        public final long updatedDateIndex;
        public final long lastBuildDateIndex;
        public final long installedIndex;
        public final long outOfDateIndex;
        public final long categoryIdsIndex;
        public final long categoryNamesIndex;
        public final long accentColorIndex;
        public final long sizeIndex;
        public final long buildExperimentalDateIndex;
        public final long buildExperimentalIdIndex;
        public final long buildExperimentalVersionIndex;
        public final long buildBetaDateIndex;
        public final long buildBetaIdIndex;
        public final long buildBetaVersionIndex;
        public final long buildStableDateIndex;
        public final long buildStableIdIndex;
        public final long buildStableVersionIndex;
        public final long priceIndex;
        public final long paypalIndex;
        public final long bitcoinIndex;
        public final long fingerprintIndex;

        /**
         * Resolves every field's index in the given table and records it twice: in the matching
         * final field, for direct use by the accessors, and in a name-to-index map handed to the
         * base class. Each lookup receives the path, the table, the literal class name XposedCache
         * and the field name.
         */
        XposedCacheColumnInfo(String path, Table table) {
            // Sized for the 35 entries put below. With HashMap's power-of-two table and default
            // 0.75 load factor, a request for 35 gives 64 slots and a resize threshold of 48, so
            // none of the puts triggers a resize.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(35);
            // The assignment expression stores the index in titleIndex and also yields it as the
            // map value, so the field and the map can never disagree. The same pattern repeats for
            // every field through fingerprint.
            indicesMap.put("title", titleIndex = getValidColumnIndex(path, table, "XposedCache", "title"));
            indicesMap.put("bannerUrl", bannerUrlIndex = getValidColumnIndex(path, table, "XposedCache", "bannerUrl"));
            indicesMap.put("bannerSquareUrl", bannerSquareUrlIndex = getValidColumnIndex(path, table, "XposedCache", "bannerSquareUrl"));
            indicesMap.put("iconUrl", iconUrlIndex = getValidColumnIndex(path, table, "XposedCache", "iconUrl"));
            indicesMap.put("author", authorIndex = getValidColumnIndex(path, table, "XposedCache", "author"));
            indicesMap.put("email", emailIndex = getValidColumnIndex(path, table, "XposedCache", "email"));
            indicesMap.put("avgRating", avgRatingIndex = getValidColumnIndex(path, table, "XposedCache", "avgRating"));
            indicesMap.put("totalRatings", totalRatingsIndex = getValidColumnIndex(path, table, "XposedCache", "totalRatings"));
            indicesMap.put("packageName", packageNameIndex = getValidColumnIndex(path, table, "XposedCache", "packageName"));
            indicesMap.put("uuid", uuidIndex = getValidColumnIndex(path, table, "XposedCache", "uuid"));
            indicesMap.put("description", descriptionIndex = getValidColumnIndex(path, table, "XposedCache", "description"));
            indicesMap.put("xdaForumUrl", xdaForumUrlIndex = getValidColumnIndex(path, table, "XposedCache", "xdaForumUrl"));
            indicesMap.put("xposedRepoUrl", xposedRepoUrlIndex = getValidColumnIndex(path, table, "XposedCache", "xposedRepoUrl"));
            indicesMap.put("sourceUrl", sourceUrlIndex = getValidColumnIndex(path, table, "XposedCache", "sourceUrl"));
            indicesMap.put("updatedDate", updatedDateIndex = getValidColumnIndex(path, table, "XposedCache", "updatedDate"));
            indicesMap.put("lastBuildDate", lastBuildDateIndex = getValidColumnIndex(path, table, "XposedCache", "lastBuildDate"));
            indicesMap.put("installed", installedIndex = getValidColumnIndex(path, table, "XposedCache", "installed"));
            indicesMap.put("outOfDate", outOfDateIndex = getValidColumnIndex(path, table, "XposedCache", "outOfDate"));
            indicesMap.put("categoryIds", categoryIdsIndex = getValidColumnIndex(path, table, "XposedCache", "categoryIds"));
            indicesMap.put("categoryNames", categoryNamesIndex = getValidColumnIndex(path, table, "XposedCache", "categoryNames"));
            indicesMap.put("accentColor", accentColorIndex = getValidColumnIndex(path, table, "XposedCache", "accentColor"));
            indicesMap.put("size", sizeIndex = getValidColumnIndex(path, table, "XposedCache", "size"));
            // The build fields come in three groups of date, id and version (experimental, beta,
            // stable), and that order is kept in fieldNames, createTable and validateTable alike.
            indicesMap.put("buildExperimentalDate", buildExperimentalDateIndex = getValidColumnIndex(path, table, "XposedCache", "buildExperimentalDate"));
            indicesMap.put("buildExperimentalId", buildExperimentalIdIndex = getValidColumnIndex(path, table, "XposedCache", "buildExperimentalId"));
            indicesMap.put("buildExperimentalVersion", buildExperimentalVersionIndex = getValidColumnIndex(path, table, "XposedCache", "buildExperimentalVersion"));
            indicesMap.put("buildBetaDate", buildBetaDateIndex = getValidColumnIndex(path, table, "XposedCache", "buildBetaDate"));
            indicesMap.put("buildBetaId", buildBetaIdIndex = getValidColumnIndex(path, table, "XposedCache", "buildBetaId"));
            indicesMap.put("buildBetaVersion", buildBetaVersionIndex = getValidColumnIndex(path, table, "XposedCache", "buildBetaVersion"));
            indicesMap.put("buildStableDate", buildStableDateIndex = getValidColumnIndex(path, table, "XposedCache", "buildStableDate"));
            indicesMap.put("buildStableId", buildStableIdIndex = getValidColumnIndex(path, table, "XposedCache", "buildStableId"));
            indicesMap.put("buildStableVersion", buildStableVersionIndex = getValidColumnIndex(path, table, "XposedCache", "buildStableVersion"));
            indicesMap.put("price", priceIndex = getValidColumnIndex(path, table, "XposedCache", "price"));
            indicesMap.put("paypal", paypalIndex = getValidColumnIndex(path, table, "XposedCache", "paypal"));
            indicesMap.put("bitcoin", bitcoinIndex = getValidColumnIndex(path, table, "XposedCache", "bitcoin"));
            indicesMap.put("fingerprint", fingerprintIndex = getValidColumnIndex(path, table, "XposedCache", "fingerprint"));

            // The map reaches setIndicesMap only after all 35 lookups have finished, so the base
            // class never sees a partly filled map. If a lookup throws, construction stops before
            // this line.
            setIndicesMap(indicesMap);
        }


    }

    /**
     * Cast once in the constructor to the concrete type, so that each accessor can reach a field
     * such as titleIndex without a further cast.
     */
    private final XposedCacheColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and its row. Every accessor goes through getRealm$realm() for
     * the validity check and through getRow$realm() for the cell, and realmGet$proxyState exposes
     * this object to copyOrUpdate.
     */
    private final ProxyState proxyState;
    /**
     * The 35 persisted field names, built once in the static block. They are in the same order as
     * the index fields and as the columns added by createTable.
     */
    private static final List<String> fieldNames;
    static {
        // Filled in schema order, from title first to fingerprint last, which mirrors the column
        // order in createTable and the check order in validateTable.
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("title");
        fieldNamesList.add("bannerUrl");
        fieldNamesList.add("bannerSquareUrl");
        fieldNamesList.add("iconUrl");
        fieldNamesList.add("author");
        fieldNamesList.add("email");
        fieldNamesList.add("avgRating");
        fieldNamesList.add("totalRatings");
        fieldNamesList.add("packageName");
        fieldNamesList.add("uuid");
        fieldNamesList.add("description");
        fieldNamesList.add("xdaForumUrl");
        fieldNamesList.add("xposedRepoUrl");
        fieldNamesList.add("sourceUrl");
        fieldNamesList.add("updatedDate");
        fieldNamesList.add("lastBuildDate");
        fieldNamesList.add("installed");
        fieldNamesList.add("outOfDate");
        fieldNamesList.add("categoryIds");
        fieldNamesList.add("categoryNames");
        fieldNamesList.add("accentColor");
        fieldNamesList.add("size");
        fieldNamesList.add("buildExperimentalDate");
        fieldNamesList.add("buildExperimentalId");
        fieldNamesList.add("buildExperimentalVersion");
        fieldNamesList.add("buildBetaDate");
        fieldNamesList.add("buildBetaId");
        fieldNamesList.add("buildBetaVersion");
        fieldNamesList.add("buildStableDate");
        fieldNamesList.add("buildStableId");
        fieldNamesList.add("buildStableVersion");
        fieldNamesList.add("price");
        fieldNamesList.add("paypal");
        fieldNamesList.add("bitcoin");
        fieldNamesList.add("fingerprint");
        // Only the unmodifiable view is kept, and the backing list stays local to this block, so
        // any add, remove or set on fieldNames throws UnsupportedOperationException. The shared
        // static list therefore cannot drift from the schema at run time.
        fieldNames = Collections.unmodifiableList(fieldNamesList);
    }

    /**
     * Package-private. It expects column info already resolved for the open table, such as the
     * value validateTable returns.
     */
    XposedCacheRealmProxy(ColumnInfo columnInfo) {
        // Throws ClassCastException if handed a ColumnInfo of another type, because every accessor
        // needs the concrete XposedCacheColumnInfo index fields.
        this.columnInfo = (XposedCacheColumnInfo) columnInfo;
        // The ProxyState is built from the model class and this proxy. Every accessor calls
        // methods on whatever getRealm$realm() and getRow$realm() return, so both must be set
        // before any field is read or written.
        this.proxyState = new ProxyState(com.valvidex.labs.realm.XposedCache.class, this);
    }

    /**
     * Reads the title cell as a string. The validity check runs first, so if checkIfValid rejects
     * the Realm, the read stops before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * title is a required column: createTable makes it non-nullable and validateTable rejects a
     * nullable one. A null value is therefore refused here with IllegalArgumentException instead
     * of being written.
     */
    @Override
    public void realmSet$title(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The null test comes after checkIfValid, so on an invalid Realm the validity failure is
        // raised first, even when the argument is also null.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    /**
     * Same read path as title, on bannerUrlIndex; the column is required, so a row written through
     * the setter never holds null here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$bannerUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bannerUrlIndex);
    }

    /**
     * Required like title: a null bannerUrl throws before any write and leaves the stored value
     * unchanged.
     */
    @Override
    public void realmSet$bannerUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'bannerUrl' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.bannerUrlIndex, value);
    }

    /**
     * bannerSquareUrl is one of the nullable string columns, so the value read back may be null.
     * toString guards for exactly that case.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$bannerSquareUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bannerSquareUrlIndex);
    }

    /**
     * Optional field: null clears the cell with setNull and returns early, while any other value
     * is stored with setString. The required setters throw instead of taking this branch.
     */
    @Override
    public void realmSet$bannerSquareUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // setNull marks the value as absent. validateTable accepts this column only if it is
            // nullable, so the table is guaranteed to allow it.
            proxyState.getRow$realm().setNull(columnInfo.bannerSquareUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bannerSquareUrlIndex, value);
    }

    /**
     * Required string read; the column is created non-nullable, so this getter has no isNull
     * branch.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$iconUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconUrlIndex);
    }

    /**
     * iconUrl must be non-null. The same guard appears in every required String and Date setter,
     * and it is what keeps those non-nullable columns from being asked to store null.
     */
    @Override
    public void realmSet$iconUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'iconUrl' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.iconUrlIndex, value);
    }

    /**
     * Plain string read of a required column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$author() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorIndex);
    }

    /**
     * A null author throws IllegalArgumentException before setString runs; an empty string is not
     * null and is stored as given.
     */
    @Override
    public void realmSet$author(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'author' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.authorIndex, value);
    }

    /**
     * Reads the required email column as a string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Rejects null and stores any other string unchanged; no format is checked here.
     */
    @Override
    public void realmSet$email(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    /**
     * FLOAT column read directly. As a primitive it has no null state, and validateTable enforces
     * that by rejecting a nullable avgRating column.
     */
    @Override
    public float realmGet$avgRating() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.avgRatingIndex);
    }

    /**
     * No null check is possible for a primitive float. The value goes to setFloat as given, and
     * nothing here filters NaN or infinite values.
     */
    @Override
    public void realmSet$avgRating(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.avgRatingIndex, value);
    }

    /**
     * INTEGER cells are read as long and narrowed to int. A value written through the setter
     * round-trips exactly, but a cell holding 4294967297 written by other means would read back as
     * 1, because the cast keeps only the low 32 bits.
     */
    @Override
    public int realmGet$totalRatings() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalRatingsIndex);
    }

    /**
     * The int widens to long for setLong without loss, so any int, including negatives such as -1,
     * is stored exactly.
     */
    @Override
    public void realmSet$totalRatings(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalRatingsIndex, value);
    }

    /**
     * Required string read; the same column backs the non-null setter below.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$packageName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.packageNameIndex);
    }

    /**
     * packageName is required, and null throws. The empty string is accepted, because only null is
     * tested.
     */
    @Override
    public void realmSet$packageName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'packageName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.packageNameIndex, value);
    }

    /**
     * Reads the required uuid column. No format is checked on the way out or on the way in.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    /**
     * Null is refused; any other string, well formed or not, is written as given.
     */
    @Override
    public void realmSet$uuid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'uuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
    }

    /**
     * Required string read of the description column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same required-string rule: a null value throws and leaves the cell unchanged.
     */
    @Override
    public void realmSet$description(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * Nullable column, so this may return null; toString prints the text null for it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$xdaForumUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xdaForumUrlIndex);
    }

    /**
     * Optional: null goes to setNull and non-null to setString, matching the nullable flag set in
     * createTable and checked in validateTable.
     */
    @Override
    public void realmSet$xdaForumUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xdaForumUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.xdaForumUrlIndex, value);
    }

    /**
     * Reads the nullable xposedRepoUrl column; callers must handle a null result.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$xposedRepoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xposedRepoUrlIndex);
    }

    /**
     * Same optional-string pattern as xdaForumUrl: null clears the cell and returns without
     * calling setString.
     */
    @Override
    public void realmSet$xposedRepoUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xposedRepoUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.xposedRepoUrlIndex, value);
    }

    /**
     * Required string read; sourceUrl is not among the nullable columns.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sourceUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceUrlIndex);
    }

    /**
     * Although sourceUrl sits among the optional URL fields, it is required, so null throws here
     * rather than clearing the cell.
     */
    @Override
    public void realmSet$sourceUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sourceUrl' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.sourceUrlIndex, value);
    }

    /**
     * updatedDate is non-nullable, so getDate is called without the isNull check that the three
     * build dates use.
     */
    @Override
    public Date realmGet$updatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDate(columnInfo.updatedDateIndex);
    }

    /**
     * A null Date throws, matching the non-nullable DATE column created for updatedDate.
     */
    @Override
    public void realmSet$updatedDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'updatedDate' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.updatedDateIndex, value);
    }

    /**
     * Required DATE read, with the same direct getDate path as updatedDate.
     */
    @Override
    public Date realmGet$lastBuildDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDate(columnInfo.lastBuildDateIndex);
    }

    /**
     * Null is refused before setDate, so lastBuildDate always has a value once written through
     * this setter.
     */
    @Override
    public void realmSet$lastBuildDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'lastBuildDate' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.lastBuildDateIndex, value);
    }

    /**
     * installed is an int kept in an INTEGER column and narrowed from long on read, like
     * totalRatings.
     */
    @Override
    public int realmGet$installed() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.installedIndex);
    }

    /**
     * Widens the int to long; there is no range check, so any int value is stored.
     */
    @Override
    public void realmSet$installed(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.installedIndex, value);
    }

    /**
     * BOOLEAN column read straight from the row; it is non-nullable, so there is no isNull branch.
     */
    @Override
    public boolean realmGet$outOfDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.outOfDateIndex);
    }

    /**
     * Writes the primitive boolean directly; there is no null case to handle.
     */
    @Override
    public void realmSet$outOfDate(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.outOfDateIndex, value);
    }

    /**
     * Nullable string column: the result may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$categoryIds() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryIdsIndex);
    }

    /**
     * Optional string: null goes to setNull, anything else to setString, and no splitting or
     * parsing is done here.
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

    /**
     * Reads the nullable categoryNames column, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$categoryNames() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryNamesIndex);
    }

    /**
     * Same optional-string handling as categoryIds; the two columns are written independently, so
     * nothing keeps them in step.
     */
    @Override
    public void realmSet$categoryNames(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryNamesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryNamesIndex, value);
    }

    /**
     * Narrowing read of an INTEGER column. Negative ints such as -5 were widened to the long -5 on
     * write and narrow back to -5, so the sign survives the round trip.
     */
    @Override
    public int realmGet$accentColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.accentColorIndex);
    }

    /**
     * Stores the int widened to long with setLong.
     */
    @Override
    public void realmSet$accentColor(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.accentColorIndex, value);
    }

    /**
     * size is kept as a nullable STRING, not as a number, so the getter returns the text exactly
     * as stored, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$size() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sizeIndex);
    }

    /**
     * Optional string: null clears the cell and any other text is stored unchanged.
     */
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
     * buildExperimentalDate is one of the three nullable DATE columns, so this getter may return
     * null.
     */
    @Override
    public Date realmGet$buildExperimentalDate() {
        proxyState.getRealm$realm().checkIfValid();
        // Testing isNull first returns null for an empty cell instead of calling getDate on it.
        // Only the three nullable build dates take this path.
        if (proxyState.getRow$realm().isNull(columnInfo.buildExperimentalDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.buildExperimentalDateIndex);
    }

    /**
     * Optional Date: null clears the cell with setNull, and a non-null Date is stored with
     * setDate.
     */
    @Override
    public void realmSet$buildExperimentalDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildExperimentalDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.buildExperimentalDateIndex, value);
    }

    /**
     * Narrowing read of an INTEGER column, with the same 32-bit truncation rule as the other int
     * getters.
     */
    @Override
    public int realmGet$buildExperimentalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildExperimentalIdIndex);
    }

    /**
     * The int widens to long for storage; the column is non-nullable, so there is no null path.
     */
    @Override
    public void realmSet$buildExperimentalId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildExperimentalIdIndex, value);
    }

    /**
     * Int read from the buildExperimentalVersion INTEGER column.
     */
    @Override
    public int realmGet$buildExperimentalVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildExperimentalVersionIndex);
    }

    /**
     * Stores the version int widened to long; values are not compared with other versions here.
     */
    @Override
    public void realmSet$buildExperimentalVersion(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildExperimentalVersionIndex, value);
    }

    /**
     * Nullable date getter with the same isNull-then-getDate order as buildExperimentalDate.
     */
    @Override
    public Date realmGet$buildBetaDate() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell yields null here, so a caller can tell an absent date from a stored one.
        if (proxyState.getRow$realm().isNull(columnInfo.buildBetaDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.buildBetaDateIndex);
    }

    /**
     * Optional Date: null becomes setNull, and otherwise setDate is called.
     */
    @Override
    public void realmSet$buildBetaDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildBetaDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.buildBetaDateIndex, value);
    }

    /**
     * Int read of buildBetaId, narrowed from the stored long.
     */
    @Override
    public int realmGet$buildBetaId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildBetaIdIndex);
    }

    /**
     * Widening int write for buildBetaId.
     */
    @Override
    public void realmSet$buildBetaId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildBetaIdIndex, value);
    }

    /**
     * Narrowing read of buildBetaVersion.
     */
    @Override
    public int realmGet$buildBetaVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildBetaVersionIndex);
    }

    /**
     * Widening int write for buildBetaVersion.
     */
    @Override
    public void realmSet$buildBetaVersion(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildBetaVersionIndex, value);
    }

    /**
     * Last of the three nullable dates; it checks isNull before reading.
     */
    @Override
    public Date realmGet$buildStableDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.buildStableDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.buildStableDateIndex);
    }

    /**
     * Optional Date setter: a null value clears buildStableDate.
     */
    @Override
    public void realmSet$buildStableDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildStableDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.buildStableDateIndex, value);
    }

    /**
     * Narrowing read of buildStableId.
     */
    @Override
    public int realmGet$buildStableId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildStableIdIndex);
    }

    /**
     * Widening int write for buildStableId.
     */
    @Override
    public void realmSet$buildStableId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildStableIdIndex, value);
    }

    /**
     * Narrowing read of buildStableVersion.
     */
    @Override
    public int realmGet$buildStableVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buildStableVersionIndex);
    }

    /**
     * Widening int write for buildStableVersion.
     */
    @Override
    public void realmSet$buildStableVersion(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buildStableVersionIndex, value);
    }

    /**
     * FLOAT read with no null state, like avgRating.
     */
    @Override
    public float realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.priceIndex);
    }

    /**
     * Writes the primitive float unchanged through setFloat.
     */
    @Override
    public void realmSet$price(float value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.priceIndex, value);
    }

    /**
     * Non-nullable BOOLEAN read of the paypal column.
     */
    @Override
    public boolean realmGet$paypal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.paypalIndex);
    }

    /**
     * Writes the primitive boolean to the paypal column.
     */
    @Override
    public void realmSet$paypal(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.paypalIndex, value);
    }

    /**
     * Non-nullable BOOLEAN read of the bitcoin column.
     */
    @Override
    public boolean realmGet$bitcoin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.bitcoinIndex);
    }

    /**
     * Writes the primitive boolean to the bitcoin column.
     */
    @Override
    public void realmSet$bitcoin(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.bitcoinIndex, value);
    }

    /**
     * Nullable string column; it is the last field in schema order.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fingerprint() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fingerprintIndex);
    }

    /**
     * Optional string: null clears fingerprint, and any other value is stored verbatim.
     */
    @Override
    public void realmSet$fingerprint(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fingerprintIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fingerprintIndex, value);
    }

    /**
     * Builds the class_XposedCache table when the transaction does not have it yet, adding the 35
     * columns in fieldNames order. When the table already exists, it is returned as is, without
     * any column check; that checking belongs to validateTable.
     */
    public static Table createTable(ImplicitTransaction transaction) {
        // hasTable chooses between the two paths, so calling createTable again on the same
        // transaction does not add a second set of columns.
        if (!transaction.hasTable("class_XposedCache")) {
            // getTable is called for a name that hasTable just reported absent, and the columns
            // below are added to the table it returns.
            Table table = transaction.getTable("class_XposedCache");
            // The third addColumn argument is the nullable flag. It is false for the required
            // strings and dates and for every primitive column, and true for the ten optional
            // columns whose setters call setNull.
            table.addColumn(RealmFieldType.STRING, "title", false);
            table.addColumn(RealmFieldType.STRING, "bannerUrl", false);
            table.addColumn(RealmFieldType.STRING, "bannerSquareUrl", true);
            table.addColumn(RealmFieldType.STRING, "iconUrl", false);
            table.addColumn(RealmFieldType.STRING, "author", false);
            table.addColumn(RealmFieldType.STRING, "email", false);
            table.addColumn(RealmFieldType.FLOAT, "avgRating", false);
            table.addColumn(RealmFieldType.INTEGER, "totalRatings", false);
            table.addColumn(RealmFieldType.STRING, "packageName", false);
            table.addColumn(RealmFieldType.STRING, "uuid", false);
            table.addColumn(RealmFieldType.STRING, "description", false);
            table.addColumn(RealmFieldType.STRING, "xdaForumUrl", true);
            table.addColumn(RealmFieldType.STRING, "xposedRepoUrl", true);
            table.addColumn(RealmFieldType.STRING, "sourceUrl", false);
            table.addColumn(RealmFieldType.DATE, "updatedDate", false);
            table.addColumn(RealmFieldType.DATE, "lastBuildDate", false);
            table.addColumn(RealmFieldType.INTEGER, "installed", false);
            table.addColumn(RealmFieldType.BOOLEAN, "outOfDate", false);
            table.addColumn(RealmFieldType.STRING, "categoryIds", true);
            table.addColumn(RealmFieldType.STRING, "categoryNames", true);
            table.addColumn(RealmFieldType.INTEGER, "accentColor", false);
            table.addColumn(RealmFieldType.STRING, "size", true);
            // The three build-date columns are nullable DATE columns, which is what lets their
            // getters return null after an isNull check.
            table.addColumn(RealmFieldType.DATE, "buildExperimentalDate", true);
            table.addColumn(RealmFieldType.INTEGER, "buildExperimentalId", false);
            table.addColumn(RealmFieldType.INTEGER, "buildExperimentalVersion", false);
            table.addColumn(RealmFieldType.DATE, "buildBetaDate", true);
            table.addColumn(RealmFieldType.INTEGER, "buildBetaId", false);
            table.addColumn(RealmFieldType.INTEGER, "buildBetaVersion", false);
            table.addColumn(RealmFieldType.DATE, "buildStableDate", true);
            table.addColumn(RealmFieldType.INTEGER, "buildStableId", false);
            table.addColumn(RealmFieldType.INTEGER, "buildStableVersion", false);
            table.addColumn(RealmFieldType.FLOAT, "price", false);
            table.addColumn(RealmFieldType.BOOLEAN, "paypal", false);
            table.addColumn(RealmFieldType.BOOLEAN, "bitcoin", false);
            table.addColumn(RealmFieldType.STRING, "fingerprint", true);
            table.setPrimaryKey("");
            return table;
        }
        // Existing-table path: no column is added or checked here.
        return transaction.getTable("class_XposedCache");
    }

    /**
     * Checks that an existing file matches this model before any proxy is used. The table must
     * exist and have exactly 35 columns, and each field must be present with the expected type and
     * nullability; any mismatch throws RealmMigrationNeededException with the file path. On
     * success it returns the column info that proxies are built with.
     */
    public static XposedCacheColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table is reported before anything else is read, because the later getTable and
        // column queries all work on that table.
        if (!transaction.hasTable("class_XposedCache")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'XposedCache' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_XposedCache");
        final long columnCount = table.getColumnCount();
        // With exactly 35 columns and all 35 names required below, the set of names must match
        // exactly. A column with an unexpected name would leave one required name missing, and
        // that name would fail its own check.
        if (columnCount != 35) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 35 but was " + columnCount);
        }
        // A name-to-type map is built from the table, so each field's presence and type are
        // checked by name regardless of column order. For example, a file whose title column comes
        // last still passes.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks, so whatever getValidColumnIndex
        // does with a missing name happens here, ahead of the Missing field messages below. The
        // nullability tests then use the indices it found.
        final XposedCacheColumnInfo columnInfo = new XposedCacheColumnInfo(transaction.getPath(), table);

        // Each field gets three checks in turn: present, of the expected RealmFieldType, then
        // nullable or not as the model needs. The first failing check throws, so later fields are
        // not examined.
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        // For a required field, a nullable column fails. For the optional ones further down, such
        // as bannerSquareUrl, the test is inverted and a non-nullable column fails.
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
        // Optional field: the column must allow null, to match the setNull branch in
        // realmSet$bannerSquareUrl.
        if (!table.isColumnNullable(columnInfo.bannerSquareUrlIndex)) {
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
        // Primitive fields are checked the same way, except that the type must be FLOAT, INTEGER
        // or BOOLEAN and a nullable column is refused, since a primitive getter cannot return
        // null.
        if (columnTypes.get("avgRating") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'avgRating' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.avgRatingIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'avgRating' does support null values in the existing Realm file. Use corresponding boxed type for field 'avgRating' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("totalRatings")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalRatings' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // An int field maps to an INTEGER column; the getter narrows the stored long to int.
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

        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'description' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'description' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("xdaForumUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'xdaForumUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("xdaForumUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'xdaForumUrl' in existing Realm file.");
        }
        // xdaForumUrl and xposedRepoUrl must both be nullable, while sourceUrl, checked next, must
        // not be.
        if (!table.isColumnNullable(columnInfo.xdaForumUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'xdaForumUrl' is required. Either set @Required to field 'xdaForumUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("xposedRepoUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'xposedRepoUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("xposedRepoUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'xposedRepoUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.xposedRepoUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'xposedRepoUrl' is required. Either set @Required to field 'xposedRepoUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("sourceUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sourceUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sourceUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sourceUrl' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sourceUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sourceUrl' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'sourceUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("updatedDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'updatedDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Required dates must be DATE and non-nullable, because their getters call getDate without
        // an isNull test.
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

        if (!columnTypes.containsKey("categoryIds")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categoryIds' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryIds") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'categoryIds' in existing Realm file.");
        }
        // categoryIds, categoryNames and size are the nullable string columns in the middle of the
        // schema, and each must allow null here.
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

        if (!columnTypes.containsKey("accentColor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'accentColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("accentColor") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'accentColor' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.accentColorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'accentColor' does support null values in the existing Realm file. Use corresponding boxed type for field 'accentColor' or migrate using RealmObjectSchema.setNullable().");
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

        if (!columnTypes.containsKey("buildExperimentalDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildExperimentalDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildExperimentalDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'buildExperimentalDate' in existing Realm file.");
        }
        // The three build dates are the only DATE columns that must be nullable, and their getters
        // rely on this when they call isNull before getDate.
        if (!table.isColumnNullable(columnInfo.buildExperimentalDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildExperimentalDate' is required. Either set @Required to field 'buildExperimentalDate' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("buildExperimentalId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildExperimentalId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildExperimentalId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildExperimentalId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildExperimentalIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildExperimentalId' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildExperimentalId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("buildExperimentalVersion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildExperimentalVersion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildExperimentalVersion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildExperimentalVersion' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildExperimentalVersionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildExperimentalVersion' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildExperimentalVersion' or migrate using RealmObjectSchema.setNullable().");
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

        if (!columnTypes.containsKey("buildStableDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildStableDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildStableDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'buildStableDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildStableDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildStableDate' is required. Either set @Required to field 'buildStableDate' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("buildStableId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildStableId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildStableId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildStableId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildStableIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildStableId' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildStableId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("buildStableVersion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'buildStableVersion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildStableVersion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'buildStableVersion' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buildStableVersionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'buildStableVersion' does support null values in the existing Realm file. Use corresponding boxed type for field 'buildStableVersion' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("price")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // price is the second FLOAT field, after avgRating, and is checked with the same primitive
        // rules.
        if (columnTypes.get("price") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'price' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.priceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'price' does support null values in the existing Realm file. Use corresponding boxed type for field 'price' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("paypal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'paypal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // paypal and bitcoin are non-nullable BOOLEAN columns, like outOfDate.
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
        // fingerprint is the last field checked; like the other optional strings, its column must
        // allow null.
        if (!table.isColumnNullable(columnInfo.fingerprintIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fingerprint' is required. Either set @Required to field 'fingerprint' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all 35 fields pass. The proxy constructor casts this value back to
        // XposedCacheColumnInfo.
        return columnInfo;
    }

    /**
     * Returns the same literal that createTable and validateTable use, so all three agree on the
     * table name.
     */
    public static String getTableName() {
        return "class_XposedCache";
    }

    /**
     * Returns a managed XposedCache in realm for the given object. It rejects objects owned by a
     * Realm on another thread, returns an object already in this Realm file unchanged, and
     * otherwise reuses a cached copy or makes a new one through copy.
     */
    public static XposedCache copyOrUpdate(Realm realm, XposedCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This thread test runs before the path test, so an object from a Realm with the same path
        // but opened on another thread throws IllegalArgumentException rather than being returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same path, on this thread, is returned as
        // is, so passing a managed object back in creates no row and keeps its identity.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // A source already present as a key in cache yields the earlier copy, so a source reached
        // twice through the same map produces one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (XposedCache) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row in realm and fills every field from newObject through the interface
     * getters and setters, registering the result in cache.
     */
    public static XposedCache copy(Realm realm, XposedCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Repeats the cache lookup so that a direct call to copy also returns the existing copy
        // for a source already in the map.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (XposedCache) cachedRealmObject;
        } else {
            // createObject adds a new XposedCache row to realm and returns its managed object;
            // like any Realm write, this needs an open write transaction.
            XposedCache realmObject = realm.createObject(XposedCache.class);
            // The copy is registered before any field is written, so the map entry exists even if
            // a later setter throws; the key is the source and the value the managed copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Both sides are used through XposedCacheRealmProxyInterface, and the source cast
            // succeeds only if newObject's class implements that interface.
            XposedCacheRealmProxyInterface realmObjectSource = (XposedCacheRealmProxyInterface) newObject;
            XposedCacheRealmProxyInterface realmObjectCopy = (XposedCacheRealmProxyInterface) realmObject;

            // Fields are copied one by one in schema order through the copy's setters, so each
            // write follows the same null rules. A null in a required source field such as title
            // throws IllegalArgumentException, leaving the new row created with the earlier fields
            // already written.
            realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
            realmObjectCopy.realmSet$bannerUrl(realmObjectSource.realmGet$bannerUrl());
            // Optional fields pass null straight through, and the copy's setter turns it into
            // setNull.
            realmObjectCopy.realmSet$bannerSquareUrl(realmObjectSource.realmGet$bannerSquareUrl());
            realmObjectCopy.realmSet$iconUrl(realmObjectSource.realmGet$iconUrl());
            realmObjectCopy.realmSet$author(realmObjectSource.realmGet$author());
            realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
            realmObjectCopy.realmSet$avgRating(realmObjectSource.realmGet$avgRating());
            realmObjectCopy.realmSet$totalRatings(realmObjectSource.realmGet$totalRatings());
            realmObjectCopy.realmSet$packageName(realmObjectSource.realmGet$packageName());
            realmObjectCopy.realmSet$uuid(realmObjectSource.realmGet$uuid());
            realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
            realmObjectCopy.realmSet$xdaForumUrl(realmObjectSource.realmGet$xdaForumUrl());
            realmObjectCopy.realmSet$xposedRepoUrl(realmObjectSource.realmGet$xposedRepoUrl());
            realmObjectCopy.realmSet$sourceUrl(realmObjectSource.realmGet$sourceUrl());
            realmObjectCopy.realmSet$updatedDate(realmObjectSource.realmGet$updatedDate());
            realmObjectCopy.realmSet$lastBuildDate(realmObjectSource.realmGet$lastBuildDate());
            realmObjectCopy.realmSet$installed(realmObjectSource.realmGet$installed());
            realmObjectCopy.realmSet$outOfDate(realmObjectSource.realmGet$outOfDate());
            realmObjectCopy.realmSet$categoryIds(realmObjectSource.realmGet$categoryIds());
            realmObjectCopy.realmSet$categoryNames(realmObjectSource.realmGet$categoryNames());
            realmObjectCopy.realmSet$accentColor(realmObjectSource.realmGet$accentColor());
            realmObjectCopy.realmSet$size(realmObjectSource.realmGet$size());
            realmObjectCopy.realmSet$buildExperimentalDate(realmObjectSource.realmGet$buildExperimentalDate());
            realmObjectCopy.realmSet$buildExperimentalId(realmObjectSource.realmGet$buildExperimentalId());
            realmObjectCopy.realmSet$buildExperimentalVersion(realmObjectSource.realmGet$buildExperimentalVersion());
            realmObjectCopy.realmSet$buildBetaDate(realmObjectSource.realmGet$buildBetaDate());
            realmObjectCopy.realmSet$buildBetaId(realmObjectSource.realmGet$buildBetaId());
            realmObjectCopy.realmSet$buildBetaVersion(realmObjectSource.realmGet$buildBetaVersion());
            realmObjectCopy.realmSet$buildStableDate(realmObjectSource.realmGet$buildStableDate());
            realmObjectCopy.realmSet$buildStableId(realmObjectSource.realmGet$buildStableId());
            realmObjectCopy.realmSet$buildStableVersion(realmObjectSource.realmGet$buildStableVersion());
            realmObjectCopy.realmSet$price(realmObjectSource.realmGet$price());
            realmObjectCopy.realmSet$paypal(realmObjectSource.realmGet$paypal());
            realmObjectCopy.realmSet$bitcoin(realmObjectSource.realmGet$bitcoin());
            realmObjectCopy.realmSet$fingerprint(realmObjectSource.realmGet$fingerprint());
            // Returns the managed copy, not newObject; later reads and writes through the Realm
            // must use this returned object.
            return realmObject;
        }
    }

    /**
     * Lets code holding only a RealmObjectProxy reach this proxy's Realm and row, as copyOrUpdate
     * does when it compares thread ids and paths.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm file path, same table name
     * and same row index. Field values play no part, and two distinct Java objects can be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a plain XposedCache, even one with identical field
        // values, is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        XposedCacheRealmProxy aXposedCache = (XposedCacheRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aXposedCache.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths match, while one null and one non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aXposedCache.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-safe way, after the path.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is the last test; rows 3 and 4 of the same table in the same file are unequal
        // even if every field holds the same value.
        if (proxyState.getRow$realm().getIndex() != aXposedCache.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Built from the same three parts as equals, so equal proxies always hash alike and field
     * values are ignored.
     */
    @Override
    public int hashCode() {
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the 17 and 31 multiply-and-add scheme to combine the path hash, the table-name hash
        // and the row part in that order, with each null string contributing 0.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves: index 5 gives
        // 5, while index 4294967299 (2^32 + 3) gives (2^32 + 3) ^ 1 = 2^32 + 2, whose int cast is
        // 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Renders all 35 fields in schema order by calling the getters, so every value comes from the
     * row, not from Java fields.
     */
    @Override
    public String toString() {
        // RealmObject.isValid is checked first because every getter below calls checkIfValid; an
        // invalid proxy prints Invalid object instead of failing partway through.
        if (!RealmObject.isValid(this)) return "Invalid object";
        // The output has the form XposedCache = [{title:...},{bannerUrl:...},...], with a comma
        // between braces; a title of Foo makes it start XposedCache = [{title:Foo},.
        StringBuilder stringBuilder = new StringBuilder("XposedCache = [");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerUrl:");
        stringBuilder.append(realmGet$bannerUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerSquareUrl:");
        // Nullable fields go through a ternary that prints the text null for an absent value. The
        // getter is called twice, so each such field is read from the row twice.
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
        // Primitive values use StringBuilder's own formatting, so an avgRating of 4.5f appends 4.5
        // and a boolean appends true or false.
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
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xdaForumUrl:");
        stringBuilder.append(realmGet$xdaForumUrl() != null ? realmGet$xdaForumUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xposedRepoUrl:");
        stringBuilder.append(realmGet$xposedRepoUrl() != null ? realmGet$xposedRepoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceUrl:");
        stringBuilder.append(realmGet$sourceUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedDate:");
        // Dates are appended through Date.toString, so their text follows the default time zone
        // and locale format of the JVM.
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
        stringBuilder.append("{categoryIds:");
        stringBuilder.append(realmGet$categoryIds() != null ? realmGet$categoryIds() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryNames:");
        stringBuilder.append(realmGet$categoryNames() != null ? realmGet$categoryNames() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accentColor:");
        stringBuilder.append(realmGet$accentColor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildExperimentalDate:");
        stringBuilder.append(realmGet$buildExperimentalDate() != null ? realmGet$buildExperimentalDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildExperimentalId:");
        stringBuilder.append(realmGet$buildExperimentalId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildExperimentalVersion:");
        stringBuilder.append(realmGet$buildExperimentalVersion());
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
        stringBuilder.append("{buildStableDate:");
        stringBuilder.append(realmGet$buildStableDate() != null ? realmGet$buildStableDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildStableId:");
        stringBuilder.append(realmGet$buildStableId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildStableVersion:");
        stringBuilder.append(realmGet$buildStableVersion());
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
        // fingerprint is last, so no comma follows its closing brace.
        stringBuilder.append(realmGet$fingerprint() != null ? realmGet$fingerprint() : "null");
        stringBuilder.append("}");
        // Closes the list; because the comma is appended only after each field except the last,
        // there is no trailing separator before the bracket.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
