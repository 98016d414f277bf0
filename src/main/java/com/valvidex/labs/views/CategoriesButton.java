package com.valvidex.labs.views;

import android.content.Context;

import com.valvidex.labs.interfaces.ICategoriesButton;
import com.valvidex.labs.presenters.CategoriesButtonPresenter;

/**
 * The list header button that opens the category picker of the search overlay for its tab.
 */
public class CategoriesButton extends FilterButton implements ICategoriesButton {
    CategoriesButtonPresenter presenter;

    /**
     * The FilterButton constructor has already called init(), so this second call builds a new
     * presenter now that tabType is set.
     */
    public CategoriesButton(Context context, int tabType) {
        super(context);
        // The superclass constructor ran init() while tabType still held its default, so the field
        // is set before init() runs again.
        this.tabType = tabType;
        this.init();
    }

    /**
     * Passes the centre of the button in window coordinates, where the overlay's reveal starts.
     */
    @Override
    public void buttonClicked() {
        int[] location = new int[2];
        getLocationInWindow(location);
        // Example: a 200 by 60 button at window point (100, 40) passes (200, 70).
        presenter.buttonClicked(location[0] + getWidth() / 2, location[1] + getHeight() / 2);
    }

    @Override
    public int getTabType() {
        return tabType;
    }

    @Override
    public void init() {
        super.init();
        // Each call replaces the presenter, so the one built during the superclass constructor is
        // no longer used.
        this.presenter = new CategoriesButtonPresenter(mContext);
        this.presenter.setViewListener(this);
        this.presenter.init();
    }
}
