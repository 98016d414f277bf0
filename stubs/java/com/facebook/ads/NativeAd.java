// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves.
// This ad service never has an ad to give: loading always ends in onError with NO_FILL, on the
// main thread after the caller has returned, as the real service answers.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.EnumSet;

public class NativeAd implements Ad {

    public enum MediaCacheFlag { ICON, IMAGE }

    /** An image of a loaded ad. */
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The flags are ignored. The SDK uses them to choose which images to cache.
     */
    public void loadAd(EnumSet<MediaCacheFlag> flags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    /** Null while no ad is loaded */
    public Image getAdIcon() {
        return null;
    }

    /** Null while no ad is loaded */
    public Image getAdCoverImage() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    /** Without an image the view is left as it is. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    /** With no ad loaded there is nothing to click through to. */
    public void registerViewForInteraction(View view) {
    }
}
