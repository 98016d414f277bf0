/*
 * Five-star rating row that lets the user choose a rating by tapping a star. On the first tap it
 * slides the row up and reveals a companion review view inside a ReviewModal. initClick() must run
 * once the stars exist so that the tap handlers are attached, and setSelectedRating() replays a
 * tap through the same path. mSelectedRating holds the value returned by getSelectedRating(), and
 * mBrotherShown lets the reveal sequence run only once per instance.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;

import trikita.log.Log;

public class InteractiveRating extends RatingLinearLayout {

    /**
     * Companion view shown under the stars on the first tap; when it is null, a tap only changes
     * the rating.
     */
    View mBrotherView;
    boolean mBrotherShown;
    /**
     * Rating from 1 to 5 of the last tapped star; it is 0 until a star is tapped.
     */
    int mSelectedRating;

    public InteractiveRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each listener captures its own star's position, so it knows its rating without looking up
     * its index.
     */
    private void addOnClick(final ImageView child, final int position) {
        mContext.getResources();
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedRating = position;
                final LinearLayout parent = (LinearLayout) v.getParent();
                // Redraws all five stars: with position 3, indices 0 to 2 get the filled icon and
                // indices 3 and 4 the empty one.
                for (int i = 0; i < 5; i++) {
                    ImageView temp = (ImageView) parent.getChildAt(i);
                    // mutate() gives this star its own drawable state, so tinting it does not
                    // change other stars that share the same resource.
                    Drawable d =
                            DrawableCompat.wrap(ContextCompat.getDrawable(mContext,
                                    i < position ? R.drawable.ic_action_star_10 :
                                            R.drawable.ic_action_star_0)).mutate();
                    if (Hub.isDark)
                        Utils.getTintedDrawable(d, Utils.getColor(mContext, R.color
                                .primary_dark));
                    temp.setImageDrawable(d);
                }

                if (mBrotherView != null && !mBrotherShown) {
                    mBrotherShown = true;
                    // Relies on the star row sitting two levels below a ReviewModal; the cast
                    // throws otherwise.
                    final ReviewModal container = (ReviewModal) parent.getParent().getParent();
                    final int topDiff = container.calculateTopDiff();
                    final int topPosition = container.calculateTopPos();

                    // Moves the row up by topDiff over 400 ms; the layout margin is changed only
                    // after this finishes.
                    final TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -topDiff);
                    anim.setDuration(400);

                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent
                                    .getLayoutParams();
                            // Records the new place as a real top margin, because a
                            // TranslateAnimation moves only the drawn image and not the layout.
                            lp.topMargin = topPosition;
                            parent.setLayoutParams(lp);
                            // Gives the review view at least five times the height of the star row
                            // before it becomes visible.
                            mBrotherView.setMinimumHeight(parent.getMeasuredHeight() * 5);
                            mBrotherView.setVisibility(View.VISIBLE);
                            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
                            anim.setDuration(1);
                            parent.startAnimation(anim);
                            Log.d("container Height==%d", container.getMeasuredHeight());
                            // Slides the review view in from one container height below its final
                            // place up to that place, over 200 ms with deceleration.
                            Animation a = new TranslateAnimation(0, 0, container
                                    .getMeasuredHeight(), 0);
                            a.setDuration(200);
                            a.setInterpolator(new DecelerateInterpolator());

                            a.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The delete and save buttons appear only after the review
                                    // view has finished sliding in.
                                    container.showDeleteButton();
                                    container.showSaveButton();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            mBrotherView.startAnimation(a);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    parent.startAnimation(anim);
                }
            }
        });
    }

    public int getSelectedRating() {
        return mSelectedRating;
    }

    @Override
    public void init(Context context) {
        // Set before the parent's init runs, so the setting is already in place during that setup.
        setAsyncStars(true);
        super.init(context);
    }

    public void initClick() {
        // Star i gets rating i + 1, so children 0 to 4 map to ratings 1 to 5; the first five
        // children must be ImageViews.
        for (int i = 0; i < 5; i++) {
            addOnClick((ImageView) getChildAt(i), i + 1);
        }
    }

    public void setReviewView(View view) {
        mBrotherView = view;
    }

    public void setSelectedRating(int rating) {
        // Expects a rating from 1 to 5 and needs initClick() to have run first; callOnClick fires
        // the same handler as a tap, including the one-time reveal.
        getChildAt(rating - 1).callOnClick();
    }
}
