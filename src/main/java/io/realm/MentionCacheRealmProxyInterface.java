/*
 * Declares the get and set pair for each persisted MentionCache column, and both halves of a pair
 * share one Java type.
 */
package io.realm;

/**
 * Accessor contract between the model MentionCache and its proxy MentionCacheRealmProxy: one
 * realmGet$/realmSet$ pair per persisted field.
 */
public interface MentionCacheRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * datetime is a java.util.Date, while userId and postId are Strings, not numbers.
     */
    public java.util.Date realmGet$datetime();
    public void realmSet$datetime(java.util.Date value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$mentionedUsername();
    public void realmSet$mentionedUsername(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$avatarUrl();
    public void realmSet$avatarUrl(String value);
    /**
     * unread and ignored are two separate booleans, so an entry can be unread and ignored at the
     * same time.
     */
    public boolean realmGet$unread();
    public void realmSet$unread(boolean value);
    public boolean realmGet$ignored();
    public void realmSet$ignored(boolean value);
    public String realmGet$postId();
    public void realmSet$postId(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public int realmGet$increment();
    public void realmSet$increment(int value);
}
