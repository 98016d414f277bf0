/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class ReviewResponseSuccess<T> extends BaseSuccess<T> {
    public ReviewResponseSuccess(int reviewRequest, T response) {
        super(reviewRequest, response);

    }
}
