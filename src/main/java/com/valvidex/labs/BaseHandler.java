/*
 * Registers the handler on Hub's event bus. If registration throws IllegalArgumentException, the
 * next unregister only clears that flag and skips the bus call once.
 */
package com.valvidex.labs;

public class BaseHandler {

    private boolean keepRegistered;

    public BaseHandler() {
    }

    public void register() {
        try {
            Hub.getEventBus().register(this);
        } catch (IllegalArgumentException e) {
            keepRegistered = true;
        }
    }

    public void unregister() {
        if (keepRegistered) {
            keepRegistered = false;
            return;
        }

        try {
            Hub.getEventBus().unregister(this);
        } catch (IllegalArgumentException e) {
        }
    }
}
