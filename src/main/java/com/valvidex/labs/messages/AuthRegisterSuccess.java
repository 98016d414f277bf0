/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class AuthRegisterSuccess<T> extends BaseSuccess<T> {
    public AuthRegisterSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
