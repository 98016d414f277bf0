/*
 * Card-style button that inflates main_gridview_button, binds its text and card views, and routes
 * card clicks through clicked() to the overridable buttonClicked() hook. Subclasses supply the
 * click behavior, the tab type and the title listener, while updateButton() and getTitle() write
 * and read the same text view.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvidex.labs.R;
import com.valvidex.labs.interfaces.IButtonUpdate;
import com.valvidex.labs.interfaces.ITitleUpdate;

public class FilterButton extends FrameLayout implements IButtonUpdate {

    @BindView(R.id.button_text)
    protected TextView buttonText;
    @BindView(R.id.button_cont)
    protected CardView buttonCont;
    protected Context mContext;
    /**
     * Set through setTitleListener(); only subclasses read it.
     */
    ITitleUpdate titleListener;
    /**
     * Kept for subclasses; nothing in this class reads it.
     */
    int tabType;

    @SuppressWarnings("unused")
    public FilterButton(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public FilterButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init() runs once per instance, and it runs before
     * any subclass constructor body.
     */
    public FilterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.init();
    }

    /**
     * Empty hook; subclasses override it to react to a click on the card.
     */
    public void buttonClicked() {
    }

    @OnClick(R.id.button_cont)
    protected void clicked() {
        buttonClicked();
    }

    public String getTitle() {
        return buttonText.getText().toString();
    }

    protected void init() {
        // Inflated without a root, so the binding finds the views inside content before content is
        // attached to this layout.
        View content = inflate(mContext, R.layout.main_gridview_button, null);
        ButterKnife.bind(this, content);
        addView(content);
    }

    public void setTitleListener(ITitleUpdate title) {
        titleListener = title;
    }

    @Override
    public void updateButton(String text) {
        buttonText.setText(text);
    }
}
