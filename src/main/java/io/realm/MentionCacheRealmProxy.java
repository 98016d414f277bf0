/*
 * Maps the MentionCache model onto a Realm table and back. createTable builds the
 * "class_MentionCache" table with eleven columns, and validateTable checks an existing table
 * against the same layout and returns a MentionCacheColumnInfo with every column's index. A proxy
 * built from that column info reads and writes its current row through those indices, and each
 * accessor first calls checkIfValid on the owning Realm. copyOrUpdate and copy bring an outside
 * MentionCache into a Realm, using a shared cache map so that one source object yields at most one
 * managed row per operation.
 */
package io.realm;

import com.valvidex.labs.realm.MentionCache;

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
 * Subclasses the model so that every field access goes to the row held in proxyState instead of to
 * Java fields. Each realmGet$/realmSet$ pair translates one field name into a column index taken
 * from columnInfo.
 */
public class MentionCacheRealmProxy extends com.valvidex.labs.realm.MentionCache implements RealmObjectProxy, MentionCacheRealmProxyInterface {

    /**
     * Resolves the column position of each of the eleven fields once, by name, so accessors can
     * index the row directly. The positions are kept both as final fields and, through
     * setIndicesMap, as a name-to-index map in the ColumnInfo base class.
     */
    static final class MentionCacheColumnInfo extends ColumnInfo
    {
        /**
         * Each index field holds the table column position for the field of the same name. The
         * accessors pass these values to the row, so a wrong index would read or write another
         * column.
         */
        public final long titleIndex;
        public final long datetimeIndex;
        public final long usernameIndex;
        public final long mentionedUsernameIndex;
        public final long userIdIndex;
        public final long avatarUrlIndex;
        public final long unreadIndex;
        public final long ignoredIndex;
        public final long postIdIndex;
        public final long messageIndex;
        public final long incrementIndex;
        
        /**
         * Lookups go by column name, so the stored table may order its columns differently from
         * the order used here and in createTable.
         */
        MentionCacheColumnInfo(String path, Table table)
        {
            // An initial capacity of 11 matches the eleven entries that are put below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            this.titleIndex = getValidColumnIndex( path, table, "MentionCache", "title" );
            indicesMap.put( "title", Long.valueOf( this.titleIndex ) );
            this.datetimeIndex = getValidColumnIndex( path, table, "MentionCache", "datetime" );
            indicesMap.put( "datetime", Long.valueOf( this.datetimeIndex ) );
            this.usernameIndex = getValidColumnIndex( path, table, "MentionCache", "username" );
            indicesMap.put( "username", Long.valueOf( this.usernameIndex ) );
            this.mentionedUsernameIndex = getValidColumnIndex( path, table, "MentionCache", "mentionedUsername" );
            indicesMap.put( "mentionedUsername", Long.valueOf( this.mentionedUsernameIndex ) );
            this.userIdIndex = getValidColumnIndex( path, table, "MentionCache", "userId" );
            indicesMap.put( "userId", Long.valueOf( this.userIdIndex ) );
            this.avatarUrlIndex = getValidColumnIndex( path, table, "MentionCache", "avatarUrl" );
            indicesMap.put( "avatarUrl", Long.valueOf( this.avatarUrlIndex ) );
            this.unreadIndex = getValidColumnIndex( path, table, "MentionCache", "unread" );
            indicesMap.put( "unread", Long.valueOf( this.unreadIndex ) );
            this.ignoredIndex = getValidColumnIndex( path, table, "MentionCache", "ignored" );
            indicesMap.put( "ignored", Long.valueOf( this.ignoredIndex ) );
            this.postIdIndex = getValidColumnIndex( path, table, "MentionCache", "postId" );
            indicesMap.put( "postId", Long.valueOf( this.postIdIndex ) );
            this.messageIndex = getValidColumnIndex( path, table, "MentionCache", "message" );
            indicesMap.put( "message", Long.valueOf( this.messageIndex ) );
            this.incrementIndex = getValidColumnIndex( path, table, "MentionCache", "increment" );
            indicesMap.put( "increment", Long.valueOf( this.incrementIndex ) );
            // Publishes the completed name-to-index map to the ColumnInfo base class only after
            // all eleven lookups have finished.
            setIndicesMap( indicesMap );
        }
        
    }
    
    
    /**
     * Set once in the constructor by a cast. Passing any ColumnInfo that is not a
     * MentionCacheColumnInfo therefore fails at construction with ClassCastException, not later
     * inside an accessor.
     */
    private final MentionCacheColumnInfo columnInfo;
    /**
     * Holds the owning Realm and the backing row. Every accessor, equals and hashCode reach both
     * through this object, and copyOrUpdate reads it on other proxies to find their Realm.
     */
    private final ProxyState proxyState;
    /**
     * Lists the field names in the same order in which createTable adds its columns.
     */
    private static final List<String> FIELD_NAMES;
    static
    {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add( "title" );
        fieldNames.add( "datetime" );
        fieldNames.add( "username" );
        fieldNames.add( "mentionedUsername" );
        fieldNames.add( "userId" );
        fieldNames.add( "avatarUrl" );
        fieldNames.add( "unread" );
        fieldNames.add( "ignored" );
        fieldNames.add( "postId" );
        fieldNames.add( "message" );
        fieldNames.add( "increment" );
        // Wrapping the list makes add or remove calls on FIELD_NAMES throw
        // UnsupportedOperationException, so the list cannot drift from the table layout at run
        // time.
        FIELD_NAMES = Collections.unmodifiableList( fieldNames );
    }
    
