/*
 * Holds a query, a spelling suggestion and an array of Xposed results.
 */
package com.valvidex.labs.entities;

public class XposedSearchResponse {
    public String query;
    public String spelling_suggestion;
    public XposedResults[] results;
}
