/*
 * Fills WallpapersAdapter.ViewHolder's six view fields from an inflated row by resource id, and
 * unbind() clears them again. Every lookup is optional, so a row layout that lacks an id leaves
 * that field null. This lets one holder class serve every layout the adapter inflates.
 */
package com.valvidex.labs.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class WallpapersAdapter$ViewHolder_ViewBinding<T extends WallpapersAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public WallpapersAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Some ids are shared with other rows, such as app_icon and app_author; only the field
        // they fill is specific to wallpapers.
        target.bannerSquare = Utils.findOptionalViewAsType(source, R.id.banner_square, "field 'bannerSquare'",
                ImageView.class);
        target.wallpaperIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'wallpaperIcon'",
                ImageView.class);
        target.wallpaperName = Utils.findOptionalViewAsType(source, R.id.app_name, "field 'wallpaperName'",
                TextView.class);
        target.wallpaperDimensions = Utils.findOptionalViewAsType(source, R.id.app_author, "field 'wallpaperDimensions'",
                TextView.class);
        target.categories = Utils.findOptionalViewAsType(source, R.id.categories, "field 'categories'",
                TextView.class);
        target.innerCont = Utils.findOptionalViewAsType(source, R.id.inner_cont, "field 'innerCont'",
                RelativeLayout.class);
    }

    /**
     * Throws on a second call, since the first call nulls target.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerSquare = null;
        target.wallpaperIcon = null;
        target.wallpaperName = null;
        target.wallpaperDimensions = null;
        target.categories = null;
        target.innerCont = null;

        this.target = null;
    }
}