    /**
     * Package-private, so only code in io.realm builds proxies. The column info it receives must
     * match the table that the row will come from.
     */
    MentionCacheRealmProxy( ColumnInfo columnInfo )
    {
        this.columnInfo = (MentionCacheColumnInfo)columnInfo;
        // The state is tied to the model class and to this proxy. Its Realm and row are read
        // through getRealm$realm and getRow$realm by every method below.
        this.proxyState = new ProxyState( com.valvidex.labs.realm.MentionCache.class, this );
    }
    
    /**
     * Runs three checks in order. An object managed by a Realm on another thread makes it throw.
     * An object already managed by a Realm at the same path is returned unchanged. Otherwise the
     * result is a cache hit or a fresh copy. For example, a plain new MentionCache has no Realm,
     * so it passes the first two checks and reaches the cache lookup.
     */
    public static com.valvidex.labs.realm.MentionCache copyOrUpdate(Realm realm, com.valvidex.labs.realm.MentionCache mentionCache, boolean update, Map<RealmModel, RealmObjectProxy> cache)
    {
        // The null check on getRealm$realm lets unmanaged objects through. Only a managed object
        // whose Realm threadId differs from the target's threadId is rejected.
        if ( (mentionCache instanceof RealmObjectProxy) && ( ( (RealmObjectProxy)mentionCache ).realmGet$proxyState().getRealm$realm() != null ) && ( ( (RealmObjectProxy)mentionCache ).realmGet$proxyState().getRealm$realm().threadId != realm.threadId ) )
        {
            throw new IllegalArgumentException( "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance." );
        }
        // An object already managed by this Realm is returned as it is
        if ( (mentionCache instanceof RealmObjectProxy) && ( ( (RealmObjectProxy)mentionCache ).realmGet$proxyState().getRealm$realm() != null ) && ( ( (RealmObjectProxy)mentionCache ).realmGet$proxyState().getRealm$realm().getPath().equals( realm.getPath() ) ) )
            return mentionCache;
        // A hit means this source object was already copied earlier in the same operation, so its
        // existing row is reused instead of a second one being created.
        RealmObjectProxy cachedRealmObject = cache.get( mentionCache );
        if ( cachedRealmObject != null )
            return (com.valvidex.labs.realm.MentionCache)cachedRealmObject;
        else
            return copy( realm, mentionCache, update, cache );
    }
    
