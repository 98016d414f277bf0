/*
 * Wires a NavDrawer to the views inside a source view and releases that wiring again. The
 * constructor looks up each required child by id and stores it in the matching target field, cast
 * where the field needs a specific type. For views that handle taps, it attaches a debounced click
 * listener that forwards to a target method such as optionsClick or settingsClick. Each of those
 * views is also kept in a private field of this binding. unbind nulls the target fields, removes
 * every stored listener and then drops the target. Construction must have finished before unbind,
 * which calls setOnClickListener on every stored view.
 */
package com.valvidex.labs.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvidex.labs.R;

public class NavDrawer_ViewBinding<T extends NavDrawer> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so null here means the bindings are
   * already released.
   */
  protected T target;

  /**
   * This field and the nine below each hold a view that got a click listener, so unbind can remove
   * it; each is assigned once in the constructor and nulled in unbind.
   */
  private View view2131689937;

  private View view2131689924;

  private View view2131689922;

  private View view2131689925;

  private View view2131689928;

  private View view2131689932;

  private View view2131689952;

  private View view2131689920;

  private View view2131689931;

  private View view2131689941;

  /**
   * target is final so the anonymous listeners can capture it. Every id must exist in source:
   * ButterKnife's findRequiredView and findRequiredViewAsType throw when a view is missing, and
   * the quoted text names the field or method in that error.
   */
  public NavDrawer_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each view that both fills a field (or method) and gets a listener.
    View view;
    target.navOptionsIconCont = Utils.findRequiredViewAsType(source, R.id.options_icon_cont, "field 'navOptionsIconCont'", RelativeLayout.class);
    // Fetched as a plain View first, so one instance is cast into the field and also saved for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.options_icon, "field 'optionsIcon' and method 'optionsClick'");
    target.optionsIcon = Utils.castView(view, R.id.options_icon, "field 'optionsIcon'", ImageView.class);
    view2131689922 = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap leads to a single
    // optionsClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionsClick();
      }
    });
    target.defaultAvatarImg = Utils.findRequiredViewAsType(source, R.id.circleView, "field 'defaultAvatarImg'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.circleView2, "field 'userAvatarImg' and method 'avatarclick'");
    target.userAvatarImg = Utils.castView(view, R.id.circleView2, "field 'userAvatarImg'", RoundedImageView.class);
    view2131689924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarclick();
      }
    });
    target.navName = Utils.findRequiredViewAsType(source, R.id.name, "field 'navName'", TextView.class);
    target.navEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'navEmail'", TextView.class);
    target.networkIssuesIcon = Utils.findRequiredViewAsType(source, R.id.network_issues_icon, "field 'networkIssuesIcon'", ImageView.class);
    target.networkIssuesCont = Utils.findRequiredViewAsType(source, R.id.network_issues_cont, "field 'networkIssuesCont'", RelativeLayout.class);
    // Stored uncast because the field takes a plain View.
    target.importDivider = Utils.findRequiredView(source, R.id.important_divider, "field 'importDivider'");
    target.labsHomeIcon = Utils.findRequiredViewAsType(source, R.id.labs_home_icon, "field 'labsHomeIcon'", ImageView.class);
    target.labsUpdateText = Utils.findRequiredViewAsType(source, R.id.labs_update_label, "field 'labsUpdateText'", TextView.class);
    target.labsUpdateIcon = Utils.findRequiredViewAsType(source, R.id.labs_update_icon, "field 'labsUpdateIcon'", ImageView.class);
    target.labsUpdateActionIcon = Utils.findRequiredViewAsType(source, R.id.labs_update_action_icon, "field 'labsUpdateActionIcon'", ImageView.class);
    target.labsChangelogIcon = Utils.findRequiredViewAsType(source, R.id.labs_changelog_icon, "field 'labsChangelogIcon'", ImageView.class);
    target.labsChangelogText = Utils.findRequiredViewAsType(source, R.id.labs_changelog_label, "field 'labsChangelogText'", TextView.class);
    target.pendingAppsIcon = Utils.findRequiredViewAsType(source, R.id.pending_apps_icon, "field 'pendingAppsIcon'", ImageView.class);
    target.pendingAppsButton = Utils.findRequiredViewAsType(source, R.id.pending_apps_button, "field 'pendingAppsButton'", Button.class);
    // The changelog container is kept as a plain View, with no cast, and it calls changelogClick.
    view = Utils.findRequiredView(source, R.id.labs_changelog_cont, "field 'labsChangelogCont' and method 'changelogClick'");
    target.labsChangelogCont = view;
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changelogClick();
      }
    });
    target.holdingCont = Utils.findRequiredViewAsType(source, R.id.holding_cont, "field 'holdingCont'", ScrollView.class);
    target.itemListCont = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemListCont'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labs_home_cont, "field 'labsHomeCont' and method 'labsHomeClick'");
    target.labsHomeCont = view;
    view2131689925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.labsHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.labs_update_cont, "field 'labsUpdateCont' and method 'pendingLabsClick'");
    target.labsUpdateCont = view;
    view2131689937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingLabsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_apps_cont, "field 'pendingAppsCont' and method 'pendingAppClick'");
    target.pendingAppsCont = view;
    view2131689932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingAppClick();
      }
    });
    target.playUpdateLabel = Utils.findRequiredViewAsType(source, R.id.labs_play_update_label, "field 'playUpdateLabel'", TextView.class);
    target.playUpdateIcon = Utils.findRequiredViewAsType(source, R.id.labs_play_update_icon, "field 'playUpdateIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.labs_play_update_cont, "field 'playUpdateCont' and method 'playUpdateClick'");
    // Cast to MaterialRippleLayout for the field; the listener goes on the same view.
    target.playUpdateCont = Utils.castView(view, R.id.labs_play_update_cont, "field 'playUpdateCont'", MaterialRippleLayout.class);
    view2131689952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playUpdateClick();
      }
    });
    target.myDeviceIcon = Utils.findRequiredViewAsType(source, R.id.my_device_icon, "field 'myDeviceIcon'", ImageView.class);
    // This view and the two after it are bound only for their click methods: there is no target
    // field, only the listener and the private reference.
    view = Utils.findRequiredView(source, R.id.settings_icon, "method 'settingsClick'");
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.labs_changelog_button, "method 'changelogButtonClick'");
    view2131689931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changelogButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_device_cont, "method 'myDeviceClick'");
    view2131689941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myDeviceClick();
      }
    });
  }

  /**
   * Undoes the constructor in three steps: target fields, then listeners, then the target itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navOptionsIconCont = null;
    target.optionsIcon = null;
    target.defaultAvatarImg = null;
    target.userAvatarImg = null;
    target.navName = null;
    target.navEmail = null;
    target.networkIssuesIcon = null;
    target.networkIssuesCont = null;
    target.importDivider = null;
    target.labsHomeIcon = null;
    target.labsUpdateText = null;
    target.labsUpdateIcon = null;
    target.labsUpdateActionIcon = null;
    target.labsChangelogIcon = null;
    target.labsChangelogText = null;
    target.pendingAppsIcon = null;
    target.pendingAppsButton = null;
    target.labsChangelogCont = null;
    target.holdingCont = null;
    target.itemListCont = null;
    target.labsHomeCont = null;
    target.labsUpdateCont = null;
    target.pendingAppsCont = null;
    target.playUpdateLabel = null;
    target.playUpdateIcon = null;
    target.playUpdateCont = null;
    target.myDeviceIcon = null;

    // Each listener captures target. Removing the listeners stops these views from calling into
    // the NavDrawer and from keeping it reachable after unbind.
    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689924.setOnClickListener(null);
    view2131689924 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
    view2131689925.setOnClickListener(null);
    view2131689925 = null;
    view2131689937.setOnClickListener(null);
    view2131689937 = null;
    view2131689932.setOnClickListener(null);
    view2131689932 = null;
    view2131689952.setOnClickListener(null);
    view2131689952 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;
    view2131689931.setOnClickListener(null);
    view2131689931 = null;
    view2131689941.setOnClickListener(null);
    view2131689941 = null;

    // Marks the binding as released for the guard above.
    this.target = null;
  }
}
