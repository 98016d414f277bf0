/*
 * Parses a completed post search into a PostsContainer via DeviceHelper.parseSearchResults and
 * hands it to the IPostSearch callback, or tells the callback the search failed.
 */
package com.valvidex.labs.search.handlers;

import com.valvidex.labs.search.entities.PostsContainer;
import com.valvidex.labs.search.interfaces.IPostSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import org.json.JSONObject;

public class PostSearch extends BaseSearch {
    IPostSearch callback;

    public PostSearch(IPostSearch callback) {
        this.callback = callback;
    }

    @Override
    public void setCompleted(JSONObject response) {
        // Runs first, so the success flag is already set when the callback runs.
        super.setCompleted(response);

        callback.postSearchCompleted(DeviceHelper.parseSearchResults(response,PostsContainer.class));
    }

    @Override
    public void setFailed() {
        super.setFailed();
        callback.postSearchFailed();
    }
}
