/*
 * Signals that a reviews progress bar should stop, with an optional message and an error flag.
 */
package com.valvidex.labs.entities;

public class StopReviewsProgressBarRequest {

    Boolean error = false;
    String message;

    public StopReviewsProgressBarRequest() {
        setError(false);
    }

    /**
     * Sets only the message, and error stays false from its initializer unless setError is called.
     */
    public StopReviewsProgressBarRequest(String errorMsg) {
        this.message = errorMsg;
    }

    public String getErrorMsg() {
        return message;
    }

    public Boolean isError() {
        return error;
    }

    public void setError(Boolean e) {
        this.error = e;
    }

}