    /**
     * Adds the columns only when the table does not exist yet. An existing table is returned as it
     * is, without inspecting its columns; checking them is left to validateTable.
     */
    public static Table createTable(ImplicitTransaction transaction)
    {
        Table table;
        if ( !transaction.hasTable( "class_MentionCache" ) )
        {
            // The columns are added to the table returned here, so getTable must yield a usable
            // table for a name that hasTable has just reported absent.
            table = transaction.getTable( "class_MentionCache" );
            // The third argument to addColumn is the nullable flag. Only avatarUrl is created
            // nullable, which matches the nullability checks in validateTable and the setNull
            // branch in realmSet$avatarUrl.
            table.addColumn( RealmFieldType.STRING, "title", false );
            table.addColumn( RealmFieldType.DATE, "datetime", false );
            table.addColumn( RealmFieldType.STRING, "username", false );
            table.addColumn( RealmFieldType.STRING, "mentionedUsername", false );
            table.addColumn( RealmFieldType.STRING, "userId", false );
            table.addColumn( RealmFieldType.STRING, "avatarUrl", true );
            table.addColumn( RealmFieldType.BOOLEAN, "unread", false );
            table.addColumn( RealmFieldType.BOOLEAN, "ignored", false );
            table.addColumn( RealmFieldType.STRING, "postId", false );
            table.addColumn( RealmFieldType.STRING, "message", false );
            // The int field is stored as an INTEGER column. It is read back with getLong and
            // narrowed to int in realmGet$increment.
            table.addColumn( RealmFieldType.INTEGER, "increment", false );
            table.setPrimaryKey( "" );
        }
        else
        {
            table = transaction.getTable( "class_MentionCache" );
        }
        return table;
    }
    
    /**
     * Must stay the same as the name used in createTable and validateTable.
     */
    public static String getTableName()
    {
        return "class_MentionCache";
    }
    
