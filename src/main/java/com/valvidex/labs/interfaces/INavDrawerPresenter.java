/*
 * Presenter contract behind the navigation drawer. It reacts to clicks on update, pending apps,
 * device and settings menu items, updates user fields and avatars, and switches layouts by login
 * state. It logs out through an OAuth2Helper and reports counts of loaded apps and loaded Xposed
 * items.
 */
package com.valvidex.labs.interfaces;

import android.view.MenuItem;
import android.widget.ImageView;

import com.valvidex.labs.OAuth2Helper;
import com.valvidex.labs.entities.InitiatePlayUpgrade;
import com.valvidex.labs.entities.NewAvatar;

public interface INavDrawerPresenter {

    void init();

    void updateUserFields(String username, String email);

    void labsUpdateClicked();

    void pendingAppsClicked();

    void myDeviceClicked();

    void logout(OAuth2Helper oah);

    boolean settingsMenuClick(MenuItem item);

    /**
     * Takes both avatar ImageViews and a resource id, so one call can fade between the user and
     * default avatars.
     */
    void crossfade(ImageView userAvatar, ImageView defaultAvatar, int resId);

    void avatarUpdated(NewAvatar newAvatar);

    void onPlayUpgradeClicked(InitiatePlayUpgrade initiatePlayUpgrade);

    void switchUserLayouts(boolean loggedIn);

    int getAppsLoaded();

    int getXposedLoaded();
}
