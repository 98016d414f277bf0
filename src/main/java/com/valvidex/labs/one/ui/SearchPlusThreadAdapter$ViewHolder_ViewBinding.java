/*
 * Binds a thread-result row's views to the fields of a SearchPlusThreadAdapter.ViewHolder and
 * releases them again. The constructor finds each of the seven views by id inside the given root
 * and assigns it to the matching holder field, and unbind nulls each of them and then the target.
 */
package com.valvidex.labs.one.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class SearchPlusThreadAdapter$ViewHolder_ViewBinding<T extends SearchPlusThreadAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchPlusThreadAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id, as in the footer progress
    // row, instead of throwing.
    target.threadTitle = Utils.findOptionalViewAsType(source, R.id.thread_title, "field 'threadTitle'", TextView.class);
    target.forumTitle = Utils.findOptionalViewAsType(source, R.id.forum_title, "field 'forumTitle'", TextView.class);
    target.resultPosition = Utils.findOptionalViewAsType(source, R.id.result_position, "field 'resultPosition'", TextView.class);
    target.date = Utils.findOptionalViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.replyCount = Utils.findOptionalViewAsType(source, R.id.reply_count, "field 'replyCount'", TextView.class);
    target.itemText = Utils.findOptionalViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.innerCont = Utils.findOptionalViewAsType(source, R.id.inner_cont, "field 'innerCont'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.threadTitle = null;
    target.forumTitle = null;
    target.resultPosition = null;
    target.date = null;
    target.replyCount = null;
    target.itemText = null;
    target.innerCont = null;

    this.target = null;
  }
}
