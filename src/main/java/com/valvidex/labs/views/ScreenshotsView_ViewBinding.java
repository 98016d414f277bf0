/*
 * Fills a ScreenshotsView's four view fields from a layout and clears them again. The constructor
 * looks up each field by its resource id under source and keeps the target. unbind nulls all four
 * fields and drops the target, so a binding can be undone only once.
 */
package com.valvidex.labs.views;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class ScreenshotsView_ViewBinding<T extends ScreenshotsView> implements Unbinder {
  protected T target;

  public ScreenshotsView_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing from source or has the wrong type makes this lookup throw, and the
    // quoted field name goes into that error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.screenshots_loading, "field 'progressBar'", ProgressBar.class);
    target.scrollCont = Utils.findRequiredViewAsType(source, R.id.scroll_cont, "field 'scrollCont'", RelativeLayout.class);
    target.loadingCont = Utils.findRequiredViewAsType(source, R.id.loading_cont, "field 'loadingCont'", CardView.class);
    target.loadingError = Utils.findRequiredViewAsType(source, R.id.loading_error, "field 'loadingError'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.scrollCont = null;
    target.loadingCont = null;
    target.loadingError = null;

    this.target = null;
  }
}
