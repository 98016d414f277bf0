/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class GoogleTokenSuccess<T> extends BaseSuccess<T> {
    public GoogleTokenSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
