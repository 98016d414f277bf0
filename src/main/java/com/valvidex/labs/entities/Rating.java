/*
 * Data for one rating, whose private myReview flag starts false and can be set but never cleared.
 */
package com.valvidex.labs.entities;

public class Rating {
    public String uuid;
    public String userid;
    public int score;
    public String date;
    public String review;
    public String avatar_url;
    public String username;
    public int build_id;
    private boolean myReview;

    public String getAvatarUrl() {
        // Maps a null avatar URL to an empty string, so callers never receive null here.
        return avatar_url == null ? "" : avatar_url;
    }

    public boolean isMyReview() {
        return myReview;
    }

    public void setMyReview() {
        myReview = true;
    }
}
