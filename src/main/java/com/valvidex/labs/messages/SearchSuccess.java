/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class SearchSuccess<T> extends BaseSuccess<T> {
    public SearchSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
