/*
 * Passes the request id and response to BaseSuccess; adds nothing else.
 */
package com.valvidex.labs.messages;

public class XposedPermissionSuccess<T> extends BaseSuccess<T> {
    public XposedPermissionSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
