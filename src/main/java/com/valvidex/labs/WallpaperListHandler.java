/*
 * Requests the wallpaper list at most once until the next AuthRegisterSuccess event resets the
 * flag. fetchWallpaperList builds a WallpaperListRequest from the stored access token and calls
 * the Otto subscriber onWallpaperListRequest directly. That subscriber sets wallpaperListFetched,
 * then creates an OttoGsonRequestHelper for /api/1/wallpapers/ that expects a
 * WallpaperListResponse.
 */
package com.valvidex.labs;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.entities.WallpaperListRequest;
import com.valvidex.labs.entities.WallpaperListResponse;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

public class WallpaperListHandler extends BaseHandler {

    public boolean wallpaperListFetched;

    public void fetchWallpaperList() {
        String accessToken = Hub.getAccessToken();
        WallpaperListRequest mWallpaperListRequest;

        mWallpaperListRequest = new WallpaperListRequest(accessToken, 2);

        onWallpaperListRequest(mWallpaperListRequest);
    }

    @Subscribe
    public void onAuthResponseReceived(AuthRegisterSuccess<AuthRegister> data) {
        wallpaperListFetched = false;
        fetchWallpaperList();
    }

    @Override
    public void register() {
        super.register();
    }

    @Subscribe
    public synchronized void onWallpaperListRequest(WallpaperListRequest data) {
        if (!wallpaperListFetched) {
            // Set before the request is created and cleared only by an auth success, so it stays
            // true whatever the request's outcome.
            wallpaperListFetched = true;

            new OttoGsonRequestHelper<>("/api/1/wallpapers/",
                WallpaperListResponse.class);
        }
    }
}
