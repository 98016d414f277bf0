/*
 * Binds the reviews screen's views into a ReviewsView's fields by resource id and clears them
 * again on unbind. None of these views gets a click method here, so unbind only nulls the fields
 * and drops the target. A second unbind throws an IllegalStateException.
 */
package com.valvidex.labs.views;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class ReviewsView_ViewBinding<T extends ReviewsView> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws an IllegalStateException naming the field if source lacks the id or the
     * view has another type; reviewsCont must be the Reviews list class.
     */
    public ReviewsView_ViewBinding(T target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.reviews_loading, "field 'progressBar'", ProgressBar.class);
        target.reviewsCont = Utils.findRequiredViewAsType(source, R.id.reviews_cont, "field 'reviewsCont'", Reviews.class);
        target.loadingCont = Utils.findRequiredViewAsType(source, R.id.loading_cont, "field 'loadingCont'", CardView.class);
        target.loadingError = Utils.findRequiredViewAsType(source, R.id.loading_error, "field 'loadingError'", TextView.class);
        target.reviewsAverageTitle = Utils.findRequiredViewAsType(source, R.id.reviews_average_title, "field 'reviewsAverageTitle'", TextView.class);
        target.reviewsTotalRatings = Utils.findRequiredViewAsType(source, R.id.reviews_total_ratings, "field 'reviewsTotalRatings'", TextView.class);
        target.reviewsAverageRating = Utils.findRequiredViewAsType(source, R.id.reviews_average_rating, "field 'reviewsAverageRating'", TextView.class);
        target.reviewsAddRatingButton = Utils.findRequiredViewAsType(source, R.id.reviews_add_rating_button, "field 'reviewsAddRatingButton'", Button.class);
        target.reviewsShadow = Utils.findRequiredViewAsType(source, R.id.reviews_tabs_shadow, "field 'reviewsShadow'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so this check is what makes a repeated call
        // fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the ReviewsView's bound fields are null, so its view methods must not run
        // until it is bound again.
        target.progressBar = null;
        target.reviewsCont = null;
        target.loadingCont = null;
        target.loadingError = null;
        target.reviewsAverageTitle = null;
        target.reviewsTotalRatings = null;
        target.reviewsAverageRating = null;
        target.reviewsAddRatingButton = null;
        target.reviewsShadow = null;

        this.target = null;
    }
}
