package com.valvidex.labs.entities;

/**
 * Holds a developer string and a tab type, where tabType stays 0 until setTabType is called.
 */
public class DeveloperFilter {
    public String developer;
    public int tabType;

    public DeveloperFilter(String developer) {
        this.developer = developer;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public String toString() {
        // The tab type is left out of the text.
        return "developer=" + developer;
    }
}
