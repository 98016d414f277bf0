/*
 * Binds the review editor's layout views into a ReviewModal's fields and sends clicks on the
 * review card to its cardClick handler. The constructor fills the fields from the source view by
 * resource id. unbind clears them, detaches the card's listener and drops the target, after which
 * a further unbind throws an IllegalStateException.
 */
package com.valvidex.labs.views;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.valvidex.labs.R;

public class ReviewModal_ViewBinding<T extends ReviewModal> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the card's click listener, which captures the target.
     */
    private View ratingReviewContView;

    public ReviewModal_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ratingSelect = Utils.findRequiredViewAsType(source, R.id.rating_select, "field 'ratingSelect'", InteractiveRating.class);
        target.ratingEdit = Utils.findRequiredViewAsType(source, R.id.rating_review_edit, "field 'ratingEdit'", MaterialEditText.class);
        target.ratingDelete = Utils.findRequiredViewAsType(source, R.id.rating_delete, "field 'ratingDelete'", TextView.class);
        target.ratingSave = Utils.findRequiredViewAsType(source, R.id.rating_save, "field 'ratingSave'", TextView.class);
        target.ratingButtonCont = Utils.findRequiredViewAsType(source, R.id.rating_button_cont, "field 'ratingButtonCont'", LinearLayout.class);
        // The card is both a field and a click source, so it is looked up as a plain View and cast
        // to CardView for the field. The uncast reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.rating_review_cont, "field 'ratingReviewCont' and method 'cardClick'");
        target.ratingReviewCont = Utils.castView(view, R.id.rating_review_cont, "field 'ratingReviewCont'", CardView.class);
        ratingReviewContView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardClick();
            }
        });
        target.revealBg = Utils.findRequiredViewAsType(source, R.id.reveal_bg, "field 'revealBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; this check stops a second call before it reaches
        // the cleared view reference below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ratingSelect = null;
        target.ratingEdit = null;
        target.ratingDelete = null;
        target.ratingSave = null;
        target.ratingButtonCont = null;
        target.ratingReviewCont = null;
        target.revealBg = null;

        ratingReviewContView.setOnClickListener(null);
        ratingReviewContView = null;

        this.target = null;
    }
}
