/*
 * A LinearLayout that starts loading a Facebook Audience Network native ad as soon as it is
 * constructed and fills its bound child views when the ad arrives. ButterKnife binds the children
 * in onFinishInflate, and both ad callbacks write to those fields. On success the ad's text, icon
 * and media are shown and the whole view is registered for ad clicks; on error, local
 * upgrade-promo strings are shown instead and tapping the call-to-action posts InitiatePlayUpgrade
 * on the event bus. Either path makes the parent visible and fades this view in.
 */
package com.valvidex.labs.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.InitiatePlayUpgrade;

import java.util.EnumSet;

public class PostAdView extends LinearLayout implements AdListener {
    @BindView(R.id.native_ad_icon) ImageView nativeAdIcon;
    @BindView(R.id.native_ad_title) TextView nativeAdTitle;
    @BindView(R.id.native_ad_body) TextView nativeAdBody;
    @BindView(R.id.native_ad_media) MediaView nativeAdMedia;
    @BindView(R.id.native_ad_social_context) TextView nativeAdSocialContext;
    @BindView(R.id.native_ad_call_to_action) TextView nativeAdCallToAction;
    @BindView(R.id.native_ad_sponsored) TextView nativeAdSponsored;
    @BindView(R.id.native_ad_call_to_action_cont) LinearLayout nativeAdCallToActionCont;

    Context mContext;

    private NativeAd nativeAd;

    public PostAdView(Context context) {
        super(context);
        init(context);
    }

    public PostAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        nativeAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(this);
        // The IMAGE and ICON flags ask the SDK to cache those assets before reporting the ad as
        // loaded.
        nativeAd.loadAd(EnumSet.of(NativeAd.MediaCacheFlag.IMAGE, NativeAd.MediaCacheFlag.ICON));
    }

    private void populateAd(String socialContext, String cta, String title, String body) {
        // The social-context and call-to-action rows are made visible only when they have text;
        // otherwise they keep their layout visibility, as the error path's empty social context
        // does.
        if (!socialContext.isEmpty()) {
            nativeAdSocialContext.setText(socialContext);
            nativeAdSocialContext.setVisibility(VISIBLE);
        }

        if (!cta.isEmpty()) {
            nativeAdCallToAction.setText(cta);
            nativeAdCallToAction.setVisibility(VISIBLE);
        }

        nativeAdTitle.setText(title);
        nativeAdBody.setText(body);

        ((View) getParent()).setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any other ad object are ignored.
        if (ad == nativeAd) {
            populateAd(nativeAd.getAdSocialContext(), nativeAd.getAdCallToAction(), nativeAd.getAdTitle(), nativeAd.getAdBody());
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
            nativeAd.getAdCoverImage();
            nativeAdMedia.setNativeAd(nativeAd);
            // Registering this view makes the whole layout open the ad when tapped.
            nativeAd.registerViewForInteraction(this);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Fallback content from string resources, with no social-context text.
        populateAd("",
                mContext.getString(R.string.play_ad_labs_call_to_action),
                mContext.getString(R.string.play_ad_labs_title),
                mContext.getString(R.string.play_ad_labs_body));

        nativeAdMedia.setVisibility(GONE);
        nativeAdSponsored.setVisibility(GONE);
        // Moves the container's top edge to 60dp converted to pixels; a later layout pass can
        // reset this position.
        nativeAdCallToActionCont.setTop(Utils.dpToPx(mContext, 60));
        nativeAdCallToActionCont.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Hub.getEventBus().post(new InitiatePlayUpgrade());
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for inflation so the @BindView fields resolve against the inflated
        // children.
        ButterKnife.bind(this);
    }
}
