package com.valvidex.labs.views;

import android.content.Context;

/**
 * A basic filter button to select a category within the Xposed fragment.
 */
public class XposedCategoriesFilterButton extends FilterButton {
    public XposedCategoriesFilterButton(Context context) {
        super(context);
    }

    /**
     * type is stored as tabType after the base constructor finishes, so the base class never sees
     * it during construction.
     */
    public XposedCategoriesFilterButton(Context context, int type) {
        super(context);
        tabType = type;
    }
}
