/*
 * Declares the get and set pair for each persisted AppCache column, so code holding either the
 * model or its proxy reads and writes fields in the same way. Both halves of every pair share one
 * Java type: String for text, java.util.Date for times, int and float for numbers, and boolean for
 * flags. The build data comes as three parallel groups, and the release channel picks one group.
 */
package io.realm;

/**
 * Accessor contract between the model AppCache and its proxy AppCacheRealmProxy: one
 * realmGet$/realmSet$ pair per persisted field.
 */
public interface AppCacheRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$bannerUrl();
    public void realmSet$bannerUrl(String value);
    public String realmGet$bannerSquareUrl();
    public void realmSet$bannerSquareUrl(String value);
    public String realmGet$iconUrl();
    public void realmSet$iconUrl(String value);
    public String realmGet$author();
    public void realmSet$author(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public float realmGet$avgRating();
    public void realmSet$avgRating(float value);
    public int realmGet$totalRatings();
    public void realmSet$totalRatings(int value);
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public java.util.Date realmGet$updatedDate();
    public void realmSet$updatedDate(java.util.Date value);
    public java.util.Date realmGet$lastBuildDate();
    public void realmSet$lastBuildDate(java.util.Date value);
    /**
     * installed is an int rather than a boolean like outOfDate and ignored beside it, so it can
     * hold more than two states.
     */
    public int realmGet$installed();
    public void realmSet$installed(int value);
    public boolean realmGet$outOfDate();
    public void realmSet$outOfDate(boolean value);
    public boolean realmGet$ignored();
    public void realmSet$ignored(boolean value);
    /**
     * Category ids and names are each one String rather than a list, so any set of several values
     * has to live inside that single string.
     */
    public String realmGet$categoryIds();
    public void realmSet$categoryIds(String value);
    public String realmGet$categoryNames();
    public void realmSet$categoryNames(String value);
    public String realmGet$size();
    public void realmSet$size(String value);
    /**
     * Alpha, beta and prod each have a date, an id and a version. CachedItemTest stores alpha id
     * 31 and version 30 against prod id 21 and version 20, and the lookup takes id and version
     * together from the channel's group.
     */
    public java.util.Date realmGet$buildAlphaDate();
    public void realmSet$buildAlphaDate(java.util.Date value);
    public int realmGet$buildAlphaId();
    public void realmSet$buildAlphaId(int value);
    public int realmGet$buildAlphaVersion();
    public void realmSet$buildAlphaVersion(int value);
    public java.util.Date realmGet$buildBetaDate();
    public void realmSet$buildBetaDate(java.util.Date value);
    public int realmGet$buildBetaId();
    public void realmSet$buildBetaId(int value);
    public int realmGet$buildBetaVersion();
    public void realmSet$buildBetaVersion(int value);
    public java.util.Date realmGet$buildProdDate();
    public void realmSet$buildProdDate(java.util.Date value);
    public int realmGet$buildProdId();
    public void realmSet$buildProdId(int value);
    public int realmGet$buildProdVersion();
    public void realmSet$buildProdVersion(int value);
    public int realmGet$accentColor();
    public void realmSet$accentColor(int value);
    public float realmGet$price();
    public void realmSet$price(float value);
    public boolean realmGet$paypal();
    public void realmSet$paypal(boolean value);
    public boolean realmGet$bitcoin();
    public void realmSet$bitcoin(boolean value);
    public String realmGet$fingerprint();
    public void realmSet$fingerprint(String value);
}
