package com.dd.xda;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that turns into a circular progress indicator. Progress 0 is idle (the plain button),
 * 1 to 99 fades the button out into a ring filled to that percentage, 100 (complete) and -1 (error)
 * fade the button back in, tinted green or red.
 */
public class CircularProgressButton extends Button {

    private static final int COMPLETE_COLOR = 0xFF4CAF50;
    private static final int ERROR_COLOR = 0xFFF44336;
    private static final long MORPH_DURATION = 300;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();
    private StateManager mStateManager;
    private int mProgress;
    /** 0 shows the button, 1 the ring; values between are the morph running. */
    private float mMorph;
    private boolean mMorphing;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mStateManager = new StateManager(this);
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * A value set while the button morphs is stored and shown once the morph ends.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        if (mMorphing) {
            return;
        }
        mStateManager.captureProgress(this);

        float target = progress > 0 && progress < 100 ? 1 : 0;
        if (target != mMorph) {
            morph(target);
        } else {
            updateBackground();
            invalidate();
        }
    }

    private void morph(float target) {
        mMorphing = true;
        ValueAnimator animator = ValueAnimator.ofFloat(mMorph, target);
        animator.setDuration(MORPH_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMorph = (float) animation.getAnimatedValue();
                updateBackground();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMorphing = false;
                // Progress or enabled state changed during the morph are applied now.
                mStateManager.restoreState(CircularProgressButton.this);
            }
        });
        animator.start();
    }

    private void updateBackground() {
        Drawable background = getBackground();
        if (background == null) {
            return;
        }
        background.mutate();
        background.setAlpha(Math.round(255 * (1 - mMorph)));
        if (mProgress == 100) {
            background.setColorFilter(COMPLETE_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else if (mProgress == -1) {
            background.setColorFilter(ERROR_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            background.clearColorFilter();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMorph < 1) {
            int count = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), Math.round(255 * (1 - mMorph)));
            super.onDraw(canvas);
            canvas.restoreToCount(count);
        }
        if (mMorph > 0) {
            float stroke = mRingPaint.getStrokeWidth();
            float radius = (Math.min(getWidth(), getHeight()) - stroke) / 2;
            mRingBounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius,
                    getWidth() / 2f + radius, getHeight() / 2f + radius);
            int color = getCurrentTextColor();
            int alpha = Math.round(Color.alpha(color) * mMorph);

            mRingPaint.setColor(color);
            mRingPaint.setAlpha(alpha / 4);
            canvas.drawOval(mRingBounds, mRingPaint);
            mRingPaint.setAlpha(alpha);
            canvas.drawArc(mRingBounds, -90, 360f * Math.max(0, Math.min(mProgress, 100)) / 100, false, mRingPaint);
        }
    }
}
