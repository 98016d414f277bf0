/*
 * Stores one cached module entry as a flat Realm object made of text, number, flag and date
 * columns. Each column has a public getter and setter that only delegate to its
 * realmGet$/realmSet$ accessor and never touch the field directly. On an unmanaged instance those
 * accessors read and assign the field. For a managed row, Realm's generated proxy overrides them
 * to reach the database. No method validates, converts or derives a value, so what a setter
 * receives is exactly what a getter returns.
 */
package com.valvidex.labs.realm;

import io.realm.RealmObject;
import io.realm.XposedCacheRealmProxyInterface;

import java.util.Date;

@SuppressWarnings("unused")
public class XposedCache extends RealmObject implements XposedCacheRealmProxyInterface {
    private String uuid;

    private String packageName;

    /**
     * Free-text columns: each is null until its setter runs, and empty strings are stored as
     * given.
     */
    private String title;
    private String description;
    private String author;
    private String email;

    /**
     * The three build ids are primitive ints, so Realm treats them as required columns. An unset
     * id reads as 0 and cannot be told apart from a stored 0.
     */
    private int buildStableId;
    private int buildBetaId;
    private int buildExperimentalId;

    /**
     * Each category column holds a single String; this class neither splits them nor checks one
     * against the other.
     */
    private String categoryNames;
    private String categoryIds;

    /**
     * Float columns hold values only approximately. For example, 1.99f is kept as about
     * 1.9900000095, so compare ratings and prices with a tolerance rather than ==.
     */
    private float avgRating;
    /**
     * Nothing here ties totalRatings to avgRating, so a row can hold a nonzero average alongside a
     * count of 0 if it was set that way.
     */
    private int totalRatings;
    private float price;

    /**
     * Boolean flags are required columns and read false when never set.
     */
    private boolean paypal;
    private boolean bitcoin;

    /**
     * URL strings are stored as given, with no format check and no null check.
     */
    private String bannerUrl;
    private String iconUrl;
    private String bannerSquareUrl;

    /**
     * A plain int with no range check; it reads 0 if never set.
     */
    private int accentColor;

    /**
     * An int rather than a boolean, so it accepts any int value; it defaults to 0.
     */
    private int installed;

    /**
     * Like the other flags, this reads false until set.
     */
    private boolean outOfDate;

    /**
     * Date columns are null until set, so callers must check for null before calling methods on
     * the returned Date.
     */
    private Date lastBuildDate;
    private Date buildStableDate;
    private Date buildBetaDate;
    private Date buildExperimentalDate;

    /**
     * size is kept as text rather than a number, so sorting or summing it numerically requires
     * parsing it first.
     */
    private String fingerprint;
    private String size;
    private Date updatedDate;

    /**
     * The version ints are stored apart from the build ids above, and setting one never updates
     * the other.
     */
    private int buildStableVersion;
    private int buildBetaVersion;
    private int buildExperimentalVersion;

    private String sourceUrl;

    /**
     * Nullable link columns, stored as given like the other URLs.
     */
    private String xposedRepoUrl;
    private String xdaForumUrl;

    /**
     * Realm needs this public no-argument constructor to create instances; all fields start at
     * Java defaults (null, 0, 0f, false).
     */
    public XposedCache() {
    }

