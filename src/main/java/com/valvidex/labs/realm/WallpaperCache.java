package com.valvidex.labs.realm;

import io.realm.WallpaperCacheRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Realm-persisted copy of one wallpaper: its name, full image and thumbnail. The full image URL
 * identifies a wallpaper; every getter and setter goes through the realmGet$/realmSet$ pair, so a
 * managed proxy can redirect them to the database.
 */
public class WallpaperCache extends RealmObject implements WallpaperCacheRealmProxyInterface {

    /**
     * These plain fields hold the values only while the object is unmanaged; a managed proxy
     * overrides the realmGet$/realmSet$ pair and reads and writes the database instead.
     */
    private String name;
    private String imageUrl;
    private String thumbUrl;
    private int imageWidth;
    private int imageHeight;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * When this image URL was first stored, in milliseconds; the lists sort on it, newest first.
     */
    private long timestamp;

    /**
     * Realm needs a public no-argument constructor to build instances and proxies.
     */
    public WallpaperCache() { }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    /**
     * On a managed object this must run inside a write transaction, as every setter here must.
     * Examples: A then B stamps twice; A then A keeps the first stamp; A then null keeps the stamp
     * and stores null, after which A is stamped anew.
     */
    public void setImageUrl(String imageUrl) {
        // A new image URL means a new wallpaper, so it is stamped; rewriting the same URL on an
        // update keeps the first stamp.
        if (imageUrl != null && !imageUrl.equals(realmGet$imageUrl())) {
            // The stamp is taken before the URL is written, since the comparison must read the old
            // URL; swapping the two lines would never stamp.
            realmSet$timestamp(System.currentTimeMillis());
        }
        realmSet$imageUrl(imageUrl);
    }

    public String getThumbUrl() {
        return realmGet$thumbUrl();
    }

    public void setThumbUrl(String thumbUrl) {
        realmSet$thumbUrl(thumbUrl);
    }

    public int getImageWidth() {
        return realmGet$imageWidth();
    }

    public void setImageWidth(int imageWidth) {
        realmSet$imageWidth(imageWidth);
    }

    public int getImageHeight() {
        return realmGet$imageHeight();
    }

    public void setImageHeight(int imageHeight) {
        realmSet$imageHeight(imageHeight);
    }

    public void setThumbWidth(int thumbWidth) {
        realmSet$thumbWidth(thumbWidth);
    }

    public void setThumbHeight(int thumbHeight) {
        realmSet$thumbHeight(thumbHeight);
    }

    // Raw field accessors required by Realm's proxy interface.

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public int realmGet$imageWidth() {
        return imageWidth;
    }

    @Override
    public void realmSet$imageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public int realmGet$imageHeight() {
        return imageHeight;
    }

    @Override
    public void realmSet$imageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public int realmGet$thumbWidth() {
        return thumbWidth;
    }

    @Override
    public void realmSet$thumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    @Override
    public int realmGet$thumbHeight() {
        return thumbHeight;
    }

    @Override
    public void realmSet$thumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
