/*
 * Fills DiscoverContentActivity's seven view fields and its forum link click handler from the
 * given layout, and clears them in unbind. Each lookup fails with the quoted field or method
 * description if its id is missing from the layout. The forum link view is kept so unbind can
 * remove its listener. The target is cleared last, so calling unbind twice throws.
 */
package com.valvidex.labs;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class DiscoverContentActivity_ViewBinding<T extends DiscoverContentActivity> implements Unbinder {
  protected T target;

  private View forumLinkView;

  public DiscoverContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    // The webview id must hold a DiscoverWebView, because the activity calls setActivity on this
    // field.
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", DiscoverWebView.class);
    target.discoverCont = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.discover_cont, "field 'discoverCont'", LinearLayout.class);
    target.discoverAuthor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.discover_author, "field 'discoverAuthor'", TextView.class);
    target.discoverDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.discover_date, "field 'discoverDate'", TextView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.forum_link, "method 'forumLinkClicked'");
    forumLinkView = view;
    // Debounced, so several quick taps on the forum link open the thread once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forumLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since the field is cleared at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.header = null;
    target.webView = null;
    target.discoverCont = null;
    target.discoverAuthor = null;
    target.discoverDate = null;

    forumLinkView.setOnClickListener(null);
    forumLinkView = null;

    this.target = null;
  }
}