    /**
     * On a managed instance every setter in this class must run inside a Realm write transaction,
     * or the overriding proxy throws IllegalStateException. On an unmanaged one, a setter simply
     * assigns the field.
     */
    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        this.realmSet$uuid(uuid);
    }

    public String getPackageName() {
        return realmGet$packageName();
    }

    public void setPackageName(String packageName) {
        this.realmSet$packageName(packageName);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        this.realmSet$title(title);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public void setAuthor(String author) {
        this.realmSet$author(author);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        this.realmSet$email(email);
    }

    /**
     * Returns 0 when the id was never set, because the column is a primitive int.
     */
    public int getBuildStableId() {
        return realmGet$buildStableId();
    }

    public void setBuildStableId(int buildStableId) {
        this.realmSet$buildStableId(buildStableId);
    }

    public int getBuildBetaId() {
        return realmGet$buildBetaId();
    }

    public void setBuildBetaId(int buildBetaId) {
        this.realmSet$buildBetaId(buildBetaId);
    }

    public int getBuildExperimentalId() {
        return realmGet$buildExperimentalId();
    }

    public void setBuildExperimentalId(int buildExperimentalId) {
        this.realmSet$buildExperimentalId(buildExperimentalId);
    }

    public String getCategoryNames() {
        return realmGet$categoryNames();
    }

    public void setCategoryNames(String categoryNames) {
        this.realmSet$categoryNames(categoryNames);
    }

    public String getCategoryIds() {
        return realmGet$categoryIds();
    }

    public void setCategoryIds(String categoryIds) {
        this.realmSet$categoryIds(categoryIds);
    }

    /**
     * The float comes back exactly as stored; no rounding is applied here.
     */
    public float getAvgRating() {
        return realmGet$avgRating();
    }

    public void setAvgRating(float avgRating) {
        this.realmSet$avgRating(avgRating);
    }

    public int getTotalRatings() {
        return realmGet$totalRatings();
    }

    public void setTotalRatings(int totalRatings) {
        this.realmSet$totalRatings(totalRatings);
    }

    /**
     * A stored price of 0f cannot be told apart from a price that was never set.
     */
    public float getPrice() {
        return realmGet$price();
    }

    public void setPrice(float price) {
        this.realmSet$price(price);
    }

    /**
     * Reads false for a row whose flag was never written.
     */
    public boolean isPaypal() {
        return realmGet$paypal();
    }

    public void setPaypal(boolean paypal) {
        this.realmSet$paypal(paypal);
    }

    public boolean isBitcoin() {
        return realmGet$bitcoin();
    }

    public void setBitcoin(boolean bitcoin) {
        this.realmSet$bitcoin(bitcoin);
    }

    public String getBannerUrl() {
        return realmGet$bannerUrl();
    }

    public void setBannerUrl(String bannerUrl) {
        this.realmSet$bannerUrl(bannerUrl);
    }

    public String getIconUrl() {
        return realmGet$iconUrl();
    }

    public void setIconUrl(String iconUrl) {
        this.realmSet$iconUrl(iconUrl);
    }

    public String getBannerSquareUrl() {
        return realmGet$bannerSquareUrl();
    }

    public void setBannerSquareUrl(String bannerSquareUrl) {
        this.realmSet$bannerSquareUrl(bannerSquareUrl);
    }

    /**
     * Returns the stored int untouched; nothing here interprets or converts it.
     */
    public int getAccentColor() {
        return realmGet$accentColor();
    }

    public void setAccentColor(int accentColor) {
        this.realmSet$accentColor(accentColor);
    }

    /**
     * Returns whatever int was stored, including negative values, since the setter does no
     * checking.
     */
    public int getInstalled() {
        return realmGet$installed();
    }

    public void setInstalled(int installed) {
        this.realmSet$installed(installed);
    }

    public boolean isOutOfDate() {
        return realmGet$outOfDate();
    }

    public void setOutOfDate(boolean outOfDate) {
        this.realmSet$outOfDate(outOfDate);
    }

    /**
     * For an unmanaged object this returns the Date held in the field itself, so changing it in
     * place alters the cached value without any setter call.
     */
    public Date getLastBuildDate() {
        return realmGet$lastBuildDate();
    }

    public void setLastBuildDate(Date lastBuildDate) {
        this.realmSet$lastBuildDate(lastBuildDate);
    }

    public Date getBuildStableDate() {
        return realmGet$buildStableDate();
    }

    public void setBuildStableDate(Date buildStableDate) {
        this.realmSet$buildStableDate(buildStableDate);
    }

    public Date getBuildBetaDate() {
        return realmGet$buildBetaDate();
    }

    public void setBuildBetaDate(Date buildBetaDate) {
        this.realmSet$buildBetaDate(buildBetaDate);
    }

    public Date getBuildExperimentalDate() {
        return realmGet$buildExperimentalDate();
    }

    public void setBuildExperimentalDate(Date buildExperimentalDate) {
        this.realmSet$buildExperimentalDate(buildExperimentalDate);
    }

    public String getFingerprint() {
        return realmGet$fingerprint();
    }

    public void setFingerprint(String fingerprint) {
        this.realmSet$fingerprint(fingerprint);
    }

    /**
     * Returns the raw text; a caller that needs a number must parse it and handle a null.
     */
    public String getSize() {
        return realmGet$size();
    }

    public void setSize(String size) {
        this.realmSet$size(size);
    }

    public Date getUpdatedDate() {
        return realmGet$updatedDate();
    }

    public void setUpdatedDate(Date updatedDate) {
        this.realmSet$updatedDate(updatedDate);
    }

    /**
     * Reads buildStableVersion, not buildStableId, because the two are separate columns.
     */
    public int getBuildStableVersion() {
        return realmGet$buildStableVersion();
    }

    public void setBuildStableVersion(int buildStableVersion) {
        this.realmSet$buildStableVersion(buildStableVersion);
    }

    public int getBuildBetaVersion() {
        return realmGet$buildBetaVersion();
    }

    public void setBuildBetaVersion(int buildBetaVersion) {
        this.realmSet$buildBetaVersion(buildBetaVersion);
    }

    public int getBuildExperimentalVersion() {
        return realmGet$buildExperimentalVersion();
    }

    public void setBuildExperimentalVersion(int buildExperimentalVersion) {
        this.realmSet$buildExperimentalVersion(buildExperimentalVersion);
    }

    /**
     * Null when no URL was stored.
     */
    public String getSourceUrl() {
        return realmGet$sourceUrl();
    }

    public void setSourceUrl(String sourceUrl) {
        this.realmSet$sourceUrl(sourceUrl);
    }

    public String getXposedRepoUrl() {
        return realmGet$xposedRepoUrl();
    }

    public void setXposedRepoUrl(String xposedRepoUrl) {
        this.realmSet$xposedRepoUrl(xposedRepoUrl);
    }

    public String getXdaForumUrl() {
        return realmGet$xdaForumUrl();
    }

    public void setXdaForumUrl(String xdaForumUrl) {
        this.realmSet$xdaForumUrl(xdaForumUrl);
    }

    /**
     * Raw accessors from XposedCacheRealmProxyInterface. On an unmanaged object each one just
     * returns or assigns its field, and the generated proxy replaces them for managed rows.
     */
    public String realmGet$uuid() {
        return this.uuid;
    }

    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    public String realmGet$packageName() {
        return this.packageName;
    }

    public void realmSet$packageName(String packageName) {
        this.packageName = packageName;
    }

    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$description() {
        return this.description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public String realmGet$author() {
        return this.author;
    }

    public void realmSet$author(String author) {
        this.author = author;
    }

    public String realmGet$email() {
        return this.email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    /**
     * Primitive int columns are required in Realm, so they never hold null.
     */
    public int realmGet$buildStableId() {
        return this.buildStableId;
    }

    public void realmSet$buildStableId(int buildStableId) {
        this.buildStableId = buildStableId;
    }

    public int realmGet$buildBetaId() {
        return this.buildBetaId;
    }

    public void realmSet$buildBetaId(int buildBetaId) {
        this.buildBetaId = buildBetaId;
    }

    public int realmGet$buildExperimentalId() {
        return this.buildExperimentalId;
    }

    public void realmSet$buildExperimentalId(int buildExperimentalId) {
        this.buildExperimentalId = buildExperimentalId;
    }

    public String realmGet$categoryNames() {
        return this.categoryNames;
    }

    public void realmSet$categoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String realmGet$categoryIds() {
        return this.categoryIds;
    }

    public void realmSet$categoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * Widening the returned float to double exposes the approximation; for example, 4.7f becomes
     * 4.699999809265137.
     */
    public float realmGet$avgRating() {
        return this.avgRating;
    }

    public void realmSet$avgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public int realmGet$totalRatings() {
        return this.totalRatings;
    }

    public void realmSet$totalRatings(int totalRatings) {
        this.totalRatings = totalRatings;
    }

    public float realmGet$price() {
        return this.price;
    }

    public void realmSet$price(float price) {
        this.price = price;
    }

    /**
     * Boolean columns are required in Realm too, so they read false rather than null.
     */
    public boolean realmGet$paypal() {
        return this.paypal;
    }

    public void realmSet$paypal(boolean paypal) {
        this.paypal = paypal;
    }

    public boolean realmGet$bitcoin() {
        return this.bitcoin;
    }

    public void realmSet$bitcoin(boolean bitcoin) {
        this.bitcoin = bitcoin;
    }

    public String realmGet$bannerUrl() {
        return this.bannerUrl;
    }

    public void realmSet$bannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String realmGet$iconUrl() {
        return this.iconUrl;
    }

    public void realmSet$iconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String realmGet$bannerSquareUrl() {
        return this.bannerSquareUrl;
    }

    public void realmSet$bannerSquareUrl(String bannerSquareUrl) {
        this.bannerSquareUrl = bannerSquareUrl;
    }

    public int realmGet$accentColor() {
        return this.accentColor;
    }

    public void realmSet$accentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public int realmGet$installed() {
        return this.installed;
    }

    public void realmSet$installed(int installed) {
        this.installed = installed;
    }

    public boolean realmGet$outOfDate() {
        return this.outOfDate;
    }

    public void realmSet$outOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }

    /**
     * Returns the reference held in the field, without taking a copy first.
     */
    public Date realmGet$lastBuildDate() {
        return this.lastBuildDate;
    }

    public void realmSet$lastBuildDate(Date lastBuildDate) {
        this.lastBuildDate = lastBuildDate;
    }

    public Date realmGet$buildStableDate() {
        return this.buildStableDate;
    }

    public void realmSet$buildStableDate(Date buildStableDate) {
        this.buildStableDate = buildStableDate;
    }

    public Date realmGet$buildBetaDate() {
        return this.buildBetaDate;
    }

    public void realmSet$buildBetaDate(Date buildBetaDate) {
        this.buildBetaDate = buildBetaDate;
    }

    public Date realmGet$buildExperimentalDate() {
        return this.buildExperimentalDate;
    }

    public void realmSet$buildExperimentalDate(Date buildExperimentalDate) {
        this.buildExperimentalDate = buildExperimentalDate;
    }

    public String realmGet$fingerprint() {
        return this.fingerprint;
    }

    public void realmSet$fingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * Kept as a String, so any text passes through unchanged.
     */
    public String realmGet$size() {
        return this.size;
    }

    public void realmSet$size(String size) {
        this.size = size;
    }

    public Date realmGet$updatedDate() {
        return this.updatedDate;
    }

    public void realmSet$updatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Separate from realmGet$buildStableId, so each column needs its own accessor pair.
     */
    public int realmGet$buildStableVersion() {
        return this.buildStableVersion;
    }

    public void realmSet$buildStableVersion(int buildStableVersion) {
        this.buildStableVersion = buildStableVersion;
    }

    public int realmGet$buildBetaVersion() {
        return this.buildBetaVersion;
    }

    public void realmSet$buildBetaVersion(int buildBetaVersion) {
        this.buildBetaVersion = buildBetaVersion;
    }

    public int realmGet$buildExperimentalVersion() {
        return this.buildExperimentalVersion;
    }

    public void realmSet$buildExperimentalVersion(int buildExperimentalVersion) {
        this.buildExperimentalVersion = buildExperimentalVersion;
    }

    public String realmGet$sourceUrl() {
        return this.sourceUrl;
    }

    public void realmSet$sourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String realmGet$xposedRepoUrl() {
        return this.xposedRepoUrl;
    }

    public void realmSet$xposedRepoUrl(String xposedRepoUrl) {
        this.xposedRepoUrl = xposedRepoUrl;
    }

    /**
     * This is the last accessor pair. A new column follows the same pattern: a field, a public
     * getter and setter, and a realmGet$/realmSet$ pair.
     */
    public String realmGet$xdaForumUrl() {
        return this.xdaForumUrl;
    }

    public void realmSet$xdaForumUrl(String xdaForumUrl) {
        this.xdaForumUrl = xdaForumUrl;
    }

}
