/*
 * Keeps a category filter button in step with bus filter events for one tab, where tab 0 reads app
 * categories and tab 1 reads Xposed ones. A CategoryFilter for its tab shows the button and sets
 * the title and label from the category name. Menu or installed filters hide the button, and a
 * click posts a NavDrawerFilter and hides it. init restores any saved filter from Hub and must
 * follow setViewListener.
 */
package com.valvidex.labs.presenters;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.entities.CategoryFilter;
import com.valvidex.labs.entities.InstalledFiltered;
import com.valvidex.labs.entities.MenuFilter;
import com.valvidex.labs.entities.NavDrawerFilter;
import com.valvidex.labs.interfaces.ICategoryFilter;
import com.valvidex.labs.views.CategoryFilterButton;

import trikita.log.Log;

public class CategoryFilterPresenter extends BasePresenter {

    ICategoryFilter listener;
    int tabType = -1;
    int categoryId;

    public CategoryFilterPresenter(Context context) {
        super(context);
    }

    public void buttonClicked() {
        NavDrawerFilter f = new NavDrawerFilter(false, false);
        f.setTabType(tabType);
        Hub.getEventBus().post(f);
        listener.hideButton();
    }

    @Subscribe
    public void filterFromModal(CategoryFilter f) {
        // Events for other tabs are ignored; tabType is -1 before init, so no event matches until
        // then.
        if (tabType == f.tabType) {
            listener.showButton();
            categoryId = f.categoryId;
            setTitle(categoryId, tabType);
            setFilter(categoryId);
        }
    }

    @Subscribe
    public void filterFromMenu(MenuFilter f) {
        if (tabType == f.tabType) {
            listener.hideButton();
        }
    }

    @Subscribe
    public void filterFromInstalled(InstalledFiltered f) {
        if (tabType == f.tabType) {
            listener.hideButton();
        }
    }

    public void init() {
        tabType = listener.getTabType();
        // Calls filterFromModal directly rather than posting, so only this presenter restores the
        // saved filter. Any tab other than 0 or 1, or no saved filter, hides the button.
        if (tabType == 0 && Hub.getRa().filterCategory) {
            int categoryId = Hub.getRa().categoryId;
            filterFromModal(new CategoryFilter(tabType, categoryId));
        } else if (tabType == 1 && Hub.getRx().filterCategory) {
            int categoryId = Hub.getRx().categoryId;
            filterFromModal(new CategoryFilter(tabType, categoryId));
        } else {
            listener.hideButton();
        }
    }

    public void setDefaultTitle() {
        if(tabType == 1 && Hub.getRx().filterCategory) {
            setTitle(Hub.getRx().categoryId, 1);
        } else if(tabType == 0 && Hub.getRa().filterCategory){
            setTitle(Hub.getRa().categoryId, 0);
        }
    }

    public void setFilter(int categoryId) {
        this.categoryId = categoryId;
        // Any tabType other than 0, including -1, reads the Xposed categories.
        String name = tabType == 0 ? Hub.mAppCategories.get(categoryId).name : Hub.mXposedCategories.get(categoryId).name;
        listener.updateButton(name);
    }

    /**
     * Uses the tabType argument, which shadows the field, so setDefaultTitle can pass 0 or 1
     * explicitly.
     */
    public void setTitle(int id, int tabType) {
        String title = tabType == 0 ? Hub.mAppCategories.get(id).name : Hub.mXposedCategories.get(id).name;
        Log.d("title [%s] categoryId==%s", title, id);
        listener.updateTitle(title);
    }

    public void setViewListener(CategoryFilterButton l) {
        listener = l;
    }
}
