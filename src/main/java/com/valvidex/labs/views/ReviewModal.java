/*
 * Hosts the rating-and-review editor: a star selector, a text field inside a card, save and delete
 * buttons, and a background image used for a reveal effect, all inflated from the add_review
 * layout into this RelativeLayout. A ReviewModalPresenter created in the two-argument constructor
 * handles save, delete and back. The presenter calls back into this view through the IReviewModal
 * methods to show buttons, open or close the keyboard, fill in an existing rating and play the
 * reveal. After inflation the views are bound, the presenter is wired as the buttons' click
 * listener and the stars are set up. The presenter is registered while the view is attached to a
 * window. Layout helpers record the card height and a top margin so the star row can be vertically
 * centred above the editor.
 */
package com.valvidex.labs.views;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.interfaces.IReviewModal;
import com.valvidex.labs.presenters.ReviewModalPresenter;

import trikita.log.Log;

public class ReviewModal extends RelativeLayout implements IReviewModal {
    Context mContext;
    ReviewModalPresenter presenter;

    /**
     * Measured height of the review card, recorded once by computeHeight after the next layout
     * pass; zero until then.
     */
    int mEditHeight;
    /**
     * Top margin last applied to the star row by positionRating, compared with calculateTopPos in
     * calculateTopDiff.
     */
    int mTopSize;

    @BindView(R.id.rating_select) InteractiveRating ratingSelect;
    @BindView(R.id.rating_review_edit) MaterialEditText ratingEdit;
    @BindView(R.id.rating_delete) TextView ratingDelete;
    @BindView(R.id.rating_save) TextView ratingSave;
    @BindView(R.id.rating_button_cont) LinearLayout ratingButtonCont;
    @BindView(R.id.rating_review_cont) CardView ratingReviewCont;
    @BindView(R.id.reveal_bg) ImageView revealBg;

    public ReviewModal(Context context) {
        super(context);
    }

    /**
     * Only this constructor creates the presenter and inflates the layout; the views it adds are
     * bound later in onFinishInflate.
     */
    public ReviewModal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;

        presenter = new ReviewModalPresenter(context);

