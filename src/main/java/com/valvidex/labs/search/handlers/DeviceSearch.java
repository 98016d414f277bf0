/*
 * Parses a completed device search into a DeviceContainer via DeviceHelper.parseSearchResults and
 * hands it to the IDeviceSearch callback, or tells the callback the search failed.
 */
package com.valvidex.labs.search.handlers;

import com.valvidex.labs.search.entities.DeviceContainer;
import com.valvidex.labs.search.interfaces.IDeviceSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import org.json.JSONObject;

public class DeviceSearch extends BaseSearch {
    IDeviceSearch callback;

    public DeviceSearch(IDeviceSearch callback) {
        this.callback = callback;
    }

    @Override
    public void setCompleted(JSONObject response) {
        // Runs first, so the success flag is already set when the callback runs.
        super.setCompleted(response);
        callback.deviceSearchCompleted(DeviceHelper.parseSearchResults(response,DeviceContainer.class));
    }

    @Override
    public void setFailed() {
        super.setFailed();
        callback.deviceSearchFailed();
    }
}
