/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class XposedWatchListSuccess<T> extends BaseSuccess<T> {

    public XposedWatchListSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
