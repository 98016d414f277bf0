package com.valvidex.labs.one.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.valvidex.labs.R;
import com.valvidex.labs.Utils;

/**
 * {@code SwipeRefreshLayout} that can apply the app's colour scheme and a themed
 * ({@code @attr/raisedBg}) background for the loading circle.
 */
public class XDARefreshLayout extends SwipeRefreshLayout {

    Context mContext;

    public XDARefreshLayout(Context context) {
        super(context);
        mContext = context;
    }

    public XDARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setXDAColourScheme() {
        // The spinner cycles through these four colours in the listed order.
        setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // The background is resolved against the theme of the constructor's context.
        setProgressBackgroundColorSchemeColor(Utils.getAttrColor(mContext, R.attr.raisedBg));
    }
}
