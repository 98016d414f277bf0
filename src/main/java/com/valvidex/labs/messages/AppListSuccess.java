/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class AppListSuccess<T> extends BaseSuccess<T> {
    public AppListSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
