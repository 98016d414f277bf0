/*
 * Loads the app category and permission lists through the event bus. A request event goes through
 * at most once while its fetched flag is false, asks Utils whether a fetch is needed and, if so,
 * starts an OttoGsonRequestHelper. The matching success event rebuilds the shared map in Hub,
 * keyed by id, and saves it as JSON in shared preferences. Both fetches are triggered on register
 * and after a successful auth.
 */
package com.valvidex.labs;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.AppCategory;
import com.valvidex.labs.entities.AppPermission;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.entities.CategoryRequest;
import com.valvidex.labs.entities.PermissionRequest;
import com.valvidex.labs.messages.AppCategorySuccess;
import com.valvidex.labs.messages.AppPermissionSuccess;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

import java.util.HashMap;

import trikita.log.Log;

public class AppDetailsHandler extends BaseHandler {
    /**
     * Set by the first category request and never cleared in this class, so later category
     * requests are ignored; permissionsFetched, by contrast, can be reset through
     * setPermissionsFetched.
     */
    private boolean categoriesFetched;
    private boolean permissionsFetched;

    public AppDetailsHandler() {

    }

    public void fetchList(String type) {
        // Any other type string is ignored; type must not be null or equals throws.
        if (type.equals("categories_json")) {
            onAppCategoryRequest(new CategoryRequest(0));
        } else if (type.equals("permissions_json")) {
            onAppPermissionRequest(new PermissionRequest(0));
        }
    }

    @Subscribe
    public void onAppCategoryReceived(AppCategorySuccess<AppCategory[]> msg) {
        Log.d("Received [%s] categories", msg.response.length);

        // A fresh map replaces the old one, so entries missing from the response disappear, and
        // when two entries share an id the later one wins.
        Hub.mAppCategories = new HashMap<>();
        for (int i = 0; i < msg.response.length; i++) {
            Hub.mAppCategories.put(msg.response[i].id, msg.response[i]);
        }

        // Saved under the same key that fetchList takes as its type.
        Hub.getSharedPrefsHelper().setPref("categories_json",
                new Gson().toJson(Hub.mAppCategories));
    }

    @Subscribe
    public synchronized void onAppCategoryRequest(CategoryRequest msg) {
        if (!categoriesFetched) {
            categoriesFetched = true;

            // The flag stays set even when populateCategories returns false and no network request
            // is made.
            if (Utils.populateCategories(0)) {
                // Constructed only for its side effect; the instance is not kept.
                new OttoGsonRequestHelper<>("/api/1/categories", AppCategory[].class);
            }
        }
    }

    @Subscribe
    public void onAppPermissionReceived(AppPermissionSuccess<AppPermission[]> msg) {
        Log.d("Received [%s] permissions", msg.response.length);

        Hub.mAppPermissions = new HashMap<>();
        for (int i = 0; i < msg.response.length; i++) {
            Hub.mAppPermissions.put(msg.response[i].id, msg.response[i]);
        }

        Hub.getSharedPrefsHelper().setPref("permissions_json",
                new Gson().toJson(Hub.mAppPermissions));
    }

    @Subscribe
    public synchronized void onAppPermissionRequest(PermissionRequest msg) {
        if (!permissionsFetched) {
            permissionsFetched = true;

            if (Utils.populatePermissions(0)) {
                new OttoGsonRequestHelper<>("/api/1/permissions", AppPermission[].class);
            }
        }
    }

    @Subscribe
    public void onAuthResponseReceived(AuthRegisterSuccess<AuthRegister> msg) {
        // fetchList only gets past a request whose fetched flag is still false, so after an
        // earlier fetch this re-requests nothing unless the flag was reset.
        fetchList("categories_json");
        fetchList("permissions_json");
    }

    @Override
    public void register() {
        super.register();

        // Goes through Hub.mAppDetailsHandler rather than this, so the fetches run on whichever
        // handler Hub holds.
        Hub.mAppDetailsHandler.fetchList("categories_json");
        Hub.mAppDetailsHandler.fetchList("permissions_json");
    }

    public void setPermissionsFetched(boolean fetched) {
        permissionsFetched = fetched;
    }
}
