/*
 * Holds the row views for SearchListAdapter.ViewHolder. The constructor looks up each of the eight
 * holder fields by resource id inside the inflated row and casts it to the declared view type.
 * unbind() later clears those same fields and drops the holder reference. The two calls must
 * happen in that order, and each happens only once per instance.
 */
package com.valvidex.labs.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;
import com.valvidex.labs.views.RatingLinearLayout;

public class SearchListAdapter$ViewHolder_ViewBinding<T extends SearchListAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a row layout missing any of these ids, or holding a view of
     * another type, fails here rather than later at bind time.
     */
    public SearchListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.bannerSquare = Utils.findRequiredViewAsType(source, R.id.banner_square, "field 'bannerSquare'",
                ImageView.class);
        target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
        target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
        target.bigAppName = Utils.findRequiredViewAsType(source, R.id.big_app_name, "field 'bigAppName'",
                TextView.class);
        target.appAuthor = Utils.findRequiredViewAsType(source, R.id.app_author, "field 'appAuthor'", TextView.class);
        target.innerCont = Utils.findRequiredViewAsType(source, R.id.inner_cont, "field 'innerCont'",
                RelativeLayout.class);
        target.ratingCont = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingCont'",
                RatingLinearLayout.class);
        target.highlight = Utils.findRequiredViewAsType(source, R.id.highlight, "field 'highlight'", TextView.class);
    }

    /**
     * A second call throws, because the first call nulls target; callers must pair each binding
     * with exactly one unbind.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerSquare = null;
        target.appIcon = null;
        target.appName = null;
        target.bigAppName = null;
        target.appAuthor = null;
        target.innerCont = null;
        target.ratingCont = null;
        target.highlight = null;

        this.target = null;
    }
}
