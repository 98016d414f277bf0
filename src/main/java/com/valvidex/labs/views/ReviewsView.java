/*
 * Presents the reviews screen: summary texts for the average and total ratings, a button to add or
 * edit a rating, the review list, a loading spinner with an error card, and a shadow under the
 * tabs. A ReviewsPresenter created in the constructor drives it through the IReviewsView methods
 * and handles clicks on the rating button. Inflation binds the views, tints the spinner and calls
 * the presenter's checkAppInstalled. That call runs again on every window focus change.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.interfaces.IReviewsView;
import com.valvidex.labs.presenters.ReviewsPresenter;

public class ReviewsView extends RelativeLayout implements IReviewsView {
    Context mContext;
    ReviewsPresenter presenter;

    @BindView(R.id.reviews_cont) Reviews reviewsCont;
    @BindView(R.id.loading_error) TextView loadingError;
    @BindView(R.id.loading_cont) CardView loadingCont;
    @BindView(R.id.reviews_loading) ProgressBar progressBar;
    @BindView(R.id.reviews_average_title) TextView reviewsAverageTitle;
    @BindView(R.id.reviews_total_ratings) TextView reviewsTotalRatings;
    @BindView(R.id.reviews_average_rating) TextView reviewsAverageRating;
    @BindView(R.id.reviews_add_rating_button) Button reviewsAddRatingButton;
    @BindView(R.id.reviews_tabs_shadow) ImageView reviewsShadow;

    public ReviewsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;

        presenter = new ReviewsPresenter(mContext);
    }

    @Override
    public void addRatingButtonVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout. Disabling the button
        // as well stops a hidden button from taking clicks.
        reviewsAddRatingButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        reviewsAddRatingButton.setEnabled(visible);
        reviewsAddRatingButton.setClickable(visible);
    }

    @Override
    public void hideReviews() {
        reviewsCont.setVisibility(INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.unregister();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        presenter.setViewListener(this);
        // The spinner takes the colour of the current theme's themeTextSecondary attribute.
        Utils.colorizeIndeterminateDrawable(progressBar,
                Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        reviewsAddRatingButton.setOnClickListener(presenter);

        presenter.checkAppInstalled();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, since hasFocus is not checked.
        presenter.checkAppInstalled();
    }

    @Override
    public void setAddButton() {
        reviewsAddRatingButton.setText(mContext.getResources().getString(R.string.review_add_rating_button));
    }

    @Override
    public void setAverageRating(String rating) {
        // String.valueOf on a String returns it unchanged, except that null becomes the text
        // "null".
        reviewsAverageRating.setText(String.valueOf(rating));
    }

    @Override
    public void setEditButton() {
        reviewsAddRatingButton.setText(mContext.getResources().getString(R.string.review_edit_rating_button));
    }

    @Override
    public void setPaletteColor(int vibrantColor) {
        reviewsAverageTitle.setTextColor(vibrantColor);
        // One colour tints the title, the button's ripple, the list's accent and the overscroll
        // glow, the last set through Utils with this view's context.
        Utils.addRippleToView(mContext, reviewsAddRatingButton, vibrantColor);
        reviewsCont.setAccentColor(vibrantColor);
        Utils.setOverscrollColor(mContext, vibrantColor);
    }

    @Override
    public void setTotalRatings(String total) {
        reviewsTotalRatings.setText(total);
    }

    @Override
    public void showReviews() {
        reviewsCont.setVisibility(VISIBLE);
    }

    @Override
    public void showShadow(boolean show) {
        reviewsShadow.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void stopProgressBar() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void updateLoadingCont() {
        updateLoadingCont(null);
    }

    @Override
    public void updateLoadingCont(String error) {
        // A null error hides the card and clears its text; any other value shows the card with
        // that message.
        loadingCont.setVisibility(error == null ? GONE : VISIBLE);
        loadingError.setText(error);
    }
}
