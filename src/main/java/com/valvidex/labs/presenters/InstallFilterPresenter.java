/*
 * Keeps a list filter button and its title in step with the shared filter state for apps (tab 0,
 * held in Hub.getRa()) or Xposed modules (tab 1, held in Hub.getRx()). setViewListener must be
 * called before init, because init reads the tab type from the listener and loads the title
 * template. Nav-drawer and developer events set filterType; buttonClicked then posts a refresh
 * with installed and update-only flags plus an InstalledFiltered event, and updates the title and
 * label. filterType indexes TITLE_STRINGS and the label table, so it must stay between 0 and 5.
 */
package com.valvidex.labs.presenters;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.DeveloperFilter;
import com.valvidex.labs.entities.InstalledFiltered;
import com.valvidex.labs.entities.NavDrawerFilter;
import com.valvidex.labs.entities.RefreshApp;
import com.valvidex.labs.entities.RefreshXposed;
import com.valvidex.labs.interfaces.IInstallFilter;
import com.valvidex.labs.views.InstallFilterButton;

import trikita.log.Log;

public class InstallFilterPresenter extends BasePresenter {
    IInstallFilter listener;
    int filterType;

    /**
     * Indexed by the constants below, so the order must match ALL_APPS through DEVELOPER.
     */
    final int[] TITLE_STRINGS = {
        R.string.filter_list_recent,
        R.string.filter_list_installed,
        R.string.filter_list_update_only,
        R.string.filter_list_by_downloaded,
        R.string.main_menu_watchlist,
        R.string.filter_list_by_developer
    };

    final int ALL_APPS = 0;
    final int INSTALLED_ONLY = 1;
    final int UPDATE_ONLY = 2;
    final int DOWNLOADED = 3;
    final int WATCHLIST = 4;
    final int DEVELOPER = 5;

    String filterTitle;
    int tabType = -1;

    public InstallFilterPresenter(Context context) {
        super(context);
    }

    public void buttonClicked() {
        // Toggles the button: all apps (0) moves to 1, the filtered label, and every other type
        // moves to 0.
        int[] buttonIndexes = {1, 0, 0, 0, 0, 0};
        // Types 1 and 2 both limit the list to installed items, and type 2 also limits it to
        // updates; for example, type 2 posts true, true, titles the list as update only, then
        // resets filterType to 0.
        boolean filterInstalled = filterType > 0 && filterType < 3;
        Log.d("filterInstalled?", filterInstalled);

        boolean updateOnly = filterType == 2;

        if (tabType == 0) {
            // The developer filter is cleared before the refresh is posted.
            Hub.getRa().filterDeveloper = null;

            RefreshApp refreshApp = new RefreshApp(filterInstalled, updateOnly);
            refreshApp.enforceFilter = true;

            Hub.getEventBus().post(refreshApp);
            Hub.getEventBus().post(new InstalledFiltered(tabType));
        } else if (tabType == 1) {
            Hub.getRx().filterDeveloper = null;

            RefreshXposed refreshXposed = new RefreshXposed(filterInstalled, updateOnly);
            refreshXposed.enforceFilter = true;

            Hub.getEventBus().post(refreshXposed);
            Hub.getEventBus().post(new InstalledFiltered(tabType));
        }

        setTitle(filterType);
        setFilter(buttonIndexes[filterType]);
    }

    @Subscribe
    public void filterFromNavDrawer(NavDrawerFilter filter) {
        // Applies when the event targets this tab or both tabs; updateOnly is checked last, so it
        // wins when both flags are set.
        if (tabType == filter.tabType || filter.filterBoth) {
            filterType = 0;
            if (filter.filterInstalled) filterType = 1;
            if (filter.updateOnly) filterType = 2;
            buttonClicked();
        }
    }

