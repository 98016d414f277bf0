package com.valvidex.labs.messages;

/**
 * Event with no fields; posting it alone signals that getting a Google token failed.
 */
public class GoogleTokenError {
    //do nothing, just to signify an error
}
