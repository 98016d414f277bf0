/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class AddtoWatchListResponseSuccess<T> extends BaseSuccess<T> {
    public AddtoWatchListResponseSuccess(int requestCodeb, T response) {
        super(requestCodeb, response);
    }
}
