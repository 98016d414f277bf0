/*
 * Generic message pairing an int request id with a typed response; both fields are public and
 * writable.
 */
package com.valvidex.labs.messages;

public class BaseSuccess<T> {
    public int requestId;
    public T response;

    public BaseSuccess(int requestCode, T response) {
        requestId = requestCode;
        this.response = response;
    }
}
