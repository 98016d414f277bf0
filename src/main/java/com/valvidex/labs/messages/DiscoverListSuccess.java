/*
 * Passes the request id and response to BaseSuccess; adds nothing else.
 */
package com.valvidex.labs.messages;

public class DiscoverListSuccess<T> extends BaseSuccess<T> {
    public DiscoverListSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
