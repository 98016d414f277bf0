/*
 * Controls the filter button and title for one tab of a list, with tab 0 using Hub.getRa() state
 * and tab 1 using Hub.getRx(). init reads the tab type from the view and, if that tab's state
 * already has the watch or download filter set, shows the button and applies a MenuFilter as if it
 * came from the menu. Subscribers act only on events whose tabType matches this presenter's: a
 * menu filter shows and labels the button, while developer, installed and category filters hide
 * it. Clicking the button clears the developer filter, posts a refresh with enforceFilter set and
 * resets the title. setViewListener must run before init.
 */
package com.valvidex.labs.presenters;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.CategoryFilter;
import com.valvidex.labs.entities.DeveloperFilter;
import com.valvidex.labs.entities.InstalledFiltered;
import com.valvidex.labs.entities.MenuFilter;
import com.valvidex.labs.entities.RefreshApp;
import com.valvidex.labs.entities.RefreshXposed;
import com.valvidex.labs.interfaces.IMenuFilter;
import com.valvidex.labs.views.MenuFilterButton;

public class MenuFilterPresenter extends BasePresenter {

    IMenuFilter listener;
    public int filterType;
    private String filterTitle;

    /**
     * Stays -1 until init, so events for tabs 0 and 1 that arrive earlier are ignored.
     */
    int tabType = -1;

    public MenuFilterPresenter(Context context) {
        super(context);
    }

    public void init() {
        tabType = listener.getTabType();

        // The apps title is also used for any tab type other than 0 or 1.
        int filterId = R.string.install_filter_title_apps;
        if (tabType == 0) {
            filterId = R.string.install_filter_title_apps;
        } else if (tabType == 1) {
            filterId = R.string.install_filter_title_xposed;
        }

        // mContext is inherited from BasePresenter, not set in this class.
        filterTitle = mContext.getResources().getString(filterId);

        if (tabType == 1 && (Hub.getRx().filterinWatch || Hub.getRx().filterDownload)) {

            listener.showButton();

            MenuFilter filter = new MenuFilter();
            filter.setTabType(1);

            // Watchlist takes precedence when both filterinWatch and filterDownload are set.
            int filterType = MenuFilter.MENU_DOWNLOADED;
            if (Hub.getRx().filterinWatch) {
                filterType = MenuFilter.MENU_WATCHLIST;
            }

            filter.setFilterType(filterType);

            // Calls the subscriber directly; tabType is already set, so the tab check passes.
            filterFromMenu(filter);
        } else if (tabType == 0 && (Hub.getRa().filterinWatch || Hub.getRa().filterDownload)) {

            listener.showButton();

            MenuFilter filter = new MenuFilter();
            filter.setTabType(0);

            int filterType = MenuFilter.MENU_DOWNLOADED;
            if (Hub.getRa().filterinWatch) {
                filterType = MenuFilter.MENU_WATCHLIST;
            }

            filter.setFilterType(filterType);

            filterFromMenu(filter);
        } else {
            listener.hideButton();
        }
    }

    public void buttonClicked() {
        if (tabType == 0) {
            // Clears the developer filter before posting the refresh, so the reloaded list drops
            // it.
            Hub.getRa().filterDeveloper = null;
            RefreshApp refresh = new RefreshApp(false, false);
            refresh.enforceFilter = true;
            Hub.getEventBus().post(refresh);
        } else if (tabType == 1) {
            Hub.getRx().filterDeveloper = null;
            RefreshXposed refresh = new RefreshXposed(false, false);
            refresh.enforceFilter = true;
            Hub.getEventBus().post(refresh);
        }
        listener.hideButton();

        // Fills the all-apps format string with the tab title chosen in init.
        listener.updateTitle(String.format(mContext.getResources().getString(R.string.install_filter_all_apps), filterTitle));
    }

    @Subscribe
    public void filterFromMenu(MenuFilter filter) {

        if (tabType == filter.tabType) {
            listener.showButton();

            filterType = filter.filterType;
            setTitle();
            setFilter();
        }
    }

    @Subscribe
    public void filterFromDeveloper(DeveloperFilter filter) {
        if (tabType == filter.tabType) {
            listener.hideButton();
        }
    }

    @Subscribe
    public void filterFromInstalled(InstalledFiltered filter) {
        if (tabType == filter.tabType) {
            listener.hideButton();
        }
    }

    @Subscribe
    public void filterFromModal(CategoryFilter filter) {
        if(tabType == filter.tabType) {
            listener.hideButton();
        }
    }

    public void setViewListener(MenuFilterButton listener) {
        this.listener = listener;
    }

    /**
     * A filterType other than the two menu constants leaves the title unchanged.
     */
    public void setTitle() {
        if (filterType == MenuFilter.MENU_DOWNLOADED) {
            listener.updateTitle(mContext.getString(R.string.main_menu_download));
        } else if (filterType == MenuFilter.MENU_WATCHLIST) {
            listener.updateTitle(mContext.getString(R.string.main_menu_watchlist));
        }
    }

    /**
     * Same mapping as setTitle, but the text goes to the button label.
     */
    public void setFilter() {
        if (filterType == MenuFilter.MENU_DOWNLOADED) {
            listener.updateButton(mContext.getString(R.string.main_menu_download));
        } else if (filterType == MenuFilter.MENU_WATCHLIST) {
            listener.updateButton(mContext.getString(R.string.main_menu_watchlist));
        }
    }

    public void setDefaultTitle() {
        setTitle();
    }
}
