package com.valvidex.labs.views;

import android.content.Context;

import com.valvidex.labs.interfaces.ICategoryFilter;
import com.valvidex.labs.presenters.CategoryFilterPresenter;

/**
 * A filter button showing the category the list is filtered by; hidden while no category filter
 * is set, with its title and visibility driven by a CategoryFilterPresenter.
 */
public class CategoryFilterButton extends FilterButton implements ICategoryFilter {
    CategoryFilterPresenter presenter;

    /**
     * The FilterButton constructor has already called init(), so this call initialises the
     * existing presenter again now that tabType is set.
     */
    public CategoryFilterButton(Context context, int tabType) {
        super(context);
        this.tabType = tabType;
        this.presenter.init();
    }

    @Override
    public void buttonClicked() {
        presenter.buttonClicked();
    }

    @Override
    public int getTabType() {
        // tabType is assigned only after super() returns, so anything reading it during the first
        // init() sees its earlier value.
        return tabType;
    }

    @Override
    public void hideButton() {
        setVisibility(GONE);
    }

    @Override
    public void init() {
        super.init();
        // The field has no initialiser, so this assignment, made while the FilterButton
        // constructor runs, is not reset once that constructor returns.
        this.presenter = new CategoryFilterPresenter(mContext);
        this.presenter.setViewListener(this);
        this.presenter.init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter may still be null if attachment happens while the superclass constructor
        // is running.
        if (presenter != null)
            presenter.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register in onAttachedToWindow.
        presenter.unregister();
    }

    public void setDefaultTitle() {
        presenter.setDefaultTitle();
    }

    @Override
    public void showButton() {
        setVisibility(VISIBLE);
    }

    @Override
    public void updateTitle(String title) {
        // Titles from the presenter reach a listener only once setTitleListener has been called.
        if (titleListener != null)
            titleListener.updateTitle(title);
    }
}
