/*
 * Linear layout that trims its categories text view to as many whole lines as fit within its own
 * exactly measured height. onFinishInflate binds the view, onMeasure records the height, and
 * setMaxLines recomputes the line limit only when that height changes.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class GridListCategoriesContainer extends LinearLayout {

    /**
     * Last exact measured height used to size the text; it is 0 until the first measure pass that
     * qualifies.
     */
    int parentHeight;

    @BindView(com.valvidex.labs.R.id.categories)
    TextView categories;

    @SuppressWarnings("unused")
    public GridListCategoriesContainer(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public GridListCategoriesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public GridListCategoriesContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setMaxLines() {
        int lineHeight = categories.getLineHeight();

        // Integer division already rounds down: for example, a height of 100 with 24-pixel lines
        // gives 4 lines.
        int lines = (int) Math.floor(parentHeight / lineHeight);

        // The limit is applied only when the text wraps to more lines than fit, so short text
        // keeps its natural height.
        if (categories.getLineCount() > lines)
            categories.setLines(lines);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds from this view's own children, which exist only after inflation finishes.
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean mHeightExact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;

        // Skipped when the height mode is not EXACTLY, when the view is not yet bound, or when the
        // text is empty.
        if (mHeightExact && categories != null &&
                categories.getText().toString().length() > 0) {
            int mHeightSize = getMeasuredHeight();

            if (mHeightSize != parentHeight) {
                parentHeight = mHeightSize;

                setMaxLines();
            }
        }

        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
}
