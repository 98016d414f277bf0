/*
 * Lets a CoordinatorLayout hide this container with the fab_out animation once its AppBarLayout
 * has scrolled up by a quarter of the bar's height, and bring it back with fab_in when the bar
 * scrolls back. The nested Behavior is attached through the annotation and is called on every
 * dependent view change. For an AppBarLayout it compares the bar's top offset with a cached bar
 * height before calling hide() or show(). mIsHiding is shared by both methods, so a show() during
 * a running hide animation still takes effect.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.valvidex.labs.R;

@CoordinatorLayout.DefaultBehavior(value = FabCont.Behavior.class)
public class FabCont extends RelativeLayout {

    /**
     * True only while the fab_out animation is running; it is set in the start callback and
     * cleared in the end callback.
     */
    private boolean mIsHiding;
    final View mView = this;

    public FabCont(Context context) {
        super(context);
    }

    public FabCont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Does nothing when the view is already hidden or mid-hide, so repeated scroll callbacks do
     * not restart the animation; the view becomes GONE only when the 200 ms animation ends.
     */
    void hide() {
        if (!mIsHiding && mView.getVisibility() == View.VISIBLE) {
            // If the view isn't being hidden and is visible, hide it

            final Animation anim = AnimationUtils.loadAnimation(mView.getContext(),
                    R.anim.fab_out);
            anim.setInterpolator(new FastOutSlowInInterpolator());
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIsHiding = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsHiding = false;
                    mView.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mView.startAnimation(anim);
        }
    }

    void show() {
        // If the view is currently not visible OR it is presently being hidden,
        // show it
        if (mView.getVisibility() != View.VISIBLE || mIsHiding) {
            // Cancels any running hide animation before the view is made visible and fab_in
            // starts.
            mView.clearAnimation();
            mView.setVisibility(VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(mView.getContext(),
                    R.anim.fab_in);
            anim.setDuration(200);
            anim.setInterpolator(new FastOutSlowInInterpolator());
            mView.startAnimation(anim);
        }
    }

    public static class Behavior extends CoordinatorLayout.Behavior<FabCont> {

        /**
         * First positive AppBarLayout height seen; it stays -1 until the bar has been laid out and
         * is never updated afterwards.
         */
        int depHeight = -1;

        private boolean updateFabVisibility(CoordinatorLayout parent,
                                            AppBarLayout appBarLayout, FabCont child) {
            if (depHeight <= 0 && appBarLayout.getHeight() > 0)
                depHeight = appBarLayout.getHeight();

            // Example: with depHeight 200 the threshold is 200 / 4 = 50, so a top of -50 hides the
            // view and a top of -49 shows it.
            if (appBarLayout.getTop() * -1 >= depHeight / 4)
                child.hide();
            else
                child.show();
            return true;
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, FabCont child, View dependency) {
            // Every sibling counts as a dependency, but onDependentViewChanged acts only on an
            // AppBarLayout.
            return true;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, FabCont child,
                                              View dependency) {

            if (dependency instanceof AppBarLayout) {
                // If we're depending on an AppBarLayout we will show/hide it
                // automatically
                updateFabVisibility(parent, (AppBarLayout) dependency, child);
            }
            // Returning false reports that the behavior did not change the child's size or
            // position.
            return false;
        }
    }
}
