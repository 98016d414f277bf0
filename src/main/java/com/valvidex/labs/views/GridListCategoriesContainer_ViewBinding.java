package com.valvidex.labs.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

/**
 * Wires the categories text of GridListCategoriesContainer to its child view.
 */
public class GridListCategoriesContainer_ViewBinding<T extends GridListCategoriesContainer> implements Unbinder {
  protected T target;

  public GridListCategoriesContainer_ViewBinding(T target, View source) {
    this.target = target;

    target.categories = Utils.findRequiredViewAsType(source, R.id.categories, "field 'categories'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categories = null;

    this.target = null;
  }
}
