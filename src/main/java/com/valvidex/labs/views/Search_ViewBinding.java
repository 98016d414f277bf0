/*
 * Fills the view fields of a Search target from an inflated layout and wires a debounced click on
 * the cancel image to target.onSearchCancel. If any required id is missing or has the wrong class,
 * the constructor throws. unbind undoes this: it nulls every bound field, removes the cancel
 * listener and drops the target. Calling unbind a second time throws IllegalStateException.
 */
package com.valvidex.labs.views;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.valvidex.labs.R;

public class Search_ViewBinding<T extends Search> implements Unbinder {
  /**
   * Holds the bound object until unbind, where null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps its own reference to the cancel view so that unbind can remove the click listener even
   * after target.searchCancel has been nulled.
   */
  private View view2131690206;

  public Search_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class. The quoted text names
    // the field in the exception raised when the view is absent or of another type.
    target.searchCont = Utils.findRequiredViewAsType(source, R.id.search_cont, "field 'searchCont'", RelativeLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CardView.class);
    target.searchBg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'searchBg'", LinearLayout.class);
    target.searchResultsCont = Utils.findRequiredViewAsType(source, R.id.search_results_cont, "field 'searchResultsCont'", CardView.class);
    target.searchResults = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'searchResults'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", MaterialEditText.class);
    // The cancel view serves both as a field and as a click source, so it is found once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onSearchCancel'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    view2131690206 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onSearchCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCancel();
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", CardView.class);
    target.searchListCont = Utils.findRequiredViewAsType(source, R.id.search_list_cont, "field 'searchListCont'", RelativeLayout.class);
    target.searchListSpelling = Utils.findRequiredViewAsType(source, R.id.search_list_spelling, "field 'searchListSpelling'", TextView.class);
    target.searchListNoneFound = Utils.findRequiredViewAsType(source, R.id.search_list_none_found, "field 'searchListNoneFound'", TextView.class);
    target.searchListTextCont = Utils.findRequiredViewAsType(source, R.id.search_list_text_cont, "field 'searchListTextCont'", RelativeLayout.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_list_progress, "field 'searchProgress'", ProgressBar.class);
    // The layout must declare these elements as SearchRecyclerView and CategoriesRecyclerView, or
    // the cast fails during binding.
    target.searchListResults = Utils.findRequiredViewAsType(source, R.id.search_list_results, "field 'searchListResults'", SearchRecyclerView.class);
    target.topDivider = Utils.findRequiredViewAsType(source, R.id.top_divider, "field 'topDivider'", LinearLayout.class);
    target.categoriesCont = Utils.findRequiredViewAsType(source, R.id.categories_list_cont, "field 'categoriesCont'", RelativeLayout.class);
    target.categoriesListResults = Utils.findRequiredViewAsType(source, R.id.categories_list_results, "field 'categoriesListResults'", CategoriesRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because the last step of the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchCont = null;
    target.searchBar = null;
    target.searchBg = null;
    target.searchResultsCont = null;
    target.searchResults = null;
    target.searchEdit = null;
    target.searchCancel = null;
    target.searchList = null;
    target.searchListCont = null;
    target.searchListSpelling = null;
    target.searchListNoneFound = null;
    target.searchListTextCont = null;
    target.searchProgress = null;
    target.searchListResults = null;
    target.topDivider = null;
    target.categoriesCont = null;
    target.categoriesListResults = null;

    // Removing the listener releases the anonymous listener, which captures target, before the
    // view reference is dropped.
    view2131690206.setOnClickListener(null);
    view2131690206 = null;

    this.target = null;
  }
}
