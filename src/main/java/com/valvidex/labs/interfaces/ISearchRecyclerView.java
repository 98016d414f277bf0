/*
 * Contract for a list that shows a SearchList array for a tab, or clears it.
 */
package com.valvidex.labs.interfaces;

import com.valvidex.labs.entities.SearchList;

public interface ISearchRecyclerView {

    void setSearchList(SearchList[] searchList, int visibleTab);

    void clearSearchList();

}
