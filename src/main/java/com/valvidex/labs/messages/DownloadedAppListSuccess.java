/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class DownloadedAppListSuccess<T> extends BaseSuccess<T> {
    public DownloadedAppListSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
