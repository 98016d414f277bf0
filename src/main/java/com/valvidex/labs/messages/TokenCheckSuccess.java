/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class TokenCheckSuccess<T> extends BaseSuccess<T> {
    public TokenCheckSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
