/*
 * Connects a DetailsView to its layout. The constructor looks up each bound view by id in source,
 * casts it to its field's type and stores it in target. It also attaches click listeners that call
 * target's click handlers. The five clickable views are kept in fields as well, so that unbind can
 * remove their listeners. unbind clears every view field in target, detaches the listeners and
 * drops target, after which a second call throws.
 */
package com.valvidex.labs.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class DetailsView_ViewBinding<T extends DetailsView> implements Unbinder {
  /**
   * The DetailsView being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds a clickable view only so unbind can clear its listener; each of these five fields is set
   * in the constructor right beside its listener.
   */
  private View view2131689806;

  private View view2131689822;

  private View view2131689823;

  private View view2131689824;

  private View view2131689808;

  public DetailsView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type, so the layout and the fields must stay in step.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EllipsizingTextView.class);
    target.bigDescription = Utils.findRequiredViewAsType(source, R.id.big_description, "field 'bigDescription'", TextView.class);
    // Views that are both a field and a click target are looked up once with findRequiredView and
    // then cast, so the error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'toggleDescription'");
    target.showMore = Utils.castView(view, R.id.show_more, "field 'showMore'", TextView.class);
    view2131689806 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap doesn't
    // run toggleDescription twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDescription();
      }
    });
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date_1, "field 'date1'", TextView.class);
    target.date2 = Utils.findRequiredViewAsType(source, R.id.date_2, "field 'date2'", TextView.class);
    target.date3 = Utils.findRequiredViewAsType(source, R.id.date_3, "field 'date3'", TextView.class);
    target.release1 = Utils.findRequiredViewAsType(source, R.id.release_table_1, "field 'release1'", TableRow.class);
    target.release2 = Utils.findRequiredViewAsType(source, R.id.release_table_2, "field 'release2'", TableRow.class);
    target.release3 = Utils.findRequiredViewAsType(source, R.id.release_table_3, "field 'release3'", TableRow.class);
    target.channel1 = Utils.findRequiredViewAsType(source, R.id.channel_1, "field 'channel1'", TextView.class);
    target.channel2 = Utils.findRequiredViewAsType(source, R.id.channel_2, "field 'channel2'", TextView.class);
    target.channel3 = Utils.findRequiredViewAsType(source, R.id.channel_3, "field 'channel3'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageView.class);
    // The email click calls emailClick, which reads Hub.mItem rather than this view's text.
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'emailClick'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClick();
      }
    });
    target.permission = Utils.findRequiredViewAsType(source, R.id.permission, "field 'permission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forum_url, "field 'forumUrl' and method 'forumClick'");
    target.forumUrl = Utils.castView(view, R.id.forum_url, "field 'forumUrl'", TextView.class);
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forumClick();
      }
    });
    // The source link's handler opens the trimmed text shown in sourceUrl.
    view = Utils.findRequiredView(source, R.id.source_url, "field 'sourceUrl' and method 'sourceClick'");
    target.sourceUrl = Utils.castView(view, R.id.source_url, "field 'sourceUrl'", TextView.class);
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sourceClick();
      }
    });
    target.detailsCont = Utils.findRequiredViewAsType(source, R.id.details_cont, "field 'detailsCont'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.details_loading, "field 'progressBar'", ProgressBar.class);
    target.uninstallButton = Utils.findRequiredViewAsType(source, R.id.uninstall_button, "field 'uninstallButton'", UninstallButton.class);
    target.xposedEnableButton = Utils.findRequiredViewAsType(source, R.id.xposed_enable_toggle_button, "field 'xposedEnableButton'", XposedEnableToggleButton.class);
    target.releaseChannelButton = Utils.findRequiredViewAsType(source, R.id.release_channel_button, "field 'releaseChannelButton'", ReleaseChannelButton.class);
    target.changelogButton = Utils.findRequiredViewAsType(source, R.id.changelog_button, "field 'changelogButton'", ChangelogButton.class);
    target.discussButton = Utils.findRequiredViewAsType(source, R.id.discuss_button, "field 'discussButton'", DiscussButton.class);
    target.loadingError = Utils.findRequiredViewAsType(source, R.id.details_loading_error, "field 'loadingError'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", DetailsRetryButton.class);
    target.failButton = Utils.findRequiredViewAsType(source, R.id.fail_button, "field 'failButton'", DetailsFailButton.class);
    // release_table has no field; it is looked up only for its click handler, which posts the
    // release-channel dialog event.
    view = Utils.findRequiredView(source, R.id.release_table, "method 'releasesClicked'");
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releasesClicked();
      }
    });
  }

  /**
   * Must be called at most once per binding; a null this.target marks a binding that has already
   * been cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so target no longer holds references into the layout.
    target.description = null;
    target.bigDescription = null;
    target.showMore = null;
    target.category = null;
    target.size = null;
    target.date = null;
    target.date1 = null;
    target.date2 = null;
    target.date3 = null;
    target.release1 = null;
    target.release2 = null;
    target.release3 = null;
    target.channel1 = null;
    target.channel2 = null;
    target.channel3 = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.email = null;
    target.permission = null;
    target.forumUrl = null;
    target.sourceUrl = null;
    target.detailsCont = null;
    target.progressBar = null;
    target.uninstallButton = null;
    target.xposedEnableButton = null;
    target.releaseChannelButton = null;
    target.changelogButton = null;
    target.discussButton = null;
    target.loadingError = null;
    target.errorText = null;
    target.retryButton = null;
    target.failButton = null;

    // The anonymous listeners capture target, so removing them means the clicked views no longer
    // reference it.
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;

    this.target = null;
  }
}
