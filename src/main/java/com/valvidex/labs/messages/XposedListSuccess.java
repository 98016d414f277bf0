/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class XposedListSuccess<T> extends BaseSuccess<T> {
    public XposedListSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
