/*
 * Draws a card rectangle inset from its bounds by maxShadowSize on every side, with a shadow made
 * of stacked translucent rounded rectangles. The constructor clamps shadowSize to maxShadowSize
 * and divides the shadow colour's alpha across one layer per rounded pixel of shadow. Each layer
 * grows a little less than the previous one, so their overlap is darkest at the card edge.
 * getPadding reports the inset rounded up. State changes, alpha and the colour filter affect only
 * the card paint, not the shadow paint.
 */
package android.support.v7.widget;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.valvidex.labs.R;

/**
 * Rounded rectangle with a painted shadow around it, for views that cannot cast one (before
 * Lollipop). The rectangle is inset by maxShadowSize on every side, reported as padding so content
 * stays off the shadow; the shadow spreads shadowSize (at most maxShadowSize) beyond it.
 */
public class MyRoundRectDrawableWithShadow extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF mCardBounds = new RectF();
    private final RectF mShadowRect = new RectF();
    private ColorStateList mBackground;
    private float mRadius, mShadowSize, mMaxShadowSize;
    private int mShadowColor;

    public MyRoundRectDrawableWithShadow(Resources resources, ColorStateList background, float radius,
                                         float shadowSize, float maxShadowSize) {
        mShadowColor = resources.getColor(R.color.cardview_shadow_start_color);
        mBackground = background;
        mRadius = radius;
        mMaxShadowSize = maxShadowSize;
        // The shadow must fit in the inset band. For example, shadowSize 4.3 with maxShadowSize 6
        // keeps 4.3, which spreads 4.3 into a 6-pixel band.
        mShadowSize = Math.min(shadowSize, maxShadowSize);
        mPaint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
        // Rounds the shadow size to a whole number of layers, e.g. 4.3 gives 4. The minimum of 1
        // avoids dividing by zero when the size rounds to 0, such as 0.3.
        int steps = Math.max(1, Math.round(mShadowSize));
        mShadowPaint.setColor(mShadowColor);
        // Splits the alpha with integer division, so a start alpha of A gives A/4 per layer for 4
        // layers. The minimum of 1 keeps a layer from becoming fully transparent.
        mShadowPaint.setAlpha(Math.max(1, Color.alpha(mShadowColor) / steps));
    }

    @Override
    public void draw(Canvas canvas) {
        // Stacked translucent layers, each a little smaller: the overlap is darkest at the card's
        // edge and fades out over shadowSize.
        int steps = Math.max(1, Math.round(mShadowSize));
        for (int i = 0; i < steps; i++) {
            // Layers run from widest to narrowest. With mShadowSize 4.3 and 4 steps, the grow
            // values are 4.3, 3.225, 2.15 and 1.075, so all four layers overlap at the card's
            // edge.
            float grow = mShadowSize * (steps - i) / steps;
            mShadowRect.set(mCardBounds.left - grow, mCardBounds.top - grow,
                    mCardBounds.right + grow, mCardBounds.bottom + grow);
            // Adds the grow amount to the corner radius too, so each layer's curve stays
            // concentric with the card's corner.
            canvas.drawRoundRect(mShadowRect, mRadius + grow, mRadius + grow, mShadowPaint);
        }
        // The card is painted last, on top of the parts of the shadow layers that lie inside it.
        canvas.drawRoundRect(mCardBounds, mRadius, mRadius, mPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mCardBounds.set(bounds.left + mMaxShadowSize, bounds.top + mMaxShadowSize,
                bounds.right - mMaxShadowSize, bounds.bottom - mMaxShadowSize);
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Rounds up so the padding covers a fractional inset, e.g. 6.2 becomes 7.
        int inset = (int) Math.ceil(mMaxShadowSize);
        padding.set(inset, inset, inset, inset);
        return true;
    }

    @Override
    public boolean isStateful() {
        return mBackground.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        int color = mBackground.getColorForState(stateSet, mBackground.getDefaultColor());
        // Only the card colour follows state; the shadow paint keeps the colour it got in the
        // constructor.
        if (color == mPaint.getColor()) {
            return false;
        }
        mPaint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
