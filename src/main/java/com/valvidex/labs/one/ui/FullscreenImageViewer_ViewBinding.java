/*
 * Connects FullscreenImageViewer's view fields to the views in its layout and sends fab clicks to
 * onFabClick. The constructor fills the fields and sets the listener, and unbind clears both. Each
 * instance can be unbound only once.
 */
package com.valvidex.labs.one.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

import uk.co.senab.photoview.PhotoView;

public class FullscreenImageViewer_ViewBinding<T extends FullscreenImageViewer> implements Unbinder {
  protected T target;

  private View fabView;

  public FullscreenImageViewer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    target.parentCont = Utils.findRequiredViewAsType(source, R.id.parentCont, "field 'parentCont'", RelativeLayout.class);
    // The fab is fetched untyped first so the same View can be kept in fabView for unbind and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
    // downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.parentCont = null;
    target.fab = null;

    // Removing the listener stops the view from holding on to the activity after unbinding.
    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
