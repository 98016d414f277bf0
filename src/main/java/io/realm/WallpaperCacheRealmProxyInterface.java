/*
 * Declares the get and set pair for each persisted WallpaperCache column, and both halves of a
 * pair share one Java type.
 */
package io.realm;

/**
 * Accessor contract between the model WallpaperCache and its proxy WallpaperCacheRealmProxy: one
 * realmGet$/realmSet$ pair per persisted field.
 */
public interface WallpaperCacheRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$thumbUrl();
    public void realmSet$thumbUrl(String value);
    /**
     * Image and thumbnail sizes are four separate ints.
     */
    public int realmGet$imageWidth();
    public void realmSet$imageWidth(int value);
    public int realmGet$imageHeight();
    public void realmSet$imageHeight(int value);
    public int realmGet$thumbWidth();
    public void realmSet$thumbWidth(int value);
    public int realmGet$thumbHeight();
    public void realmSet$thumbHeight(int value);
    /**
     * timestamp is a long, not a java.util.Date like the times of the other contracts.
     */
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
