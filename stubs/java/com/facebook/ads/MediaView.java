// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves:
// the view that shows a native ad's image or video.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the ad's cover image; an ad without one leaves nothing to show. */
    public void setNativeAd(NativeAd ad) {
        // Sets visibility only, unlike the SDK.
        setVisibility(ad.getAdCoverImage() == null ? GONE : VISIBLE);
    }
}
