/*
 * Contract for a review modal that exposes the entered rating and review text, and handles
 * ripples, keyboard, reveal animation, and save and delete buttons.
 */
package com.valvidex.labs.interfaces;

public interface IReviewModal {

    int getRating();

    String getReview();

    void addRipples(int xPos, int yPos);

    void openKeyboard();

    void createCircularReveal(int recyclerProgressPadding, int i);

    /**
     * Adds an animate flag to the two-int overload above.
     */
    void createCircularReveal(int recyclerProgressPadding, int i, boolean animate);

    void onBackPressed();

    void closeKeyboard();

    /**
     * Takes the review body text together with the rating int so both are set in one call.
     */
    void setRating(String userRatingsBody, int userRating);

    void showDeleteButton();

    void showSaveButton();

    void confirmDeletion(int id);

    void hideDeleteButton();

    void setRevealColor(int color);
}
