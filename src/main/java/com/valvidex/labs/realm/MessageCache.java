/*
 * Stores one private message as a Realm object and presents it through the Message interface.
 * Interface names map onto differently named fields: getFromUserId and getFromUserName read userId
 * and username, getPmId and setPmId use id, getDate returns datetime as epoch milliseconds, and
 * getMessageContent returns the message string as a CharSequence. Several Message members return
 * false or null constants instead of stored data. Each accessor routes through the
 * realmGet$/realmSet$ methods, so Realm's proxy can serve managed instances.
 */
package com.valvidex.labs.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvidex.labs.one.api.model.interfaces.Message;
import com.valvidex.labs.one.parser.TextDataStructure;

import io.realm.MessageCacheRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class MessageCache extends RealmObject implements Message, MessageCacheRealmProxyInterface {

    /**
     * Written only through setPmId and read through getPmId; nothing here marks it as a primary
     * key or checks it for uniqueness.
     */
    private int id;
    /**
     * Read both by getMessageReadStatus, which returns the raw int, and by isUnread, which reduces
     * it to a boolean.
     */
    private int messageRead;

    private String userId;
    private String avatarUrl;
    private String username;

    private String title;
    private String message;

    private Date datetime;

    private int increment;

    private boolean ignored;

    @Override
    public String getFromUserId() {
        return realmGet$userId();
    }

    public void setFromUserId(String fromUserId) {
        realmSet$userId(fromUserId);
    }

    @Override
    public String getFromUserName() {
        return realmGet$username();
    }

    public void setFromUserName(String fromUserName) {
        realmSet$username(fromUserName);
    }

    public void setPmId(int pmId) {
        realmSet$id(pmId);
    }

    /**
     * Returns datetime.getTime(), so a Date one second after the epoch gives 1000; a null datetime
     * throws NullPointerException.
     */
    @Override
    public long getDate() {
        return realmGet$datetime().getTime();
    }

    public Date getDatetime() {
        return realmGet$datetime();
    }

    public void setDatetime(Date datetime) {
        realmSet$datetime(datetime);
    }

    /**
     * Returns the stored string as is, with no parsing; getTextDataStructure below returns null,
     * so no parsed form exists on this type.
     */
    @Override
    public CharSequence getMessageContent() {
        return realmGet$message();
    }

    @Override
    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    public void setAvatarUrl(String avatarUrl) {
        realmSet$avatarUrl(avatarUrl);
    }

    @Override
    public int getMessageReadStatus() {
        return realmGet$messageRead();
    }

    @Override
    public int getPmId() {
        return realmGet$id();
    }

    /**
     * These three flag getters return false whatever is stored.
     */
    @Override
    public boolean isShowSignature() {
        return false;
    }

    @Override
    public boolean isAllowSmilie() {
        return false;
    }

    @Override
    public boolean isMessageUnread() {
        return false;
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public void setMessageReadStatus(int messageRead) {
        realmSet$messageRead(messageRead);
    }

    @Override
    public TextDataStructure getTextDataStructure() {
        return null;
    }

    @Override
    public String getToUserArray() {
        return null;
    }

    public int getIncrement() {
        return realmGet$increment();
    }

    public void setIncrement(int increment) {
        realmSet$increment(increment);
    }

    public boolean isIgnored() {
        return realmGet$ignored();
    }

    public void setIgnored(boolean ignored) {
        realmSet$ignored(ignored);
    }

    /**
     * Any nonzero messageRead counts as true: 1 or 2 gives true, and only 0 gives false.
     */
    public boolean isUnread() {
        return realmGet$messageRead() != 0;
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

    @Override
    public String getSubMessage() {
        return null;
    }

    // Raw field accessors required by Realm's proxy interface.

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    /**
     * Raw accessors return or assign the Java field. For managed objects Realm's proxy overrides
     * them, and writes then need a write transaction.
     */
    @Override
    public Date realmGet$datetime() {
        return datetime;
    }

    @Override
    public int realmGet$id() {
        return id;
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
    public String realmGet$message() {
        return message;
    }

    @Override
    public int realmGet$messageRead() {
        return messageRead;
    }

    @Override
    public String realmGet$title() {
        return title;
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
    public void realmSet$id(int id) {
        this.id = id;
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
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$messageRead(int messageRead) {
        this.messageRead = messageRead;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    /**
     * Plain assignment that accepts null; no check is made against userId.
     */
    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    public static final Parcelable.Creator<MessageCache> CREATOR =
            new Parcelable.Creator<MessageCache>() {
                @Override
                public MessageCache createFromParcel(Parcel source) {
                    return null;
                }

                // Returns an array of the requested length with every slot null, as
                // Parcelable.Creator expects.
                @Override
                public MessageCache[] newArray(int size) {
                    return new MessageCache[size];
                }
            };
}
