package com.valvidex.labs;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import trikita.log.Log;

/**
 * Realm migration. Each step is gated on the old schema version, so a database several versions
 * behind gets every later step in one pass.
 */
public class LabsMigration implements RealmMigration {
    private void setupApp(RealmSchema schema, long oldVersion, long newVersion) {
        // A missing AppCache class is left alone. Earlier stores may not have it.
        RealmObjectSchema realmObject = schema.a("AppCache");

        if (realmObject != null) {
            if (oldVersion < 60) {
                realmObject.b("bannerSquareUrl", true);
                realmObject.b("categoryIds", true);
                realmObject.b("categoryNames", true);
                realmObject.b("size", true);
                realmObject.b("buildAlphaDate", true);
                realmObject.b("buildBetaDate", true);
                realmObject.b("buildProdDate", true);
            }

            // The try/catch tolerates the field already existing, so rerunning this step on a
            // boundary version does not abort the migration.
            if (oldVersion <= 10201) {
                try {
                    realmObject.a("ignored", boolean.class);
                } catch (Exception ignored) {}
            }

            if (oldVersion <= 10806) {
                try {
                    realmObject.a("fingerprint", String.class);
                    // Resetting the query timestamp to 0 should make the next query refetch
                    // everything, so existing rows can receive a fingerprint value.
                    Hub.getSharedPrefsHelper().setPref("app_query_timestamp", Long.valueOf(0L));
                } catch (Exception ignored) {}
            }
        }
    }

    private void setupDiscover(RealmSchema schema, long oldVersion, long newVersion) {
        RealmObjectSchema realmObject = schema.a("DiscoverCache");

        if (realmObject != null && oldVersion < 60) {
            realmObject.b("thumbnail", true);
            realmObject.b("banner", true);
            realmObject.b("categories", true);
            realmObject.b("modified", true);
        }
    }

    private void setupMentionCache(RealmSchema schema, long oldVersion, long newVersion) {
        // Mention, message and quote caches are created whole for stores at or below 10805.
        // Creating a class that already exists here would fail the migration.
        if (oldVersion <= 10805) {
            schema.b("MentionCache")
                    .a("title", String.class, FieldAttribute.REQUIRED)
                    .a("datetime", Date.class, FieldAttribute.REQUIRED)
                    .a("username", String.class, FieldAttribute.REQUIRED)
                    .a("mentionedUsername", String.class, FieldAttribute.REQUIRED)
                    .a("userId", String.class, FieldAttribute.REQUIRED)
                    .a("avatarUrl", String.class)
                    .a("unread", boolean.class)
                    .a("ignored", boolean.class)
                    .a("postId", String.class, FieldAttribute.REQUIRED)
                    .a("message", String.class, FieldAttribute.REQUIRED)
                    .a("increment", int.class);
        }
    }

    private void setupMessageCache(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion <= 10805) {
            schema.b("MessageCache")
                    .a("id", int.class, FieldAttribute.REQUIRED)
                    .a("title", String.class, FieldAttribute.REQUIRED)
                    .a("datetime", Date.class, FieldAttribute.REQUIRED)
                    .a("username", String.class, FieldAttribute.REQUIRED)
                    .a("userId", String.class, FieldAttribute.REQUIRED)
                    .a("avatarUrl", String.class)
                    .a("messageRead", Integer.class, FieldAttribute.REQUIRED)
                    .a("ignored", boolean.class)
                    .a("message", String.class, FieldAttribute.REQUIRED)
                    .a("increment", int.class);
        }
    }

    private void setupQuoteCache(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion <= 10805) {
            schema.b("QuoteCache")
                    .a("title", String.class, FieldAttribute.REQUIRED)
                    .a("datetime", Date.class, FieldAttribute.REQUIRED)
                    .a("username", String.class, FieldAttribute.REQUIRED)
                    .a("quotedUsername", String.class, FieldAttribute.REQUIRED)
                    .a("userId", String.class, FieldAttribute.REQUIRED)
                    .a("avatarUrl", String.class)
                    .a("unread", boolean.class)
                    .a("ignored", boolean.class)
                    .a("postId", String.class, FieldAttribute.REQUIRED)
                    .a("message", String.class, FieldAttribute.REQUIRED)
                    .a("increment", int.class);
        }
    }

    private void setupWallpaper(RealmSchema schema, long oldVersion, long newVersion) {
        RealmObjectSchema realmObject = schema.a("WallpaperCache");

        if (realmObject != null && oldVersion < 60) {
            realmObject.b("name", true);
            realmObject.b("imageUrl", true);
            realmObject.b("thumbUrl", true);
        }
    }

    private void setupXposed(RealmSchema schema, long oldVersion, long newVersion) {
        RealmObjectSchema realmObject = schema.a("XposedCache");

        if (realmObject != null) {
            if (oldVersion < 60) {
                realmObject.b("bannerSquareUrl", true);
                realmObject.b("xdaForumUrl", true);
                realmObject.b("xposedRepoUrl", true);
                realmObject.b("categoryIds", true);
                realmObject.b("categoryNames", true);
                realmObject.b("size", true);
                realmObject.b("buildExperimentalDate", true);
                realmObject.b("buildBetaDate", true);
                realmObject.b("buildStableDate", true);
            }

            if (oldVersion <= 10806) {
                try {
                    realmObject.a("fingerprint", String.class);
                    Hub.getSharedPrefsHelper().setPref("xposed_query_timestamp", Long.valueOf(0L));
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.d("Migration needed from [%s] to [%s]", oldVersion, newVersion);
        RealmSchema schema = realm.m();

        setupDiscover(schema, oldVersion, newVersion);
        setupApp(schema, oldVersion, newVersion);
        setupXposed(schema, oldVersion, newVersion);
        setupWallpaper(schema, oldVersion, newVersion);
        setupQuoteCache(schema, oldVersion, newVersion);
        setupMentionCache(schema, oldVersion, newVersion);
        setupMessageCache(schema, oldVersion, newVersion);

        // This only changes the local parameter and has no effect on Realm.
        ++oldVersion;
    }
}
