/*
 * Wires InfoActivity's views and click handlers from a root view using ButterKnife helpers, and
 * undoes that wiring in unbind. The constructor looks up each required id under source, casts it
 * to the expected widget type and stores it in a field of target. Seven clickable views are also
 * kept in private fields so unbind can later detach their listeners. Each click passes through a
 * DebouncingOnClickListener before the matching target method runs. unbind works once per binding:
 * a second call finds target null and throws.
 */
package com.valvidex.labs;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled and whose methods are called. unbind sets it to null,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener. unbind clears the target's header fields
   * before it detaches the listeners, so it needs these separate references.
   */
  private View creditsHeaderView;

  private View translationsHeaderView;

  private View librariesHeaderView;

  /**
   * The four link views from here on have no target field, so these private references are the
   * only way unbind can reach them.
   */
  private View changelogView;

  private View threadLinkView;

  private View translateLinkView;

  private View sourceLinkView;

  public InfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has the wrong
    // type. The quoted description is used to build that error message.
    target.versionText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.version, "field 'versionText'", TextView.class);
    target.aboutSummary = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.about_summary, "field 'aboutSummary'", TextView.class);
    target.copyrightName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.copyright_name, "field 'copyrightName'", TextView.class);
    target.creditsContentCont = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.credits_content_cont, "field 'creditsContentCont'", LinearLayout.class);
    // Header views take two steps, find then cast, because the same View is also kept untyped in
    // creditsHeaderView and given a listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.credits_header, "field 'creditsHeader' and method 'creditsClick'");
    target.creditsHeader = butterknife.internal.Utils.castView(view, R.id.credits_header, "field 'creditsHeader'", RelativeLayout.class);
    creditsHeaderView = view;
    // A DebouncingOnClickListener drops further clicks on any debounced view until the posted
    // re-enable runs, so a rapid double tap calls creditsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.creditsClick();
      }
    });
    target.creditsArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.credits_arrow, "field 'creditsArrow'", ImageView.class);
    target.translationsContentCont = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.translations_content_cont, "field 'translationsContentCont'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.translations_header, "field 'translationsHeader' and method 'translationsClick'");
    target.translationsHeader = butterknife.internal.Utils.castView(view, R.id.translations_header, "field 'translationsHeader'", RelativeLayout.class);
    translationsHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.translationsClick();
      }
    });
    target.translationsArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.translations_arrow, "field 'translationsArrow'", ImageView.class);
    target.librariesContentCont = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.libraries_content_cont, "field 'librariesContentCont'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.libraries_header, "field 'librariesHeader' and method 'librariesClick'");
    target.librariesHeader = butterknife.internal.Utils.castView(view, R.id.libraries_header, "field 'librariesHeader'", RelativeLayout.class);
    librariesHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.librariesClick();
      }
    });
    target.librariesArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.libraries_arrow, "field 'librariesArrow'", ImageView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound only for its click. No field of target receives this view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.about_changelog, "method 'changelogClick'");
    changelogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changelogClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.about_thread_link, "method 'threadLinkClick'");
    threadLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.threadLinkClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.about_translate_link, "method 'translateLinkClick'");
    translateLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.translateLinkClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.about_source_link, "method 'sourceLinkClick'");
    sourceLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sourceLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the null check and the clearing below both use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding. The listeners
    // still reference target, which is why they are detached below.
    target.versionText = null;
    target.aboutSummary = null;
    target.copyrightName = null;
    target.creditsContentCont = null;
    target.creditsHeader = null;
    target.creditsArrow = null;
    target.translationsContentCont = null;
    target.translationsHeader = null;
    target.translationsArrow = null;
    target.librariesContentCont = null;
    target.librariesHeader = null;
    target.librariesArrow = null;
    target.toolbar = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // class. This relies on the private references, because the target fields are already null at
    // this point.
    creditsHeaderView.setOnClickListener(null);
    creditsHeaderView = null;
    translationsHeaderView.setOnClickListener(null);
    translationsHeaderView = null;
    librariesHeaderView.setOnClickListener(null);
    librariesHeaderView = null;
    changelogView.setOnClickListener(null);
    changelogView = null;
    threadLinkView.setOnClickListener(null);
    threadLinkView = null;
    translateLinkView.setOnClickListener(null);
    translateLinkView = null;
    sourceLinkView.setOnClickListener(null);
    sourceLinkView = null;

    // Marks the binding as spent, so a later unbind hits the IllegalStateException above.
    this.target = null;
  }
}
