/*
 * Wires the Discover row's views into a DiscoverAdapter.ViewHolder and later releases them. The
 * constructor looks up each view by id in the given row and stores it in the holder's field.
 * unbind clears those fields and drops the holder reference, so a second call throws.
 */
package com.valvidex.labs.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvidex.labs.R;

public class DiscoverAdapter$ViewHolder_ViewBinding<T extends DiscoverAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscoverAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the row lacks that id instead of throwing, so the
    // same holder class can wrap layouts without these views.
    target.discoverIcon = Utils.findOptionalViewAsType(source, R.id.discover_icon, "field 'discoverIcon'", RoundedImageView.class);
    target.discoverSummary = Utils.findOptionalViewAsType(source, R.id.discover_summary, "field 'discoverSummary'", TextView.class);
    target.discoverTitle = Utils.findOptionalViewAsType(source, R.id.discover_title, "field 'discoverTitle'", TextView.class);
    target.discoverAuthor = Utils.findOptionalViewAsType(source, R.id.discover_author, "field 'discoverAuthor'", TextView.class);
    target.discoverDate = Utils.findOptionalViewAsType(source, R.id.discover_date, "field 'discoverDate'", TextView.class);
    target.innerCont = Utils.findOptionalViewAsType(source, R.id.inner_cont, "field 'innerCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discoverIcon = null;
    target.discoverSummary = null;
    target.discoverTitle = null;
    target.discoverAuthor = null;
    target.discoverDate = null;
    target.innerCont = null;

    this.target = null;
  }
}
