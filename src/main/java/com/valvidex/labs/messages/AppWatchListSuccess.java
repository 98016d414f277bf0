/*
 * Passes the request id and response to BaseSuccess; adds nothing else.
 */
package com.valvidex.labs.messages;

public class AppWatchListSuccess<T> extends BaseSuccess<T> {
    public AppWatchListSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
