/*
 * Holds a search's query, tab type, highlight flag, spelling suggestion and result array.
 */
package com.valvidex.labs.entities;

public class SearchResponse {
    public String query;
    public int tab_type;
    public boolean highlighted;
    public String spelling_suggestion;
    public SearchList[] results;
}
