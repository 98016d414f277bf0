/*
 * Routes Realm's per-class schema work for seven cached model classes to their generated proxies.
 * Each override tests the given class against the model classes in turn and calls the matching
 * proxy's static method or constructor. A class outside the list ends in an
 * IllegalArgumentException. validateTable returns the kind of ColumnInfo that newInstance takes to
 * build a managed object, and getModelClasses hands out the fixed set that says which classes
 * belong to the schema.
 */
package io.realm;

import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.DiscoverCache;
import com.valvidex.labs.realm.MentionCache;
import com.valvidex.labs.realm.MessageCache;
import com.valvidex.labs.realm.QuoteCache;
import com.valvidex.labs.realm.WallpaperCache;
import com.valvidex.labs.realm.XposedCache;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hands each model class of the app to its proxy: table creation, schema validation, table name and
 * new managed instances. Realm finds this class by name.
 */
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Filled once in the static block and never changed afterwards. Each dispatch method keeps its
     * own if-chain matching this set, so adding a model means editing the set and all four chains.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // A HashSet keeps no iteration order, so callers walking getModelClasses can't rely on the
        // order in which the classes are added here.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(AppCache.class);
        modelClasses.add(DiscoverCache.class);
        modelClasses.add(MentionCache.class);
        modelClasses.add(MessageCache.class);
        modelClasses.add(QuoteCache.class);
        modelClasses.add(WallpaperCache.class);
        modelClasses.add(XposedCache.class);
        // Only the unmodifiable view is stored, and the HashSet itself goes out of scope, so no
        // caller can add or remove a class through getModelClasses.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Class.equals is identity for Class objects, so only the exact model class matches; a
     * subclass or any other class falls through to missingProxy.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        if (clazz.equals(AppCache.class)) {
            return AppCacheRealmProxy.createTable(transaction);
        } else if (clazz.equals(DiscoverCache.class)) {
            return DiscoverCacheRealmProxy.createTable(transaction);
        } else if (clazz.equals(MentionCache.class)) {
            return MentionCacheRealmProxy.createTable(transaction);
        } else if (clazz.equals(MessageCache.class)) {
            return MessageCacheRealmProxy.createTable(transaction);
        } else if (clazz.equals(QuoteCache.class)) {
            return QuoteCacheRealmProxy.createTable(transaction);
        } else if (clazz.equals(WallpaperCache.class)) {
            return WallpaperCacheRealmProxy.createTable(transaction);
        } else if (clazz.equals(XposedCache.class)) {
            return XposedCacheRealmProxy.createTable(transaction);
        }
        throw missingProxy(clazz);
    }

    /**
     * Returns the ColumnInfo that the proxy builds while checking the existing table, which is the
     * kind of object newInstance takes.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        if (clazz.equals(AppCache.class)) {
            return AppCacheRealmProxy.validateTable(transaction);
        } else if (clazz.equals(DiscoverCache.class)) {
            return DiscoverCacheRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MentionCache.class)) {
            return MentionCacheRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MessageCache.class)) {
            return MessageCacheRealmProxy.validateTable(transaction);
        } else if (clazz.equals(QuoteCache.class)) {
            return QuoteCacheRealmProxy.validateTable(transaction);
        } else if (clazz.equals(WallpaperCache.class)) {
            return WallpaperCacheRealmProxy.validateTable(transaction);
        } else if (clazz.equals(XposedCache.class)) {
            return XposedCacheRealmProxy.validateTable(transaction);
        }
        throw missingProxy(clazz);
    }

    /**
     * The name comes from each proxy's static method, so this mediator holds no table names of its
     * own.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        if (clazz.equals(AppCache.class)) {
            return AppCacheRealmProxy.getTableName();
        } else if (clazz.equals(DiscoverCache.class)) {
            return DiscoverCacheRealmProxy.getTableName();
        } else if (clazz.equals(MentionCache.class)) {
            return MentionCacheRealmProxy.getTableName();
        } else if (clazz.equals(MessageCache.class)) {
            return MessageCacheRealmProxy.getTableName();
        } else if (clazz.equals(QuoteCache.class)) {
            return QuoteCacheRealmProxy.getTableName();
        } else if (clazz.equals(WallpaperCache.class)) {
            return WallpaperCacheRealmProxy.getTableName();
        } else if (clazz.equals(XposedCache.class)) {
            return XposedCacheRealmProxy.getTableName();
        }
        throw missingProxy(clazz);
    }

    /**
     * clazz.cast returns the proxy as type E through a run-time check against the model class, not
     * through an unchecked generic cast.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        if (clazz.equals(AppCache.class)) {
            return clazz.cast(new AppCacheRealmProxy(columnInfo));
        } else if (clazz.equals(DiscoverCache.class)) {
            return clazz.cast(new DiscoverCacheRealmProxy(columnInfo));
        } else if (clazz.equals(MentionCache.class)) {
            return clazz.cast(new MentionCacheRealmProxy(columnInfo));
        } else if (clazz.equals(MessageCache.class)) {
            return clazz.cast(new MessageCacheRealmProxy(columnInfo));
        } else if (clazz.equals(QuoteCache.class)) {
            return clazz.cast(new QuoteCacheRealmProxy(columnInfo));
        } else if (clazz.equals(WallpaperCache.class)) {
            return clazz.cast(new WallpaperCacheRealmProxy(columnInfo));
        } else if (clazz.equals(XposedCache.class)) {
            return clazz.cast(new XposedCacheRealmProxy(columnInfo));
        }
        throw missingProxy(clazz);
    }

    /**
     * Builds the exception instead of throwing it, so each caller writes throw missingProxy(clazz)
     * and the compiler sees the method end there without a return. The message names the class
     * that matched none of the seven.
     */
    private static RuntimeException missingProxy(Class<?> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
