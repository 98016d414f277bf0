/*
 * Binds the eight view fields of an AppsAdapter.ViewHolder to child views of a row, and clears
 * them again. The constructor looks up each field by id inside the given source view with an
 * optional lookup, so a row layout without one of these ids leaves that field null instead of
 * failing. unbind nulls the same fields and drops the target, and a second unbind then throws.
 */
package com.valvidex.labs.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;
import com.valvidex.labs.views.RatingLinearLayout;

public class AppsAdapter$ViewHolder_ViewBinding<T extends AppsAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * released.
   */
  protected T target;

  public AppsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bannerSquare = Utils.findOptionalViewAsType(source, R.id.banner_square, "field 'bannerSquare'", ImageView.class);
    target.appIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findOptionalViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appAuthor = Utils.findOptionalViewAsType(source, R.id.app_author, "field 'appAuthor'", TextView.class);
    target.categories = Utils.findOptionalViewAsType(source, R.id.categories, "field 'categories'", TextView.class);
    target.innerCont = Utils.findOptionalViewAsType(source, R.id.inner_cont, "field 'innerCont'", RelativeLayout.class);
    target.ratingCont = Utils.findOptionalViewAsType(source, R.id.rating, "field 'ratingCont'", RatingLinearLayout.class);
    target.installIndicator = Utils.findOptionalViewAsType(source, R.id.install_indicator, "field 'installIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly instead of touching a holder this binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerSquare = null;
    target.appIcon = null;
    target.appName = null;
    target.appAuthor = null;
    target.categories = null;
    target.innerCont = null;
    target.ratingCont = null;
    target.installIndicator = null;

    this.target = null;
  }
}
