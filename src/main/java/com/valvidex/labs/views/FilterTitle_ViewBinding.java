/*
 * Binds FilterTitle's titleText field to the title_text view when the binding is made, and clears
 * that field again on unbind.
 */
package com.valvidex.labs.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

/**
 * Wires the title text of FilterTitle to its view in the inflated title layout.
 */
public class FilterTitle_ViewBinding<T extends FilterTitle> implements Unbinder {
  protected T target;

  public FilterTitle_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the view is missing or not
    // a TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;

    this.target = null;
  }
}
