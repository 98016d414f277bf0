/*
 * Runs the search overlay. It sends queries to one of two endpoints chosen by the visible tab,
 * turns bus responses into a highlighted list or into result cards, and opens the app details
 * screen when a result is clicked. The overlay opens and closes with a circular reveal centered on
 * a point stored by markCircularXY or restored from a saved bundle. latestSearch holds the last
 * submitted query, so responses for older queries are dropped. processInstanceBundle rebuilds the
 * visible state after recreation and needs setViewListener to have run first.
 */
package com.valvidex.labs.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.SearchList;
import com.valvidex.labs.entities.SearchResponse;
import com.valvidex.labs.entities.SearchResult;
import com.valvidex.labs.entities.ShowCategories;
import com.valvidex.labs.interfaces.ISearch;
import com.valvidex.labs.messages.SearchSuccess;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchPresenter extends BasePresenter implements View.OnClickListener {

    /**
     * A value of 0 selects the general search endpoint; any other value selects the Xposed
     * endpoint.
     */
    int mTabType;
    int mX;
    int mY;
    Context mContext;
    ISearch searchListener;
    /**
     * Null until the first submitSearch, and while it is null every response is accepted.
     */
    String latestSearch;

    public SearchPresenter(Context context) {
        super(context);
        mContext = context;
    }



    public int getVisibleTab() {
        return mTabType;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public void markCircularXY(int x, int y) {
        mX = x;
        mY = y;
    }

    public void onBackPressed() {
        searchListener.closeKeyboard();
        searchListener.createCircularReveal(mX, mY, true);
    }

    @Subscribe
    public void onCategoriesButtonPress(ShowCategories showCategories) {
        searchListener.showCategories(showCategories.getTabType());
        // The point is stored before revealing, so a later back press closes toward the same
        // categories button.
        markCircularXY(showCategories.getX(), showCategories.getY());
        searchListener.createCircularReveal(showCategories.getX(), showCategories.getY(), false);
    }

    @Override
    public void onClick(View view) {
        // The overlay starts closing before the details activity launches.
        onBackPressed();
        String packageName = (String)view.getTag(R.id.package_name);
        String appUuid = (String)view.getTag(R.id.uuid);
        // The cast unboxes the tag, so a result view without this tag throws NullPointerException;
        // all three tags must be set on each clickable result.
        int tabType = (Integer) view.getTag(R.id.tag_type);
        Intent intent = new Intent(mContext, AppDetailsActivity.class);
        intent.putExtra("app_uuid", appUuid);
        intent.putExtra("tab_type", tabType);
        intent.putExtra("package_name", packageName);
        mContext.startActivity(intent);
    }

    public void onSearchListResults(SearchList[] results, int type, String spellingSuggestion, String query) {
        // The analytics event logs the presenter's current tab, not the tab type in the response.
        EventHelper.LabsSearch(query, mTabType);
        searchListener.setSearchList(results, type, spellingSuggestion, query);
        searchListener.hideSearchProgress();
    }

    @Subscribe
    public void onSearchResponse(SearchSuccess<SearchResponse> searchSuccess) {
        // Staleness is judged by matching query text, so two requests in flight with identical
        // text both pass.
        if(latestSearch == null || latestSearch.equals(searchSuccess.response.query)) {
            ArrayList<SearchResult> searchResults = new ArrayList<>();

            // Highlighted responses pass the raw results to the list view; any other response is
            // turned into SearchResult cards.
            if(searchSuccess.response.highlighted) {
                onSearchListResults(searchSuccess.response.results, searchSuccess.response.tab_type,
                        searchSuccess.response.spelling_suggestion, searchSuccess.response.query);
            }
            else {
                // A non-empty spelling suggestion becomes the first card, ahead of the results.
                if(!searchSuccess.response.spelling_suggestion.isEmpty()) {
                    SearchResult result = new SearchResult(searchSuccess.response.spelling_suggestion);
                    result.isSpelling = true;
                    result.tabType = searchSuccess.response.tab_type;
                    searchResults.add(result);
                }

                if(searchSuccess.response.results.length > 0) {
                    for(SearchList searchList : searchSuccess.response.results) {
                        SearchResult result = new SearchResult(searchList.title);
                        result.tabType = searchSuccess.response.tab_type;
                        result.uuid = searchList.uuid;
                        result.author = searchList.author;
                        result.packageName = searchList.package_name;
                        searchResults.add(result);
                    }
                }
                else  {
                    //only allow this flag for "No results found" cards, when there are no results returned
                    SearchResult result = new SearchResult(latestSearch);
                    // Only this card carries the flag, and its title is the last submitted query
                    // rather than a result title.
                    result.noResultsFound = true;
                    result.tabType = searchSuccess.response.tab_type;
                    searchResults.add(result);
                }

                searchListener.setResults(searchResults);
            }
        }
    }

    public void processInstanceBundle(Bundle savedInstanceState) {
        boolean searchResultsShowing = savedInstanceState.getBoolean("searchResultsShowing");
        boolean searchListShowing = savedInstanceState.getBoolean("searchListShowing");
        boolean categoriesShowing = savedInstanceState.getBoolean("categoriesShowing");
        String lastSearch = savedInstanceState.getString("lastSearch");
        // Tab and reveal point are restored before anything is replayed, so the reveals below use
        // the saved values.
        mTabType = savedInstanceState.getInt("tabType");
        mX = savedInstanceState.getInt("searchX");
        mY = savedInstanceState.getInt("searchY");

        // Categories take precedence over search state; the keyboard is closed afterward because
        // onCategoriesButtonPress doesn't close it.
        if(categoriesShowing) {
            onCategoriesButtonPress(new ShowCategories(mTabType, mX, mY));
            searchListener.closeKeyboard();
        }
        else if(searchResultsShowing || searchListShowing) {
            searchListener.setVisibleTab(mTabType);
            //only circular reveal the Search, whatever happens after can stay as is
            searchListener.createCircularReveal(mX, mY, false);
            // Both branches can run: results re-run the query now in the search box, and the list
            // restores the saved query through the view, passing whether results were also
            // showing.
            if(searchResultsShowing)
                submitSearch(searchListener.getSearch());
            if(searchListShowing) {
                searchListener.setLastSearch(lastSearch);
                searchListener.submitSearch(true, searchResultsShowing);
            }
        }
    }

    public void setViewListener(ISearch searchListener) {
        this.searchListener = searchListener;
    }

    public void setVisibleTab(int tabType) {
        mTabType = tabType;
    }

    public void submitSearch(String query) {
        submitSearch(query, false);
    }

    public void submitSearch(String query, boolean highlight) {
        HashMap<String, String> params = new HashMap<>();
        params.put("q", query);
        // The flag is sent only when true; the one-argument submitSearch never adds it.
        if(highlight)
            params.put("highlight", "true");
        // Recorded before the request goes out, so onSearchResponse can drop any reply to an
        // earlier query.
        latestSearch = query;
        String requestUrl = "/api/1/search";
        if(mTabType != 0)
            requestUrl = "/api/1/xposed/search";
        new OttoGsonRequestHelper<>(requestUrl, SearchResponse.class, Request.Method.GET, params);
    }
}
