/*
 * Declares the get and set pair for each persisted MessageCache column, and both halves of a pair
 * share one Java type.
 */
package io.realm;

/**
 * Accessor contract between the model MessageCache and its proxy MessageCacheRealmProxy: one
 * realmGet$/realmSet$ pair per persisted field.
 */
public interface MessageCacheRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public java.util.Date realmGet$datetime();
    public void realmSet$datetime(java.util.Date value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$avatarUrl();
    public void realmSet$avatarUrl(String value);
    /**
     * messageRead is an int, not a boolean like the unread flag of the mention and quote
     * contracts, so it can carry more than read or unread.
     */
    public int realmGet$messageRead();
    public void realmSet$messageRead(int value);
    public boolean realmGet$ignored();
    public void realmSet$ignored(boolean value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public int realmGet$increment();
    public void realmSet$increment(int value);
}