    public void init() {
        tabType = listener.getTabType();

        int moduleStringId = 0;
        if (tabType == 0)
            moduleStringId = R.string.install_filter_title_apps;
        else if (tabType == 1)
            moduleStringId = R.string.install_filter_title_xposed;

        // For a tab type other than 0 or 1, moduleStringId stays 0 and getString throws
        // Resources.NotFoundException.
        filterTitle = mContext.getResources().getString(moduleStringId);

        Log.d("init filterInstalled [%s] filterDownload [%s] filterDeveloper [%s]", Hub.getRa().filterInstalled, Hub.getRa().filterDownload, Hub.getRa().isDeveloperFiltered());

        // The button shows the filtered label while no filter is applied
        setFilter(
                (tabType == 0 ? !Hub.getRa().isFilterApplied() :
                    tabType != 1 || !Hub.getRx().isFilterApplied()) ? 1 : 0);
    }

    public void setDefaultTitle() {
        // Flags are checked in priority order: installed (refined by updateOnly), downloaded,
        // watchlist, then developer; with none set, the title stays all apps.
        int title = ALL_APPS;
        if (tabType == 0) {
            if (Hub.getRa().filterInstalled)
                title = Hub.getRa().updateOnly ? UPDATE_ONLY : INSTALLED_ONLY;
            else if (Hub.getRa().filterDownload)
                title = DOWNLOADED;
            else if (Hub.getRa().filterinWatch)
                title = WATCHLIST;
            else if (Hub.getRa().isDeveloperFiltered())
                title = DEVELOPER;
        } else if (tabType == 1) {
            if (Hub.getRx().filterInstalled)
                title = Hub.getRx().updateOnly ? UPDATE_ONLY : INSTALLED_ONLY;
            else if (Hub.getRx().filterDownload)
                title = DOWNLOADED;
            else if (Hub.getRx().filterinWatch)
                title = WATCHLIST;
            else if (Hub.getRx().isDeveloperFiltered())
                title = DEVELOPER;
        }

        setTitle(title);
    }

    public void setFilter(int which) {
        filterType = which;

        // Only index 1 shows the filtered label, and the others show the all-apps label with the
        // tab title; an index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        String[] filterButtons = {
                String.format(mContext.getResources().getString(R.string.install_filter_all_apps), filterTitle),
                mContext.getResources().getString(R.string.install_filter_filtered),
                String.format(mContext.getResources().getString(R.string.install_filter_all_apps), filterTitle),
                String.format(mContext.getResources().getString(R.string.install_filter_all_apps), filterTitle),
                String.format(mContext.getResources().getString(R.string.install_filter_all_apps), filterTitle),
                String.format(mContext.getResources().getString(R.string.install_filter_all_apps), filterTitle)
        };

        listener.updateButton(filterButtons[which]);
    }

    public void setTitle(int which) {
        String title = "";

        switch (which) {
            case ALL_APPS : //all apps
            case INSTALLED_ONLY : //installed only
            case UPDATE_ONLY : //update only
            case DOWNLOADED :
            case WATCHLIST :
                title = String.format(mContext.getResources().getString(TITLE_STRINGS[which]), filterTitle);
                break;

            case DEVELOPER :
                // Uses the developer name in place of the tab title; any tab other than 0 reads
                // the Xposed state.
                String devName = tabType == 0 ? Hub.getRa().developerName : Hub.getRx().developerName;
                title = String.format(mContext.getResources().getString(TITLE_STRINGS[which]), devName);
                break;

            default:
                // Values outside 0 to 5 give an empty title.
                title = "";
        }

        Log.d("title [%s] filterType==%s", title, which);
        listener.updateTitle(title);
    }

    public void setViewListener(InstallFilterButton listener) {
        this.listener = listener;
    }

    @Subscribe
    public void tallilterFromDeveloper(DeveloperFilter filter) {
        // Stores the developer name and clears the installed, downloaded and watchlist flags, so
        // the developer title is built from the new name.
        if (tabType == filter.tabType) {
            filterType = DEVELOPER;

            if (tabType == 0) {
                Hub.getRa().developerName = filter.developer;
                Hub.getRa().filterDownload = false;
                Hub.getRa().filterinWatch = false;
                Hub.getRa().filterInstalled = false;
            } else {
                Hub.getRx().developerName = filter.developer;
                Hub.getRx().filterDownload = false;
                Hub.getRx().filterinWatch = false;
                Hub.getRx().filterInstalled = false;
            }

            setTitle(filterType);
            // Resets filterType to 0 right after the developer title is set, so the next click
            // switches the button to the filtered label.
            setFilter(ALL_APPS);
        }
    }
}
