/*
 * Maps the QuoteCache model onto a Realm table of eleven columns. Each realmGet$/realmSet$
 * accessor first checks the owning Realm, then reads or writes one column of the row held in
 * proxyState, at a column index resolved once by QuoteCacheColumnInfo. createTable builds the
 * table when it is absent, while validateTable checks an existing one field by field, throws
 * RealmMigrationNeededException on the first mismatch and otherwise returns the column info the
 * constructor needs. copyOrUpdate and copy bring an object into a Realm, using a shared cache map
 * so a source already copied in the same pass is reused. equals and hashCode identify a proxy by
 * Realm path, table name and row index, never by field values.
 */
package io.realm;

import com.valvidex.labs.realm.QuoteCache;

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

public class QuoteCacheRealmProxy extends QuoteCache
    implements RealmObjectProxy, QuoteCacheRealmProxyInterface {

  /**
   * Looks up each column index by name rather than position, so accessors keep working however the
   * columns are physically ordered in the table.
   */
  static final class QuoteCacheColumnInfo extends ColumnInfo {

    /**
     * Each index is final and set once by the constructor below; every accessor and nullability
     * check in this class passes one of these to the row or table.
     */
    public final long titleIndex;
    public final long datetimeIndex;
    public final long usernameIndex;
    public final long quotedUsernameIndex;
    public final long userIdIndex;
    public final long avatarUrlIndex;
    public final long unreadIndex;
    public final long ignoredIndex;
    public final long postIdIndex;
    public final long messageIndex;
    public final long incrementIndex;

    /**
     * Resolves all eleven names against the table, passing path and class name along to
     * getValidColumnIndex. The map's requested capacity of 11 rounds up to 16 buckets, whose 0.75
     * load threshold of 12 exceeds the 11 entries put here, so the map never rehashes.
     */
    QuoteCacheColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
      this.titleIndex = getValidColumnIndex(path, table, "QuoteCache", "title");
      indicesMap.put("title", this.titleIndex);
      this.datetimeIndex = getValidColumnIndex(path, table, "QuoteCache", "datetime");
      indicesMap.put("datetime", this.datetimeIndex);
      this.usernameIndex = getValidColumnIndex(path, table, "QuoteCache", "username");
      indicesMap.put("username", this.usernameIndex);
      this.quotedUsernameIndex = getValidColumnIndex(path, table, "QuoteCache", "quotedUsername");
      indicesMap.put("quotedUsername", this.quotedUsernameIndex);
      this.userIdIndex = getValidColumnIndex(path, table, "QuoteCache", "userId");
      indicesMap.put("userId", this.userIdIndex);
      this.avatarUrlIndex = getValidColumnIndex(path, table, "QuoteCache", "avatarUrl");
      indicesMap.put("avatarUrl", this.avatarUrlIndex);
      this.unreadIndex = getValidColumnIndex(path, table, "QuoteCache", "unread");
      indicesMap.put("unread", this.unreadIndex);
      this.ignoredIndex = getValidColumnIndex(path, table, "QuoteCache", "ignored");
      indicesMap.put("ignored", this.ignoredIndex);
      this.postIdIndex = getValidColumnIndex(path, table, "QuoteCache", "postId");
      indicesMap.put("postId", this.postIdIndex);
      this.messageIndex = getValidColumnIndex(path, table, "QuoteCache", "message");
      indicesMap.put("message", this.messageIndex);
      this.incrementIndex = getValidColumnIndex(path, table, "QuoteCache", "increment");
      indicesMap.put("increment", this.incrementIndex);

      // Runs last, only after every getValidColumnIndex call above has returned.
      setIndicesMap(indicesMap);
    }
  }

  /**
   * Cast from the ColumnInfo handed to the constructor; passing a ColumnInfo of any other subclass
   * fails there with ClassCastException.
   */
  private final QuoteCacheColumnInfo columnInfo;
  /**
   * Holds the Realm and row that every accessor dereferences, and is exposed to other proxies
   * through realmGet$proxyState.
   */
  private final ProxyState proxyState;
  /**
   * Names listed in the same order as the index fields and as the columns createTable adds;
   * wrapped unmodifiable so the shared static list cannot be altered.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("title");
    fieldNames.add("datetime");
    fieldNames.add("username");
    fieldNames.add("quotedUsername");
    fieldNames.add("userId");
    fieldNames.add("avatarUrl");
    fieldNames.add("unread");
    fieldNames.add("ignored");
    fieldNames.add("postId");
    fieldNames.add("message");
    fieldNames.add("increment");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Sets no Realm or row in proxyState; since every accessor dereferences both, they must be
   * present before any getter or setter is called.
   */
  QuoteCacheRealmProxy(ColumnInfo columnInfo) {
    this.columnInfo = (QuoteCacheColumnInfo) columnInfo;
    this.proxyState = new ProxyState(QuoteCache.class, this);
  }

  /**
   * checkIfValid runs before the read, so an invalid Realm is reported before the row is touched;
   * the cast matches the return type, hence the suppressed cast warning.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$title() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
  }

  /**
   * Null is rejected with IllegalArgumentException because createTable makes title non-nullable
   * and validateTable insists on it; the validity check comes first, so an invalid Realm is
   * reported ahead of a null value.
   */
  @Override
  public void realmSet$title(String value) {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public Date realmGet$datetime() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeIndex);
  }

  /**
   * Same rule as the title setter: datetime is a required DATE column, so null throws instead of
   * being written.
   */
  @Override
  public void realmSet$datetime(Date value) {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'datetime' to null.");
    }
    proxyState.getRow$realm().setDate(columnInfo.datetimeIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$username() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usernameIndex);
  }

  @Override
  public void realmSet$username(String value) {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.usernameIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$quotedUsername() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.quotedUsernameIndex);
  }

  @Override
  public void realmSet$quotedUsername(String value) {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'quotedUsername' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.quotedUsernameIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$userId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
  }

  @Override
  public void realmSet$userId(String value) {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$avatarUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.avatarUrlIndex);
  }

  /**
   * Unlike every other object setter here, null is accepted: it is written with setNull, matching
   * the nullable avatarUrl column, and the early return keeps setString from being called with
   * null.
   */
  @Override
  public void realmSet$avatarUrl(String value) {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.avatarUrlIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.avatarUrlIndex, value);
  }

  /**
   * A primitive boolean cannot carry null, which is why validateTable rejects a nullable unread
   * column.
   */
  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$unread() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.unreadIndex);
  }

  /**
   * No null check is possible or needed for a primitive argument.
   */
  @Override
  public void realmSet$unread(boolean value) {
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.unreadIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$ignored() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.ignoredIndex);
  }

  @Override
  public void realmSet$ignored(boolean value) {
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.ignoredIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$postId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.postIdIndex);
  }

  /**
   * postId follows the same non-null rule as the other required strings.
   */
  @Override
  public void realmSet$postId(String value) {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'postId' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.postIdIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$message() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageIndex);
  }

  @Override
  public void realmSet$message(String value) {
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'message' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.messageIndex, value);
  }

  /**
   * The column holds a long; the cast keeps only its low 32 bits, so a stored 4294967297 (2^32 +
   * 1) reads back as 1.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$increment() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.incrementIndex);
  }

  /**
   * The int widens to long without loss, so any value set here reads back unchanged through
   * realmGet$increment.
   */
  @Override
  public void realmSet$increment(int value) {
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.incrementIndex, value);
  }

  /**
   * Returns the already registered proxy when newObject was copied earlier in this pass; otherwise
   * creates a new row and copies all eleven fields through the proxy interface in column order. A
   * null in any required field makes its setter throw IllegalArgumentException after the row
   * exists and the earlier fields are written.
   */
  public static QuoteCache copy(Realm realm, QuoteCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (QuoteCache) cachedRealmObject;
    } else {
      QuoteCache realmObject = realm.createObject(QuoteCache.class);
      // Registered before any field is copied, so a later lookup of the same source during this
      // pass finds this proxy instead of creating a second row.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$title(((QuoteCacheRealmProxyInterface) newObject).realmGet$title());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$datetime(((QuoteCacheRealmProxyInterface) newObject).realmGet$datetime());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$username(((QuoteCacheRealmProxyInterface) newObject).realmGet$username());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$quotedUsername(((QuoteCacheRealmProxyInterface) newObject).realmGet$quotedUsername());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$userId(((QuoteCacheRealmProxyInterface) newObject).realmGet$userId());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$avatarUrl(((QuoteCacheRealmProxyInterface) newObject).realmGet$avatarUrl());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$unread(((QuoteCacheRealmProxyInterface) newObject).realmGet$unread());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$ignored(((QuoteCacheRealmProxyInterface) newObject).realmGet$ignored());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$postId(((QuoteCacheRealmProxyInterface) newObject).realmGet$postId());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$message(((QuoteCacheRealmProxyInterface) newObject).realmGet$message());
      ((QuoteCacheRealmProxyInterface) realmObject).realmSet$increment(((QuoteCacheRealmProxyInterface) newObject).realmGet$increment());
      // The returned object is the managed instance from createObject, not newObject.
      return realmObject;
    }
  }

  /**
   * Chooses one of three outcomes: reject an object managed by a Realm on another thread, return
   * the object itself if its Realm has the same path, or else hand it to the cache or copy. An
   * unmanaged QuoteCache is not a RealmObjectProxy, so both checks are skipped and it goes to the
   * cache lookup.
   */
  public static QuoteCache copyOrUpdate(Realm realm, QuoteCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // The null Realm test lets proxies that have no Realm fall through to the copy path instead of
    // failing on the thread comparison.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // A matching path means the object already lives in this Realm, so the same instance is
    // returned with no copy.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return object;
    }
    // copy repeats this lookup itself, so either way a source already in cache yields its existing
    // proxy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (QuoteCache) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * createTable and validateTable use the same literal, so a rename has to change all three
   * together.
   */
  public static String getTableName() {
    return "class_QuoteCache";
  }

  /**
   * Checks in a fixed order and stops at the first failure: table present, exactly 11 columns,
   * then for each field that it exists, has the expected type and has the expected nullability.
   * Only when every check passes is the column info returned.
   */
  public static QuoteCacheColumnInfo validateTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_QuoteCache")) {
      throw new RealmMigrationNeededException(transaction.getPath(),
          "The 'QuoteCache' class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_QuoteCache");
    final long columnCount = table.getColumnCount();
    // The count is checked before any name, so a table with a twelfth column fails here even if
    // all eleven expected columns are correct.
    if (columnCount != 11) {
      throw new RealmMigrationNeededException(transaction.getPath(),
          "Field count does not match - expected 11 but was " + columnCount);
    }
    // Built from the actual columns so each field check below is a name lookup independent of
    // column position.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // Created before the per-field checks because the nullability tests need its column indexes.
    final QuoteCacheColumnInfo columnInfo = new QuoteCacheColumnInfo(transaction.getPath(), table);

    // Every field below is checked the same way, present, then correct type, then not nullable,
    // except avatarUrl, whose nullability test is inverted.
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

    if (!columnTypes.containsKey("quotedUsername")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quotedUsername' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("quotedUsername") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quotedUsername' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.quotedUsernameIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'quotedUsername' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'quotedUsername' or migrate using RealmObjectSchema.setNullable().");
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
    // avatarUrl is the only nullable column
    if (!table.isColumnNullable(columnInfo.avatarUrlIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'avatarUrl' is required. Either set @Required to field 'avatarUrl' or migrate using RealmObjectSchema.setNullable().");
    }

    // For the primitive fields unread, ignored and increment, a nullable column is rejected
    // because their getters return primitives that cannot hold null.
    if (!columnTypes.containsKey("unread")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'unread' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("unread") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'unread' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.unreadIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'unread' does support null values in the existing Realm file. Use corresponding boxed type for field 'unread' or migrate using RealmObjectSchema.setNullable().");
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

    if (!columnTypes.containsKey("postId")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("postId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postId' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.postIdIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'postId' or migrate using RealmObjectSchema.setNullable().");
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
    // An int field is stored as INTEGER and narrowed back to int by realmGet$increment.
    if (columnTypes.get("increment") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'increment' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.incrementIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'increment' does support null values in the existing Realm file. Use corresponding boxed type for field 'increment' or migrate using RealmObjectSchema.setNullable().");
    }

    // Reaching this point means all eleven fields matched in name, type and nullability.
    return columnInfo;
  }

  /**
   * Builds the eleven columns only when the table is absent; an existing table is returned as is
   * without comparing its layout, which validateTable covers instead.
   */
  public static Table createTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_QuoteCache")) {
      // Reached only after hasTable returned false, so the table obtained here gets all its
      // columns added from scratch.
      Table table = transaction.getTable("class_QuoteCache");
      table.addColumn(RealmFieldType.STRING, "title", false);
      table.addColumn(RealmFieldType.DATE, "datetime", false);
      table.addColumn(RealmFieldType.STRING, "username", false);
      table.addColumn(RealmFieldType.STRING, "quotedUsername", false);
      table.addColumn(RealmFieldType.STRING, "userId", false);
      // The third argument is nullability; avatarUrl is the only column created with true, which
      // validateTable then requires.
      table.addColumn(RealmFieldType.STRING, "avatarUrl", true);
      table.addColumn(RealmFieldType.BOOLEAN, "unread", false);
      table.addColumn(RealmFieldType.BOOLEAN, "ignored", false);
      table.addColumn(RealmFieldType.STRING, "postId", false);
      table.addColumn(RealmFieldType.STRING, "message", false);
      table.addColumn(RealmFieldType.INTEGER, "increment", false);
      table.setPrimaryKey("");
      return table;
    }
    // An existing table is returned without adding or checking columns.
    return transaction.getTable("class_QuoteCache");
  }

  /**
   * Returns "Invalid object" when RealmObject.isValid fails, so the getters, each of which starts
   * with checkIfValid, are never reached for an invalid object. Otherwise fields appear in column
   * order as {name:value} groups joined by commas, e.g. QuoteCache =
   * [{title:Hi},...,{increment:3}].
   */
  @SuppressWarnings("cast")
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("QuoteCache = [");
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
    stringBuilder.append("{quotedUsername:");
    stringBuilder.append(realmGet$quotedUsername());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{avatarUrl:");
    // Prints the word null for an absent avatar; the column is read twice, once for the test and
    // once for the value.
    stringBuilder.append(realmGet$avatarUrl() != null ? realmGet$avatarUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unread:");
    stringBuilder.append(realmGet$unread());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ignored:");
    stringBuilder.append(realmGet$ignored());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{postId:");
    stringBuilder.append(realmGet$postId());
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

  /**
   * This is the state copyOrUpdate reads from other objects to find their Realm, thread id and
   * path.
   */
  @Override
  public ProxyState realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines Realm path, table name and row index with the 17/31 scheme, so two proxies of the
   * same row hash alike whatever their field values. A null path or name contributes 0.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long index into an int by XORing its high half into its low half: index 4294967301
    // (2^32 + 5) XOR 1 gives 2^32 + 4, which the cast turns into 4.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Consistent with hashCode: true only for another proxy of this exact class with the same Realm
   * path, table name and row index, so two distinct proxy instances for one row compare equal
   * while field contents are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass rather than instanceof, so an unmanaged QuoteCache never equals a proxy even if its
    // fields match.
    if (o == null || getClass() != o.getClass()) return false;

    QuoteCacheRealmProxy aQuoteCache = (QuoteCacheRealmProxy)o;

    String realmName = proxyState.getRealm$realm().getPath();
    String otherRealmName = aQuoteCache.proxyState.getRealm$realm().getPath();
    // Two null paths count as equal; a null on only one side makes the objects unequal.
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aQuoteCache.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Checked last, after path and table name, because the row index alone does not identify a
    // row.
    if (proxyState.getRow$realm().getIndex() != aQuoteCache.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

}
