// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves:
// an ad that the ad service handed out.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
