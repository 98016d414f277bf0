/*
 * Holds one cached app record as a Realm-persisted object: its identity, store listing text,
 * pricing and rating, per-channel build ids, versions and dates, display colour and status flags.
 * Each public getter and setter passes straight to the matching realmGet$ or realmSet$ method
 * instead of using the field. Only those raw accessors read or write the fields. The split lets
 * Realm's generated proxy subclass override the raw accessors for managed objects, so callers get
 * database values through the same getters they use on an unmanaged instance. No method checks or
 * converts a value; whatever is set is stored as given.
 */
package com.valvidex.labs.realm;

import io.realm.AppCacheRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Implementing the Realm-generated AppCacheRealmProxyInterface fixes the realmGet$/realmSet$ names
 * below, so renaming or adding a persisted field also means renaming or adding its pair of raw
 * accessors, or the class no longer matches the interface.
 */
public class AppCache extends RealmObject implements AppCacheRealmProxyInterface {

    /**
     * Nothing in this class marks uuid as a primary key or checks it, so if two records must not
     * share a uuid, the callers that set it have to ensure that.
     */
    private String uuid;

    private String packageName;
    private String title;
    private String author;
    private String email;
    /**
     * Kept as text rather than a number, so any sort or comparison on it is lexical: "9 MB" sorts
     * after "10 MB" because '9' is greater than '1'.
     */
    private String size;
    private String bannerUrl;
    /**
     * Both category fields are single strings, so several categories have to be packed into one
     * value by the writer; this class imposes no separator or format, and nothing ties the names
     * to the ids.
     */
    private String categoryNames;
    private String categoryIds;
    private String bannerSquareUrl;

    /**
     * Primitive fields start at 0, 0.0f or false on a new instance and have no null state, so an
     * unset price reads the same as a free app. As a float, a price such as 0.99 is held as the
     * nearest binary value (about 0.9900000095), so format it for display and avoid exact equality
     * tests.
     */
    private float price;
    private float avgRating;

    /**
     * Set independently of avgRating; nothing here recomputes the average when the count changes,
     * so callers must update the two together to keep them consistent.
     */
    private int totalRatings;
    /**
     * Each release channel (prod, beta, alpha) has its own id, version and date triple. Every
     * setter touches exactly one field, so changing a channel's version leaves its id, its date
     * and lastBuildDate as they were unless those are set too.
     */
    private int buildProdId;
    private int buildProdVersion;
    private int buildBetaId;
    private int buildBetaVersion;
    private int buildAlphaId;
    private int buildAlphaVersion;
    private int accentColor;
    /**
     * Held as an int rather than a boolean, so it can carry more than two states; the values come
     * from callers and are not checked here.
     */
    private int installed;

    /**
     * The four flags are stored as given; none is derived from other fields.
     */
    private boolean bitcoin;
    private boolean outOfDate;
    private boolean ignored;
    private boolean paypal;

    /**
     * Reference fields, these Dates and all the Strings, start as null and their getters can
     * return null, so code that formats or compares them must handle the unset case.
     */
    private Date updatedDate;
    private Date lastBuildDate;
    private Date buildProdDate;
    private Date buildBetaDate;
    private Date buildAlphaDate;

    private String fingerprint;
    private String iconUrl;

    /**
     * Realm needs a public no-argument constructor to create instances and its proxy, so this must
     * stay even if other constructors are added.
     */
    public AppCache() { }

    /**
     * Reads through realmGet$accentColor rather than the field, so on a managed object the proxy's
     * override supplies the stored value. Every getter and setter below follows the same pattern,
     * and reading a field directly would bypass it.
     */
    public int getAccentColor() {
        return realmGet$accentColor();
    }

