/*
 * Wires an AppDetailsActivity's view fields to views found by id in a source view, and routes
 * clicks on the dev and fab views to devClick and fabClick. Every lookup is required, so a missing
 * or wrongly typed view makes Utils throw while the constructor runs. unbind reverses all of this:
 * it nulls the activity's fields, detaches both click listeners and drops the target, which makes
 * a second unbind throw.
 */
package com.valvidex.labs;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.valvidex.labs.views.LoginModal;
import com.valvidex.labs.views.RatingLinearLayout;
import com.valvidex.labs.views.ReviewModal;
import com.valvidex.labs.views.ScrimInsetsFrameLayout;

public class AppDetailsActivity_ViewBinding<T extends AppDetailsActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind; a null target is how a cleared binding is recognised.
   */
  protected T target;

  /**
   * The raw View behind target.dev, kept only so unbind can detach its click listener after the
   * activity's field has been nulled.
   */
  private View devView;

  private View fabView;

  public AppDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bigTitle = Utils.findRequiredViewAsType(source, R.id.big_title, "field 'bigTitle'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance backs both the field and
    // the click listener; the description names both so a lookup error points at either use.
    view = Utils.findRequiredView(source, R.id.dev, "field 'dev' and method 'devClick'");
    target.dev = Utils.castView(view, R.id.dev, "field 'dev'", TextView.class);
    devView = view;
    // DebouncingOnClickListener forwards a click to doClick, dropping clicks that come too soon
    // after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.devClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'fabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabClick();
      }
    });
    // The remaining views have no click handling, so only their fields are set.
    target.fabProgressCircle = Utils.findRequiredViewAsType(source, R.id.fabProgressCircle, "field 'fabProgressCircle'", FABProgressCircle.class);
    target.fabPrice = Utils.findRequiredViewAsType(source, R.id.fabPrice, "field 'fabPrice'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingLinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.reviewModal = Utils.findRequiredViewAsType(source, R.id.review_modal, "field 'reviewModal'", ReviewModal.class);
    target.mLoginModal = Utils.findRequiredViewAsType(source, R.id.login_modal, "field 'mLoginModal'", LoginModal.class);
    target.mLoginModalScrim = Utils.findRequiredViewAsType(source, R.id.login_modal_scrim, "field 'mLoginModalScrim'", ScrimInsetsFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since this.target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.icon = null;
    target.title = null;
    target.bigTitle = null;
    target.dev = null;
    target.fab = null;
    target.fabProgressCircle = null;
    target.fabPrice = null;
    target.rating = null;
    target.collapsingToolbarLayout = null;
    target.reviewModal = null;
    target.mLoginModal = null;
    target.mLoginModalScrim = null;

    // Listeners are removed before the references are dropped, so the views stop calling into an
    // activity whose fields are already null.
    devView.setOnClickListener(null);
    devView = null;
    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
