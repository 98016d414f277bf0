/*
 * Shows an app's reviews in a RecyclerView, keeping the current user's own rating at index 0. A
 * ReviewsSuccess event replaces the whole list and re-posts the user's rating as a MyRating event,
 * which addMyReview inserts, updates or removes at the top. It also posts requests to stop the
 * progress bar, with an error message when no reviews exist, and RatingListScroll events as the
 * list leaves or returns to its top.
 */
package com.valvidex.labs.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AppRating;
import com.valvidex.labs.entities.MyRating;
import com.valvidex.labs.entities.Rating;
import com.valvidex.labs.entities.RatingListScroll;
import com.valvidex.labs.entities.StopReviewsProgressBarRequest;
import com.valvidex.labs.interfaces.IReviewsPresenter;
import com.valvidex.labs.interfaces.IReviewsRecyclerView;
import com.valvidex.labs.messages.ReviewsSuccess;
import com.valvidex.labs.one.ui.listener.AvatarClickListener;
import com.valvidex.labs.views.RatingLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import trikita.log.Log;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> implements IReviewsPresenter {

    Context mContext;
    AvatarClickListener avatarClickListener;
    /**
     * True while index 0 holds the user's own rating inserted by addMyReview; decides between
     * inserting and replacing.
     */
    boolean mHasRated;
    boolean mRegistered;
    /**
     * Last reported scroll state, so scrollChanged posts only on a change.
     */
    boolean mScrolled;
    LinearLayoutManager linearLayoutManager;
    private ArrayList<Rating> mRatings;
    IReviewsRecyclerView reviewsListener;
    private int accentColor;

    public ReviewsAdapter(Context context) {
        this.mContext = context;
        accentColor = ContextCompat.getColor(
                mContext, R.color.accent);

        avatarClickListener = new AvatarClickListener(mContext);
    }

    @Subscribe
    public void addMyReview(MyRating rating) {
        // A null or empty list is replaced with a fresh one, and the progress bar is stopped
        // without an error.
        if (mRatings == null || mRatings.size() == 0) {
            mRatings = new ArrayList<>();

            updateLoadingCont();
        }

        Rating myRating = rating.getRating();
        // A null rating removes the first row; if that leaves the list empty, the none-found
        // message is shown.
        if (myRating == null) {
            if (mRatings.size() > 0) {
                mRatings.remove(0);
                notifyItemRemoved(0);

                if (mRatings.size() == 0) {
                    updateLoadingCont(
                            mContext.getResources().getString(R.string.reviews_none_found));
                }
            }

            mHasRated = false;
        } else {
            // The first arrival inserts at the top; later ones replace index 0 in place, or add it
            // if the list has been emptied.
            if (!mHasRated) {
                mRatings.add(0, myRating);
                notifyItemInserted(0);

                mHasRated = true;
            } else {
                if (mRatings.size() == 0) {
                    mRatings.add(myRating);
                } else {
                    mRatings.set(0, myRating);
                }

                notifyItemChanged(0);
            }
        }

        // Requires setViewListener to have been called first.
        reviewsListener.scrollToTop();
    }

    public int getItemCount() {

        return mRatings != null ? mRatings.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Rating rating = mRatings.get(position);

        boolean isMyReview = rating.isMyReview();
        String userid = rating.userid;

        // A blank avatar URL falls back to the bundled drawable; either way the holder receives
        // the image through its Target callbacks.
        if (rating.getAvatarUrl().isEmpty()) {
            Hub.getPicasso()
                    .load(R.drawable.ic_xda)
                    .into(holder);
        } else {
            Hub.getPicasso()
                    .load(rating.getAvatarUrl())
                    .placeholder(R.drawable.loading_banner)
                    .into(holder);
        }

        holder.username.setText(isMyReview ?
                mContext.getResources().getString(R.string.reviews_you) : rating.username);

        // Both branches set typeface and color because holders are recycled and would otherwise
        // keep the bold accent style of an earlier own-review row.
        if (isMyReview) {
            holder.username.setTypeface(Typeface.DEFAULT_BOLD);
            holder.username.setTextColor(accentColor);
        } else {
            holder.username.setTypeface(Typeface.DEFAULT);
            holder.username.setTextColor(Utils.getAttrColor(mContext, R.attr.themeText));
        }

        // The user id travels on the avatar's tag, so one shared click listener serves every row.
        holder.avatar.setTag(userid);
        holder.avatar.setOnClickListener(avatarClickListener);

        try {
            // rating.date holds seconds; multiplying gives milliseconds, so "1500" becomes
            // 1500000. A non-numeric value leaves the date blank.
            long dateVal = Long.valueOf(rating.date) * 1000L;
            holder.date.setText(com.valvidex.labs.one.util.Utils.getRelativeDate(dateVal));
        } catch (Exception e) {
            holder.date.setText("");
        }

        holder.review.setText(rating.review);

        // Light themes invert the rating bar before it is filled from the score passed as text.
        if (!Utils.isDarkTheme(mContext)) {
            holder.ratingCont.invert();
        }

        holder.ratingCont.fillMedium(String.valueOf(rating.score));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.review_recycler, parent, false);

        return new ViewHolder(view);
    }

    @Subscribe
    public void onReviewsReceived(ReviewsSuccess<AppRating> success) {
        // ratings must be non-null, since its length is read unconditionally.
        Rating[] ratings = success.response.ratings;
        Rating user_rating = success.response.user_rating;
        Log.d("ratings count==%s", ratings.length);

        if (ratings.length == 0 && user_rating == null) {
            updateLoadingCont(mContext.getResources().getString(R.string.reviews_none_found));
        } else {
            updateLoadingCont();
        }

        List<Rating> fetchedRatings = Arrays.asList(ratings);

        // A copy of the fetched array replaces the list. mHasRated is reset before MyRating is
        // posted, so addMyReview inserts the user's rating at index 0 instead of overwriting the
        // first fetched review.
        mRatings = new ArrayList<Rating>(fetchedRatings);
        mHasRated = false;
        notifyDataSetChanged();

        if (user_rating != null) {
            Hub.getEventBus().post(new MyRating(user_rating));
        }
    }

    public void register() {
        if (!mRegistered) {
            Hub.getEventBus().register(this);
            mRegistered = true;
        }
    }

    /**
     * Posts only on transitions: top going from 0 to 40 posts true once, moving on to 80 posts
     * nothing, and returning to 0 posts false.
     */
    public void scrollChanged(int top) {
        if (top != 0 && !mScrolled) {
            Hub.getEventBus().post(new RatingListScroll(true));
            mScrolled = true;
        } else if (top == 0 && mScrolled) {
            Hub.getEventBus().post(new RatingListScroll(false));
            mScrolled = false;
        }
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        // Rebinds every row so own-review names pick up the new color.
        notifyDataSetChanged();
    }

    public void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    public void setViewListener(IReviewsRecyclerView reviewsListener) {
        this.reviewsListener = reviewsListener;
    }

    /**
     * Clears the flag after unregistering; an exception from the bus is swallowed, leaving the
     * flag set.
     */
    public void unregister() {
        try {
            if (mRegistered) {
                Hub.getEventBus().unregister(this);
            }
            mRegistered = false;
        } catch (Exception e) {
        }
    }

    public void updateLoadingCont() {
        updateLoadingCont(null);
    }

    /**
     * A null message only stops the progress bar; any other text is sent flagged as an error to
     * display.
     */
    public void updateLoadingCont(String errorMessage) {
        StopReviewsProgressBarRequest request;

        if (errorMessage != null) {
            request = new StopReviewsProgressBarRequest(errorMessage);
            request.setError(true);
        } else {
            request = new StopReviewsProgressBarRequest();
        }

        Hub.getEventBus().post(request);
    }

    /**
     * Holds a review row's views, bound by Butter Knife, and acts as the Picasso target for the
     * avatar; a failed load keeps the placeholder.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder implements Target {
        View root;

        @BindView (R.id.avatar)
        RoundedImageView avatar;

        @BindView (R.id.username)
        TextView username;

        @BindView (R.id.review)
        TextView review;

        @BindView (R.id.rating)
        RatingLinearLayout ratingCont;

        @BindView (R.id.date)
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            avatar.setImageBitmap(bitmap);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            avatar.setImageDrawable(placeHolderDrawable);
        }
    }
}
