/*
 * Describes a refresh of the app list with optional filters. Each constructor sets one group of
 * fields and leaves the rest at their defaults of false, 0 or null. The two constructors that take
 * filterInstalled also set enforceFilter to true, and only the three-argument one among them sets
 * a developer. isFilterApplied counts the download, installed, watch and developer filters but not
 * the category filter.
 */
package com.valvidex.labs.entities;

public class RefreshApp {
    public boolean filterInstalled = false;
    public String developerName;
    public String[] appIds;
    public boolean filterDownload;
    public boolean filterinWatch;
    public boolean updateOnly;
    public boolean filterCategory;
    public boolean enforceFilter;
    public int categoryId;
    public String filterDeveloper;

    public RefreshApp() {}

    public RefreshApp(boolean filterDownload, boolean filterinWatch, String[] appIds) {
        this.filterDownload = filterDownload;
        this.filterinWatch = filterinWatch;
        this.appIds = appIds;
    }

    public RefreshApp(boolean filterInstalled, boolean updateOnly) {
        this.updateOnly = updateOnly;
        this.filterInstalled = filterInstalled;
        this.enforceFilter = true;
    }

    public RefreshApp(boolean filterInstalled, boolean updateOnly, String filterDeveloper) {
        this.updateOnly = updateOnly;
        this.filterInstalled = filterInstalled;
        this.enforceFilter = true;
        this.filterDeveloper = filterDeveloper;
    }

    /**
     * Leaves enforceFilter false, so a category refresh does not enforce it.
     */
    public RefreshApp(boolean filterCategory, int categoryId) {
        this.filterCategory = filterCategory;
        this.categoryId = categoryId;
    }

    /**
     * True only for a non-null, non-empty filterDeveloper; developerName plays no part in this
     * check.
     */
    public boolean isDeveloperFiltered() {
        return filterDeveloper != null && !filterDeveloper.isEmpty();
    }

    public boolean isFilterApplied() {
        // && binds tighter than ||, so the null and empty checks form a single developer term. For
        // example, filterinWatch alone gives true, while a category filter alone gives false.
        return filterDownload || filterInstalled || filterinWatch || filterDeveloper != null && !filterDeveloper.isEmpty();
    }

    @Override
    public String toString() {
        // Leaves out the developer, watch and download fields and the id array.
        return "filterInstalled=" + filterInstalled + " updateOnly=" + updateOnly + " filterCategory=" + filterCategory + " categoryId=" + categoryId + " enforceFilter=" + enforceFilter;
    }
}
