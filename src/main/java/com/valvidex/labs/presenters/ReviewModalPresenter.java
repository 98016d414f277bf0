/*
 * Drives a review dialog that opens and closes with a circular reveal. An AddRating event supplies
 * its accent color and anchor point, and the first non-deleted MyRating event prefills it. Saving
 * posts a MyRating on the event bus and sends a POST to the build's ratings endpoint. Deleting
 * sends a DELETE and posts a MyRating marked deleted. setViewListener must run before any event or
 * click arrives, because the handlers call the view interface without a null check, and both save
 * and delete close the dialog through onBackPressed.
 */
package com.valvidex.labs.presenters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.android.volley.Request;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.SharedPrefsHelper;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AddRating;
import com.valvidex.labs.entities.MyRating;
import com.valvidex.labs.entities.Rating;
import com.valvidex.labs.entities.ReviewResponse;
import com.valvidex.labs.interfaces.IReviewModal;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

import java.util.HashMap;

public class ReviewModalPresenter extends BasePresenter implements View.OnClickListener {

    IReviewModal reviewModalListener;
    /**
     * Becomes true after the first AddRating, so the reveal color and ripple setup run once per
     * presenter.
     */
    boolean modalSetup;
    /**
     * Screen point of the last AddRating, which the closing reveal shrinks toward; it stays 0,0 if
     * the dialog is closed before any AddRating.
     */
    int mX;
    int mY;
    int accentColor;
    Context mContext;
    /**
     * Null means no saved review; onExistingReview only fills it while null, so later MyRating
     * events don't replace the text already in the dialog.
     */
    Rating savedRating;

    public ReviewModalPresenter(Context context) {
        super(context);
        mContext = context;
    }

    public boolean isReviewSaved() {
        return savedRating != null;
    }

    @Subscribe
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onAddRatingReceived(AddRating addRating) {
        if(!modalSetup) {
            accentColor = addRating.getColor();
            reviewModalListener.setRevealColor(accentColor);
            reviewModalListener.addRipples(Utils.getAttrColor(mContext, R.attr.reviewButtonBg), R.color.white);
            modalSetup = true;
        }

        // Taken from every AddRating, so each opening reveals from the button that was just
        // pressed.
        mX = addRating.getX();
        mY = addRating.getY();
        reviewModalListener.createCircularReveal(mX, mY);
    }

    public void onBackPressed() {
        reviewModalListener.closeKeyboard();
        reviewModalListener.createCircularReveal(mX, mY, true);
    }

    @Override
    public void onClick(View view) {
        // Delete only asks for confirmation here; the deletion itself runs in
        // onDeleteButtonPressed.
        if(view.getId() == R.id.rating_save)
            onSaveButtonPressed();
        else if(view.getId() == R.id.rating_delete)
            reviewModalListener.confirmDeletion(accentColor);
    }

    public void onDeleteButtonPressed(){
        String buildId = Hub.mItem.buildId;
        HashMap<String, String> params = new HashMap<>();
        // Same URL shape as the save request, with an empty parameter map.
        new OttoGsonRequestHelper<>("/api/1/" + Hub.mItem.ratingsUrl() + "/" + buildId,
                ReviewResponse.class, Request.Method.DELETE, params);
        // Cleared so isReviewSaved reports false and a later MyRating can fill the dialog again.
        savedRating = null;

        MyRating myRating = new MyRating();
        myRating.setDeleted();
        Hub.getEventBus().post(myRating);

        onBackPressed();
        reviewModalListener.hideDeleteButton();
    }

    @Subscribe
    public void onExistingReview(MyRating myRating) {
        if(savedRating == null && !myRating.isDeleted()) {
            savedRating = myRating.getRating();
            reviewModalListener.setRating(savedRating.review, savedRating.score);
        }
    }

    public void onSaveButtonPressed() {
        int rating = reviewModalListener.getRating();
        String reviewText = reviewModalListener.getReview();
        Rating r = new Rating();
        SharedPrefsHelper sharedPrefsHelper = Hub.getSharedPrefsHelper();
        r.avatar_url = sharedPrefsHelper.getPref("avatar_url");
        r.username = sharedPrefsHelper.getPref("username");
        r.review = reviewText;
        r.score = rating;
        r.uuid = Hub.mItem.uuid;
        // A build id that is not numeric throws NumberFormatException here, before any event is
        // posted or request sent.
        r.build_id = Integer.parseInt(Hub.mItem.buildId);

        MyRating myRating = new MyRating(r);
        // Posted before the network request, so subscribers show the new rating without waiting
        // for the server.
        Hub.getEventBus().post(myRating);

        String buildId = Hub.mItem.buildId;
        HashMap<String, String> params = new HashMap<>();
        params.put("review", reviewText);
        // The score is sent as text, for example 4 becomes "4".
        params.put("score", String.valueOf(rating));
        new OttoGsonRequestHelper<>("/api/1/" + Hub.mItem.ratingsUrl() + "/" + buildId, ReviewResponse.class, Request.Method.POST, params);

        onBackPressed();
        reviewModalListener.showDeleteButton();
    }

    public void setViewListener(IReviewModal reviewModalListener) {
        this.reviewModalListener = reviewModalListener;
    }
}
