// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves:
// why an ad could not be loaded.
package com.facebook.ads;

public class AdError {
    /** The service had no ad to give. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    /**
     * No getters here, unlike the SDK's getErrorCode and getErrorMessage.
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
