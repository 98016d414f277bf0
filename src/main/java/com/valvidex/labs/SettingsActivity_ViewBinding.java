/*
 * Binds the views of a settings screen to fields of a SettingsActivity and routes clicks to its
 * handler methods, following ButterKnife's Unbinder contract. The constructor finds each view by
 * resource ID under the given root and stores it on the activity. For each clickable switch or
 * row, it also keeps the raw View in a private field here and attaches a debouncing listener that
 * calls one no-argument method on the activity. unbind() clears all of it in one pass, and a
 * second call throws.
 */
package com.valvidex.labs;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type bound lets one binding serve SettingsActivity or a subclass; fields and handlers are
 * resolved on the declared type T.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * The bound activity, which also works as the unbound flag: unbind() sets it to null last and
   * refuses to run when it is already null.
   */
  protected T target;

  /**
   * Raw views of the clickable controls, held here rather than read back from the activity,
   * because unbind() nulls the activity's fields first and still needs these objects to detach
   * their listeners.
   */
  private View launcherSwitchView;

  private View hideDisabledSwitchView;

  private View darkThemeSwitchView;

  private View fontSizeContView;

  private View chromeTabsSwitchView;

  private View teslaUnreadSwitchView;

  private View forceEnglishSwitchView;

  private View startNavdrawerClosedSwitchView;

  private View analyticsSwitchView;

  private View testBuildOptInSwitchView;

  private View customGridContView;

  private View labsNotificationsSwitchView;

  private View forumsNotificationsSwitchView;

  private View forumNewsSwitchView;

  private View signaturePrefContView;

  private View clipboardCopySwitchView;

  private View unseenThreadContView;

  /**
   * source is the root whose descendants are searched by ID. If any ID below is missing or has the
   * wrong class, the Utils call throws with the quoted description naming the field. Construction
   * then stops partway, leaving earlier activity fields set and later ones untouched.
   */
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable control, so that one lookup result can be cast
    // for the activity field, saved for unbind() and given a listener.
    View view;
    // findRequiredViewAsType does the lookup and a checked cast together, so a view of another
    // class under parent_cont fails here rather than at first use.
    target.parentCont = Utils.findRequiredViewAsType(source, R.id.parent_cont, "field 'parentCont'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View with no cast and no listener, so any widget type is accepted; this
    // binding gives a click handler only to the switch below.
    target.launcherCont = Utils.findRequiredView(source, R.id.forums_launcher_cont, "field 'launcherCont'");
    // Lookup and cast are split for controls with handlers, because the uncast view is also needed
    // for the listener and the private field. The description names both field and method so that
    // an error points at either.
    view = Utils.findRequiredView(source, R.id.forums_launcher_switch, "field 'launcherSwitch' and method 'onForumsLauncherSwitchClicked'");
    target.launcherSwitch = Utils.castView(view, R.id.forums_launcher_switch, "field 'launcherSwitch'", SwitchCompat.class);
    launcherSwitchView = view;
    // DebouncingOnClickListener calls doClick only if no debounced click was already handled in
    // the current main-thread pass, and it re-enables by posting to the view. Its flag is shared
    // by all such listeners, so a fast double tap on any controls here reaches one handler. The
    // clicked view p0 is not forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // SwitchCompat flips its checked state before its click listener fires, so launcherSwitch
        // already shows the new value when this handler runs.
        target.onForumsLauncherSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_disabled_switch, "field 'hideDisabledSwitch' and method 'onHideDisabledSwitchClicked'");
    target.hideDisabledSwitch = Utils.castView(view, R.id.hide_disabled_switch, "field 'hideDisabledSwitch'", SwitchCompat.class);
    hideDisabledSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideDisabledSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dark_theme_switch, "field 'darkThemeSwitch' and method 'onDarkThemeSwitchClicked'");
    target.darkThemeSwitch = Utils.castView(view, R.id.dark_theme_switch, "field 'darkThemeSwitch'", SwitchCompat.class);
    darkThemeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDarkThemeSwitchClicked();
      }
    });
    // Here the clickable control is a RelativeLayout row rather than a switch, so no checked state
    // changes before onFontSizeClick. fontSizeSummary, bound next, gets no listener.
    view = Utils.findRequiredView(source, R.id.font_size_cont, "field 'fontSizeCont' and method 'onFontSizeClick'");
    target.fontSizeCont = Utils.castView(view, R.id.font_size_cont, "field 'fontSizeCont'", RelativeLayout.class);
    fontSizeContView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFontSizeClick();
      }
    });
    target.fontSizeSummary = Utils.findRequiredViewAsType(source, R.id.font_size_summary, "field 'fontSizeSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chrome_tabs_switch, "field 'chromeTabsSwitch' and method 'onChromeTabsSwitchClicked'");
    target.chromeTabsSwitch = Utils.castView(view, R.id.chrome_tabs_switch, "field 'chromeTabsSwitch'", SwitchCompat.class);
    chromeTabsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChromeTabsSwitchClicked();
      }
    });
    // The ID teslaunread_switch and the field teslaUnreadSwitch differ in case and underscores;
    // only the ID drives the lookup, and the quoted text appears only in error messages.
    view = Utils.findRequiredView(source, R.id.teslaunread_switch, "field 'teslaUnreadSwitch' and method 'onTeslaUnreadSwitchClicked'");
    target.teslaUnreadSwitch = Utils.castView(view, R.id.teslaunread_switch, "field 'teslaUnreadSwitch'", SwitchCompat.class);
    teslaUnreadSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeslaUnreadSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.force_english_switch, "field 'forceEnglishSwitch' and method 'onForceEnglishSwitchClicked'");
    target.forceEnglishSwitch = Utils.castView(view, R.id.force_english_switch, "field 'forceEnglishSwitch'", SwitchCompat.class);
    forceEnglishSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForceEnglishSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_navdrawer_closed_switch, "field 'startNavdrawerClosedSwitch' and method 'onStartNavdrawerClosedSwitchClicked'");
    target.startNavdrawerClosedSwitch = Utils.castView(view, R.id.start_navdrawer_closed_switch, "field 'startNavdrawerClosedSwitch'", SwitchCompat.class);
    startNavdrawerClosedSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartNavdrawerClosedSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.analytics_switch, "field 'analyticsSwitch' and method 'onAnalyticsSwitchClicked'");
    target.analyticsSwitch = Utils.castView(view, R.id.analytics_switch, "field 'analyticsSwitch'", SwitchCompat.class);
    analyticsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnalyticsSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_build_optin_switch, "field 'testBuildOptInSwitch' and method 'onTestBuildOptInSwitchClicked'");
    target.testBuildOptInSwitch = Utils.castView(view, R.id.test_build_optin_switch, "field 'testBuildOptInSwitch'", SwitchCompat.class);
    testBuildOptInSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestBuildOptInSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_grid_cont, "field 'customGridCont' and method 'onCustomGridClick'");
    target.customGridCont = Utils.castView(view, R.id.custom_grid_cont, "field 'customGridCont'", RelativeLayout.class);
    customGridContView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomGridClick();
      }
    });
    // Both grid text views are display-only in this binding: no listener and no kept View, so
    // unbind() just nulls the activity fields.
    target.customGridLandscape = Utils.findRequiredViewAsType(source, R.id.custom_grid_landscape, "field 'customGridLandscape'", TextView.class);
    target.customGridPortrait = Utils.findRequiredViewAsType(source, R.id.custom_grid_portrait, "field 'customGridPortrait'", TextView.class);
    view = Utils.findRequiredView(source, R.id.labs_notifications_switch, "field 'labsNotificationsSwitch' and method 'onLabsNotificationsSwitchClicked'");
    target.labsNotificationsSwitch = Utils.castView(view, R.id.labs_notifications_switch, "field 'labsNotificationsSwitch'", SwitchCompat.class);
    labsNotificationsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLabsNotificationsSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forums_notifications_switch, "field 'forumsNotificationsSwitch' and method 'onForumsNotificationsSwitchClicked'");
    target.forumsNotificationsSwitch = Utils.castView(view, R.id.forums_notifications_switch, "field 'forumsNotificationsSwitch'", SwitchCompat.class);
    forumsNotificationsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumsNotificationsSwitchClicked();
      }
    });
    // forumNewsCont is bound only as a field, while the listener goes on forumNewsSwitch, so
    // through this binding onForumNewsPrefClick is reached only by tapping the switch.
    target.forumNewsCont = Utils.findRequiredViewAsType(source, R.id.forum_news_cont, "field 'forumNewsCont'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.forum_news_switch, "field 'forumNewsSwitch' and method 'onForumNewsPrefClick'");
    target.forumNewsSwitch = Utils.castView(view, R.id.forum_news_switch, "field 'forumNewsSwitch'", SwitchCompat.class);
    forumNewsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumNewsPrefClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signature_pref_cont, "field 'signaturePrefCont' and method 'onSignaturePrefClick'");
    target.signaturePrefCont = Utils.castView(view, R.id.signature_pref_cont, "field 'signaturePrefCont'", RelativeLayout.class);
    signaturePrefContView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignaturePrefClick();
      }
    });
    target.signaturePrefSummary = Utils.findRequiredViewAsType(source, R.id.signature_pref_summary, "field 'signaturePrefSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clipboard_copy_switch, "field 'clipboardCopySwitch' and method 'onClipboardCopySwitchClicked'");
    target.clipboardCopySwitch = Utils.castView(view, R.id.clipboard_copy_switch, "field 'clipboardCopySwitch'", SwitchCompat.class);
    clipboardCopySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClipboardCopySwitchClicked();
      }
    });
    // The handler is called by the exact name onUnscreenThreadPrefClick, which is spelled
    // differently from the field unseenThreadCont; the activity's method must keep this name for
    // the call to resolve.
    view = Utils.findRequiredView(source, R.id.unseen_thread_behavior_cont, "field 'unseenThreadCont' and method 'onUnscreenThreadPrefClick'");
    target.unseenThreadCont = Utils.castView(view, R.id.unseen_thread_behavior_cont, "field 'unseenThreadCont'", RelativeLayout.class);
    unseenThreadContView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnscreenThreadPrefClick();
      }
    });
    target.unseenThreadSummary = Utils.findRequiredViewAsType(source, R.id.unseen_thread_behavior_summary, "field 'unseenThreadSummary'", TextView.class);
    // testBuildOptinCont and testBuildOptInSwitch differ only in the case of "In" but are separate
    // IDs and fields; both containers here are plain Views with no listener.
    target.testBuildOptinCont = Utils.findRequiredView(source, R.id.test_build_optin_cont, "field 'testBuildOptinCont'");
    target.labsSettingsCont = Utils.findRequiredView(source, R.id.labs_settings_cont, "field 'labsSettingsCont'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind() leaves this.target null at its end, so any later call throws here before
    // touching a field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the activity's view references first means any activity code that reads these
    // fields after unbind() gets null.
    target.parentCont = null;
    target.toolbar = null;
    target.launcherCont = null;
    target.launcherSwitch = null;
    target.hideDisabledSwitch = null;
    target.darkThemeSwitch = null;
    target.fontSizeCont = null;
    target.fontSizeSummary = null;
    target.chromeTabsSwitch = null;
    target.teslaUnreadSwitch = null;
    target.forceEnglishSwitch = null;
    target.startNavdrawerClosedSwitch = null;
    target.analyticsSwitch = null;
    target.testBuildOptInSwitch = null;
    target.customGridCont = null;
    target.customGridLandscape = null;
    target.customGridPortrait = null;
    target.labsNotificationsSwitch = null;
    target.forumsNotificationsSwitch = null;
    target.forumNewsCont = null;
    target.forumNewsSwitch = null;
    target.signaturePrefCont = null;
    target.signaturePrefSummary = null;
    target.clipboardCopySwitch = null;
    target.unseenThreadCont = null;
    target.unseenThreadSummary = null;
    target.testBuildOptinCont = null;
    target.labsSettingsCont = null;

    // Each anonymous listener holds the captured activity and this binding, so detaching it
    // removes the view-to-activity link. Nulling the View field then frees the views from this
    // binding; these are the same objects as the activity fields cleared above.
    launcherSwitchView.setOnClickListener(null);
    launcherSwitchView = null;
    hideDisabledSwitchView.setOnClickListener(null);
    hideDisabledSwitchView = null;
    darkThemeSwitchView.setOnClickListener(null);
    darkThemeSwitchView = null;
    fontSizeContView.setOnClickListener(null);
    fontSizeContView = null;
    chromeTabsSwitchView.setOnClickListener(null);
    chromeTabsSwitchView = null;
    teslaUnreadSwitchView.setOnClickListener(null);
    teslaUnreadSwitchView = null;
    forceEnglishSwitchView.setOnClickListener(null);
    forceEnglishSwitchView = null;
    startNavdrawerClosedSwitchView.setOnClickListener(null);
    startNavdrawerClosedSwitchView = null;
    analyticsSwitchView.setOnClickListener(null);
    analyticsSwitchView = null;
    testBuildOptInSwitchView.setOnClickListener(null);
    testBuildOptInSwitchView = null;
    customGridContView.setOnClickListener(null);
    customGridContView = null;
    labsNotificationsSwitchView.setOnClickListener(null);
    labsNotificationsSwitchView = null;
    forumsNotificationsSwitchView.setOnClickListener(null);
    forumsNotificationsSwitchView = null;
    forumNewsSwitchView.setOnClickListener(null);
    forumNewsSwitchView = null;
    signaturePrefContView.setOnClickListener(null);
    signaturePrefContView = null;
    clipboardCopySwitchView.setOnClickListener(null);
    clipboardCopySwitchView = null;
    unseenThreadContView.setOnClickListener(null);
    unseenThreadContView = null;

    // Cleared last; from here on the null check at the top rejects further calls.
    this.target = null;
  }
}
