/*
 * Stores one mention or quote notification as a Realm object and exposes it through the Mention
 * and QuoteMentionCache interfaces. Interface getters map onto persisted fields under other names:
 * getUserName reads username, getThreadTitle reads title, getPageText reads message, and
 * getDateLine turns datetime into epoch milliseconds. Three setters all write the single
 * mentionedUsername field, so the last call wins. Several interface members return null or a
 * constant instead of stored data, and every field access goes through the realmGet$/realmSet$
 * pair that Realm's proxy overrides for managed objects.
 */
package com.valvidex.labs.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvidex.labs.one.api.model.interfaces.Mention;
import com.valvidex.labs.one.api.model.interfaces.QuoteMentionCache;
import com.valvidex.labs.one.api.model.interfaces.UnifiedThread;

import io.realm.MentionCacheRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

/**
 * One class serves callers of both the Mention and QuoteMentionCache interfaces, so a stored row
 * is read the same way whichever interface is used.
 */
public class MentionCache extends RealmObject implements Mention, QuoteMentionCache, MentionCacheRealmProxyInterface {
    private String username;
    private String userId;

    /**
     * The only field behind setQuotedUserName, setMentionedUserName and setMentiondUserName; a
     * quoted name and a mentioned name cannot both be kept. For example, setQuotedUserName("a")
     * followed by setMentionedUserName("b") leaves "b".
     */
    private String mentionedUsername;
    private String postId;

    private String title;
    private String message;
    private String avatarUrl;

    /**
     * getDateLine calls getTime on this value, so it must be set before that call.
     */
    private Date datetime;

    private int increment;

    private boolean unread;
    private boolean ignored;

    public Date getDatetime() {
        return realmGet$datetime();
    }

    @Override
    public void setDatetime(Date datetime) {
        realmSet$datetime(datetime);
    }

    @Override
    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    public String getUsername() {
        return realmGet$username();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public int getIncrement() {
        return realmGet$increment();
    }

    @Override
    public void setIncrement(int increment) {
        realmSet$increment(increment);
    }

    public boolean isUnread() {
        return realmGet$unread();
    }

    @Override
    public void setUnread(boolean unread) {
        realmSet$unread(unread);
    }

    public boolean isIgnored() {
        return realmGet$ignored();
    }

    @Override
    public void setIgnored(boolean ignored) {
        realmSet$ignored(ignored);
    }

    @Override
    public void setQuotedUserName(String quotedUserName) {
        realmSet$mentionedUsername(quotedUserName);
    }

    @Override
    public void setMentionedUserName(String mentionedUserName) {
        realmSet$mentionedUsername(mentionedUserName);
    }

    public void setMentiondUserName(String mentionedUserName) {
        realmSet$mentionedUsername(mentionedUserName);
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Always null, because the record stores no type.
     */
    @Override
    public String getType() {
        return null;
    }

    @Override
    public UnifiedThread getThread() {
        return null;
    }

    /**
     * Converts the stored Date to milliseconds since the epoch; for example, a Date one second
     * after the epoch gives 1000. A null datetime throws NullPointerException here.
     */
    @Override
    public long getDateLine() {
        return realmGet$datetime().getTime();
    }

    @Override
    public String getUserName() {
        return realmGet$username();
    }

    @Override
    public String getUserId() {
        return realmGet$userId();
    }

    @Override
    public String getPostId() {
        return realmGet$postId();
    }

    @Override
    public String getThreadTitle() {
        return realmGet$title();
    }

    @Override
    public String getPageText() {
        return realmGet$message();
    }

    /**
     * Reads the same userId field as getUserId, so both return the same value.
     */
    @Override
    public String getMentionedUserId() {
        return realmGet$userId();
    }

    @Override
    public String getMentionedUserName() {
        return realmGet$mentionedUsername();
    }

    /**
     * Both group-id getters return null, because no group data is stored.
     */
    @Override
    public String getMentionedInfractionGroupId() {
        return null;
    }

    @Override
    public String getMentionedUserGroupId() {
        return null;
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        realmSet$avatarUrl(avatarUrl);
    }

    @Override
    public void setUserName(String userName) {
        realmSet$username(userName);
    }

    @Override
    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    @Override
    public void setPostId(String postId) {
        realmSet$postId(postId);
    }

    @Override
    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public void setMessage(String message) {
        realmSet$message(message);
    }

    // Raw field accessors required by Realm's proxy interface.

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    @Override
    public Date realmGet$datetime() {
        return datetime;
    }

    @Override
    public boolean realmGet$ignored() {
        return ignored;
    }

    @Override
    public int realmGet$increment() {
        return increment;
    }

    @Override
    public String realmGet$mentionedUsername() {
        return mentionedUsername;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$postId() {
        return postId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public boolean realmGet$unread() {
        return unread;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$avatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void realmSet$datetime(Date datetime) {
        this.datetime = datetime;
    }

    @Override
    public void realmSet$ignored(boolean ignored) {
        this.ignored = ignored;
    }

    @Override
    public void realmSet$increment(int increment) {
        this.increment = increment;
    }

    @Override
    public void realmSet$mentionedUsername(String mentionedUsername) {
        this.mentionedUsername = mentionedUsername;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$postId(String postId) {
        this.postId = postId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$unread(boolean unread) {
        this.unread = unread;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    public static final Parcelable.Creator<MentionCache> CREATOR =
            new Parcelable.Creator<MentionCache>() {
                @Override
                public MentionCache createFromParcel(Parcel source) {
                    return null;
                }

                // Returns an array of the requested length with every slot null, as
                // Parcelable.Creator expects.
                @Override
                public MentionCache[] newArray(int size) {
                    return new MentionCache[size];
                }
            };
}
