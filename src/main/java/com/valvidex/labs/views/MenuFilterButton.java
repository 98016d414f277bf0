/*
 * A filter button that inflates its own layout, binds it with Butter Knife and hands its click and
 * title logic to a MenuFilterPresenter given this view as listener. The presenter is registered
 * only while the view is attached to a window.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.valvidex.labs.R;
import com.valvidex.labs.interfaces.IMenuFilter;
import com.valvidex.labs.presenters.MenuFilterPresenter;

public class MenuFilterButton extends FilterButton implements IMenuFilter {

    /**
     * Assigned only in init(); until then it is null, which the attach and detach hooks check for.
     */
    MenuFilterPresenter presenter;

    /**
     * The FilterButton constructor calls init(), which builds the presenter; the tab type stays 0.
     */
    public MenuFilterButton(Context context) {
        super(context);
    }

    public MenuFilterButton(Context context, int tabType) {
        super(context);
        this.tabType = tabType;

        // Runs the presenter's init() again now that tabType is set; this needs the superclass
        // constructor to have called init(), and since the field has no initializer, Java keeps
        // that value after super() returns.
        presenter.init();
    }

    @Override
    public void buttonClicked() {
        this.presenter.buttonClicked();
    }

    @Override
    public int getTabType() {
        return this.tabType;
    }

    @Override
    public void hideButton() {
        setVisibility(GONE);
    }

    @Override
    public void init() {
        View root = inflate(mContext, R.layout.main_gridview_button_close, null);

        ButterKnife.bind(this, root);
        addView(root);

        this.presenter = new MenuFilterPresenter(mContext);
        this.presenter.setViewListener(this);
        this.presenter.init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (presenter != null)
            this.presenter.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null)
            this.presenter.unregister();
    }

    public void setDefaultTitle() {
        this.presenter.setDefaultTitle();
    }

    @Override
    public void showButton() {
        setVisibility(VISIBLE);
    }

    @Override
    public void updateTitle(String text) {
        // titleListener is inherited and may be unset, in which case the new title is dropped.
        if (titleListener != null)
            titleListener.updateTitle(text);
    }

}
