/*
 * Holds one quote or mention record as a Realm object and presents it through the Quote and
 * QuoteMentionCache interfaces. Code that fills the cache calls the QuoteMentionCache setters, and
 * each setter writes a column through its realmSet$ accessor. Readers use the Quote getters, which
 * read back through realmGet$ accessors, so a Realm-managed proxy that overrides those accessors
 * returns stored values. Some Quote values are not stored at all and come back as a fixed 0 or
 * null. The unread, ignored and increment columns sit outside both interfaces and have their own
 * plain accessors.
 */
package com.valvidex.labs.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvidex.labs.one.api.model.interfaces.Quote;
import com.valvidex.labs.one.api.model.interfaces.QuoteMentionCache;
import com.valvidex.labs.one.api.model.interfaces.UnifiedThread;

import io.realm.QuoteCacheRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

@SuppressWarnings("unused")
public class QuoteCache extends RealmObject implements Quote, QuoteMentionCache, QuoteCacheRealmProxyInterface {
    /**
     * String columns stay null until their setter runs, and Realm keeps String columns nullable.
     */
    private String postId;

    private String userId;

    private String username;

    private String message;

    private String title;

    /**
     * Must be set before getDateLine is called, because that method dereferences it without a null
     * check.
     */
    private Date datetime;

    private String avatarUrl;

    private String quotedUsername;

    /**
     * Starts at Java's default 0, so a row where setIncrement never ran reads the same as one that
     * stored 0.
     */
    private int increment;

    /**
     * Defaults to false when never set.
     */
    private boolean unread;

    /**
     * Defaults to false when never set, like unread.
     */
    private boolean ignored;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads rows; every
     * field starts at its Java default.
     */
    public QuoteCache() {
    }

    /**
     * The parcel carries no file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @SuppressWarnings("WeakerAccess")
    public static final Parcelable.Creator<QuoteCache> CREATOR = new Parcelable.Creator<QuoteCache>() {
        @Override
        public QuoteCache createFromParcel(Parcel source) {
            return null;
        }

        // Allocates an array of the requested size with every slot null.
        @Override
        public QuoteCache[] newArray(int size) {
            return new QuoteCache[size];
        }
    };

    /**
     * No group id column exists, so this is always 0 whatever was stored.
     */
    @Override
    public int getQuotedUserGroupId() {
        return 0;
    }

    /**
     * Also fixed at 0, because no column backs it.
     */
    @Override
    public int getQuotedInfractionGroupId() {
        return 0;
    }

    @Override
    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    /**
     * Always null, because no type column is stored.
     */
    @Override
    public String getType() {
        return null;
    }

    /**
     * Converts the stored Date to milliseconds since the epoch with getTime. If datetime was never
     * set, the call throws NullPointerException.
     */
    @Override
    public long getDateLine() {
        return realmGet$datetime().getTime();
    }

    @Override
    public String getThreadTitle() {
        return realmGet$title();
    }

    @Override
    public String getPageText() {
        return realmGet$message();
    }

    @Override
    public String getPostId() {
        return realmGet$postId();
    }

    @Override
    public String getUserName() {
        return realmGet$username();
    }

    @Override
    public String getUserId() {
        return realmGet$userId();
    }

    /**
     * Reads the same userId column as getUserId, so both getters return one value; the class
     * stores no separate quoted-user id.
     */
    @Override
    public String getQuotedUserId() {
        return realmGet$userId();
    }

    @Override
    public String getQuotedUserName() {
        return realmGet$quotedUsername();
    }

    /**
     * Always null, because no thread is cached alongside the quote.
     */
    @Override
    public UnifiedThread getThread() {
        return null;
    }

    @Override
    public void setAvatarUrl(String value) {
        realmSet$avatarUrl(value);
    }

    @Override
    public void setDatetime(Date value) {
        realmSet$datetime(value);
    }

    @Override
    public void setTitle(String value) {
        realmSet$title(value);
    }

    @Override
    public void setMessage(String value) {
        realmSet$message(value);
    }

    @Override
    public void setPostId(String value) {
        realmSet$postId(value);
    }

    @Override
    public void setUserName(String value) {
        realmSet$username(value);
    }

    @Override
    public void setUserId(String value) {
        realmSet$userId(value);
    }

    /**
     * Writes the same quotedUsername column as setQuotedUserName, so whichever of the two runs
     * last decides what getQuotedUserName returns.
     */
    @Override
    public void setMentionedUserName(String value) {
        realmSet$quotedUsername(value);
    }

    @Override
    public void setQuotedUserName(String value) {
        realmSet$quotedUsername(value);
    }

    /**
     * On an unmanaged instance these accessors read and assign the fields directly; for a managed
     * row, Realm's generated proxy overrides them to reach the database.
     */
    @Override
    public String realmGet$postId() {
        return postId;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public Date realmGet$datetime() {
        return datetime;
    }

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    @Override
    public String realmGet$quotedUsername() {
        return quotedUsername;
    }

    @Override
    public void realmSet$postId(String value) {
        this.postId = value;
    }

    @Override
    public void realmSet$userId(String value) {
        this.userId = value;
    }

    @Override
    public void realmSet$username(String value) {
        this.username = value;
    }

    @Override
    public void realmSet$message(String value) {
        this.message = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$datetime(Date value) {
        this.datetime = value;
    }

    @Override
    public void realmSet$avatarUrl(String value) {
        this.avatarUrl = value;
    }

    @Override
    public void realmSet$quotedUsername(String value) {
        this.quotedUsername = value;
    }

    /**
     * Plain getters for callers outside the interfaces; they also go through realmGet$, so managed
     * objects return stored values.
     */
    public Date getDatetime() {
        return realmGet$datetime();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public int getIncrement() {
        return realmGet$increment();
    }

    public void setIncrement(int value) {
        this.realmSet$increment(value);
    }

    public boolean isUnread() {
        return realmGet$unread();
    }

    public void setUnread(boolean value) {
        this.realmSet$unread(value);
    }

    public boolean isIgnored() {
        return realmGet$ignored();
    }

    public void setIgnored(boolean value) {
        this.realmSet$ignored(value);
    }

    /**
     * These accessors back the three state columns that the interfaces do not cover; a managed
     * proxy overrides them the same way.
     */
    @Override
    public int realmGet$increment() {
        return increment;
    }

    @Override
    public boolean realmGet$unread() {
        return unread;
    }

    @Override
    public boolean realmGet$ignored() {
        return ignored;
    }

    @Override
    public void realmSet$increment(int value) {
        this.increment = value;
    }

    /**
     * On a managed instance this and every other realmSet$ must run inside a Realm write
     * transaction; otherwise the proxy throws IllegalStateException.
     */
    @Override
    public void realmSet$unread(boolean value) {
        this.unread = value;
    }

    @Override
    public void realmSet$ignored(boolean value) {
        this.ignored = value;
    }
}
