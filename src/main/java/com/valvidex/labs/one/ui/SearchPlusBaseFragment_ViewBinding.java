/*
 * Wires SearchPlusBaseFragment's four view fields to views found by id in the given root, and
 * fails if any view is missing or has the wrong type. unbind nulls those fields so the fragment
 * keeps no references to a destroyed view. A second unbind throws IllegalStateException because
 * target has already been cleared.
 */
package com.valvidex.labs.one.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;
import com.valvidex.labs.one.ui.widget.RefreshButton;

public class SearchPlusBaseFragment_ViewBinding<T extends SearchPlusBaseFragment> implements Unbinder {
	protected T target;

	public SearchPlusBaseFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
		target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
		target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refreshButton'", RefreshButton.class);
		target.parentCont = Utils.findRequiredViewAsType(source, R.id.parent_cont, "field 'parentCont'", RelativeLayout.class);
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.emptyView = null;
		target.refreshButton = null;
		target.parentCont = null;

		this.target = null;
	}
}
