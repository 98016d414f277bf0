/*
 * A FilterButton labelled with the force_refresh string that passes each click to the
 * IRefreshButtonClick listener set through setClickListener, always with the argument true.
 */
package com.valvidex.labs.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.one.interfaces.IRefreshButtonClick;
import com.valvidex.labs.views.FilterButton;

public class RefreshButton extends FilterButton {

    IRefreshButtonClick listener;

    public RefreshButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        updateButton(mContext.getString(R.string.force_refresh));
    }

    @Override
    public void buttonClicked() {
        // Clicks before a listener is set are dropped.
        if (listener != null) {
            listener.refreshButtonClicked(true);
        }
    }

    public void buttonColor(int color) {
        // Only the card takes the given colour; the text always uses themeTextDark.
        buttonCont.setCardBackgroundColor(color);
        buttonText.setTextColor(Utils.getAttrColor(mContext, R.attr.themeTextDark));
    }

    public void setClickListener(IRefreshButtonClick refreshListener) {
        // One listener is held; a later call replaces the earlier one, and null stops click
        // forwarding.
        listener = refreshListener;
    }
}
