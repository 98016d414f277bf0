/*
 * Scales the drawable uniformly until it covers the padded content area. The scale is set without
 * any translation, so the image stays pinned to the top-left and any overflow is cut from the
 * right or bottom. The matrix is recomputed when the frame is set and again after layout.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that prioritizes cropping the top bit of the image.
 */
public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        // Without a drawable there are no intrinsic sizes to scale, so the current matrix is left
        // unchanged.
        if(getDrawable() == null) {
            return;
        }

        final Matrix matrix = getImageMatrix();
        final float scaleFactor;
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        final int dwidth = getDrawable().getIntrinsicWidth();
        final int dheight = getDrawable().getIntrinsicHeight();

        // This compares aspect ratios by cross-multiplying instead of dividing: a relatively wider
        // drawable is scaled to the view height, otherwise to its width. For a 100 by 200 view and
        // a 400 by 400 drawable, 80000 > 40000 gives a scale of 0.5, so the image is 200 by 200
        // and its right half is cut.
        if (dwidth * height > width * dheight) {
            scaleFactor = (float) height / (float) dheight;
        } else {
            scaleFactor = (float) width / (float) dwidth;
        }

        matrix.setScale(scaleFactor, scaleFactor);
        setImageMatrix(matrix);
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs after the frame is assigned, so getWidth and getHeight report the final size here.
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }
    @Override protected boolean setFrame(int l, int t, int r, int b) {
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }
}
