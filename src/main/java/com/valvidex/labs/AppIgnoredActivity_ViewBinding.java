/*
 * Binds an AppIgnoredActivity's toolbar, list, explanation and list containers, continue button
 * and fab to views found by id in a source view. Clicks on continue and the fab are routed to
 * onContinueClick and onFinishClick. Any missing or wrongly typed view makes the constructor
 * throw. unbind nulls all six fields, detaches both listeners and drops the target.
 */
package com.valvidex.labs;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.views.AppIgnoredRecyclerView;

public class AppIgnoredActivity_ViewBinding<T extends AppIgnoredActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views kept only so unbind can detach their click listeners.
   */
  private View continueButtonView;

  private View fabView;

  public AppIgnoredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appIgnoredRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_ignored_list, "field 'appIgnoredRecyclerView'", AppIgnoredRecyclerView.class);
    target.explanationCont = Utils.findRequiredViewAsType(source, R.id.app_explanation_cont, "field 'explanationCont'", ScrollView.class);
    target.listCont = Utils.findRequiredViewAsType(source, R.id.app_list_cont, "field 'listCont'", LinearLayout.class);
    // Looked up once and reused for both the field and the listener, so both refer to one
    // instance.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", TextView.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFinishClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // Clicks that come too soon after another are dropped before reaching doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appIgnoredRecyclerView = null;
    target.explanationCont = null;
    target.listCont = null;
    target.continueButton = null;
    target.fab = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
