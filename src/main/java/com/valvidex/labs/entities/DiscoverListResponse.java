/*
 * Holds a count, a status string and the array of DiscoverList posts.
 */
package com.valvidex.labs.entities;

public class DiscoverListResponse {
    public int count;
    public String status;
    public DiscoverList[] posts;
}
