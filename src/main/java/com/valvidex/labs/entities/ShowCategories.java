/*
 * Carries a tab type and an x, y position, all set at construction and read back through getters.
 */
package com.valvidex.labs.entities;

public class ShowCategories {
    int mTabType;
    private int mX;
    private int mY;

    public ShowCategories(int tabType, int x, int y) {
        this.mTabType = tabType;
        this.mX = x;
        this.mY = y;
    }

    public int getTabType() {
        return this.mTabType;
    }

    public int getX() {
        return this.mX;
    }

    public int getY() {
        return this.mY;
    }

    /**
     * Uses == as the separator, so (1, 20, 40) prints as tabType==1 x==20 y==40.
     */
    @Override
    public String toString() {
        return "tabType==" + mTabType + " x==" + mX + " y==" + mY;
    }
}
