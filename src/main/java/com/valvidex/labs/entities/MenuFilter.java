/*
 * Holds a tab type and a filter type, both set through setters. The static MENU_ constants supply
 * the filter type values 0 and 1.
 */
package com.valvidex.labs.entities;

public class MenuFilter {
    public static int MENU_DOWNLOADED = 0;
    public static int MENU_WATCHLIST = 1;

    public int tabType;
    public int filterType;

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public String toString() {
        // Always returns an empty string, whatever the fields hold.
        return "";
    }
}
