/*
 * Wraps a tab type, and toString labels 0 as app and any other value as xposed.
 */
package com.valvidex.labs.entities;

public class RealmDbUpdated {
    int mTabType;

    public RealmDbUpdated(int i) {
        mTabType = i;
    }

    public int getTabType() {
        return mTabType;
    }

    @Override
    public String toString() {
        return mTabType == 0 ? "app" : "xposed";
    }
}
