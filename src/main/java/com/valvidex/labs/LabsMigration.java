/*
 * A Realm migration that upgrades the stored schema in steps keyed on the old schema version.
 * migrate calls every setup method whatever the version. Each method checks oldVersion itself and
 * applies only the thresholds the database has not yet passed. Classes that may be absent are
 * looked up and skipped when null. The three message-like classes are created outright for
 * versions up to 10805. Adding a fingerprint field also resets the matching query timestamp
 * preference to 0.
 */
package com.valvidex.labs;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import trikita.log.Log;

public class LabsMigration implements RealmMigration {
    /**
     * Versions below 60 get several fields made nullable, versions up to 10201 get ignored added,
     * and versions up to 10806 get fingerprint added. Example: oldVersion 10201 runs the last two
     * steps but not the first.
     */
    private void setupApp(RealmSchema schema, long oldVersion, long newVersion) {
        RealmObjectSchema realmObject = schema.get("AppCache");

        if (realmObject != null) {
            if (oldVersion < 60) {
                realmObject.setNullable("bannerSquareUrl", true);
                realmObject.setNullable("categoryIds", true);
                realmObject.setNullable("categoryNames", true);
                realmObject.setNullable("size", true);
                realmObject.setNullable("buildAlphaDate", true);
                realmObject.setNullable("buildBetaDate", true);
                realmObject.setNullable("buildProdDate", true);
            }

            if (oldVersion <= 10201) {
                // addField throws when the field already exists. Swallowing the exception lets a
                // schema that already has the field pass through.
                try {
                    realmObject.addField("ignored", boolean.class);
                } catch (Exception ignored) {}
            }

            if (oldVersion <= 10806) {
                try {
                    realmObject.addField("fingerprint", String.class);
                    // The reset to 0 sits inside the same try, so it is skipped when addField
                    // throws.
                    Hub.getSharedPrefsHelper().setPref("app_query_timestamp", Long.valueOf(0L));
                } catch (Exception ignored) {}
            }
        }
    }

    private void setupDiscover(RealmSchema schema, long oldVersion, long newVersion) {
        RealmObjectSchema realmObject = schema.get("DiscoverCache");

        // DiscoverCache has only the below-60 step.
        if (realmObject != null && oldVersion < 60) {
            realmObject.setNullable("thumbnail", true);
            realmObject.setNullable("banner", true);
            realmObject.setNullable("categories", true);
            realmObject.setNullable("modified", true);
        }
    }

    private void setupMentionCache(RealmSchema schema, long oldVersion, long newVersion) {
        // Creates the class from scratch for any database at or below 10805. Fields marked
        // REQUIRED cannot hold null, while avatarUrl can.
        if (oldVersion <= 10805) {
            schema.create("MentionCache")
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("datetime", Date.class, FieldAttribute.REQUIRED)
                    .addField("username", String.class, FieldAttribute.REQUIRED)
                    .addField("mentionedUsername", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("avatarUrl", String.class)
                    .addField("unread", boolean.class)
                    .addField("ignored", boolean.class)
                    .addField("postId", String.class, FieldAttribute.REQUIRED)
                    .addField("message", String.class, FieldAttribute.REQUIRED)
                    .addField("increment", int.class);
        }
    }

    private void setupMessageCache(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion <= 10805) {
            // messageRead is a boxed Integer that is nevertheless required, and id takes the place
            // of postId.
            schema.create("MessageCache")
                    .addField("id", int.class, FieldAttribute.REQUIRED)
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("datetime", Date.class, FieldAttribute.REQUIRED)
                    .addField("username", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("avatarUrl", String.class)
                    .addField("messageRead", Integer.class, FieldAttribute.REQUIRED)
                    .addField("ignored", boolean.class)
                    .addField("message", String.class, FieldAttribute.REQUIRED)
                    .addField("increment", int.class);
        }
    }

    private void setupQuoteCache(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion <= 10805) {
            // Same shape as MentionCache, with quotedUsername in place of mentionedUsername.
            schema.create("QuoteCache")
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("datetime", Date.class, FieldAttribute.REQUIRED)
                    .addField("username", String.class, FieldAttribute.REQUIRED)
                    .addField("quotedUsername", String.class, FieldAttribute.REQUIRED)
                    .addField("userId", String.class, FieldAttribute.REQUIRED)
                    .addField("avatarUrl", String.class)
                    .addField("unread", boolean.class)
                    .addField("ignored", boolean.class)
                    .addField("postId", String.class, FieldAttribute.REQUIRED)
                    .addField("message", String.class, FieldAttribute.REQUIRED)
                    .addField("increment", int.class);
        }
    }

    private void setupWallpaper(RealmSchema schema, long oldVersion, long newVersion) {
        RealmObjectSchema realmObject = schema.get("WallpaperCache");

        if (realmObject != null && oldVersion < 60) {
            realmObject.setNullable("name", true);
            realmObject.setNullable("imageUrl", true);
            realmObject.setNullable("thumbUrl", true);
        }
    }

    /**
     * Mirrors setupApp but has no ignored-field step. Its fingerprint step resets
     * xposed_query_timestamp instead.
     */
    private void setupXposed(RealmSchema schema, long oldVersion, long newVersion) {
        RealmObjectSchema realmObject = schema.get("XposedCache");

        if (realmObject != null) {
            if (oldVersion < 60) {
                realmObject.setNullable("bannerSquareUrl", true);
                realmObject.setNullable("xdaForumUrl", true);
                realmObject.setNullable("xposedRepoUrl", true);
                realmObject.setNullable("categoryIds", true);
                realmObject.setNullable("categoryNames", true);
                realmObject.setNullable("size", true);
                realmObject.setNullable("buildExperimentalDate", true);
                realmObject.setNullable("buildBetaDate", true);
                realmObject.setNullable("buildStableDate", true);
            }

            if (oldVersion <= 10806) {
                try {
                    realmObject.addField("fingerprint", String.class);
                    Hub.getSharedPrefsHelper().setPref("xposed_query_timestamp", Long.valueOf(0L));
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.d("Migration needed from [%s] to [%s]", oldVersion, newVersion);
        // Each setup call below touches a different class, so the steps do not affect one another.
        RealmSchema schema = realm.getSchema();

        setupDiscover(schema, oldVersion, newVersion);
        setupApp(schema, oldVersion, newVersion);
        setupXposed(schema, oldVersion, newVersion);
        setupWallpaper(schema, oldVersion, newVersion);
        setupQuoteCache(schema, oldVersion, newVersion);
        setupMentionCache(schema, oldVersion, newVersion);
        setupMessageCache(schema, oldVersion, newVersion);

        ++oldVersion;
    }
}
