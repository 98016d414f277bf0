/*
 * Connects ThreadSearchFragment's annotated fields to views in its inflated layout. The
 * constructor looks up each view by id, assigns it to the target, and routes fab clicks through a
 * debouncing listener to onSearchFabClicked. unbind reverses this by clearing the fields and the
 * click listener, and a second call throws.
 */
package com.valvidex.labs.one.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;
import com.valvidex.labs.one.ui.widget.RefreshButton;

public class ThreadSearchFragment_ViewBinding<T extends ThreadSearchFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it installs.
     */
    private View fabView;

    public ThreadSearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The lookup throws when the id is absent or the type does not match; the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
        target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refreshButton'", RefreshButton.class);
        target.parentCont = Utils.findRequiredViewAsType(source, R.id.parent_cont, "field 'parentCont'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fabView = Utils.findRequiredView(source, R.id.search_devices_fab, "field 'fab' and method 'onSearchFabClicked'");
        target.fab = Utils.castView(fabView, R.id.search_devices_fab, "field 'fab'", FloatingActionButton.class);
        // The debouncing listener drops rapid repeat clicks, so one tap opens one input dialog.
        fabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSearchFabClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call reaches this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.recyclerView = null;
        target.emptyView = null;
        target.refreshButton = null;
        target.parentCont = null;
        target.toolbar = null;
        target.fab = null;

        // Clearing the listener stops the view from holding the fragment through the anonymous
        // class.
        fabView.setOnClickListener(null);
        fabView = null;
        this.target = null;
    }
}
