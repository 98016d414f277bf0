/*
 * A GridLayoutManager with a given column count that always reports support for predictive item
 * animations.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int columnCount) {
        super(context, columnCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }
}
