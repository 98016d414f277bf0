/*
 * View contract for a reviews screen. It shows or hides reviews and displays total and average
 * ratings, a palette color, a shadow, and add or edit buttons.
 */
package com.valvidex.labs.interfaces;

public interface IReviewsView {

    void hideReviews();

    void addRatingButtonVisibility(boolean userHasReviewed);

    void setTotalRatings(String s);

    void setAverageRating(String oneDecimalFormat);

    void showReviews();

    void setPaletteColor(int darkColor);

    void showShadow(boolean show);

    void stopProgressBar();

    /**
     * With a String argument the loading area is updated with that text; the no-argument overload
     * updates it without text.
     */
    void updateLoadingCont(String errorBody);

    void updateLoadingCont();

    void setAddButton();

    void setEditButton();
}