    /**
     * Creates a new row through realm.createObject, records it in the cache, then copies the
     * eleven fields through the proxy setters. If a required String or Date on the source is null,
     * the matching setter throws IllegalArgumentException after the row already exists and after
     * the cache already maps to it.
     */
    public static com.valvidex.labs.realm.MentionCache copy(Realm realm, com.valvidex.labs.realm.MentionCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache)
    {
        RealmObjectProxy cachedRealmObject = cache.get( newObject );
        if ( cachedRealmObject != null )
            return (com.valvidex.labs.realm.MentionCache)cachedRealmObject;
        else
        {
            com.valvidex.labs.realm.MentionCache realmObject = realm.createObject( com.valvidex.labs.realm.MentionCache.class );
            // The cache entry is written before any field is copied, so a later lookup for the
            // same source in this operation returns this row instead of creating a second one.
            cache.put( newObject, (RealmObjectProxy)realmObject );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$title( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$title() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$datetime( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$datetime() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$username( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$username() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$mentionedUsername( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$mentionedUsername() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$userId( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$userId() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$avatarUrl( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$avatarUrl() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$unread( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$unread() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$ignored( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$ignored() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$postId( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$postId() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$message( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$message() );
            ( (MentionCacheRealmProxyInterface)realmObject ).realmSet$increment( ( (MentionCacheRealmProxyInterface)newObject ).realmGet$increment() );
            return realmObject;
        }
    }
    
    /**
     * Validation stops at the first mismatch. It checks the column count, then gathers every
     * column's name and type, builds the column info, and checks each field for presence, type and
     * nullability. For example, a stored 'title' column of type INTEGER passes the count check and
     * the presence check, then throws "Invalid type 'String' for field 'title'".
     */
    public static MentionCacheColumnInfo validateTable(ImplicitTransaction transaction)
    {
        if ( transaction.hasTable( "class_MentionCache" ) )
        {
            Table table = transaction.getTable( "class_MentionCache" );
            // The stored table must hold exactly 11 columns, matching FIELD_NAMES and the 11
            // indices in MentionCacheColumnInfo; adding or removing a model field means changing
            // this count, the loop bound below and the column list in createTable together.
            if ( table.getColumnCount() != 11L )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount() );
            }
            // Keying the map by column name lets the presence and type checks below run in any
            // order, whatever the stored column order is.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // The bound of 11 is safe here because the count check above has already confirmed the
            // table has exactly eleven columns.
            for ( long i = 0L; i < 11L; i += 1L )
            {
                columnTypes.put( table.getColumnName( i ), table.getColumnType( i ) );
            }
            // Built before the per-field checks, because the nullability checks read the indices
            // it resolves. The same object is returned when every check passes.
            final MentionCacheColumnInfo columnInfo = new MentionCacheColumnInfo( transaction.getPath(), table );
            // Each field goes through the same three steps: the column must exist, must have the
            // expected RealmFieldType, and must have the expected nullability. Any failed step
            // throws RealmMigrationNeededException with the Realm path.
            if ( !columnTypes.containsKey( "title" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "title" ) == RealmFieldType.STRING )
            {
                // Required String and Date fields must sit on non-nullable columns; a nullable
                // column is reported as needing migration.
                if ( table.isColumnNullable( columnInfo.titleIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'title' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'title' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "datetime" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'datetime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "datetime" ) == RealmFieldType.DATE )
            {
                if ( table.isColumnNullable( columnInfo.datetimeIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'datetime' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'datetime' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'Date' for field 'datetime' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "username" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'username' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "username" ) == RealmFieldType.STRING )
            {
                if ( table.isColumnNullable( columnInfo.usernameIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'username' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'username' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'String' for field 'username' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "mentionedUsername" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'mentionedUsername' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "mentionedUsername" ) == RealmFieldType.STRING )
            {
                if ( table.isColumnNullable( columnInfo.mentionedUsernameIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'mentionedUsername' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'mentionedUsername' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'String' for field 'mentionedUsername' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "userId" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "userId" ) == RealmFieldType.STRING )
            {
                if ( table.isColumnNullable( columnInfo.userIdIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'userId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'userId' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'String' for field 'userId' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "avatarUrl" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'avatarUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "avatarUrl" ) == RealmFieldType.STRING )
            {
                // avatarUrl is the only column that must be nullable
                if ( !table.isColumnNullable( columnInfo.avatarUrlIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'avatarUrl' is required. Either set @Required to field 'avatarUrl' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'String' for field 'avatarUrl' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "unread" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'unread' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            // unread, ignored and increment are primitive fields in the accessors, so their
            // columns must be non-nullable. The messages point to a boxed type as the alternative.
            if ( columnTypes.get( "unread" ) == RealmFieldType.BOOLEAN )
            {
                if ( table.isColumnNullable( columnInfo.unreadIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'unread' does support null values in the existing Realm file. Use corresponding boxed type for field 'unread' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'boolean' for field 'unread' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "ignored" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'ignored' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "ignored" ) == RealmFieldType.BOOLEAN )
            {
                if ( table.isColumnNullable( columnInfo.ignoredIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'ignored' does support null values in the existing Realm file. Use corresponding boxed type for field 'ignored' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'boolean' for field 'ignored' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "postId" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'postId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "postId" ) == RealmFieldType.STRING )
            {
                if ( table.isColumnNullable( columnInfo.postIdIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'postId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'postId' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'String' for field 'postId' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "message" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'message' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "message" ) == RealmFieldType.STRING )
            {
                if ( table.isColumnNullable( columnInfo.messageIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'message' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'message' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'String' for field 'message' in existing Realm file." );
            }
            if ( !columnTypes.containsKey( "increment" ) )
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Missing field 'increment' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()." );
            }
            if ( columnTypes.get( "increment" ) == RealmFieldType.INTEGER )
            {
                if ( table.isColumnNullable( columnInfo.incrementIndex ) )
                {
                    throw new RealmMigrationNeededException( transaction.getPath(), "Field 'increment' does support null values in the existing Realm file. Use corresponding boxed type for field 'increment' or migrate using RealmObjectSchema.setNullable()." );
                }
            }
            else
            {
                throw new RealmMigrationNeededException( transaction.getPath(), "Invalid type 'int' for field 'increment' in existing Realm file." );
            }
            // Only reached when all eleven fields pass. This is the kind of MentionCacheColumnInfo
            // the proxy constructor casts its argument to.
            return columnInfo;
        }
        else
        {
            // A missing table is treated as a schema mismatch rather than being created here;
            // creating it is left to createTable.
            throw new RealmMigrationNeededException( transaction.getPath(), "The 'MentionCache' class is missing from the schema for this Realm." );
        }
    }
    
    /**
     * copyOrUpdate calls this on other objects to find the Realm that owns them and to compare its
     * threadId and path.
     */
    @Override
    public ProxyState realmGet$proxyState()
    {
        return this.proxyState;
    }
    
    /**
     * Two proxies are equal when they are the same class and their Realm path, table name and row
     * index all match. Two proxies for the same row, even through different Realm instances opened
     * at one path, therefore compare equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        MentionCacheRealmProxy aMention = (MentionCacheRealmProxy)o;
        // Both proxies are expected to have a Realm here. The null handling below covers only a
        // null path, not a null Realm.
        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = aMention.proxyState.getRealm$realm().getPath();
        if ( path != null ? !path.equals( otherPath ) : otherPath != null )
            return false;
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMention.proxyState.getRow$realm().getTable().getName();
        if ( tableName != null ? !tableName.equals( otherTableName ) : otherTableName != null )
            return false;
        if ( this.proxyState.getRow$realm().getIndex() != aMention.proxyState.getRow$realm().getIndex() )
            return false;
        return true;
    }
    
    /**
     * Hashes the same three values that equals compares, in the same order, so proxies that are
     * equal also get equal hash codes.
     */
    @Override
    public int hashCode()
    {
        String path = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        // The constant 17 * 31 is 527, so a null path and a null table name with row index 0 give
        // 527 * 31 * 31 + 0 = 506,447.
        int result = 17 * 31 + ( path != null ? path.hashCode() : 0 );
        result = 31 * result + ( tableName != null ? tableName.hashCode() : 0 );
        // Folds the high 32 bits of the row index into the low bits before narrowing. For example,
        // index 4,294,967,299 has high part 1, and the XOR leaves 4,294,967,298, which narrows to
        // 2. Index 5 stays 5.
        result = 31 * result + (int)( rowIndex ^ ( rowIndex >>> 32 ) );
        return result;
    }
    
    
    
    
    /**
     * Each getter runs checkIfValid on the owning Realm before reading the row at this field's
     * column index from columnInfo.
     */
    @Override
    public String realmGet$title()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString( this.columnInfo.titleIndex );
    }
    
    /**
     * Each setter runs the same validity check before writing, so a write on an unusable Realm
     * fails before the row is touched.
     */
    @Override
    public void realmSet$title(String value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        // Required String and Date fields reject null here with IllegalArgumentException, which
        // keeps the row consistent with the non-nullable columns created in createTable.
        if ( value == null )
        {
            throw new IllegalArgumentException( "Trying to set non-nullable field 'title' to null." );
        }
        this.proxyState.getRow$realm().setString( this.columnInfo.titleIndex, value );
    }
    
    @Override
    public Date realmGet$datetime()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getDate( this.columnInfo.datetimeIndex );
    }
    
    /**
     * Uses the same null rule as the String setters. Nullability is checked in Java before setDate
     * is called.
     */
    @Override
    public void realmSet$datetime(Date value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        if ( value == null )
        {
            throw new IllegalArgumentException( "Trying to set non-nullable field 'datetime' to null." );
        }
        this.proxyState.getRow$realm().setDate( this.columnInfo.datetimeIndex, value );
    }
    
    @Override
    public String realmGet$username()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString( this.columnInfo.usernameIndex );
    }
    
    @Override
    public void realmSet$username(String value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        if ( value == null )
        {
            throw new IllegalArgumentException( "Trying to set non-nullable field 'username' to null." );
        }
        this.proxyState.getRow$realm().setString( this.columnInfo.usernameIndex, value );
    }
    
    @Override
    public String realmGet$mentionedUsername()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString( this.columnInfo.mentionedUsernameIndex );
    }
    
    @Override
    public void realmSet$mentionedUsername(String value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        if ( value == null )
        {
            throw new IllegalArgumentException( "Trying to set non-nullable field 'mentionedUsername' to null." );
        }
        this.proxyState.getRow$realm().setString( this.columnInfo.mentionedUsernameIndex, value );
    }
    
    @Override
    public String realmGet$userId()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString( this.columnInfo.userIdIndex );
    }
    
    @Override
    public void realmSet$userId(String value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        if ( value == null )
        {
            throw new IllegalArgumentException( "Trying to set non-nullable field 'userId' to null." );
        }
        this.proxyState.getRow$realm().setString( this.columnInfo.userIdIndex, value );
    }
    
    @Override
    public String realmGet$avatarUrl()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString( this.columnInfo.avatarUrlIndex );
    }
    
    /**
     * avatarUrl is the only field whose setter accepts null. Null clears the cell through setNull
     * instead of throwing, which relies on the nullable column that createTable makes and
     * validateTable requires.
     */
    @Override
    public void realmSet$avatarUrl(String value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        if ( value == null )
        {
            this.proxyState.getRow$realm().setNull( this.columnInfo.avatarUrlIndex );
        }
        else
        {
            this.proxyState.getRow$realm().setString( this.columnInfo.avatarUrlIndex, value );
        }
    }
    
    @Override
    public boolean realmGet$unread()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean( this.columnInfo.unreadIndex );
    }
    
    /**
     * Primitive boolean values cannot be null, so this setter and realmSet$ignored write directly
     * without a null check.
     */
    @Override
    public void realmSet$unread(boolean value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean( this.columnInfo.unreadIndex, value );
    }
    
    @Override
    public boolean realmGet$ignored()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean( this.columnInfo.ignoredIndex );
    }
    
    @Override
    public void realmSet$ignored(boolean value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean( this.columnInfo.ignoredIndex, value );
    }
    
    @Override
    public String realmGet$postId()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString( this.columnInfo.postIdIndex );
    }
    
    @Override
    public void realmSet$postId(String value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        if ( value == null )
        {
            throw new IllegalArgumentException( "Trying to set non-nullable field 'postId' to null." );
        }
        this.proxyState.getRow$realm().setString( this.columnInfo.postIdIndex, value );
    }
    
    @Override
    public String realmGet$message()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString( this.columnInfo.messageIndex );
    }
    
    @Override
    public void realmSet$message(String value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        if ( value == null )
        {
            throw new IllegalArgumentException( "Trying to set non-nullable field 'message' to null." );
        }
        this.proxyState.getRow$realm().setString( this.columnInfo.messageIndex, value );
    }
    
    /**
     * The column value is read as a long and narrowed to int, keeping the low 32 bits. Values
     * written through realmSet$increment come from an int, so they read back unchanged.
     */
    @Override
    public int realmGet$increment()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong( this.columnInfo.incrementIndex );
    }
    
    @Override
    public void realmSet$increment(int value)
    {
        this.proxyState.getRealm$realm().checkIfValid();
        // The int is widened to long for setLong. Both negative and positive values keep their
        // sign.
        this.proxyState.getRow$realm().setLong( this.columnInfo.incrementIndex, value );
    }
    
    /**
     * Returns "Invalid object" when RealmObject.isValid is false, without calling any getter.
     * Otherwise it lists every field in table order, for example "MentionCache =
     * [{title:Hi},{datetime:...},...,{increment:3}]".
     */
    @Override
    public String toString()
    {
        if ( !RealmObject.isValid( this ) )
        {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder( "MentionCache = [" );
        stringBuilder.append( "{title:" );
        stringBuilder.append( realmGet$title() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{datetime:" );
        stringBuilder.append( realmGet$datetime() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{username:" );
        stringBuilder.append( realmGet$username() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{mentionedUsername:" );
        stringBuilder.append( realmGet$mentionedUsername() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{userId:" );
        stringBuilder.append( realmGet$userId() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{avatarUrl:" );
        // A null avatarUrl is printed as the text "null". The other String fields are
        // non-nullable, so their getters go straight to append.
        stringBuilder.append( realmGet$avatarUrl() != null ? realmGet$avatarUrl() : "null" );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{unread:" );
        stringBuilder.append( realmGet$unread() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{ignored:" );
        stringBuilder.append( realmGet$ignored() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{postId:" );
        stringBuilder.append( realmGet$postId() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{message:" );
        stringBuilder.append( realmGet$message() );
        stringBuilder.append( "}" );
        stringBuilder.append( "," );
        stringBuilder.append( "{increment:" );
        stringBuilder.append( realmGet$increment() );
        stringBuilder.append( "}" );
        stringBuilder.append( "]" );
        return stringBuilder.toString();
    }
    
    
    
    
}
