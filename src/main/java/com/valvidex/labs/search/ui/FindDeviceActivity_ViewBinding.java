/*
 * Connects the view fields and the FAB click handler of a FindDeviceActivity to views found under
 * a source view, and undoes that in unbind. The constructor looks up each id and throws if a
 * required view is missing or of the wrong type, naming the field in the message. unbind nulls the
 * fields, detaches the FAB listener and clears target, so a second call throws.
 */
package com.valvidex.labs.search.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;
import com.valvidex.labs.one.ui.widget.RefreshButton;

public class FindDeviceActivity_ViewBinding<T extends FindDeviceActivity> implements Unbinder
{
    protected T target;

    /**
     * Kept so unbind can remove the click listener even though target.fab is cleared first.
     */
    private View searchDevicesFab;

    public FindDeviceActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchLabel = Utils.findRequiredViewAsType(source, R.id.search_label, "field 'searchLabel'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        // emptyView is a plain View, so no type cast is checked for it.
        target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
        target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refreshButton'", RefreshButton.class);
        target.parentCont = Utils.findRequiredViewAsType(source, R.id.parent_cont, "field 'parentCont'", RelativeLayout.class);

        View view;

        view = Utils.findRequiredView(source, R.id.search_devices_fab, "field 'fab' and method 'onSearchFabClicked'");
        target.fab = Utils.castView(view, R.id.search_devices_fab, "field 'fab'", FloatingActionButton.class);
        searchDevicesFab = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so a quick
        // double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSearchFabClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A null target means unbind has already run.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.searchLabel = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.refreshButton = null;
        target.parentCont = null;
        target.fab = null;

        searchDevicesFab.setOnClickListener(null);
        searchDevicesFab = null;

        target = null;
    }
}
