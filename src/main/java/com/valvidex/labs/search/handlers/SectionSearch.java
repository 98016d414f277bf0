/*
 * Parses a completed section search into a SectionContainer via DeviceHelper.parseSearchResults
 * and hands it to the ISectionSearch callback, or tells the callback the search failed.
 */
package com.valvidex.labs.search.handlers;

import com.valvidex.labs.search.entities.SectionContainer;
import com.valvidex.labs.search.interfaces.ISectionSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import org.json.JSONObject;

public class SectionSearch extends BaseSearch {
    ISectionSearch callback;

    public SectionSearch(ISectionSearch callback) {
        this.callback = callback;
    }

    @Override
    public void setCompleted(JSONObject response) {
        // Runs first, so the success flag is already set when the callback runs.
        super.setCompleted(response);
        callback.sectionSearchCompleted(DeviceHelper.parseSearchResults(response,SectionContainer.class));
    }

    @Override
    public void setFailed() {
        super.setFailed();
        callback.sectionSearchFailed();
    }
}
