/*
 * Passes the request id and response to BaseSuccess; adds nothing else.
 */
package com.valvidex.labs.messages;

public class RmfromWatchListResponseSuccess<T> extends BaseSuccess<T> {
    public RmfromWatchListResponseSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
