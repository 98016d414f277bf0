/*
 * Single-method contract for scrolling a reviews list to the top.
 */
package com.valvidex.labs.interfaces;

public interface IReviewsRecyclerView {
    void scrollToTop();
}
