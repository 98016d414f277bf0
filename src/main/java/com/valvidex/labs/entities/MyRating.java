/*
 * Wraps a Rating together with a deleted flag that can only be turned on. The one-argument
 * constructor marks the wrapped Rating as the user's own through setMyReview and logs its fields.
 */
package com.valvidex.labs.entities;

import trikita.log.Log;

public class MyRating {
    Rating mRating;
    boolean mDeleted;

    /**
     * Leaves mRating null, so getRating returns null for an instance built this way.
     */
    public MyRating() {

    }

    public MyRating(Rating rating) {
        mRating = rating;
        // This changes the passed Rating object itself, so isMyReview on it returns true for every
        // other holder of that object too.
        mRating.setMyReview();
        Log.d("rating.avatar_url [%s] rating.username [%s] rating.score [%s] rating.review [%s]",
                rating.avatar_url, rating.username, rating.score, rating.review);
    }

    public Rating getRating() {
        return mRating;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted() {
        mDeleted = true;
    }
}
