// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves:
// hears how loading an ad ended.
package com.facebook.ads;

/**
 * Lacks the SDK's onLoggingImpression callback.
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
