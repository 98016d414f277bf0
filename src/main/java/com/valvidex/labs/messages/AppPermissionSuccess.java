/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class AppPermissionSuccess<T> extends BaseSuccess<T> {
    public AppPermissionSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
