/*
 * Describes one search entry: a title set at construction, plus author, ids, tab type, and flags
 * for a spelling suggestion and for no results.
 */
package com.valvidex.labs.entities;

public class SearchResult {

    public String title;
    public String author;
    public String uuid;
    public String packageName;
    public boolean isSpelling;
    public int tabType;
    public boolean noResultsFound;

    public SearchResult(String t) {
        title = t;
    }

}
