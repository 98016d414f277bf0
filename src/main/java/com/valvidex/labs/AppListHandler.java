/*
 * Requests the app list, watchlist and download history through OttoGsonRequestHelper. The app
 * list request goes out only while appListFetched is false, and an auth success clears the flag.
 * fetchAppList skips the request entirely when Utils.isPlay() is true.
 */
package com.valvidex.labs;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.AppDownloaded;
import com.valvidex.labs.entities.AppListRequest;
import com.valvidex.labs.entities.AppListResponse;
import com.valvidex.labs.entities.AppinWatch;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

public class AppListHandler extends BaseHandler {
    public boolean appListFetched;

    public AppListHandler() {
    }

    @Subscribe
    public synchronized void onAppListRequest(AppListRequest msg) {
        if (!appListFetched) {
            appListFetched = true;

            // A stored timestamp is appended to the path: 1500 gives "/api/1/apps/1500", while
            // zero or a missing value leaves "/api/1/apps/".
            long queryTime = Hub.getSharedPrefsHelper().getLong("app_query_timestamp", 0L);
            String suffix = "";
            if (queryTime > 0) {
                suffix = "" + queryTime;
            }

            new OttoGsonRequestHelper<>("/api/1/apps/" + suffix,
                    AppListResponse.class);
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onAuthResponseReceived(AuthRegisterSuccess<AuthRegister> msg) {
        // Cleared before fetching so the guarded request goes out again after each auth.
        appListFetched = false;
        fetchAppList();
    }

    public void fetchAppWatchList() {
        new OttoGsonRequestHelper<AppinWatch[]>("/api/1/watchlist", AppinWatch[].class);
    }

    public void fetchDownloadedApps() {
        new OttoGsonRequestHelper<AppDownloaded[]>("/api/1/download/history", AppDownloaded[].class);
    }


    public void fetchAppList() {
        String token = Hub.getAccessToken();

        if (!Utils.isPlay()) {
            onAppListRequest(new AppListRequest(token, 0));
        }
    }

    @Override
    public void register() {
        super.register();
    }
}
