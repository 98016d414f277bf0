/*
 * Presenter contract that attaches an IReviewsRecyclerView and receives scroll changes as an int
 * height.
 */
package com.valvidex.labs.interfaces;

public interface IReviewsPresenter {
    void setViewListener(IReviewsRecyclerView view);

    void scrollChanged(int height);
}
