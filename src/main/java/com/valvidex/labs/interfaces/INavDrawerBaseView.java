/*
 * View contract for a navigation drawer. It covers avatar handling, name and email text, tab
 * selection, refresh start and stop, and drawer closing. It builds the menu from a list of
 * NavDrawerPresenter.NavigationDrawerItem and shows pending counts, download state and a
 * play-update dialog.
 */
package com.valvidex.labs.interfaces;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valvidex.labs.presenters.NavDrawerPresenter;

import java.util.List;

public interface INavDrawerBaseView {
    void setupMenu();

    ImageView getUserAvatar();

    ImageView getDefaultAvatar();

    void setUserAvatar(Bitmap roundedBitmap);

    void resetUserAvatar();

    void setCurrentTab(int currentTab);

    void onAvatarClick();

    void setNameText(String userName);

    void setEmailText(String email);

    void closeDrawer(boolean b);

    void onSettingsClick();

    void showPlayUpdateDialog();

    void closeKeyboard();

    void startRefresh();

    void stopRefresh();

    void setContVisibility(int resId, int visibility);

    void onOptionsClick();

    void setDownloading();

    void buildItemList(List<NavDrawerPresenter.NavigationDrawerItem> itemList);

    /**
     * Takes a resource id with a pending count and a visibility flag, so a single call updates
     * both the count and whether it shows.
     */
    void setPending(int resId, int pendingSize, boolean visibility);

    void sendToPendingTop();

    /**
     * Overload of setCurrentTab that also carries two ints named num and total alongside the tab.
     */
    void setCurrentTab(int currentTab, int num, int total);
}
