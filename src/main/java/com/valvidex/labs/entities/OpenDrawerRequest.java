/*
 * Wraps one boolean closed flag set by the constructor.
 */
package com.valvidex.labs.entities;

public class OpenDrawerRequest {
    public boolean closed;

    public OpenDrawerRequest(boolean closed) {
        this.closed = closed;
    }
}
