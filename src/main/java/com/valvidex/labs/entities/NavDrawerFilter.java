/*
 * Holds navigation filter flags and a tab type. The constructors set filterInstalled and,
 * optionally, updateOnly. filterBoth and tabType come only from their setters and default to false
 * and 0.
 */
package com.valvidex.labs.entities;

public class NavDrawerFilter {
    public boolean filterInstalled;
    public boolean filterBoth;
    public boolean updateOnly;
    public int tabType;

    public NavDrawerFilter(boolean filterInstalled) {
        this.filterInstalled = filterInstalled;
    }

    public NavDrawerFilter(boolean filterInstalled, boolean updateOnly) {
        this.updateOnly = updateOnly;
        this.filterInstalled = filterInstalled;
    }

    public void setFilterBoth(boolean filterBoth) {
        this.filterBoth = filterBoth;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public String toString() {
        // filterBoth and tabType are left out of the text.
        return "filterInstalled=" + filterInstalled + " updateOnly=" + updateOnly;
    }
}
