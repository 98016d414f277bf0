/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class WatchListCheckResponseSuccess<T> extends BaseSuccess<T> {
    public WatchListCheckResponseSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
