/*
 * A FrameLayout page that inflates the layout at position index of
 * Constants.APP_DETAILS_TAB_LAYOUTS into itself and draws a bottom shadow over the content as its
 * foreground.
 */
package com.valvidex.labs.tabs;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import com.valvidex.labs.Constants;
import com.valvidex.labs.R;

public class AppDetailsTabView extends FrameLayout {
    Context mContext;

    /**
     * Leaves mContext unset and inflates nothing, so calling init on such an instance passes a
     * null context.
     */
    public AppDetailsTabView(Context context) {
        super(context);
    }

    public AppDetailsTabView(Context context, int index) {
        super(context);
        this.mContext = context;
        init(index);
    }

    public void init(int index) {
        inflate(this.mContext, Constants.APP_DETAILS_TAB_LAYOUTS[index], this);
        setForeground(ContextCompat.getDrawable(mContext, R.drawable.bottom_shadow));
    }
}
