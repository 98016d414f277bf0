/*
 * Carries a tab type along with a count of apps and a count of xposed items, all set in the
 * constructor.
 */
package com.valvidex.labs.entities;

public class NavDrawerFilterClicked {
    public int tabType;
    public int appsCount, xposedCount;

    public NavDrawerFilterClicked(int tabType, int appsCount, int xposedCount) {
        this.tabType = tabType;
        this.appsCount = appsCount;
        this.xposedCount = xposedCount;
    }
}