        LayoutInflater.from(mContext).inflate(R.layout.add_review, this);
    }

    /**
     * The stars are drawn and linked to the review card before their click handling starts. The
     * card height is captured afterwards, once layout runs.
     */
    private void createStars() {
        ratingSelect.fillLarge();
        ratingSelect.setReviewView(ratingReviewCont);
        ratingSelect.initClick();
        computeHeight();
    }

    /**
     * Moves the star row down by the given margin and remembers it, so calculateTopDiff can later
     * tell how far below its centred position the row sits.
     */
    private void positionRating(int topMarging) {
        RelativeLayout.LayoutParams params = (LayoutParams) ratingSelect.getLayoutParams();
        params.topMargin = topMarging;
        ratingSelect.setLayoutParams(params);
        mTopSize = topMarging;
    }

    private void setCardBg() {
        ratingReviewCont.setCardBackgroundColor(Utils.getAttrColor(mContext, R.attr.raisedBg));
    }

    @Override
    public void addRipples(int rippleColor, int rippleAlpha) {
        Utils.addRippleToView(mContext, ratingSave, rippleColor, rippleAlpha);
        Utils.addRippleToView(mContext, ratingDelete, rippleColor, rippleAlpha);
    }

    /**
     * Returns how far the star row's current margin exceeds the centred offset, never negative. A
     * margin of 300 with a centred offset of 120 gives 180, while a margin of 100 gives 0.
     */
    public int calculateTopDiff() {
        int top = mTopSize - calculateTopPos();
        return top <= 0 ? 0 : top;
    }

    /**
     * Centres the stars, card and button row as one block inside this view's measured height and
     * returns the space left above it. With a parent of 1000, stars of 100, a card of 400 and
     * buttons of 100, diff is 400 and the result is 200. If the block is taller than the parent,
     * the result is 0.
     */
    public int calculateTopPos() {
        // Measuring with (0, 0) passes an unspecified size spec, so the button row reports its
        // natural height regardless of this view's bounds.
        ratingEdit.measure(0, 0);
        ratingButtonCont.measure(0, 0);

        // The card term comes from mEditHeight, which stays 0 until computeHeight's listener has
        // fired; the parent term is this view's last measured height.
        int stars = ratingSelect.getMeasuredHeight(), editText = mEditHeight,
                buttonCont = ratingButtonCont.getMeasuredHeight(),
                parent = getMeasuredHeight();

        int diff = parent - (editText + stars + buttonCont);

        Log.d("stars: %s | edit height: %s | button height: %s | diff: %s", stars, editText, buttonCont, diff);

        return diff > 0 ? diff / 2 : 0;
    }

    @OnClick(R.id.rating_review_cont) void cardClick() {
        openKeyboard();
    }

    @Override
    public void closeKeyboard() {
        Utils.closeKeyboard(mContext, ratingEdit);
    }

    /**
     * The listener removes itself on the first global layout, so the card height is recorded once,
     * at the first layout pass after this call.
     */
    public void computeHeight() {
        ratingReviewCont.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older releases only have the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ratingReviewCont.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    ratingReviewCont.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                setEditHeight(ratingReviewCont.getMeasuredHeight());
            }
        });
    }

    @Override
    public void confirmDeletion(int accentColor) {
        // Only the positive button reaches the presenter; the negative button has no callback
        // attached.
        new MaterialDialog.Builder(mContext)
                .title(R.string.reviews_delete_dialog_title)
                .content(R.string.reviews_delete_dialog_content)
                .positiveText(R.string.reviews_delete_dialog_agree)
                .negativeText(R.string.reviews_delete_dialog_disagree)
                .titleColor(accentColor)
                .positiveColor(accentColor)
                .negativeColor(accentColor)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        presenter.onDeleteButtonPressed();
                    }
                })
                .show();
    }

    @Override
    public void createCircularReveal(int x, int y) {
        createCircularReveal(x, y, false);
    }

    /**
     * Plays a circular reveal centred at (x, y) on API 21 and up, and a fade otherwise. Forward
     * grows the circle from 0 to the view's width, and backwards shrinks it from the width to 0.
     * On a 1080 px wide view, a backwards reveal runs from radius 1080 down to 0.
     */
    @Override
    @TargetApi(21)
    public void createCircularReveal(int x, int y, final boolean backwards) {
        Animator anim = null;

        int startRadius = 0;
        int endRadius = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startRadius = backwards ? getMeasuredWidth() : 0;
            endRadius = backwards ? 0 : getMeasuredWidth();
            anim = ViewAnimationUtils.createCircularReveal(this, x, y, startRadius, endRadius);

           final ReviewModal rm = this;

            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The view is hidden only after a backwards reveal ends, so the shrinking
                    // circle stays on screen while it runs.
                    if (backwards) {
                        rm.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    backwards ? R.anim.fade_out : R.anim.fade_in);
            startAnimation(animation);
        }

        // The view is made visible and raised above its siblings before the animation starts, so a
        // forward reveal has something to show and is not covered by other children.
        setVisibility(View.VISIBLE);
        bringToFront();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim.start();
        } else if (backwards) {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getRating() {
        return ratingSelect.getSelectedRating();
    }

    @Override
    public String getReview() {
        return ratingEdit.getText().toString();
    }

    @Override
    public void hideDeleteButton() {
        ratingDelete.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.register();
        }
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is null when the single-argument constructor is used, so unregistering is
        // skipped then.
        if (presenter != null) {
            presenter.unregister();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because every statement after it reads the bound view fields.
        ButterKnife.bind(this);

        presenter.setViewListener(this);
        // The presenter itself handles clicks on both the save and delete buttons.
        ratingSave.setOnClickListener(presenter);
        ratingDelete.setOnClickListener(presenter);

        createStars();
        setCardBg();
    }

    @Override
    public void openKeyboard() {
        Utils.openKeyboard(mContext, ratingEdit);
    }

    public void setEditHeight(int height) {
        mEditHeight = height;
    }

    @Override
    public void setRating(String review, int rating) {
        ratingSelect.setSelectedRating(rating);
        ratingEdit.setText(review);
    }

    @Override
    public void setRevealColor(int revealColor) {
        // MULTIPLY tints the reveal image's drawable by the colour, and pixels that are
        // transparent stay transparent.
        revealBg.getDrawable().setColorFilter(revealColor, PorterDuff.Mode.MULTIPLY);
    }

    public void setTopSize(int topMarging) {
        positionRating(topMarging);
    }

    @Override
    public void showDeleteButton() {
        // The delete button appears only once the presenter reports a saved review; otherwise this
        // call leaves its visibility unchanged.
        if (presenter.isReviewSaved())
            ratingDelete.setVisibility(VISIBLE);
    }

    @Override
    public void showSaveButton() {
        ratingSave.setVisibility(VISIBLE);
    }
}
