/*
 * Wraps one tab type integer set by the constructor.
 */
package com.valvidex.labs.entities;

public class InstalledFiltered {
    public int tabType;

    public InstalledFiltered(int tabType) {
        this.tabType = tabType;
    }
}
