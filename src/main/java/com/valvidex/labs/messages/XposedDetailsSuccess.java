/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class XposedDetailsSuccess<T> extends BaseSuccess<T> {
    public XposedDetailsSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
