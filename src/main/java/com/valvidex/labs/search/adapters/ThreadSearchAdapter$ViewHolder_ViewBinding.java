/*
 * Binds the thread-search row holder's text fields and clickable container to views by id, and
 * clears them again on unbind. Every lookup here is optional, so an id missing from the inflated
 * layout leaves its field null instead of failing, which is why the holder checks innerCont for
 * null.
 */
package com.valvidex.labs.search.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class ThreadSearchAdapter$ViewHolder_ViewBinding<T extends ThreadSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ThreadSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemText = Utils.findOptionalViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.postTitle = Utils.findOptionalViewAsType(source, R.id.post_title, "field 'postTitle'", TextView.class);
    target.posterUserName = Utils.findOptionalViewAsType(source, R.id.poster_user_name, "field 'posterUserName'", TextView.class);
    target.lastPostTime = Utils.findOptionalViewAsType(source, R.id.last_post, "field 'lastPostTime'", TextView.class);
    target.resultPosition = Utils.findOptionalViewAsType(source, R.id.result_position, "field 'resultPosition'", TextView.class);
    target.innerCont = source.findViewById(R.id.inner_cont);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemText = null;
    target.postTitle = null;
    target.posterUserName = null;
    target.lastPostTime = null;
    target.resultPosition = null;
    target.innerCont = null;

    this.target = null;
  }
}
