// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves.
// The app calls NativeAd by the renamed names below; the real member is named beside each.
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

    /** setAdListener */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(EnumSet<MediaCacheFlag> flags) {
        // The flags and placement id are ignored here; the real SDK requests an ad with them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    /** getAdIcon: null while no ad is loaded */
    public Image b() {
        return null;
    }

    /** getAdCoverImage: null while no ad is loaded */
    public Image c() {
        return null;
    }

    /** getAdTitle */
    public String d() {
        return null;
    }

    /** getAdBody */
    public String e() {
        return null;
    }

    /** getAdCallToAction */
    public String f() {
        return null;
    }

    /** getAdSocialContext */
    public String g() {
        return null;
    }

    /** downloadAndDisplayImage: without an image the view is left as it is. */
    public static void a(Image image, ImageView view) {
    }

    /** registerViewForInteraction: with no ad loaded there is nothing to click through to. */
    public void a(View view) {
    }
}
