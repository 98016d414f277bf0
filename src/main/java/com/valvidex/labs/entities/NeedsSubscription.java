/*
 * Bundles a list of strings with an InstalledAppsHelper and a tab type. It also keeps a flag that
 * starts false, can only be turned on through setNotSubscribed, and is read back through
 * isNotSubscribed.
 */
package com.valvidex.labs.entities;

import com.valvidex.labs.InstalledAppsHelper;

import java.util.ArrayList;
import java.util.List;

public class NeedsSubscription {
    List<String> mNeedsSubscription;
    boolean mUnsubscribe;
    InstalledAppsHelper mIAH;
    int mTabType;

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * getNeedy.
     */
    public NeedsSubscription(ArrayList<String> n, InstalledAppsHelper iah, int tabType) {
        mNeedsSubscription = n;
        mIAH = iah;
        mTabType = tabType;
    }

    public InstalledAppsHelper getInstalled() {
        return mIAH;
    }

    public List<String> getNeedy() {
        return mNeedsSubscription;
    }

    public int getTabType() {
        return mTabType;
    }

    public boolean isNotSubscribed() {
        return mUnsubscribe;
    }

    public void setNotSubscribed() {
        mUnsubscribe = true;
    }

    @Override
    public String toString() {
        // Any tab type other than 0 is labelled xposed. For tab 0 with three items, the text reads
        // "TabType [app] Number of app items [3] isUnsubscribed? false".
        String tabType = mTabType == 0 ? "app" : "xposed";
        return new StringBuilder("TabType [" + tabType + "] ")
                .append("Number of " + tabType + " items [" + mNeedsSubscription.size() + "] ")
                .append("isUnsubscribed? " + mUnsubscribe).toString();
    }
}
