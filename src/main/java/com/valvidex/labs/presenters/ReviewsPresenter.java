/*
 * Drives the reviews section of the app details screen by forwarding bus events (rating stats,
 * palette color, list scroll state and load results) to the view. A MyRating event switches the
 * rating button between add and edit and recomputes whether it is visible. A click either asks for
 * login or posts an AddRating carrying the button's anchor point and the current accent color. The
 * constructor casts the context, so it must be an AppDetailsActivity, and register/unregister
 * report this presenter to that activity under slot 2.
 */
package com.valvidex.labs.presenters;

import android.content.Context;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AddRating;
import com.valvidex.labs.entities.AppDetails;
import com.valvidex.labs.entities.GeneratedPalette;
import com.valvidex.labs.entities.MyRating;
import com.valvidex.labs.entities.RatingListScroll;
import com.valvidex.labs.entities.ReviewResponse;
import com.valvidex.labs.entities.ShowLoginPage;
import com.valvidex.labs.entities.StopReviewsProgressBarRequest;
import com.valvidex.labs.entities.XposedDetails;
import com.valvidex.labs.interfaces.IReviewsView;
import com.valvidex.labs.messages.AppDetailsSuccess;
import com.valvidex.labs.messages.ReviewResponseSuccess;
import com.valvidex.labs.messages.XposedDetailsSuccess;

public class ReviewsPresenter extends BasePresenter implements View.OnClickListener {

    IReviewsView reviewsViewListener;
    AppDetailsActivity appDetailsActivity;
    /**
     * True after a MyRating with a rating arrives; it keeps the rating button visible even when
     * the app is not installed.
     */
    boolean mHasRated;
    /**
     * Stays 0 until a GeneratedPalette arrives, so a click before then sends 0 in the AddRating.
     */
    int accentColor;

    public ReviewsPresenter(Context context) {
        super(context);
        appDetailsActivity = (AppDetailsActivity) context;
    }

    @Subscribe
    public void addMyReview(MyRating myRating) {
        if(myRating.getRating() == null) {
            reviewsViewListener.setAddButton();
            mHasRated = false;
        }
        else {
            reviewsViewListener.setEditButton();
            mHasRated = true;
        }
        checkAppInstalled();
    }

    public void checkAppInstalled() {
        // The button shows when the package is installed with the matching fingerprint, or when
        // the user has already rated.
        boolean installed = Utils.isAppInstalled(mContext,
                appDetailsActivity.getAppPackageName(), appDetailsActivity.getFingerprint()) || mHasRated;
        reviewsViewListener.addRatingButtonVisibility(installed);
    }

    @Subscribe
    public void onAppDetailsReceived(AppDetailsSuccess<AppDetails> message) {
        // App details and Xposed details responses feed the same stats path.
        updateRatingStats(message.response.total_ratings, message.response.avg_rating);
    }

    @Override
    public void onClick(View view) {
        if(!Hub.isLoggedIn())
            Hub.getEventBus().post(new ShowLoginPage(R.id.login_page));
        else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // getLocationOnScreen gives the top-left corner, so adding half the width moves x to
            // the horizontal center while y stays on the top edge; a button at (100, 600) that is
            // 80 wide yields (140, 600).
            location[0] += view.getWidth() / 2;

            Hub.getEventBus().post(new AddRating(location[0], location[1], accentColor));
        }
    }

    @Subscribe
    public void onGeneratedPalette(GeneratedPalette palette) {
        accentColor = palette.accentColor;
        reviewsViewListener.setPaletteColor(accentColor);
    }

    @Subscribe
    public void onReviewResponseReceived(ReviewResponseSuccess<ReviewResponse> message) {
        // In a review response the stats are nested under rating_stats, not at the top level.
        updateRatingStats(message.response.rating_stats.total_ratings, message.response.rating_stats.avg_rating);

        // The analytics call is skipped when there is no current item.
        if(Hub.mItem != null)
            EventHelper.ReviewAdded(Hub.mItem.title, Hub.mItem.tabType);
    }

    @Subscribe
    public void onScrollReceived(RatingListScroll ratingListScroll) {
        reviewsViewListener.showShadow(ratingListScroll.isScrolled());
    }

    @Subscribe
    public void onStopReviewsProgressBarResponse(StopReviewsProgressBarRequest progressBarResponse) {
        reviewsViewListener.stopProgressBar();
        // On error the list is hidden and the loading area shows the message; on success the list
        // is shown and the message-less overload is used.
        if(progressBarResponse.isError()) {
            reviewsViewListener.hideReviews();
            reviewsViewListener.updateLoadingCont(progressBarResponse.getErrorMsg());
        }
        else {
            reviewsViewListener.showReviews();
            reviewsViewListener.updateLoadingCont();
        }
    }

    @Subscribe
    public void onXposedDetailsReceived(XposedDetailsSuccess<XposedDetails> message) {
        updateRatingStats(message.response.total_ratings, message.response.avg_rating);
    }

    @Override
    public void register() {
        super.register();
        // Tells the activity that slot 2 is subscribed to the bus; unregister clears the same
        // slot.
        appDetailsActivity.isRegistered(2, true);
    }

    public void setViewListener(IReviewsView reviewsViewListener) {
        this.reviewsViewListener = reviewsViewListener;
    }

    @Override
    public void unregister() {
        super.unregister();
        appDetailsActivity.isRegistered(2, false);
    }

    public void updateRatingStats(int totalRatings, float avgRating) {
        String rating = Utils.getAverageRating(avgRating);
        String totals = Utils.getTotalRatings(totalRatings);
        // Checks the formatted total, so whenever it formats as "0" the average is replaced by the
        // none-found text, whatever avgRating holds.
        if(totals.equals("0"))
            rating = mContext.getResources().getString(R.string.reviews_none_found_average);
        reviewsViewListener.setAverageRating(rating);
        reviewsViewListener.setTotalRatings(totals);
    }
}
