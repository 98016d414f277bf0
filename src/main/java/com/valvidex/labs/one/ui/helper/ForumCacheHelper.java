/*
 * Turns the Realm caches of quotes, mentions and private messages into plain UpdateItem lists,
 * marks single cached items as dismissed, and keeps one stored unread count per type. The type
 * number 0, 1 or 2 selects both the Realm class and the UNREAD_COUNT_PREFS key, so every method
 * shares that numbering. Each Realm method opens its own instance and closes it before returning.
 * createUpdateGroup first reads the needed values into new UpdateItems, so the returned group does
 * not depend on the closed realm.
 */
package com.valvidex.labs.one.ui.helper;

import android.content.Context;

import com.valvidex.labs.Hub;
import com.valvidex.labs.realm.MentionCache;
import com.valvidex.labs.realm.MessageCache;
import com.valvidex.labs.realm.QuoteCache;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

/**
 * Reads the forum caches (0 quotes, 1 mentions, 2 private messages) for the notifications, and
 * keeps the unread count of each type.
 */
public class ForumCacheHelper {

    /**
     * Indexed by update type. A type outside 0 to 2 throws ArrayIndexOutOfBoundsException in
     * getUnreadCount and setUnreadCount, and the array length sets how many types
     * getTotalUnreadCount sums.
     */
    private static final String[] UNREAD_COUNT_PREFS = {
            "quote_unread_count",
            "mention_unread_count",
            "pm_unread_count"
    };

    /**
     * The unread items of one type that have not been dismissed, newest first.
     */
    public static UpdateGroup createUpdateGroup(Context context, int updateType) {
        return createUpdateGroup(context, updateType, true);
    }

    /**
     * The items of one type, newest first: with unreadOnly the unread ones that have not been
     * dismissed (for the notifications), otherwise every cached one (for the forum screen's lists).
     */
    public static UpdateGroup createUpdateGroup(Context context, int updateType, boolean unreadOnly) {
        UpdateGroup group = new UpdateGroup();
        Realm realm = Hub.getRealmInstance(context);

        // A type other than 0, 1 or 2 matches no case, so an empty group is returned.
        switch (updateType) {
            case 0:
                RealmQuery<QuoteCache> quotes = realm.where(QuoteCache.class);
                if (unreadOnly) {
                    // The two conditions are chained on one query, so only rows with unread true
                    // and ignored false reach the loop.
                    quotes = quotes.equalTo("unread", true).equalTo("ignored", false);
                }
                for (QuoteCache quote : quotes.findAllSorted("datetime", Sort.DESCENDING)) {
                    group.items.add(new UpdateItem(quote.getPostId(), quote.getUserName(),
                            quote.getThreadTitle(), quote.getPageText(), quote.getDateLine()));
                }
                break;
            case 1:
                RealmQuery<MentionCache> mentions = realm.where(MentionCache.class);
                if (unreadOnly) {
                    mentions = mentions.equalTo("unread", true).equalTo("ignored", false);
                }
                for (MentionCache mention : mentions.findAllSorted("datetime", Sort.DESCENDING)) {
                    group.items.add(new UpdateItem(mention.getPostId(), mention.getUserName(),
                            mention.getThreadTitle(), mention.getPageText(), mention.getDateLine()));
                }
                break;
            case 2:
                RealmQuery<MessageCache> messages = realm.where(MessageCache.class);
                if (unreadOnly) {
                    // Messages are filtered only on ignored in the query; unread is tested per row
                    // in the loop below. With unreadOnly true, an unread, undismissed message
                    // passes both checks, while a read one is dropped at the if.
                    messages = messages.equalTo("ignored", false);
                }
                for (MessageCache message : messages.findAllSorted("datetime", Sort.DESCENDING)) {
                    if (!unreadOnly || message.isUnread()) {
                        // The numeric pm id becomes the item id as a decimal string, which
                        // markCacheIgnored parses back with Integer.parseInt.
                        group.items.add(new UpdateItem(String.valueOf(message.getPmId()), message.getFromUserName(),
                                message.getTitle(), message.getMessageContent().toString(), message.getDate()));
                    }
                }
                break;
        }

        // The realm is closed only after the loop, since the query results and their getters are
        // read from it.
        realm.close();
        return group;
    }

    /**
     * A dismissed notification's item is not notified again.
     */
    public static void markCacheIgnored(Context context, int updateType, String itemId) {
        Realm realm = Hub.getRealmInstance(context);
        // All three cases write inside this one transaction; an id with no match, or an unknown
        // type, commits with no change.
        realm.beginTransaction();

        switch (updateType) {
            case 0:
                QuoteCache quote = realm.where(QuoteCache.class).equalTo("postId", itemId).findFirst();
                if (quote != null) {
                    quote.setIgnored(true);
                }
                break;
            case 1:
                MentionCache mention = realm.where(MentionCache.class).equalTo("postId", itemId).findFirst();
                if (mention != null) {
                    mention.setIgnored(true);
                }
                break;
            case 2:
                MessageCache message = realm.where(MessageCache.class).equalTo("id", Integer.parseInt(itemId)).findFirst();
                if (message != null) {
                    message.setIgnored(true);
                }
                break;
        }

        realm.commitTransaction();
        realm.close();
    }

    public static int getUnreadCount(int updateType) {
        // An unset count reads 0.
        return Hub.getSharedPrefsHelper().getInt(UNREAD_COUNT_PREFS[updateType], 0);
    }

    public static void setUnreadCount(int updateType, int count) {
        Hub.getSharedPrefsHelper().setPref(UNREAD_COUNT_PREFS[updateType], count);
    }

    public static int getTotalUnreadCount() {
        int total = 0;
        // For example, stored counts of 2, 0 and 5 give 7.
        for (int i = 0; i < UNREAD_COUNT_PREFS.length; i++) {
            total += getUnreadCount(i);
        }
        return total;
    }

    public static class UpdateGroup {
        public List<UpdateItem> items = new ArrayList<>();

        public int itemCount() {
            return items.size();
        }
    }

    /**
     * One notification line: the post id (or pm id), the other user, the thread (or message)
     * title, the text and the time in milliseconds.
     */
    public static class UpdateItem {
        public String id;
        public String name;
        public String title;
        public String text;
        public long date;

        public UpdateItem(String id, String name, String title, String text, long date) {
            this.id = id;
            this.name = name;
            this.title = title;
            this.text = text;
            this.date = date;
        }
    }
}
