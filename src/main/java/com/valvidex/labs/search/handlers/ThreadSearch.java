/*
 * Parses a completed thread search into a ThreadContainer via DeviceHelper.parseSearchResults and
 * hands it to the IThreadSearch callback, or tells the callback the search failed.
 */
package com.valvidex.labs.search.handlers;

import com.valvidex.labs.search.entities.ThreadContainer;
import com.valvidex.labs.search.interfaces.IThreadSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import org.json.JSONObject;

public class ThreadSearch extends BaseSearch {
    IThreadSearch callback;

    public ThreadSearch(IThreadSearch callback) {
        this.callback = callback;
    }

    @Override
    public void setCompleted(JSONObject response) {
        // Runs first, so the success flag is already set when the callback runs.
        super.setCompleted(response);
        callback.threadSearchCompleted(DeviceHelper.parseSearchResults(response,ThreadContainer.class));
    }

    @Override
    public void setFailed() {
        super.setFailed();
        callback.threadSearchFailed();
    }
}
