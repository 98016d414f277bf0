/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class AppCategorySuccess<T> extends BaseSuccess<T> {
    public AppCategorySuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
