/*
 * Binds SearchPlusPagerFragment's fab field to the search_fab view and routes its clicks through a
 * debouncing listener to onSearchFabClicked. unbind clears the field and the click listener so the
 * view no longer calls into the fragment. Calling unbind twice throws IllegalStateException.
 */
package com.valvidex.labs.one.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class SearchPlusPagerFragment_ViewBinding<T extends SearchPlusPagerFragment> implements Unbinder {
	protected T target;

	/**
	 * Kept apart from target.fab so that unbind can still remove the listener after the field has
	 * been nulled.
	 */
	private View searchFabView;

	public SearchPlusPagerFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.search_fab, "field 'fab' and method 'onSearchFabClicked'");
		target.fab = Utils.castView(view, R.id.search_fab, "field 'fab'", FloatingActionButton.class);
		searchFabView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onSearchFabClicked();
			}
		});
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.fab = null;

		searchFabView.setOnClickListener(null);
		searchFabView = null;

		this.target = null;
	}
}
