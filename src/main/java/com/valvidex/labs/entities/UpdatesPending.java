/*
 * Carries a count of pending updates and the tab type they belong to.
 */
package com.valvidex.labs.entities;

public class UpdatesPending {

    public int updateCount;
    public int tabType;

    public UpdatesPending(int num, int card) {
        this.updateCount = num;
        this.tabType = card;
    }


    /**
     * Tab type 0 reads as app and any other value as xposed, so (3, 1) prints TabType [xposed]
     * updates: 3.
     */
    public String toString() {
        String tabTypeHuman = tabType == 0 ? "app" : "xposed";
        return "TabType [" +tabTypeHuman + "] updates: " + updateCount;
    }
}
