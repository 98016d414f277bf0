/*
 * Contract for a search screen. It tracks the visible tab and the last search and shows or hides
 * categories, progress and results. It rolls the result list up or down, restores from a saved
 * Bundle, and submits the typed search.
 */
package com.valvidex.labs.interfaces;

import android.os.Bundle;

import com.valvidex.labs.entities.SearchList;
import com.valvidex.labs.entities.SearchResult;

import java.util.List;

public interface ISearch {

    void setVisibleTab(int selectedPosition);

    int getVisibleTab();

    void hideCategories();

    void showCategories(int tab);

    void changeHeight(int shadowPadding);

    void rollList(int progress);

    void showSearchProgress();

    void hideSearchProgress();

    void createCircularReveal(int i, int i1, boolean animate);

    void rollUpResults();

    void rollDownResults();

    void setLastSearch(String lastSearch);

    /**
     * Takes the current SearchList array with the visible tab and two strings, so the list and its
     * search text are set together.
     */
    void setSearchList(SearchList[] current, int visibleTab, String textToBeKnown, String lastSearch);

    void clearSearchList();

    void setSavedInstanceState(Bundle savedInstanceState);

    void setResults(List<SearchResult> results);

    String getSearch();

    void openKeyboard();

    void closeKeyboard();

    boolean submitSearch();

    /**
     * Overload of submitSearch with visibility and keyboard flags; both overloads return a
     * boolean.
     */
    boolean submitSearch(boolean visible, boolean openKeyboard);
}
