/*
 * Text header view that inflates main_gridview_title into itself, binds its title text view, and
 * implements ITitleUpdate so that a holder of the listener can push new titles into it.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.R;
import com.valvidex.labs.interfaces.ITitleUpdate;

public class FilterTitle extends FrameLayout implements ITitleUpdate {

    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Never assigned by the shown constructors; init() uses its own context argument instead.
     */
    Context mContext;

    @SuppressWarnings("unused")
    public FilterTitle(Context context) {
        super(context);
        init(context);
    }

    @SuppressWarnings("unused")
    public FilterTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressWarnings("unused")
    public FilterTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this method, so the binding exists whichever constructor the layout
     * inflater uses.
     */
    protected void init(Context context) {
        View content = inflate(context, R.layout.main_gridview_title, null);
        ButterKnife.bind(this, content);
        addView(content);
    }

    @Override
    public void updateTitle(String title) {
        titleText.setText(title);
    }
}
