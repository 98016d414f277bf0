/*
 * Puts the activity's WebView from the layout into its webView field, and clears that field again
 * on unbind; the binding holds the activity only until unbind.
 */
package com.valvidex.labs;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

public class PaypalActivity_ViewBinding<T extends PaypalActivity> implements Unbinder {
  protected T target;

  public PaypalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the layout has no WebView with this id.
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
