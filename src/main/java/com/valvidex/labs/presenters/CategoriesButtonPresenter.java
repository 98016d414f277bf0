/*
 * Presenter for a categories button: a click posts ShowCategories for this presenter's tab with
 * the chosen category and filter ids.
 */
package com.valvidex.labs.presenters;

import android.content.Context;

import com.valvidex.labs.Hub;
import com.valvidex.labs.entities.ShowCategories;
import com.valvidex.labs.interfaces.ICategoriesButton;
import com.valvidex.labs.views.CategoriesButton;

public class CategoriesButtonPresenter extends BasePresenter {

    ICategoriesButton listener;
    /**
     * Stays -1 until init, which needs setViewListener first or listener is null; clicks before
     * init post tab -1.
     */
    int tabType = -1;

    public CategoriesButtonPresenter(Context context) {
        super(context);
    }

    public void buttonClicked(int categoryId, int filterId) {
        Hub.getEventBus().post(new ShowCategories(tabType, categoryId, filterId));
    }

    public void init() {
        tabType = listener.getTabType();
    }

    public void setViewListener(CategoriesButton l) {
        listener = l;
    }
}
