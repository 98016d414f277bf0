/*
 * Data holder with a single public field, success, kept as a string.
 */
package com.valvidex.labs.entities;

public class AddtoWatchListResponse {
    public String success;
}
