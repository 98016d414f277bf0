/*
 * Fills a ReviewsAdapter.ViewHolder's view fields from a review row and clears them again on
 * unbind, which throws if called a second time after the holder reference is dropped.
 */
package com.valvidex.labs.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvidex.labs.R;
import com.valvidex.labs.views.RatingLinearLayout;

public class ReviewsAdapter$ViewHolder_ViewBinding<T extends ReviewsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReviewsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the row lacks the id, so
    // a layout missing any of these five views fails as soon as the holder is built.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", TextView.class);
    target.ratingCont = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingCont'", RatingLinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.username = null;
    target.review = null;
    target.ratingCont = null;
    target.date = null;

    this.target = null;
  }
}
