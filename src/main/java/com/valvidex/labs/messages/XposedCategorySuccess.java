/*
 * Passes the request id and response to BaseSuccess; adds nothing else.
 */
package com.valvidex.labs.messages;

public class XposedCategorySuccess<T> extends BaseSuccess<T> {
    public XposedCategorySuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
