package com.valvidex.labs;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.widget.ImageView;

/**
 * Builders for Lollipop activity transitions; callers must check the API level before using them.
 */
public class TransitionHelper {
    /**
     * Helper method for creating a {@link android.transition.Fade} transition.
     *
     * @param duration the duration of the transition in milliseconds
     * @return the fade transition to apply
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Transition fadeTransition(int duration) {
        // A set with one child keeps the return type uniform with the shared element builder and
        // allows adding transitions later.
        TransitionSet set = new TransitionSet();
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        Transition fade = new Fade();
        // Excluding the navigation bar background stops it from fading along with content, which
        // would make it flicker during the transition.
        fade.excludeTarget(android.R.id.navigationBarBackground, true);
        fade.setDuration(duration);
        set.addTransition(fade);
        return set;
    }

    /**
     * Helper method for creating the {@code sharedElementEnterTransition} for activity transitions.
     *
     * @param toolbar not used
     * @return the transition set to apply to the sharedElementEnterTransition
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Transition makeSharedElementEnterTransition(ImageView toolbar) {
        // All three run together for 320 ms, so position, transform and image scaling finish in
        // step; change one duration and the shared element visibly splits.
        TransitionSet shared = new TransitionSet();
        shared.setOrdering(TransitionSet.ORDERING_TOGETHER);
        ChangeBounds bounds = new ChangeBounds();
        bounds.setDuration(320L);
        shared.addTransition(bounds);
        ChangeTransform transform = new ChangeTransform();
        transform.setDuration(320L);
        shared.addTransition(transform);
        ChangeImageTransform imageTransform = new ChangeImageTransform();
        imageTransform.setDuration(320L);
        shared.addTransition(imageTransform);
        return shared;
    }
}
