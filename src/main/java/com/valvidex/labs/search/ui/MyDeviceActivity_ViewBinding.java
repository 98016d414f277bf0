/*
 * Connects a MyDeviceActivity to its inflated layout. The constructor looks up each required view
 * under source by id and stores it in the matching target field. It then attaches debounced click
 * listeners to three views, and each listener forwards a tap to a target method. The three
 * clickable views are kept in private fields so unbind can detach their listeners later. unbind
 * may run only once after construction: it nulls every target field, removes the listeners and
 * clears target, and a second call throws IllegalStateException.
 */
package com.valvidex.labs.search.ui;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;
import com.valvidex.labs.one.ui.widget.RefreshButton;

public class MyDeviceActivity_ViewBinding<T extends MyDeviceActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the change-device view so its listener can be removed in unbind; the two view fields
   * below do the same for the forward and back views.
   */
  private View view2131689684;

  private View view2131689691;

  private View view2131689690;

  public MyDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing under
    // source or the view is not of the given class, so a layout change that drops or retypes one
    // of these ids breaks construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.deviceTitle = Utils.findRequiredViewAsType(source, R.id.device_title, "field 'deviceTitle'", TextView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
    target.deviceImageHeader = Utils.findRequiredViewAsType(source, R.id.device_header_image, "field 'deviceImageHeader'", ImageView.class);
    // Looked up by the platform android.R.id.empty id and bound as a plain View, with no class
    // check.
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.threadListTitle = Utils.findRequiredViewAsType(source, R.id.thread_list_title, "field 'threadListTitle'", TextView.class);
    target.sectionListTitle = Utils.findRequiredViewAsType(source, R.id.section_list_title, "field 'sectionListTitle'", TextView.class);
    target.scrollViewHolder = Utils.findRequiredViewAsType(source, R.id.scrollview_holder, "field 'scrollViewHolder'", LinearLayout.class);
    target.threadList = Utils.findRequiredViewAsType(source, R.id.thread_list, "field 'threadList'", LinearLayout.class);
    target.sectionList = Utils.findRequiredViewAsType(source, R.id.section_list, "field 'sectionList'", LinearLayout.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refreshButton'", RefreshButton.class);
    target.parentCont = Utils.findRequiredViewAsType(source, R.id.parent_cont, "field 'parentCont'", CoordinatorLayout.class);
    target.threadCont = Utils.findRequiredView(source, R.id.thread_cont, "field 'threadCont'");
    // The description names the handler method rather than a field, so a missing view reports
    // which click could not be wired.
    view = Utils.findRequiredView(source, R.id.change_device, "method 'onChangeDeviceClicked'");
    view2131689684 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one already handled,
    // so a quick double tap calls onChangeDeviceClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeDeviceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_button_cont, "method 'onForwardButtonClicked'");
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button_cont, "method 'onBackButtonClicked'");
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.deviceTitle = null;
    target.deviceImage = null;
    target.deviceImageHeader = null;
    target.emptyView = null;
    target.scrollView = null;
    target.threadListTitle = null;
    target.sectionListTitle = null;
    target.scrollViewHolder = null;
    target.threadList = null;
    target.sectionList = null;
    target.refreshButton = null;
    target.parentCont = null;
    target.threadCont = null;

    // Each listener captures target, so detaching it before dropping the view reference stops the
    // view from keeping the activity reachable through the listener.
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
