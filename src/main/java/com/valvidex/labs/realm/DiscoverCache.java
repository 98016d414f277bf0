/*
 * Holds one cached Discover post in private fields behind Realm's accessor pair: the public
 * getters and setters call realmGet$ and realmSet$, which on an unmanaged object read and write
 * the field itself. Text parts are strings, the two timestamps are java.util.Date, and the
 * banner's size is two ints. Callers fill an instance through the setters and read it back through
 * the getters. The exception is four fields with setters only (bannerHeight, bannerWidth,
 * categories, commentCount), whose values are reachable only through their realmGet$ methods.
 */
package com.valvidex.labs.realm;

import io.realm.DiscoverCacheRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted copy of one Discover (news) post. Posts are looked up by id and listed newest
 * first by date; every getter and setter goes through the realmGet$/realmSet$ pair, so a managed
 * proxy can redirect them to the database.
 */
public class DiscoverCache extends RealmObject implements DiscoverCacheRealmProxyInterface {

    /**
     * An int, so an instance whose id was never set reads 0.
     */
    private int id;
    private String title;
    /**
     * The post as HTML; summary is its plain-text start.
     */
    private String content;
    private String summary;
    private String thumbnail;
    private String banner;
    /**
     * The banner's height and width; both read 0 until set, and neither has a public getter.
     */
    private int bannerHeight;
    private int bannerWidth;
    /**
     * Both dates are null until set.
     */
    private Date modified;
    private Date date;
    private String url;
    /**
     * All categories kept as one string. It has a setter but no getter, so it is read through
     * realmGet$categories.
     */
    private String categories;
    private String authorName;
    /**
     * Set through setCommentCount and read only through realmGet$commentCount.
     */
    private int commentCount;

    /**
     * Realm needs a public no-argument constructor to build instances and proxies.
     */
    public DiscoverCache() { }

    /**
     * Like every public accessor here, this reads the value only through the realmGet$ method,
     * never the field directly. A managed proxy therefore only has to override the
     * realmGet$/realmSet$ pairs.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getSummary() {
        return realmGet$summary();
    }

    public void setSummary(String summary) {
        realmSet$summary(summary);
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public String getBanner() {
        return realmGet$banner();
    }

    public void setBanner(String banner) {
        realmSet$banner(banner);
    }

    /**
     * Setter without a matching getter; the stored height is read with realmGet$bannerHeight.
     */
    public void setBannerHeight(int bannerHeight) {
        realmSet$bannerHeight(bannerHeight);
    }

    public void setBannerWidth(int bannerWidth) {
        realmSet$bannerWidth(bannerWidth);
    }

    public Date getModified() {
        return realmGet$modified();
    }

    public void setModified(Date modified) {
        realmSet$modified(modified);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setCategories(String categories) {
        realmSet$categories(categories);
    }

    public String getAuthorName() {
        return realmGet$authorName();
    }

    public void setAuthorName(String authorName) {
        realmSet$authorName(authorName);
    }

    public void setCommentCount(int commentCount) {
        realmSet$commentCount(commentCount);
    }

    // Raw field accessors required by Realm's proxy interface.

    @Override
    public int realmGet$id() {
        // On an unmanaged instance these raw accessors are the only code that touches the private
        // fields.
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String realmGet$banner() {
        return banner;
    }

    @Override
    public void realmSet$banner(String banner) {
        this.banner = banner;
    }

    @Override
    public int realmGet$bannerHeight() {
        return bannerHeight;
    }

    @Override
    public void realmSet$bannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    @Override
    public int realmGet$bannerWidth() {
        return bannerWidth;
    }

    @Override
    public void realmSet$bannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    @Override
    public Date realmGet$modified() {
        return modified;
    }

    @Override
    public void realmSet$modified(Date modified) {
        this.modified = modified;
    }

    /**
     * On an unmanaged instance, the Date returned here is the same object that was set, not a
     * copy. Changing it therefore changes this instance's date.
     */
    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$categories() {
        return categories;
    }

    @Override
    public void realmSet$categories(String categories) {
        this.categories = categories;
    }

    @Override
    public String realmGet$authorName() {
        return authorName;
    }

    @Override
    public void realmSet$authorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public int realmGet$commentCount() {
        return commentCount;
    }

    @Override
    public void realmSet$commentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
