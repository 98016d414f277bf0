/*
 * Text set from outside is kept as the full text. A new text, a new line limit or a new width
 * marks the view stale. The next onDraw then rebuilds the shown text before drawing: resetText
 * lays the full text out at the current width, cuts it if needed and shows the result. The cut
 * text is set under a flag so that it does not replace the full text. Listeners hear only when the
 * cut state flips.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that cuts its (possibly spanned) text to maxLines, ending it with an ellipsis, and tells
 * its listeners whenever the text goes from fitting to cut or back.
 */
public class EllipsizingTextView extends TextView {

    private static final String ELLIPSIS = "\u2026";

    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);
    }

    /**
     * Listeners are kept in the order they were added and called in that order; adding one twice
     * makes it hear each change twice.
     */
    private final List<EllipsizeListener> mEllipsizeListeners = new ArrayList<>();
    private CharSequence mFullText;
    private boolean mEllipsized;
    /**
     * True when the shown text must be rebuilt before the next draw.
     */
    private boolean mStale;
    /**
     * Set only around the setText in resetText.
     */
    private boolean mProgrammaticChange;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEllipsizeListener(EllipsizeListener listener) {
        mEllipsizeListeners.add(listener);
    }

    @Override
    public void setMaxLines(int maxLines) {
        // A new line limit changes the cut, so the text is rebuilt on the next draw.
        super.setMaxLines(maxLines);
        mStale = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set from outside becomes the new full text; the cut text set here does not.
        if (!mProgrammaticChange) {
            mFullText = getText();
            mStale = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change moves line breaks; a height-only change keeps the current cut.
        if (w != oldw) {
            mStale = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cut is done at draw time because only then is the final width known.
        if (mStale) {
            resetText();
        }
        super.onDraw(canvas);
    }

    private Layout createWorkingLayout(CharSequence text) {
        // The layout uses the width left inside the compound padding, clamped at zero for a very
        // narrow view.
        int width = Math.max(0, getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    private void resetText() {
        mStale = false;
        if (mFullText == null) {
            return;
        }

        int maxLines = getMaxLines();
        CharSequence workingText = mFullText;
        boolean ellipsized = false;

        // A non-positive or MAX_VALUE limit means no cut. A zero width means the view has not been
        // laid out yet, so the full text is shown as it is.
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE && getWidth() > 0) {
            Layout layout = createWorkingLayout(mFullText);
            if (layout.getLineCount() > maxLines) {
                // Start from the text of the visible lines, then drop characters until the text and
                // the ellipsis fit in maxLines.
                int end = layout.getLineEnd(maxLines - 1);
                while (end > 0 && Character.isWhitespace(mFullText.charAt(end - 1))) {
                    end--;
                }
                workingText = TextUtils.concat(mFullText.subSequence(0, end), ELLIPSIS);
                // Each pass drops one character; at worst end reaches 0 and only the ellipsis
                // remains.
                while (end > 0 && createWorkingLayout(workingText).getLineCount() > maxLines) {
                    end--;
                    workingText = TextUtils.concat(mFullText.subSequence(0, end), ELLIPSIS);
                }
                ellipsized = true;
            }
        }

        // Skipping an equal text avoids a needless setText, and the relayout and redraw it would
        // request.
        if (!TextUtils.equals(workingText, getText())) {
            mProgrammaticChange = true;
            try {
                setText(workingText);
            } finally {
                mProgrammaticChange = false;
            }
        }

        if (ellipsized != mEllipsized) {
            mEllipsized = ellipsized;
            for (EllipsizeListener listener : mEllipsizeListeners) {
                listener.ellipsizeStateChanged(ellipsized);
            }
        }
    }
}
