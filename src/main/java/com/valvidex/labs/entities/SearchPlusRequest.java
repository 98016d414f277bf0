/*
 * Wraps one search term, set at construction and read back through getSearchTerm.
 */
package com.valvidex.labs.entities;

public class SearchPlusRequest {

    String searchTerm;

    public SearchPlusRequest(String str) {
        searchTerm = str;
    }

    public String getSearchTerm() {
        return searchTerm;
    }
}
