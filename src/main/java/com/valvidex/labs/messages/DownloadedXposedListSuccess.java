/*
 * Passes the request id and response to BaseSuccess; adds nothing else.
 */
package com.valvidex.labs.messages;

public class DownloadedXposedListSuccess<T> extends BaseSuccess<T> {
    public DownloadedXposedListSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
