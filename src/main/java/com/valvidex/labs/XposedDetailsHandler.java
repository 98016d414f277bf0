/*
 * Both register and an AuthRegisterSuccess message try to load the two lists through fetchList.
 * fetchList sends a request for a list only when that list's flag is clear and
 * Utils.populateCategories or populatePermissions, called with 1, returns true. The answers come
 * back as XposedCategorySuccess and XposedPermissionSuccess messages. Each handler rebuilds its
 * Hub map keyed by id and writes the map to the preference with the same key fetchList was asked
 * for. Only the permissions flag can be cleared from outside, through setPermissionsFetched.
 */
package com.valvidex.labs;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.entities.XposedCategory;
import com.valvidex.labs.entities.XposedPermission;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.messages.XposedCategorySuccess;
import com.valvidex.labs.messages.XposedPermissionSuccess;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

import java.util.HashMap;

import trikita.log.Log;

/**
 * The modules' twin of AppDetailsHandler: loads the module categories and permissions once per
 * flag reset, caches them in Hub and persists them as JSON preferences.
 */
public class XposedDetailsHandler extends BaseHandler {
    private boolean categoriesFetched;
    private boolean permissionsFetched;

    /**
     * Only the two preference keys are recognised; any other type is ignored.
     */
    public synchronized void fetchList(String type) {
        // The flag is set before the populate check, so a list whose populate call returns false
        // is still not tried again while the flag stays set.
        if (type.equals("xposed_categories_json") && !categoriesFetched) {
            categoriesFetched = true;
            if (Utils.populateCategories(1)) {
                new OttoGsonRequestHelper<>("/api/1/xposed/categories", XposedCategory[].class);
            }
        } else if (type.equals("xposed_permissions_json") && !permissionsFetched) {
            permissionsFetched = true;
            if (Utils.populatePermissions(1)) {
                new OttoGsonRequestHelper<>("/api/1/xposed/permissions", XposedPermission[].class);
            }
        }
    }

    @Subscribe
    public void onXposedCategoryReceived(XposedCategorySuccess<XposedCategory[]> msg) {
        Log.d("Received [%s] module categories", msg.response.length);

        // A new map replaces the old one, so ids missing from this answer drop out; for a repeated
        // id the later entry wins.
        Hub.mXposedCategories = new HashMap<>();
        for (XposedCategory category : msg.response) {
            Hub.mXposedCategories.put(category.id, category);
        }

        Hub.getSharedPrefsHelper().setPref("xposed_categories_json",
                new Gson().toJson(Hub.mXposedCategories));
    }

    @Subscribe
    public void onXposedPermissionReceived(XposedPermissionSuccess<XposedPermission[]> msg) {
        Log.d("Received [%s] module permissions", msg.response.length);

        Hub.mXposedPermissions = new HashMap<>();
        for (XposedPermission permission : msg.response) {
            Hub.mXposedPermissions.put(permission.id, permission);
        }

        Hub.getSharedPrefsHelper().setPref("xposed_permissions_json",
                new Gson().toJson(Hub.mXposedPermissions));
    }

    @Subscribe
    public void onAuthResponseReceived(AuthRegisterSuccess<AuthRegister> msg) {
        fetchList("xposed_categories_json");
        fetchList("xposed_permissions_json");
    }

    @Override
    public void register() {
        super.register();
        fetchList("xposed_categories_json");
        fetchList("xposed_permissions_json");
    }

    public void setPermissionsFetched(boolean fetched) {
        permissionsFetched = fetched;
    }
}
