/*
 * Holds the filter settings for refreshing a list of Xposed entries. Each constructor sets one
 * group of flags, and isFilterApplied and isDeveloperFiltered report which filters are on.
 */
package com.valvidex.labs.entities;

public class RefreshXposed {

    public boolean filterInstalled;
    public boolean updateOnly;
    public boolean filterCategory;
    public int categoryId;
    public boolean enforceFilter;
    public String developerName;
    public boolean filterDownload;
    public boolean filterinWatch;
    public String[] XposedIds;
    public String filterDeveloper;

    public RefreshXposed() {
        filterInstalled = false;
    }

    public RefreshXposed(boolean filterByCategory, int id) {
        filterCategory = filterByCategory;
        categoryId = id;
        filterInstalled = false;
    }

    /**
     * For (false, true) only updateOnly is set, and isFilterApplied still returns false because it
     * never reads updateOnly.
     */
    public RefreshXposed(boolean justInstalled, boolean justUpdates) {
        updateOnly = justUpdates;
        filterInstalled = justInstalled;
        filterCategory = false;
    }

    public RefreshXposed(boolean justDownloaded, boolean justInWatchList, String[] uuids) {
        filterDownload =justDownloaded;
        filterinWatch =justInWatchList;
        XposedIds =uuids;
        filterInstalled=false;
        filterCategory=false;
    }

    public boolean isDeveloperFiltered() {
        return filterDeveloper != null && !filterDeveloper.isEmpty();
    }

    /**
     * Category filtering and updateOnly are not counted here. Developer filtering counts only for
     * a non-null, non-empty filterDeveloper, the same test isDeveloperFiltered makes.
     */
    public boolean isFilterApplied() {
        // filter Installed, Downloaded, In Watch List or Developer
        return filterDownload || filterInstalled || filterinWatch || (filterDeveloper != null && !filterDeveloper.isEmpty());
    }

    /**
     * Leaves out the download, watch-list, id and developer fields.
     */
    public String toString() {
        return "filterInstalled=" + filterInstalled + " updateOnly=" + updateOnly +
                " filterCategory=" + filterCategory + " categoryId=" + categoryId +
                " enforceFilter=" + enforceFilter;
    }

}
