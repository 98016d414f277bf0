/*
 * Wraps one boolean, set in the constructor and read through isScrolled.
 */
package com.valvidex.labs.entities;

public class RatingListScroll {
    boolean mScrolled;

    public RatingListScroll(boolean b) {
        mScrolled = b;
    }

    public boolean isScrolled() {
        return mScrolled;
    }
}
