/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class ReviewsSuccess<T> extends BaseSuccess<T> {
    public ReviewsSuccess(int reviewsRequest, T response) {
        super(reviewsRequest, response);
    }
}
