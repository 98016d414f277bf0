/*
 * Draws a rounded rectangle filled with the colour its ColorStateList gives for the current
 * drawable state, and reports an outline with the same corners. onBoundsChange copies the bounds
 * into a float rectangle for drawing and an integer one for the outline. onStateChange picks the
 * colour for the new state and redraws only when it differs. Alpha and colour filter both go to
 * the one paint.
 */
package android.support.v7.widget;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Rounded rectangle filled with a colour that follows the view's state; its outline has the same
 * corners, so a raised view casts a rounded shadow (Lollipop and later).
 */
@TargetApi(21)
public class MyRoundRectDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * Used by draw; mBoundsI below holds the same bounds for getOutline, because
     * Outline.setRoundRect takes an integer Rect. Both are set together in onBoundsChange.
     */
    private final RectF mBoundsF = new RectF();
    private final Rect mBoundsI = new Rect();
    private ColorStateList mBackground;
    private float mRadius;

    public MyRoundRectDrawable(ColorStateList background, float radius) {
        mBackground = background;
        mRadius = radius;
        // Sets the colour for the state at construction, so the first draw has a colour before any
        // state change arrives.
        mPaint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mBoundsF, mRadius, mRadius, mPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mBoundsF.set(bounds);
        mBoundsI.set(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(mBoundsI, mRadius);
    }

    @Override
    public boolean isStateful() {
        return mBackground.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        int color = mBackground.getColorForState(stateSet, mBackground.getDefaultColor());
        // Returning false tells the Drawable machinery nothing visible changed, so no redraw is
        // queued.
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
        // Reported as translucent because the pixels outside the rounded corners are never drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
