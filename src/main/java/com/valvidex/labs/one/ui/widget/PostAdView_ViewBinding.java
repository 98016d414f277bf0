/*
 * Binds PostAdView's annotated view fields to child views found by id in a source view and clears
 * them again on unbind. The constructor looks up each required view and casts it to its field's
 * type. unbind nulls each field and then drops the target, so calling unbind a second time throws.
 */
package com.valvidex.labs.one.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.MediaView;
import com.valvidex.labs.R;

public class PostAdView_ViewBinding<T extends PostAdView> implements Unbinder {
  protected T target;

  public PostAdView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.nativeAdIcon = Utils.findRequiredViewAsType(source, R.id.native_ad_icon, "field 'nativeAdIcon'", ImageView.class);
    target.nativeAdTitle = Utils.findRequiredViewAsType(source, R.id.native_ad_title, "field 'nativeAdTitle'", TextView.class);
    target.nativeAdBody = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'nativeAdBody'", TextView.class);
    target.nativeAdMedia = Utils.findRequiredViewAsType(source, R.id.native_ad_media, "field 'nativeAdMedia'", MediaView.class);
    target.nativeAdSocialContext = Utils.findRequiredViewAsType(source, R.id.native_ad_social_context, "field 'nativeAdSocialContext'", TextView.class);
    target.nativeAdCallToAction = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'", TextView.class);
    target.nativeAdSponsored = Utils.findRequiredViewAsType(source, R.id.native_ad_sponsored, "field 'nativeAdSponsored'", TextView.class);
    target.nativeAdCallToActionCont = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action_cont, "field 'nativeAdCallToActionCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nativeAdIcon = null;
    target.nativeAdTitle = null;
    target.nativeAdBody = null;
    target.nativeAdMedia = null;
    target.nativeAdSocialContext = null;
    target.nativeAdCallToAction = null;
    target.nativeAdSponsored = null;
    target.nativeAdCallToActionCont = null;

    // Dropping the target reference is what marks this binding as cleared.
    this.target = null;
  }
}
