/*
 * Binds a section-result row's views to the fields of a SearchPlusSectionAdapter.ViewHolder and
 * releases them again. The constructor finds each view by id inside the given root and assigns it
 * to the matching holder field, and unbind nulls every field.
 */
package com.valvidex.labs.one.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class SearchPlusSectionAdapter$ViewHolder_ViewBinding<T extends SearchPlusSectionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchPlusSectionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id, as the footer progress
    // row does, instead of throwing.
    target.sectionTitle = Utils.findOptionalViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    target.resultPosition = Utils.findOptionalViewAsType(source, R.id.result_position, "field 'resultPosition'", TextView.class);
    target.itemText = Utils.findOptionalViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.innerCont = Utils.findOptionalViewAsType(source, R.id.inner_cont, "field 'innerCont'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag, so once it is cleared a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sectionTitle = null;
    target.resultPosition = null;
    target.itemText = null;
    target.innerCont = null;

    this.target = null;
  }
}
