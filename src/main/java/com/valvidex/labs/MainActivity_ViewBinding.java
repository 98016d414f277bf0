/*
 * Binds MainActivity's search view, login modal and scrim from a root view. The search view gets a
 * debounced click listener that calls dismissSearch. unbind clears the three fields, detaches that
 * listener through the private searchView reference, and throws if called a second time.
 */
package com.valvidex.labs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valvidex.labs.views.LoginModal;
import com.valvidex.labs.views.ScrimInsetsFrameLayout;
import com.valvidex.labs.views.Search;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.mSearch is already null.
   */
  private View searchView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'dismissSearch'");
    target.mSearch = butterknife.internal.Utils.castView(view, R.id.search, "field 'mSearch'", Search.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismissSearch();
      }
    });
    target.mLoginModal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.login_modal, "field 'mLoginModal'", LoginModal.class);
    target.mLoginModalScrim = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.login_modal_scrim, "field 'mLoginModalScrim'", ScrimInsetsFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearch = null;
    target.mLoginModal = null;
    target.mLoginModalScrim = null;

    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
