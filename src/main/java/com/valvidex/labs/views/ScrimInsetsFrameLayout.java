package com.valvidex.labs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Backdrop that hosts the login modal. It takes the window insets like any view that fits system
 * windows, and draws a dark scrim over the status and navigation bar areas they cover.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    /**
     * Black with alpha 0x44 of 0xFF, about 27% opaque.
     */
    private static final int INSET_SCRIM_COLOR = 0x44000000;

    private final Paint mScrimPaint = new Paint();
    private Rect mInsets;

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrimPaint.setColor(INSET_SCRIM_COLOR);

        ViewCompat.setOnApplyWindowInsetsListener(this, new android.support.v4.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Kept for draw. All-zero insets mean no strip is drawn.
                mInsets = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                // A layout draws nothing of its own unless told to; only insets give it a scrim.
                setWillNotDraw(mInsets.isEmpty());
                // Insets can change without a layout pass, so a redraw is asked for here.
                ViewCompat.postInvalidateOnAnimation(ScrimInsetsFrameLayout.this);
                // The default handling still pads the layout when it fits system windows.
                return ViewCompat.onApplyWindowInsets(v, insets);
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Nothing is drawn before the first insets arrive.
        if (mInsets == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        int saveCount = canvas.save();
        // Undoes the scroll so the strips stay at the view's edges rather than moving with
        // scrolled content.
        canvas.translate(getScrollX(), getScrollY());

        // Top, bottom, then the left and right strips between them.
        canvas.drawRect(0, 0, width, mInsets.top, mScrimPaint);
        canvas.drawRect(0, height - mInsets.bottom, width, height, mScrimPaint);
        // The side strips run only between the top and bottom strips, so no corner is painted
        // twice and made darker.
        canvas.drawRect(0, mInsets.top, mInsets.left, height - mInsets.bottom, mScrimPaint);
        canvas.drawRect(width - mInsets.right, mInsets.top, width, height - mInsets.bottom, mScrimPaint);

        canvas.restoreToCount(saveCount);
    }
}
