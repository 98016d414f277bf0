/*
 * Passes the request id and response to BaseSuccess; adds nothing else.
 */
package com.valvidex.labs.messages;

public class AppDetailsSuccess<T> extends BaseSuccess<T> {
    public AppDetailsSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
