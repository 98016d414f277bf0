/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class DownloadUrlSuccess<T> extends BaseSuccess<T> {
    public DownloadUrlSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
