/*
 * Looks up five required views by id in a source view and stores each, cast to its type, in a
 * MainActivity field; unbind nulls those fields and drops the target, so it works once per
 * binding.
 */
package com.valvidex.labs.one.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;
import com.valvidex.labs.views.LoginModal;
import com.valvidex.labs.views.NavDrawer;
import com.valvidex.labs.views.ScrimInsetsFrameLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another class; the quoted text names the field
    // in that error.
    target.mNavDrawer = Utils.findRequiredViewAsType(source, R.id.navdrawer, "field 'mNavDrawer'", NavDrawer.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawer'", DrawerLayout.class);
    target.mLoginModal = Utils.findRequiredViewAsType(source, R.id.login_modal, "field 'mLoginModal'", LoginModal.class);
    target.mLoginModalScrim = Utils.findRequiredViewAsType(source, R.id.login_modal_scrim, "field 'mLoginModalScrim'", ScrimInsetsFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavDrawer = null;
    target.mToolbar = null;
    target.mDrawer = null;
    target.mLoginModal = null;
    target.mLoginModalScrim = null;

    this.target = null;
  }
}
