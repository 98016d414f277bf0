/*
 * Declares the get and set pair for each persisted DiscoverCache column, and both halves of a pair
 * share one Java type.
 */
package io.realm;

/**
 * Accessor contract between the model DiscoverCache and its proxy DiscoverCacheRealmProxy: one
 * realmGet$/realmSet$ pair per persisted field.
 */
public interface DiscoverCacheRealmProxyInterface {
    /**
     * id is a plain int here, like MessageCache's id, not a String like the userId and postId of
     * the mention and quote contracts.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$summary();
    public void realmSet$summary(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$banner();
    public void realmSet$banner(String value);
    public int realmGet$bannerHeight();
    public void realmSet$bannerHeight(int value);
    public int realmGet$bannerWidth();
    public void realmSet$bannerWidth(int value);
    /**
     * Both times use java.util.Date. categories below is a single String that holds whatever
     * several values it has.
     */
    public java.util.Date realmGet$modified();
    public void realmSet$modified(java.util.Date value);
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$categories();
    public void realmSet$categories(String value);
    public String realmGet$authorName();
    public void realmSet$authorName(String value);
    public int realmGet$commentCount();
    public void realmSet$commentCount(int value);
}