    public void setAccentColor(int accentColor) {
        realmSet$accentColor(accentColor);
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public void setAuthor(String author) {
        realmSet$author(author);
    }

    /**
     * Returns the stored average as is; it is not computed from totalRatings.
     */
    public float getAvgRating() {
        return realmGet$avgRating();
    }

    public void setAvgRating(float avgRating) {
        realmSet$avgRating(avgRating);
    }

    public String getBannerSquareUrl() {
        return realmGet$bannerSquareUrl();
    }

    public void setBannerSquareUrl(String bannerSquareUrl) {
        realmSet$bannerSquareUrl(bannerSquareUrl);
    }

    public String getBannerUrl() {
        return realmGet$bannerUrl();
    }

    public void setBannerUrl(String bannerUrl) {
        realmSet$bannerUrl(bannerUrl);
    }

    /**
     * The alpha, beta and prod accessors come in matching id, version and date groups, one group
     * per channel, with no cross-channel logic.
     */
    public Date getBuildAlphaDate() {
        return realmGet$buildAlphaDate();
    }

    public void setBuildAlphaDate(Date buildAlphaDate) {
        realmSet$buildAlphaDate(buildAlphaDate);
    }

    public int getBuildAlphaId() {
        return realmGet$buildAlphaId();
    }

    public void setBuildAlphaId(int buildAlphaId) {
        realmSet$buildAlphaId(buildAlphaId);
    }

    public int getBuildAlphaVersion() {
        return realmGet$buildAlphaVersion();
    }

    public void setBuildAlphaVersion(int buildAlphaVersion) {
        realmSet$buildAlphaVersion(buildAlphaVersion);
    }

    public Date getBuildBetaDate() {
        return realmGet$buildBetaDate();
    }

    public void setBuildBetaDate(Date buildBetaDate) {
        realmSet$buildBetaDate(buildBetaDate);
    }

    public int getBuildBetaId() {
        return realmGet$buildBetaId();
    }

    public void setBuildBetaId(int buildBetaId) {
        realmSet$buildBetaId(buildBetaId);
    }

    public int getBuildBetaVersion() {
        return realmGet$buildBetaVersion();
    }

    public void setBuildBetaVersion(int buildBetaVersion) {
        realmSet$buildBetaVersion(buildBetaVersion);
    }

    public Date getBuildProdDate() {
        return realmGet$buildProdDate();
    }

    public void setBuildProdDate(Date buildProdDate) {
        realmSet$buildProdDate(buildProdDate);
    }

    public int getBuildProdId() {
        return realmGet$buildProdId();
    }

    public void setBuildProdId(int buildProdId) {
        realmSet$buildProdId(buildProdId);
    }

    public int getBuildProdVersion() {
        return realmGet$buildProdVersion();
    }

    public void setBuildProdVersion(int buildProdVersion) {
        realmSet$buildProdVersion(buildProdVersion);
    }

    public String getCategoryIds() {
        return realmGet$categoryIds();
    }

    public void setCategoryIds(String categoryIds) {
        realmSet$categoryIds(categoryIds);
    }

    public String getCategoryNames() {
        return realmGet$categoryNames();
    }

    public void setCategoryNames(String categoryNames) {
        realmSet$categoryNames(categoryNames);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getFingerprint() {
        return realmGet$fingerprint();
    }

    public void setFingerprint(String fingerprint) {
        realmSet$fingerprint(fingerprint);
    }

    public String getIconUrl() {
        return realmGet$iconUrl();
    }

    public void setIconUrl(String iconUrl) {
        realmSet$iconUrl(iconUrl);
    }

    /**
     * Returns the raw int with no mapping to named states.
     */
    public int getInstalled() {
        return realmGet$installed();
    }

    public void setInstalled(int installed) {
        realmSet$installed(installed);
    }

    /**
     * Not derived from the three per-channel dates, so it can differ from the latest of
     * buildProdDate, buildBetaDate and buildAlphaDate unless callers keep it in step.
     */
    public Date getLastBuildDate() {
        return realmGet$lastBuildDate();
    }

    public void setLastBuildDate(Date lastBuildDate) {
        realmSet$lastBuildDate(lastBuildDate);
    }

    public String getPackageName() {
        return realmGet$packageName();
    }

    public void setPackageName(String packageName) {
        realmSet$packageName(packageName);
    }

    public int getTotalRatings() {
        return realmGet$totalRatings();
    }

    public void setTotalRatings(int totalRatings) {
        realmSet$totalRatings(totalRatings);
    }

    public Date getUpdatedDate() {
        return realmGet$updatedDate();
    }

    public void setUpdatedDate(Date updatedDate) {
        realmSet$updatedDate(updatedDate);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public float getPrice() {
        return realmGet$price();
    }

    public void setPrice(float price) {
        realmSet$price(price);
    }

    public String getSize() {
        return realmGet$size();
    }

    public void setSize(String size) {
        realmSet$size(size);
    }

    /**
     * Boolean properties use the "is" prefix on the getter and "set" on the setter, each backed by
     * a same-named realmGet$/realmSet$ pair.
     */
    public boolean isBitcoin() {
        return realmGet$bitcoin();
    }

    public void setBitcoin(boolean bitcoin) {
        realmSet$bitcoin(bitcoin);
    }

    /**
     * Returns whatever setUuid last stored; no id is generated when none was set, so a fresh
     * instance returns null.
     */
    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public boolean isPaypal() {
        return realmGet$paypal();
    }

    public void setPaypal(boolean paypal) {
        realmSet$paypal(paypal);
    }

    /**
     * Returns the stored flag; it is not worked out from build versions or dates, so it changes
     * only when setOutOfDate is called.
     */
    public boolean isOutOfDate() {
        return realmGet$outOfDate();
    }

    public void setOutOfDate(boolean outOfDate) {
        realmSet$outOfDate(outOfDate);
    }

    public boolean isIgnored() {
        return realmGet$ignored();
    }

    public void setIgnored(boolean ignored) {
        realmSet$ignored(ignored);
    }

    // Raw field accessors required by Realm's proxy interface.

    @Override
    public int realmGet$accentColor() {
        // Returns the Java field itself. On a managed object Realm's proxy overrides this method,
        // so this body serves only unmanaged instances.
        return accentColor;
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public float realmGet$avgRating() {
        return avgRating;
    }

    @Override
    public String realmGet$bannerSquareUrl() {
        return bannerSquareUrl;
    }

    @Override
    public String realmGet$bannerUrl() {
        return bannerUrl;
    }

    @Override
    public boolean realmGet$bitcoin() {
        return bitcoin;
    }

    @Override
    public Date realmGet$buildAlphaDate() {
        return buildAlphaDate;
    }

    @Override
    public int realmGet$buildAlphaId() {
        return buildAlphaId;
    }

    @Override
    public int realmGet$buildAlphaVersion() {
        return buildAlphaVersion;
    }

    @Override
    public Date realmGet$buildBetaDate() {
        return buildBetaDate;
    }

    @Override
    public int realmGet$buildBetaId() {
        return buildBetaId;
    }

    @Override
    public int realmGet$buildBetaVersion() {
        return buildBetaVersion;
    }

    @Override
    public Date realmGet$buildProdDate() {
        return buildProdDate;
    }

    @Override
    public int realmGet$buildProdId() {
        return buildProdId;
    }

    @Override
    public int realmGet$buildProdVersion() {
        return buildProdVersion;
    }

    @Override
    public String realmGet$categoryIds() {
        return categoryIds;
    }

    @Override
    public String realmGet$categoryNames() {
        return categoryNames;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$fingerprint() {
        return fingerprint;
    }

    @Override
    public String realmGet$iconUrl() {
        return iconUrl;
    }

    @Override
    public boolean realmGet$ignored() {
        return ignored;
    }

    @Override
    public int realmGet$installed() {
        return installed;
    }

    @Override
    public Date realmGet$lastBuildDate() {
        return lastBuildDate;
    }

    @Override
    public boolean realmGet$outOfDate() {
        return outOfDate;
    }

    @Override
    public String realmGet$packageName() {
        return packageName;
    }

    @Override
    public boolean realmGet$paypal() {
        return paypal;
    }

    @Override
    public float realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$size() {
        return size;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$totalRatings() {
        return totalRatings;
    }

    @Override
    public Date realmGet$updatedDate() {
        return updatedDate;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$accentColor(int accentColor) {
        // Plain assignment with no validation. On a managed object the proxy's override writes to
        // the database instead, which Realm allows only inside a write transaction.
        this.accentColor = accentColor;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$avgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    @Override
    public void realmSet$bannerSquareUrl(String bannerSquareUrl) {
        this.bannerSquareUrl = bannerSquareUrl;
    }

    @Override
    public void realmSet$bannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public void realmSet$bitcoin(boolean bitcoin) {
        this.bitcoin = bitcoin;
    }

    @Override
    public void realmSet$buildAlphaDate(Date buildAlphaDate) {
        this.buildAlphaDate = buildAlphaDate;
    }

    @Override
    public void realmSet$buildAlphaId(int buildAlphaId) {
        this.buildAlphaId = buildAlphaId;
    }

    @Override
    public void realmSet$buildAlphaVersion(int buildAlphaVersion) {
        this.buildAlphaVersion = buildAlphaVersion;
    }

    @Override
    public void realmSet$buildBetaDate(Date buildBetaDate) {
        this.buildBetaDate = buildBetaDate;
    }

    @Override
    public void realmSet$buildBetaId(int buildBetaId) {
        this.buildBetaId = buildBetaId;
    }

    @Override
    public void realmSet$buildBetaVersion(int buildBetaVersion) {
        this.buildBetaVersion = buildBetaVersion;
    }

    @Override
    public void realmSet$buildProdDate(Date buildProdDate) {
        this.buildProdDate = buildProdDate;
    }

    @Override
    public void realmSet$buildProdId(int buildProdId) {
        this.buildProdId = buildProdId;
    }

    @Override
    public void realmSet$buildProdVersion(int buildProdVersion) {
        this.buildProdVersion = buildProdVersion;
    }

    @Override
    public void realmSet$categoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public void realmSet$categoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$fingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    @Override
    public void realmSet$iconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void realmSet$ignored(boolean ignored) {
        this.ignored = ignored;
    }

    @Override
    public void realmSet$installed(int installed) {
        this.installed = installed;
    }

    @Override
    public void realmSet$lastBuildDate(Date lastBuildDate) {
        this.lastBuildDate = lastBuildDate;
    }

    @Override
    public void realmSet$outOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }

    @Override
    public void realmSet$packageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void realmSet$paypal(boolean paypal) {
        this.paypal = paypal;
    }

    @Override
    public void realmSet$price(float price) {
        // Stores the float unchanged; no rounding to currency precision happens here.
        this.price = price;
    }

    @Override
    public void realmSet$size(String size) {
        this.size = size;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$totalRatings(int totalRatings) {
        this.totalRatings = totalRatings;
    }

    @Override
    public void realmSet$updatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        // Accepts null and duplicates alike; see the uuid field.
        this.uuid = uuid;
    }
}
