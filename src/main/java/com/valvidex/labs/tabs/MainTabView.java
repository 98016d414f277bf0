/*
 * A RelativeLayout page that inflates the layout at position index of Constants.TAB_LAYOUTS into
 * itself; the one-argument constructor leaves it empty.
 */
package com.valvidex.labs.tabs;

import android.content.Context;
import android.widget.RelativeLayout;

import com.valvidex.labs.Constants;

public class MainTabView extends RelativeLayout {
    Context mContext;

    public MainTabView(Context context) {
        super(context);
    }

    public MainTabView(Context context, int index) {
        super(context);
        this.mContext = context;
        init(index);
    }

    public void init(int index) {
        inflate(this.mContext, Constants.TAB_LAYOUTS[index], this);
    }
}
