/*
 * Holds search results together with the query and a spelling suggestion string.
 */
package com.valvidex.labs.entities;

public class AppSearchResponse {
    public String spelling_suggestion;
    public AppList[] results;
    public String query;
}
